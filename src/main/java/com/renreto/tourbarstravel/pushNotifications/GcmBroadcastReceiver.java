package com.renreto.tourbarstravel.pushNotifications;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.google.android.gms.gcm.GcmListenerService;

/**
 * Receiver which is responsible for listening for GCM notifications.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The received intent is pointed at the RenretoGcmListenerService component in this app's
        // package and then started as a wakeful service.
        ComponentName comp = new ComponentName(context.getPackageName(),
                RenretoGcmListenerService.class.getName());
        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setComponent(comp)));
        // Reports success back to the ordered broadcast.
        setResultCode(Activity.RESULT_OK);
    }
}
