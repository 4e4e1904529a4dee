package com.fenvarix.beachbumtanning;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer with the salon's number (SpaHome.phonenumber, filled by the salon data
 * download).
 */
public class Call {

    public void call(Context ctx) {
        // ACTION_DIAL only fills in the dialer and places no call, so no call permission is
        // needed.
        ctx.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SpaHome.phonenumber)));
    }
}
