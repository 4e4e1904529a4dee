// Stand-in for Estimote's SDK (not served by any registry): only the alarm receiver that the app
// switches off. Beacons are a device; this receiver does nothing.
package com.estimote.coresdk.scanning.scheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SystemAlarmManager {

    public static class AlarmBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
