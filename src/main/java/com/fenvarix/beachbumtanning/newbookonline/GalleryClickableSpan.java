/*
 * Underlined clickable text span. When tapped, it closes its dialog and then runs the Gallery flow
 * of BeachBumTanningBookOnlineActivity.dyService with the Globals.gallery module list. That flow
 * shows a chooser, opens a single gallery directly, or shows a Not found alert.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import android.app.Dialog;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fenvarix.beachbumtanning.constants.Globals;

class GalleryClickableSpan extends ClickableSpan {
    final BeachBumTanningBookOnlineActivity activity;
    final Dialog dialog;

    GalleryClickableSpan(BeachBumTanningBookOnlineActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        BeachBumTanningBookOnlineActivity.dyService( "Gallery", Globals.gallery );
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
    }
}
