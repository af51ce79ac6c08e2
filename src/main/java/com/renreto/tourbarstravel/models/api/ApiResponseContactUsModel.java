/*
 * Extends ApiResponseModel with a ContactUsTicketModel payload in data, preset to a new instance
 * rather than null.
 */
package com.renreto.tourbarstravel.models.api;

import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.ContactUsTicketModel;

public class ApiResponseContactUsModel extends ApiResponseModel {
    public ContactUsTicketModel data;

    public ApiResponseContactUsModel(){
        this.data = new ContactUsTicketModel();
    }
}
