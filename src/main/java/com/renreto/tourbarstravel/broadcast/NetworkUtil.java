/*
 * Classifies the current network into one of three int codes by asking the application's
 * ConnectivityManager on each call, with no listener or state kept between calls.
 */
package com.renreto.tourbarstravel.broadcast;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renreto.tourbarstravel.RenretoApplication;

public class NetworkUtil {
    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    /**
     * The kind of the active connection: TYPE_WIFI, TYPE_MOBILE (any other connected network counts
     * as mobile) or TYPE_NOT_CONNECTED (0).
     */
    public static int getConnectivityStatus() {
        // Uses the application instance, so callers need no activity context.
        ConnectivityManager cm = (ConnectivityManager) RenretoApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that exists but is not yet connected also gives TYPE_NOT_CONNECTED.
        if (activeNetwork == null || !activeNetwork.isConnected())
            return TYPE_NOT_CONNECTED;
        return activeNetwork.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }
}
