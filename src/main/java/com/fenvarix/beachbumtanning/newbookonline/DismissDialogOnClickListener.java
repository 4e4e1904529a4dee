/*
 * Click listener that closes the dialog it was built with, so a view inside that dialog can
 * dismiss it.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import android.app.Dialog;
import android.view.View;

class DismissDialogOnClickListener implements View.OnClickListener {
    final BeachBumTanningBookOnlineActivity activity;
    final Dialog dialog;

    DismissDialogOnClickListener(BeachBumTanningBookOnlineActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
