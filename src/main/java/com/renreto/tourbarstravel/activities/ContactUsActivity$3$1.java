package com.renreto.tourbarstravel.activities;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.helpers.MessagesHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.ButtonModel;
import com.renreto.tourbarstravel.models.ContactUsTicketModel;

class ContactUsActivity$3$1 implements Runnable {
    final ContactUsActivity$3 callback;
    final ApiResponseModel response;

    ContactUsActivity$3$1(ContactUsActivity$3 callback, ApiResponseModel apiResponseModel) {
        this.callback = callback;
        this.response = apiResponseModel;
    }

    /**
     * Shows the ticket number. Okay closes the contact screen; the send button stays disabled
     * until then.
     */
    public void run() {
        MessagesHelper.showMessage(this.callback.activity.mContext, "Success",
                "Thank you for contacting us! Your ticket number is #" + ((ContactUsTicketModel) this.response.data).ticketNumber +
                ". We will get back to you soon.",
                new ButtonModel[]{
                        new ButtonModel("Okay", R.drawable.rounded_background_button, new ContactUsActivity$3$1$1(this))
                });
    }
}
