package com.fenvarix.beachbumtanning.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.AppTestBase;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.utilslib.Utils;

import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Home-area helpers: the loaded home screen, started screens, choosers, lists and the app's CustomDialog. */
abstract class HomeTestBase extends AppTestBase {

    /** The home screen once both of its salon-data downloads are done. */
    SpaHome home() {
        SpaHome home = start(SpaHome.class, null);
        // A filled street line is not enough on its own, since the other download may still show
        // its progress dialog.
        waitFor(() -> ((TextView) home.findViewById(R.id.actv_street_text)).length() > 0 && !loading());
        return home;
    }

    static boolean loading() {
        // The shown-dialog list keeps dismissed dialogs, so only a ProgressDialog still showing
        // counts as loading.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof ProgressDialog && d.isShowing())
                return true;
        return false;
    }

    void login() {
        // The app treats a saved slc_id as the signed-in client.
        Utils.savePreferences(ctx(), "slc_id", "SLC100");
    }

    /** Taps a view and returns the screen it opened, checking its class. */
    static Intent tap(Activity a, int id, Class<?> opens) {
        a.findViewById(id).performClick();
        return opened(a, opens);
    }

    static Intent opened(Activity a, Class<?> opens) {
        Intent i = next(a);
        // When nothing opened, the assertion fails with a null class name instead of throwing.
        assertEquals(opens.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    /** Waits for the screen a background thread starts. */
    Intent waitStarted(Activity a) {
        Intent[] i = new Intent[1];
        // The one-element array lets the condition keep the intent it read, so the intent returned
        // is the one that ended the wait.
        waitFor(() -> (i[0] = next(a)) != null);
        return i[0];
    }

    /** Starts the screen an intent names, and waits for its loading to end. */
    <T extends Activity> T open(Class<T> c, Intent i) {
        T a = start(c, i);
        waitFor(() -> !loading());
        return a;
    }

    /** The items of the latest chooser (AlertDialog list). */
    static String chooser() {
        return Arrays.toString(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getItems());
    }

    static void choose(int item) {
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    /** The texts of the latest alert, title and message, as "title: message". */
    static String alert() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        return shadowOf(d).getTitle() + ": " + shadowOf(d).getMessage();
    }

    static void dialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Each row's texts of a list, rows separated by "|". */
    static String rows(AdapterView<?> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(list.getAdapter().getView(i, null, list), row);
            // Each row is trimmed and its lines joined by "/", so a multi-line row stays one "|"
            // entry.
            sb.append(i > 0 ? "|" : "").append(row.toString().trim().replace('\n', '/'));
        }
        return sb.toString();
    }

    static void clickRow(ListView list, int i) {
        View row = list.getAdapter().getView(i, null, list);
        // The item listener receives position and id both equal to i.
        list.performItemClick(row, i, i);
    }
}
