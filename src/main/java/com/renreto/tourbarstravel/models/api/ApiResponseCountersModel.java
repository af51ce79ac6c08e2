/*
 * Extends ApiResponseModel with a CountersModel payload in data, preset to a new instance rather
 * than null.
 */
package com.renreto.tourbarstravel.models.api;

import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.CountersModel;

public class ApiResponseCountersModel extends ApiResponseModel {
    public CountersModel data;

    public ApiResponseCountersModel(){
        data = new CountersModel();
    }
}
