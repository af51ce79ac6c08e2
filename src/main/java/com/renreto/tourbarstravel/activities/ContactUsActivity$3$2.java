package com.renreto.tourbarstravel.activities;

import com.renreto.tourbarstravel.models.ApiResponseModel;

class ContactUsActivity$3$2 implements Runnable {
    final ContactUsActivity$3 callback;
    final ApiResponseModel response;

    ContactUsActivity$3$2(ContactUsActivity$3 callback, ApiResponseModel apiResponseModel) {
        this.callback = callback;
        this.response = apiResponseModel;
    }

    /**
     * Shows the server's error description under each input whose field name appears in
     * errorFields.
     */
    public void run() {
        // Any exception here is swallowed, for example when error or errorFields is missing, so
        // the button is still re-enabled below.
        try {
            if (this.response.error.errorFields.contains("subject")) {
                this.callback.activity.binding.subject.showError(this.response.error.errorDescription);
            }
            if (this.response.error.errorFields.contains("email")) {
                this.callback.activity.binding.email.showError(this.response.error.errorDescription);
            }
        } catch (Exception e) {
        }
        // Re-enabled on every error so the user can correct the form and send again.
        this.callback.activity.binding.sendButton.setEnabled(true);
    }
}
