package com.renreto.tourbarstravel.pushNotifications;

import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.renreto.tourbarstravel.activities.BaseActivity;

/**
 * Utils responsible for checking push notifications util.
 */
public class PushUtils {

    /**
     * Request code sent with the error dialog; the activity gets the result back under this code.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Check if google play services is available on device.
     *
     * @param context {@link Context}
     * @return {@link Boolean}
     */
    public static boolean checkPlayServices(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                // context must be a BaseActivity for this cast. The dialog appears only for errors
                // the user can fix; every non-success result returns false.
                Dialog errorDialog = googleAPI.getErrorDialog((BaseActivity) context, result, PLAY_SERVICES_RESOLUTION_REQUEST);
                errorDialog.show();
            }
            return false;
        }

        return true;
    }
}
