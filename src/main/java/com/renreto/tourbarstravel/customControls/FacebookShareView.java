/*
 * Shows a full-overlay prompt asking the user to share on Facebook, inflating its layout into
 * itself and filling in the text and button handlers. The static handleFacebookShareView puts it
 * on screen and hideFacebookSharePopup fades it out; both find it in the main container by tag
 * 567. Both buttons save wasSharedWithFacebook, report to the server, then hide the prompt. The
 * Context passed in must be a BaseActivity, because the handlers cast it to one.
 */
package com.renreto.tourbarstravel.customControls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.google.gson.reflect.TypeToken;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.databinding.ItemFacebookShareViewBinding;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.utils.AnimationUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.Timer;

public class FacebookShareView extends RelativeLayout {
    public ItemFacebookShareViewBinding binding;
    private Context mContext;
    private LayoutInflater inflater;
    private boolean isHandling = false;
    private static final int FACEBOOK_SHARE_POPUP_VIEW_TAG = 567;
    private long time;
    Timer timer;

    public FacebookShareView(Context context) {
        super(context);
        mContext = context;
        setupNotificationsList();
    }

    public FacebookShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupNotificationsList();
    }

    public FacebookShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupNotificationsList();
    }

    /**
     * Called from every constructor. Inflating with attachToRoot true makes the layout a child of
     * this view, and the animations later target the binding's root.
     */
    public void setupNotificationsList() {
        if (inflater == null)
            inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.item_facebook_share_view, this, true);
    }

    public void setupView() {
        // Needs settings.tokenReg.userProfile to be loaded before this is called; a name "Ann"
        // gives "Ann, let your friends know about you…".
        String shareText = SettingsHelper.settings.tokenReg.userProfile.name + ", let your friends know about you being a member in this exclusive community! Invite them to join you!";
        binding.shareText.setText(shareText);

        binding.shareFacebook.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is saved before the request, so the prompt counts as handled even if
                // the server call fails.
                SettingsHelper.settings.wasSharedWithFacebook = true;
                SettingsHelper.saveSettings();
                ((BaseActivity)mContext).performAction("Share with Facebook");
                ((BaseActivity)mContext).getWebHelper().apiFacebookShareStarted(new WebHelper.ProcessResponse<Object>() {
                    @Override
                    public void onError(ApiResponseModel<Object> model) {
                    }

                    @Override
                    public void onSuccess(ApiResponseModel<Object> model) {
                    }
                }, new TypeToken<ApiResponseModel<Object>>(){}.getType());
                hideFacebookSharePopup(mContext);
            }
        });

        binding.skip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping sets the same flag as sharing, so the two choices differ only in the
                // server call and the performAction report.
                SettingsHelper.settings.wasSharedWithFacebook = true;
                SettingsHelper.saveSettings();
                ((BaseActivity) mContext).getWebHelper().apiFacebookShareSkipped(new WebHelper.ProcessResponse<Object>() {
                    @Override
                    public void onError(ApiResponseModel<Object> model) {
                    }

                    @Override
                    public void onSuccess(ApiResponseModel<Object> model) {
                    }
                }, new TypeToken<ApiResponseModel<Object>>() {
                }.getType());
                hideFacebookSharePopup(mContext);
            }
        });
    }

    static public void handleFacebookShareView(Context ctx) {
        RelativeLayout parent = Utils.getMainContainerLayout(ctx);
        // The boxed tag 567 is matched by equals. Removing a previous popup, including one hidden
        // as GONE, keeps copies from stacking in the container.
        FacebookShareView view = parent.findViewWithTag(FACEBOOK_SHARE_POPUP_VIEW_TAG);
        if (view != null)
            parent.removeView(view);

        view = new FacebookShareView(ctx);
        view.setTag(FACEBOOK_SHARE_POPUP_VIEW_TAG);
        // setupView must run before the view is shown, so that the text and click listeners are in
        // place.
        view.setupView();

        parent.addView(view);

        view.setVisibility(VISIBLE);

        AnimationUtils.applyAnimation(ctx, view.binding.getRoot(), R.anim.transparent_appear, 0);
    }

    public static void hideFacebookSharePopup(final Context mContext) {
        RelativeLayout mainView = Utils.getMainContainerLayout(mContext);
        final FacebookShareView view = mainView.findViewWithTag(FACEBOOK_SHARE_POPUP_VIEW_TAG);

        // With no popup present, nothing happens. A found popup is only set GONE after the fade
        // ends and stays in the container until the next handleFacebookShareView removes it.
        if (view != null)
            AnimationUtils.applyAnimationWithRunnable(mContext, view.binding.getRoot(), R.anim.transparent_disappear, 0, new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(GONE);
                }
            });
    }
}
