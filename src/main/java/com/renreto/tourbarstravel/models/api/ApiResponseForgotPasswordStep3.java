/*
 * Extends ApiResponseModel for the third forgot-password step with a ContactUsTicketModel payload
 * in data, preset to a new instance.
 */
package com.renreto.tourbarstravel.models.api;

import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.ContactUsTicketModel;

public class ApiResponseForgotPasswordStep3 extends ApiResponseModel {
    public ContactUsTicketModel data;

    public ApiResponseForgotPasswordStep3(){
        this.data = new ContactUsTicketModel();
    }
}
