/*
 * Lists the photo URLs of the current Facebook access token in a FacebookPagingGridView and leaves
 * checking and the selection limit to GridCheckController. The controller calls back with the
 * chosen photos, which become the activity's result before it finishes. The bar's back action
 * finishes without a result.
 */
package com.renreto.tourbarstravel.customControls;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.facebook.AccessToken;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.databinding.ActivityFacebookPickBinding;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.models.UserModel;
import com.renreto.tourbarstravel.utils.Utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the signed-in Facebook user's photos. The app bar's right-hand button returns the
 * checked ones as a Parcelable[] under FacebookPhotoPicker.EXTRA_SELECTED_PHOTOS.
 */
public class FacebookPickActivity extends BaseActivity {
    ActivityFacebookPickBinding binding;

    public static void startForResult(Fragment fragment, int requestCode) {
        // Starts from a framework android.app.Fragment, so the result reaches that fragment's
        // onActivityResult with requestCode.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), FacebookPickActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_facebook_pick);

        Utils.setBarTitle(mContext, binding.appBar.getRoot(), "Facebook photos", new Runnable() {
            @Override
            public void run() {
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
            }
        });

        // Without a Facebook sign-in the grid stays empty. Each photo has one URL, used for the
        // thumbnail and the upload alike.
        List<FacebookPhoto> photos = new ArrayList<>();
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            for (String url : accessToken.getPhotoUrls()) {
                try {
                    // A string that does not parse as a URL is left out of the grid.
                    photos.add(new FacebookPhoto(new URL(url), new URL(url)));
                } catch (MalformedURLException e) {
                }
            }
        }
        binding.pagingGridView.setAdapter(new FacebookPhotoAdaptor(photos));

        // At most as many as the gallery has room for (35 pictures, public and private).
        UserModel profile = SettingsHelper.settings.tokenReg.userProfile;
        // Besides the listener, the controller gets the app bar's reportBug view as its button and
        // the remaining room; for example, 20 public and 5 private pictures leave 35 - 20 - 5 =
        // 10.
        new GridCheckController(this, binding.pagingGridView, new GridCheckController.IListener() {
            @Override
            public void onPhotosSelected(FacebookPhoto[] facebookPhotos) {
                // The caller reads the Parcelable[] under EXTRA_SELECTED_PHOTOS and gets
                // FacebookPhoto objects back through their CREATOR.
                setResult(RESULT_OK, new Intent().putExtra(FacebookPhotoPicker.EXTRA_SELECTED_PHOTOS, facebookPhotos));
                finish();
            }
        }, binding.appBar.reportBug, 35 - profile.photoGal.size() - profile.photoGalP.size());
    }
}
