/*
 * Wraps chat info in data, preset to a new ChatInfoModel; it does not extend ApiResponseModel.
 */
package com.renreto.tourbarstravel.models.api;

import com.renreto.tourbarstravel.models.ChatInfoModel;

public class ApiResponseChatInfoModel {
    public ChatInfoModel data;

    public ApiResponseChatInfoModel(){
        data = new ChatInfoModel();
    }
}
