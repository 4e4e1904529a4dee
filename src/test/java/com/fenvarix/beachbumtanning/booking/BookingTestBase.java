package com.fenvarix.beachbumtanning.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.beachbumtanning.AppTestBase;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the booking tests: a signed-in client, bindings, list rows, the server's appointments. */
abstract class BookingTestBase extends AppTestBase {

    /** Signs in Jamie (client C100), as BookLogin leaves it. */
    void signIn() {
        // These ids must match what addBooking writes and what bookings() filters on (C100,
        // SLC100).
        Globals.savePreferences(ctx(), "slc_id", "SLC100");
        Globals.savePreferences(ctx(), "client_id", "C100");
        Globals.savePreferences(ctx(), "client_name", "Jamie");
        Globals.savePreferences(ctx(), "salon_name", "Beach Bum Tanning");
    }

    static <T extends ViewDataBinding> T binding(Activity activity) {
        // The binding of the content view's first child. T is unchecked, so a wrong binding type
        // fails with a ClassCastException at the caller's assignment.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The shown row of the list whose texts hold text, or null. */
    static View row(ViewGroup list, String text) {
        // Only laid-out children are searched, and the match is by substring, so the first row
        // containing text wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder sb = new StringBuilder();
            texts(list.getChildAt(i), sb);
            if (sb.toString().contains(text))
                return list.getChildAt(i);
        }
        return null;
    }

    /** Taps the row showing text once the list shows it. */
    void tapRow(ViewGroup list, String text) {
        waitFor(() -> row(list, text) != null);
        // The row is looked up again after the wait, since the list may have rebound its rows.
        row(list, text).performClick();
    }

    /** Lets the main looper's clock run on (for posted delays). */
    static void later(long millis) {
        // Advances the clock by millis, running tasks that come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity the given one started, past requests to the system (permissions), or null. */
    static Intent started(Activity from) {
        // Intents with no component are requests to the system; the loop moves on to the following
        // started intent until one names an activity.
        Intent intent = next(from);
        while (intent != null && intent.getComponent() == null)
            intent = next(from);
        return intent;
    }

    /** Starts the activity that the given one starts next (waiting for it). */
    <T extends Activity> T follow(Activity from, Class<T> expected) {
        // An array lets the lambda keep the found intent; started() runs inside each poll so
        // system requests are skipped.
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = started(from)) != null);
        // Fails when another activity was started instead of the expected one.
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return start(expected, intent[0]);
    }

    /** The server's booked appointments of client C100, read while no request is being handled. */
    JsonArray bookings() {
        JsonArray found = new JsonArray();
        // The appointment objects themselves are shared with the server, not copied.
        synchronized (server) {
            for (var e : server.data.getAsJsonArray("appointments")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("client_id").getAsString().equals("C100") && a.get("status").getAsString().equals("booked"))
                    found.add(a);
            }
        }
        return found;
    }
}
