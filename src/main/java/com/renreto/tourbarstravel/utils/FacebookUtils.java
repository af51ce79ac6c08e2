/*
 * Builds an invitation link carrying the signed-in user's name, age and square profile picture,
 * shortens it with Firebase Dynamic Links, and opens the Facebook share dialog with the short
 * link. Both public methods follow the same path. Each checks that the dialog can show link
 * content, writes the long link into the shared Constants.SHARE_FACEBOOK_URL, and requests the
 * short link asynchronously. On the given BaseActivity's UI thread it then registers a callback on
 * the static callbackManager and shows the dialog. A completed share is reported to the server
 * through apiFacebookShareSuccess, and a cancel or error through apiFacebookShareCanceled, with
 * the server responses ignored. shareByUserFacebookAction adds a loading indicator and records a
 * successful share in the saved settings.
 */
package com.renreto.tourbarstravel.utils;

import android.content.Context;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.reflect.TypeToken;
import com.renreto.tourbarstravel.Constants;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.RenretoApplication;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.helpers.MessagesHelper;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;

public class FacebookUtils {

    /**
     * Shared by both methods and assigned only in shareWithFacebookAction, so
     * shareByUserFacebookAction registers its callback on whatever manager this field already
     * holds.
     */
    public static CallbackManager callbackManager;
    /**
     * Request code passed to registerCallback. The Facebook SDK delivers the share result only
     * when the activity result for this code is forwarded to callbackManager.
     */
    public static int FACEBOOK_SHARE_CALLBACK = 56;

    /**
     * The context is cast to BaseActivity inside the asynchronous callbacks, so it must be one.
     * Exceptions thrown there are outside this try block and are not caught by it.
     */
    public static void shareWithFacebookAction(final Context context)
    {
        try {

            Uri path = Uri.parse("android.resource://"
                    + RenretoApplication.getInstance().getApplicationContext().getResources().getResourcePackageName(R.drawable.app_icon) + '/' + RenretoApplication.getInstance().getApplicationContext().getResources().getResourceTypeName(R.drawable.app_icon) + '/' + RenretoApplication.getInstance().getApplicationContext().getResources().getResourceEntryName(R.drawable.app_icon));

            // A fresh manager replaces the previous one on each call, so only the dialog from the
            // latest call reports through it.
            callbackManager = CallbackManager.Factory.create();

            // If the dialog cannot show link content, no link is built and the user gets a message
            // instead.
            if (ShareDialog.canShow(ShareLinkContent.class)) {

                // Each call overwrites this shared static. The social title joins name, age and
                // the invite text with "+", which reads as spaces in a query string. A null
                // settings, tokenReg or userProfile throws here and ends in the catch message
                // below.
                Constants.SHARE_FACEBOOK_URL = "https://invite.travelapp.example/?link="+ "https://travelapp.example/"+"&apn=com.renreto.tourbarstravel&afl="+ "https://play.google.com/store/apps/details?id=com.renreto.tourbarstravel" +"&ifl="+ "https://travelapp.example/"+"&ofl="+ "https://travelapp.example/"+"" +
                        "&st="+ SettingsHelper.settings.tokenReg.userProfile.name+"+"+ SettingsHelper.settings.tokenReg.userProfile.age+"+"+"invited+you+to+use+Tourbar+Travels"+"&sd="+"Signup+now+and+travel!"+"&si="+WebHelper.getImageSquare(""+ SettingsHelper.settings.tokenReg.userId, SettingsHelper.settings.tokenReg.userProfile.picture);

                // The shortening request runs asynchronously, so this method returns before the
                // dialog appears.
                FirebaseDynamicLinks.getInstance().createDynamicLink()
                        .setLongLink(Uri.parse(Constants.SHARE_FACEBOOK_URL))
                        .buildShortDynamicLink()
                        .addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>() {
                            @Override
                            public void onComplete(Task<ShortDynamicLink> task) {
                                // A failed shortening is dropped silently in this method: no
                                // dialog and no message.
                                if (task.isSuccessful()) {

                                    final Uri mInvitationUrl = task.getResult().getShortLink();
                                    final Uri flowchartLink = task.getResult().getPreviewLink();

                                    ((BaseActivity)context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Built inside runOnUiThread because the dialog is
                                            // tied to the activity and must be created and shown
                                            // on its UI thread.
                                            final ShareDialog shareDialog = new ShareDialog(((BaseActivity)context));

                                            // The callback must be registered before show so the
                                            // share result reaches it.
                                            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                                                @Override
                                                public void onSuccess(Sharer.Result result) {
                                                    ((BaseActivity)context).getWebHelper().apiFacebookShareSuccess(new WebHelper.ProcessResponse<Object>() {
                                                        @Override
                                                        public void onSuccess(ApiResponseModel<Object> responseModel) {
                                                        }

                                                        @Override
                                                        public void onError(ApiResponseModel<Object> responseModel) {
                                                        }
                                                    }, new TypeToken<ApiResponseModel<Object>>(){}.getType());
                                                }

                                                // A cancel is reported to the server the same way as
                                                // an error below; neither outcome changes local
                                                // state.
                                                @Override
                                                public void onCancel() {
                                                    ((BaseActivity)context).getWebHelper().apiFacebookShareCanceled(new WebHelper.ProcessResponse<Object>() {
                                                        @Override
                                                        public void onSuccess(ApiResponseModel<Object> responseModel) {
                                                        }

                                                        @Override
                                                        public void onError(ApiResponseModel<Object> responseModel) {
                                                        }
                                                    }, new TypeToken<ApiResponseModel<Object>>(){}.getType());
                                                }

                                                // Errors are sent through apiFacebookShareCanceled,
                                                // not a separate error endpoint, so the server sees
                                                // the same call for both.
                                                @Override
                                                public void onError(FacebookException error) {
                                                    ((BaseActivity)context).getWebHelper().apiFacebookShareCanceled(new WebHelper.ProcessResponse<Object>() {
                                                        @Override
                                                        public void onSuccess(ApiResponseModel<Object> responseModel) {
                                                        }

                                                        @Override
                                                        public void onError(ApiResponseModel<Object> responseModel) {
                                                        }
                                                    }, new TypeToken<ApiResponseModel<Object>>(){}.getType());
                                                }
                                            }, FACEBOOK_SHARE_CALLBACK);

                                            // Only the short link is shared; Facebook builds the
                                            // preview from the link's social title, description
                                            // and image parameters.
                                            ShareLinkContent content = new ShareLinkContent.Builder()
                                                    .setContentUrl(mInvitationUrl)
                                                    .build();

                                            shareDialog.show(content);

                                        }
                                    });
                                }
                            }
                        });
            }
            else
            {
                MessagesHelper.showMessage(BaseActivity.currentTopActivity, "Facebook share", "Login with facebook first please",null);
            }
        }
        catch (Exception e)
        {
            // Any exception raised synchronously in the block above, such as missing profile data,
            // leads to this same message.
            MessagesHelper.showMessage(BaseActivity.currentTopActivity, "Facebook share", "Login with facebook first please",null);
        }
    }


    /**
     * Same flow as shareWithFacebookAction, plus a loading indicator and a saved flag on success.
     * It does not create callbackManager, so that field must already hold a manager before this
     * runs.
     */
    public static void shareByUserFacebookAction(final Context context)
    {

        try {

        Uri path = Uri.parse("android.resource://"
                + RenretoApplication.getInstance().getApplicationContext().getResources().getResourcePackageName(R.drawable.app_icon) + '/' + RenretoApplication.getInstance().getApplicationContext().getResources().getResourceTypeName(R.drawable.app_icon) + '/' + RenretoApplication.getInstance().getApplicationContext().getResources().getResourceEntryName(R.drawable.app_icon));


        // When the dialog cannot show link content, no loading indicator is shown, so nothing
        // needs hiding.
        if (ShareDialog.canShow(ShareLinkContent.class)) {

            // Same long link as in shareWithFacebookAction, overwriting the shared constant, with
            // slightly different wording in the title text.
            Constants.SHARE_FACEBOOK_URL = "https://invite.travelapp.example/?link="+ "https://travelapp.example/"+"&apn=com.renreto.tourbarstravel&afl="+ "https://play.google.com/store/apps/details?id=com.renreto.tourbarstravel" +"&ifl="+ "https://travelapp.example/"+"&ofl="+ "https://travelapp.example/"+"" +
                    "&st="+ SettingsHelper.settings.tokenReg.userProfile.name+"+"+ SettingsHelper.settings.tokenReg.userProfile.age+"+"+"invited+you+to+use+Tourbars+Travel"+"&sd="+"Signup+now+and+travel!"+"&si="+WebHelper.getImageSquare(""+ SettingsHelper.settings.tokenReg.userId, SettingsHelper.settings.tokenReg.userProfile.picture);


            // Shown before the asynchronous request. It is hidden once the shortening task
            // completes, whether or not it succeeded.
            Utils.showLoadingProgress(context);

            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLongLink(Uri.parse(Constants.SHARE_FACEBOOK_URL))
                    .buildShortDynamicLink()
                    .addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(Task<ShortDynamicLink> task) {
                            // The success branch hides the indicator on the UI thread, while the
                            // failure branch below hides it directly.
                            if (task.isSuccessful()) {

                                final Uri mInvitationUrl = task.getResult().getShortLink();
                                final Uri flowchartLink = task.getResult().getPreviewLink();

                                ((BaseActivity)context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Hidden before the dialog is built, so a failure below
                                        // cannot leave it showing.
                                        Utils.hideLoadingProgress(context);

                                        final ShareDialog shareDialog = new ShareDialog(((BaseActivity)context));

                                        // Registered before show so the result reaches this
                                        // callback through callbackManager and
                                        // FACEBOOK_SHARE_CALLBACK.
                                        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                                            @Override
                                            public void onSuccess(Sharer.Result result) {

                                                // The flag is set and saved before the server call,
                                                // so it persists even if that request fails.
                                                SettingsHelper.settings.wasSharedWithUserFacebook = true;

                                                SettingsHelper.saveSettings();

                                                ((BaseActivity)context).mFirebaseAndFirestoreHandler.conversationsWriteCounterZero();

                                                ((BaseActivity)context).getWebHelper().apiFacebookShareSuccess(new WebHelper.ProcessResponse<Object>() {
                                                    @Override
                                                    public void onSuccess(ApiResponseModel<Object> responseModel) {
                                                    }

                                                    @Override
                                                    public void onError(ApiResponseModel<Object> responseModel) {
                                                    }
                                                }, new TypeToken<ApiResponseModel<Object>>(){}.getType());
                                            }

                                            @Override
                                            public void onCancel() {
                                                ((BaseActivity)context).getWebHelper().apiFacebookShareCanceled(new WebHelper.ProcessResponse<Object>() {
                                                    @Override
                                                    public void onSuccess(ApiResponseModel<Object> responseModel) {

                                                    }

                                                    @Override
                                                    public void onError(ApiResponseModel<Object> responseModel) {
                                                    }
                                                }, new TypeToken<ApiResponseModel<Object>>(){}.getType());
                                            }

                                            @Override
                                            public void onError(FacebookException error) {
                                                ((BaseActivity)context).getWebHelper().apiFacebookShareCanceled(new WebHelper.ProcessResponse<Object>() {
                                                    @Override
                                                    public void onSuccess(ApiResponseModel<Object> responseModel) {

                                                    }

                                                    @Override
                                                    public void onError(ApiResponseModel<Object> responseModel) {
                                                    }
                                                }, new TypeToken<ApiResponseModel<Object>>(){}.getType());
                                            }
                                        }, FACEBOOK_SHARE_CALLBACK);

                                        ShareLinkContent content = new ShareLinkContent.Builder()
                                                .setContentUrl(mInvitationUrl)
                                                .build();

                                        shareDialog.show(content);
                                    }
                                });
                            }
                            else
                            {
                                // Without this, a failed shortening would leave the loading
                                // indicator on screen, since no dialog follows.
                                Utils.hideLoadingProgress(context);
                            }
                        }
                    });
        }
        else
        {
            // Reached before Utils.showLoadingProgress, so there is no indicator to hide here.
            MessagesHelper.showMessage(BaseActivity.currentTopActivity, "Facebook share", "Login with facebook first please",null);
        }
        }
        catch (Exception e)
        {
            // An exception thrown after showLoadingProgress but before the request is sent would
            // leave the indicator showing, since this handler only shows a message.
            MessagesHelper.showMessage(BaseActivity.currentTopActivity, "Facebook share", "Login with facebook first please",null);
        }
    }
}
