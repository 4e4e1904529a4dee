package com.fenvarix.beachbumtanning.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvarix.beachbumtanning.AppTestBase;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.integration.BookLogin;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Account screens: sign-in as the client does it, and reading lists, dialogs and server records. */
abstract class AccountTestBase extends AppTestBase {

    /**
     * These clients and passwords must match the server's stub data.
     */
    static final String JAMIE = "jamie@example.com", JAMIE_PW = "sunny123", ALEX = "alex@example.com", ALEX_PW = "waves456";

    /** The home screen once it has the salon's data. */
    SpaHome home() {
        SpaHome home = start(SpaHome.class, null);
        // This preference is stored once the salon's data arrives, so an empty value means the
        // home screen is still loading.
        waitFor(() -> !Globals.loadPreferences(ctx(), "app_myaccount_settings").isEmpty());
        return home;
    }

    /** The login screen the account icon of the home screen opens. */
    BookLogin loginFromHome() {
        SpaHome home = home();
        home.findViewById(R.id.ic1).performClick();
        Intent intent = next(home);
        assertEquals(BookLogin.class.getName(), intent.getComponent().getClassName());
        return start(BookLogin.class, intent);
    }

    /** Signs in from the account icon; returns the screen it opens (null when refused). */
    Intent signIn(String email, String password) {
        return submit(loginFromHome(), email, password);
    }

    Intent submit(BookLogin login, String email, String password) {
        ((EditText) login.findViewById(R.id.emailEt)).setText(email);
        ((EditText) login.findViewById(R.id.passwordEt)).setText(password);
        // Dialogs are counted before the click so that only alerts raised by this sign-in count.
        int shown = ShadowDialog.getShownDialogs().size();
        login.findViewById(R.id.register).performClick();
        Intent[] opened = new Intent[1];
        // Stops on whichever comes first: a started screen, the login closing, or a refusal alert.
        // opened is an array so the lambda can set it.
        waitFor(() -> (opened[0] = next(login)) != null || login.isFinishing() || alertSince(shown) != null);
        return opened[0];
    }

    /** Waits for the next activity the given one starts. */
    Intent waitNext(Activity activity) {
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = next(activity)) != null);
        return opened[0];
    }

    /** Waits for a new alert and returns its message. */
    String waitAlert(Runnable action) {
        int shown = ShadowDialog.getShownDialogs().size();
        action.run();
        waitFor(() -> alertSince(shown) != null);
        // Read again after the wait because waitFor keeps no result.
        return alertSince(shown);
    }

    /** The message of the latest alert shown after the first n dialogs, or null. */
    static String alertSince(int n) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Stops at n, so a dialog shown before the action is never returned.
        for (int i = shown.size() - 1; i >= n; i--)
            if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog))
                return String.valueOf(shadowOf((AlertDialog) shown.get(i)).getMessage());
        return null;
    }

    /** Clicks a view of the latest dialog (e.g. the app's CustomDialog's tv_ok). */
    static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of each row of a list, a row a line. */
    static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        // A list with no adapter yet gives "". Each row is built fresh, with no view to reuse.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            texts(row, sb);
            sb.append("--\n");
        }
        return sb.toString();
    }

    JsonObject record(String array, String key, String value) {
        // Returns the server's own object, so changing it changes what the server answers. Every
        // record in the array needs the key, or getAsString fails.
        for (JsonElement e : server.data.getAsJsonArray(array))
            if (e.getAsJsonObject().get(key).getAsString().equals(value))
                return e.getAsJsonObject();
        return null;
    }
}
