/*
 * Extends ApiResponseModel with a list of users in data, which starts as an empty list rather than
 * null.
 */
package com.renreto.tourbarstravel.models.api;

import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.UserModel;

import java.util.ArrayList;
import java.util.List;

public class ApiResponseBrowseUsersModel extends ApiResponseModel{
    public List<UserModel> data;

    public ApiResponseBrowseUsersModel(){
        this.data = new ArrayList<>();
    }
}
