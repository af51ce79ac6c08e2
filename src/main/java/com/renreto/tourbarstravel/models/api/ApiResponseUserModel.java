/*
 * Extends ApiResponseModel with a single UserModel in data, preset to a new empty user rather than
 * null.
 */
package com.renreto.tourbarstravel.models.api;

import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.UserModel;

public class ApiResponseUserModel extends ApiResponseModel {
    public UserModel data;

    public ApiResponseUserModel(){
        data = new UserModel();
    }
}
