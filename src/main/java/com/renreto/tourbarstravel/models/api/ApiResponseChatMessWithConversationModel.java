/*
 * Extends ApiResponseModel with a ChatMessagesTargetModel payload in data, preset to a new
 * instance so it starts non-null.
 */
package com.renreto.tourbarstravel.models.api;

import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.ChatMessagesTargetModel;

public class ApiResponseChatMessWithConversationModel extends ApiResponseModel {
    public ChatMessagesTargetModel data;

    public ApiResponseChatMessWithConversationModel(){
        data = new ChatMessagesTargetModel();
    }

}
