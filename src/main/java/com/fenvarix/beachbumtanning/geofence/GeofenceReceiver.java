/*
 * Turns a geofence entry event into a notification that opens SpaHome with GOTO_SPECIALS set.
 * Events with an error are logged and dropped, and every transition other than enter is ignored.
 */
package com.fenvarix.beachbumtanning.geofence;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.constants.Constants;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

/**
 * Geofence transitions of the salon: on entering, a notification invites to the specials, which
 * it opens through SpaHome (GOTO_SPECIALS).
 */
public class GeofenceReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "geofence";

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        if (event.hasError()) {
            Log.d("GeofenceReceiver", "geofence error: " + event.getErrorCode());
            return;
        }
        if (event.getGeofenceTransition() != Geofence.GEOFENCE_TRANSITION_ENTER)
            return;

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O on, notifications need a channel; creating one again with the same id on
        // each event does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, Globals.SALON_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT));

        // NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TOP reuses
        // a SpaHome already in the stack by closing the screens above it.
        Intent specials = new Intent(context, SpaHome.class)
                .putExtra(Constants.GOTO_SPECIALS, true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras each time.
        PendingIntent pi = PendingIntent.getActivity(context, 0, specials,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The fixed id 1 makes each new entry replace the earlier notification instead of adding
        // another, and auto-cancel removes it once it is tapped.
        nm.notify(1, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(Globals.SALON_NAME)
                .setContentText("You are near us! Check out our specials.")
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build());
    }
}
