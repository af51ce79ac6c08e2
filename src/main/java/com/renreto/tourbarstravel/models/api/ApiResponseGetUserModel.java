/*
 * Extends ApiResponseModel with one UserModel in data, preset to an empty user rather than null.
 */
package com.renreto.tourbarstravel.models.api;

import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.UserModel;

public class ApiResponseGetUserModel extends ApiResponseModel {
    public UserModel data;

    public ApiResponseGetUserModel(){
        data = new UserModel();
    }
}
