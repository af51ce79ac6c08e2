/*
 * Runs the contact form screen: it collects name, email, subject and message, checks them locally,
 * then posts a ContactUsModel through mWebHelper.apiContactUs. The reply arrives in SendResponse,
 * which hides the loading progress and posts a ShowTicket or ShowErrors runnable with
 * runOnUiThread. ShowTicket shows the ticket number, and its Okay button runs CloseScreen to
 * finish the activity. ShowErrors marks fields the server named and turns the send button back on.
 * Each nested class reaches the activity through the one that created it.
 */
package com.renreto.tourbarstravel.activities;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.reflect.TypeToken;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ActivityContactUsBinding;
import com.renreto.tourbarstravel.helpers.MessagesHelper;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.ButtonModel;
import com.renreto.tourbarstravel.models.ContactUsModel;
import com.renreto.tourbarstravel.models.ContactUsTicketModel;
import com.renreto.tourbarstravel.utils.Utils;

public class ContactUsActivity extends BaseActivity {
    ActivityContactUsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us);



        binding.name.setupEditText(mContext, FontAwesome.Icon.faw_user, "Name", 6);
        binding.email.setupEditText(mContext, FontAwesome.Icon.faw_envelope, "Email", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, 6);
        binding.subject.setupEditText(mContext, FontAwesome.Icon.faw_file, "Subject", 6, true, false);
        binding.message.setupEditText(mContext, FontAwesome.Icon.faw_file2, "Message", 6, true);

        Utils.setBarTitle(mContext, binding.appBar.getRoot(), "Contact us", new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                processSend();

            }
        });

        // For logged-in users the name and email fields are hidden but filled from the profile, so
        // processSend's checks and the request still have values for them.
        if (SettingsHelper.settings.loggedIn) {
            binding.name.setVisibility(View.GONE);
            binding.email.setVisibility(View.GONE);

            binding.name.getEditText().setText(SettingsHelper.settings.tokenReg.userProfile.name);
            binding.email.getEditText().setText(SettingsHelper.settings.tokenReg.userProfile.email);
        }


    }

    /**
     * Runs every check before returning, so all field errors show at once rather than only the
     * first. Clearing every error first removes messages left from an earlier attempt.
     */
    public void processSend() {
        boolean anyError = false;

        binding.email.hideError();
        binding.name.hideError();
        binding.subject.hideError();
        binding.message.hideError();


        if (binding.email.getText().length() == 0) {
            binding.email.showError("Email required");
            anyError = true;
        } else if (!Utils.isEmailValid(binding.email.getText())) {
            binding.email.showError("valid Email needed!");
            anyError = true;

        }

        if (binding.name.getText().length() == 0) {
            binding.name.showError("Name required");
            anyError = true;
        }

        if (binding.subject.getText().length() == 0) {
            binding.subject.showError("Subject required");
            anyError = true;
        }

        // This check is separate from the empty check, but the two can never both hold. A
        // 501-character subject shows "Subject too long", and a 500-character one passes.
        if (binding.subject.getText().length() > 500) {
            binding.subject.showError("Subject too long");
            anyError = true;
        }

        if (binding.message.getText().length() == 0) {
            binding.message.showError("Message required");
            anyError = true;
        }

        if (anyError) {

            return;
        }


        // The button is turned off before the request so a second tap cannot send a duplicate.
        // Only ShowErrors turns it back on; after a success it stays off until the screen closes.
        binding.sendButton.setEnabled(false);

        Utils.showLoadingProgress(mContext);

        ContactUsModel contact = new ContactUsModel();
        contact.email = binding.email.getText();
        contact.name = binding.name.getText();
        contact.subject = binding.subject.getText();
        contact.message = binding.message.getText();

        // The anonymous TypeToken subclass keeps the full generic type
        // ApiResponseModel<ContactUsTicketModel>, which erasure would otherwise drop, so the reply
        // can be parsed with its type argument.
        mWebHelper.apiContactUs(contact, new SendResponse(this),

                new TypeToken<ApiResponseModel<ContactUsTicketModel>>() {
                }.getType()
        );
    }

    /**
     * Holds the activity so the callbacks can reach its context, its binding and runOnUiThread.
     */
    static class SendResponse implements WebHelper.ProcessResponse<ContactUsTicketModel> {
        final ContactUsActivity activity;

        SendResponse(ContactUsActivity activity) {
            this.activity = activity;
        }

        public void onSuccess(ApiResponseModel<ContactUsTicketModel> response) {
            Utils.hideLoadingProgress(this.activity.mContext);
            this.activity.runOnUiThread(new ShowTicket(this, response));
        }

        /**
         * Posts the error display before hiding the progress; onSuccess does these two steps in
         * the reverse order, but both outcomes hide the progress.
         */
        public void onError(ApiResponseModel<ContactUsTicketModel> response) {
            this.activity.runOnUiThread(new ShowErrors(this, response));
            Utils.hideLoadingProgress(this.activity.mContext);
        }
    }

    static class ShowTicket implements Runnable {
        final SendResponse callback;
        final ApiResponseModel<ContactUsTicketModel> response;

        ShowTicket(SendResponse callback, ApiResponseModel<ContactUsTicketModel> apiResponseModel) {
            this.callback = callback;
            this.response = apiResponseModel;
        }

        /**
         * Shows the ticket number. Okay closes the contact screen; the send button stays disabled
         * until then.
         */
        public void run() {
            // The ticket number is joined into the text as it stands, so a ticketNumber of 42
            // reads "...your ticket number is #42. We will...".
            MessagesHelper.showMessage(this.callback.activity.mContext, "Success",
                    "Thank you for contacting us! Your ticket number is #" + this.response.data.ticketNumber +
                    ". We will get back to you soon.",
                    new ButtonModel[]{
                            new ButtonModel("Okay", R.drawable.rounded_background_button, new CloseScreen(this))
                    });
        }
    }

    static class ShowErrors implements Runnable {
        final SendResponse callback;
        final ApiResponseModel<ContactUsTicketModel> response;

        ShowErrors(SendResponse callback, ApiResponseModel<ContactUsTicketModel> apiResponseModel) {
            this.callback = callback;
            this.response = apiResponseModel;
        }

        public void run() {
            try {
                if (this.response.error.errorFields.contains("subject")) {
                    this.callback.activity.binding.subject.showError(this.response.error.errorDescription);
                }
                if (this.response.error.errorFields.contains("email")) {
                    this.callback.activity.binding.email.showError(this.response.error.errorDescription);
                }
            } catch (Exception e) {
            }
            // Runs after the try block whatever the error contents were, so the user can correct
            // the fields and send again.
            this.callback.activity.binding.sendButton.setEnabled(true);
        }
    }

    static class CloseScreen implements Runnable {
        final ShowTicket successRunnable;

        CloseScreen(ShowTicket successRunnable) {
            this.successRunnable = successRunnable;
        }

        /**
         * Follows ShowTicket to SendResponse to reach the activity, then closes the contact
         * screen.
         */
        public void run() {
            this.successRunnable.callback.activity.finish();
        }
    }
}
