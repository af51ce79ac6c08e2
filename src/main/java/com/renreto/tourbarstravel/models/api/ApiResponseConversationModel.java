/*
 * Extends ApiResponseModel with a list of conversations in data, which starts as an empty list
 * rather than null.
 */
package com.renreto.tourbarstravel.models.api;

import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.ConversationModel;

import java.util.ArrayList;
import java.util.List;

public class ApiResponseConversationModel extends ApiResponseModel {
    public List<ConversationModel> data;

    public ApiResponseConversationModel(){
        this.data = new ArrayList<>();
    }
}
