/*
 * Extends ApiResponseModel with a TokenRegModel payload in data, preset to a new instance that
 * already holds an empty user profile.
 */
package com.renreto.tourbarstravel.models.api;

import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.TokenRegModel;

public class ApiResponseLoginRegModel<T> extends ApiResponseModel {
    public TokenRegModel data;

    public ApiResponseLoginRegModel(){
        this.data = new TokenRegModel();
    }
}
