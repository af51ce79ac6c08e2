/*
 * Extends ApiResponseModel for the first forgot-password step with a list of restore results in
 * data, starting as an empty list rather than null.
 */
package com.renreto.tourbarstravel.models.api;

import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.RestorePasswordStep1Model;

import java.util.ArrayList;
import java.util.List;

public class ApiResponseForgotPasswordStep1 extends ApiResponseModel {
    public List<RestorePasswordStep1Model> data;

    public ApiResponseForgotPasswordStep1(){
        this.data = new ArrayList<>();
    }
}
