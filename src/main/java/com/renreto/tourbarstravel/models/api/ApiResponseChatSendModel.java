/*
 * Extends ApiResponseModel with a MessageSentModel payload in data, preset to a new instance so it
 * starts non-null.
 */
package com.renreto.tourbarstravel.models.api;

import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.MessageSentModel;

public class ApiResponseChatSendModel extends ApiResponseModel {
    public MessageSentModel data;

    public ApiResponseChatSendModel(){
        data = new MessageSentModel();
    }
}
