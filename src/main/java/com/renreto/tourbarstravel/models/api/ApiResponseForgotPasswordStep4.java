/*
 * Extends ApiResponseModel for the fourth forgot-password step with a ContactUsTicketModel payload
 * in data, preset to a new instance.
 */
package com.renreto.tourbarstravel.models.api;

import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.ContactUsTicketModel;

public class ApiResponseForgotPasswordStep4 extends ApiResponseModel {
    public ContactUsTicketModel data;

    public ApiResponseForgotPasswordStep4(){
        this.data = new ContactUsTicketModel();
    }
}
