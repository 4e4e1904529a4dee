package com.fenvarix.beachbumtanning.rewards;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.AppTestBase;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.utilslib.Utils;
import com.google.gson.JsonArray;

import org.robolectric.shadows.ShadowDialog;

/** Helpers of the reward-area tests: the logged-in client, clicks, list rows and the app's CustomDialog. */
abstract class RewardsTestBase extends AppTestBase {

    void login(String slcId, String clientId) {
        // The screens read the client from these two preferences.
        Utils.savePreferences(ctx(), "slc_id", slcId);
        Utils.savePreferences(ctx(), "client_id", clientId);
    }

    /** The home screen once the salon's data has loaded. */
    SpaHome home() {
        SpaHome home = start(SpaHome.class, null);
        TextView street = home.findViewById(R.id.actv_street_text);
        // The street text appears only after the salon's data has loaded.
        waitFor(() -> street.getText().length() > 0);
        return home;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Row i of the list, laid out as the list shows it. */
    View row(ListView list, int i) {
        // getChildAt counts laid-out children from the first visible one. So i is the adapter
        // position only while the list is scrolled to the top.
        waitFor(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    void clickRow(ListView list, int i) {
        // i is passed as both position and row id.
        list.performItemClick(row(list, i), i, i);
    }

    /** Fills the two fields of the latest CustomDialog and taps its OK. */
    static void answerDialog(String first, String second) {
        // The fields et_input and et_input_2 belong to the app's CustomDialog. With no dialog
        // shown, this throws NullPointerException.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(first);
        ((EditText) d.findViewById(R.id.et_input_2)).setText(second);
        d.findViewById(R.id.tv_ok).performClick();
    }

    /** Taps OK on the latest alert. */
    void closeAlert() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets work posted by the click run before the caller checks.
        idle();
    }

    JsonArray data(String key) {
        // This is the fake server's live data. A key it lacks gives null, not an empty array.
        return server.data.getAsJsonArray(key);
    }
}
