/*
 * Extends ApiResponseModel with a list of photo requests in data, which starts as an empty list
 * rather than null.
 */
package com.renreto.tourbarstravel.models.api;

import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.PhotoRequestModel;

import java.util.ArrayList;
import java.util.List;

public class ApiResponsePhotoRequestModel extends ApiResponseModel {
    public List<PhotoRequestModel> data;

    public ApiResponsePhotoRequestModel(){
        this.data = new ArrayList<>();
    }
}
