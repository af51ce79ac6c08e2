package com.renreto.tourbarstravel.activities;

import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.ContactUsTicketModel;
import com.renreto.tourbarstravel.utils.Utils;

/**
 * Handles the apiContactUs result. All view work is posted through runOnUiThread instead of
 * running directly in these callbacks.
 */
class ContactUsActivity$3 implements WebHelper.ProcessResponse<ContactUsTicketModel> {
    final ContactUsActivity activity;

    ContactUsActivity$3(ContactUsActivity afterSendActivity) {
        this.activity = afterSendActivity;
    }

    public void onSuccess(ApiResponseModel<ContactUsTicketModel> response) {
        // The loading progress is hidden on both success and error, so it never stays on screen
        // after a reply.
        Utils.hideLoadingProgress(this.activity.mContext);
        this.activity.runOnUiThread(new ContactUsActivity$3$1(this, response));
    }

    public void onError(ApiResponseModel<ContactUsTicketModel> response) {
        this.activity.runOnUiThread(new ContactUsActivity$3$2(this, response));
        Utils.hideLoadingProgress(this.activity.mContext);
    }
}
