package com.fenvarix.beachbumtanning;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the app's ".pushpops" broadcast of a push and hands its extras (message, type,
 * salon_id, module_id) to SpaHome, whose onNewIntent shows the push pop-up.
 */
public class BroadcastPushPops extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent home = new Intent(context, SpaHome.class);
        // Extras are copied only when they are present. Without them, SpaHome opens with no pop-up
        // data.
        if (intent.getExtras() != null)
            home.putExtras(intent.getExtras());
        // A receiver's context is not an Activity, so NEW_TASK is required. CLEAR_TOP with
        // SINGLE_TOP reuses a running SpaHome through onNewIntent.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(home);
    }
}
