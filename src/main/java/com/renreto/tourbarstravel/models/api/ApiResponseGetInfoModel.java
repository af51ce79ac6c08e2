/*
 * Extends ApiResponseModel with an InfoModel payload in data, preset to a new instance rather than
 * null.
 */
package com.renreto.tourbarstravel.models.api;

import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.InfoModel;

public class ApiResponseGetInfoModel extends ApiResponseModel {
    public InfoModel data;

    public ApiResponseGetInfoModel(){
        this.data = new InfoModel();
    }
}
