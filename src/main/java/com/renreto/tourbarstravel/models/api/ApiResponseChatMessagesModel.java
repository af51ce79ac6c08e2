/*
 * Extends ApiResponseModel with a list of chat messages in data, which starts as an empty list
 * rather than null.
 */
package com.renreto.tourbarstravel.models.api;

import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.ChatMessageModel;

import java.util.ArrayList;
import java.util.List;

public class ApiResponseChatMessagesModel extends ApiResponseModel {
    public List<ChatMessageModel> data;

    public ApiResponseChatMessagesModel(){
        this.data = new ArrayList<>();
    }
}
