/*
 * Turns connectivity broadcasts into event-bus events. A lost connection posts InternetGoneEvent
 * and starts a poll that runs every second. The first poll or broadcast that finds a connection
 * posts InternetArrivedEvent and stops polling. The timer field is shared by onReceive and the
 * polling task, so each broadcast cancels any running poll first.
 */
package com.renreto.tourbarstravel.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renreto.tourbarstravel.events.InternetArrivedEvent;
import com.renreto.tourbarstravel.events.InternetGoneEvent;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        int status = NetworkUtil.getConnectivityStatus();

        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            if (status == NetworkUtil.TYPE_NOT_CONNECTED) {
                EventBus.getDefault().post(new InternetGoneEvent());
                if (timer != null)
                    timer.cancel();
                // A cancelled Timer cannot be scheduled again, so a new one is made for each
                // outage.
                timer = new Timer();
                // Poll every second until a connection is available again
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        if(NetworkUtil.getConnectivityStatus()!=NetworkUtil.TYPE_NOT_CONNECTED){
                            // The status is read again here rather than reused, so the posted type
                            // may differ from the value that passed the check.
                            EventBus.getDefault().post(new InternetArrivedEvent(NetworkUtil.getConnectivityStatus()));
                            if (timer != null)
                                timer.cancel();
                        }
                    }
                };
                timer.schedule(timerTask, 1000, 1000);
            }else{
                if (timer != null)
                    timer.cancel();
                EventBus.getDefault().post(new InternetArrivedEvent(status));
            }
        }


    }

    Timer timer;
}
