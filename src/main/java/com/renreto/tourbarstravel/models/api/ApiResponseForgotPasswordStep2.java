/*
 * Extends ApiResponseModel for the second forgot-password step with a single
 * RestorePasswordStep1Model in data, preset to a new instance.
 */
package com.renreto.tourbarstravel.models.api;

import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.RestorePasswordStep1Model;

public class ApiResponseForgotPasswordStep2 extends ApiResponseModel {
    public RestorePasswordStep1Model data;

    public ApiResponseForgotPasswordStep2(){
        this.data = new RestorePasswordStep1Model();
    }
}
