/*
 * Exercises the message inbox, the unread badge on the home screen, and how push messages and the
 * specials launch extra route the user to module screens. Inbox rows are read from the recycler's
 * laid-out children, with a light grey background standing for unread; tapping marks a row read,
 * swiping deletes it, and both last when the inbox is reopened. Push tests build intents carrying
 * a type code and module id, deliver them either at launch or through a broadcast, and click OK on
 * the one alert showing that message.
 */
package com.fenvarix.beachbumtanning.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.Messages;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.events.EventsList;
import com.fenvarix.beachbumtanning.modules.Specials;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends HomeTestBase {

    static RecyclerView inbox(Messages m) {
        return m.findViewById(R.id.messageRecyclerView);
    }

    /** Each row: its type and message, and "*" when it is shown unread. */
    static String rows(Messages m) {
        RecyclerView rv = inbox(m);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // The unread mark reads the row's msgclick background as a ColorDrawable and compares
            // its colour with Color.LTGRAY.
            sb.append(i > 0 ? "|" : "").append(((TextView) row.findViewById(R.id.message_title)).getText())
                    .append(": ").append(((TextView) row.findViewById(R.id.message_desc)).getText())
                    .append(((ColorDrawable) row.findViewById(R.id.msgclick).getBackground()).getColor() == Color.LTGRAY ? " *" : "");
        }
        return sb.toString();
    }

    /**
     * Opens the inbox as a user does, through the home icon, then idles so the recycler has laid
     * out its rows.
     */
    Messages inboxFromHome() {
        SpaHome home = home();
        Messages m = open(Messages.class, tap(home, R.id.messages, Messages.class));
        idle();
        return m;
    }

    /** Drags row i to the left across the list, as a finger does. */
    void swipe(Messages m, int i) {
        RecyclerView rv = inbox(m);
        View row = rv.getChildAt(i);
        // The drag runs along the row's vertical centre, starting at 90% of the list width.
        float y = row.getTop() + row.getHeight() / 2f, w = rv.getWidth();
        long t = SystemClock.uptimeMillis();
        // Ten moves 20 ms apart each step left by 8% of the width: step 10 lands at 0.9 − 0.8 =
        // 0.1 of the width, where the UP event at 220 ms ends the drag.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int step = 1; step <= 10; step++)
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, w * (0.9f - step * 0.08f), y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        // Two seconds of main-looper time let the swipe's delayed work finish before the rows are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void theInboxMarksReadsRoutesAndDeletesMessages() {
        Messages m = inboxFromHome();
        assertEquals("Customer alert: We close at 3 PM on July 4th. *|Events: Join our Glow Party on July 12. *"
                + "|Specials: Unlimited June is here: tan all month for $39! *", rows(m));

        // Tapping a customer alert shows its text in a dialog; after OK only that row loses its
        // unread mark.
        inbox(m).getChildAt(0).findViewById(R.id.msgclick).performClick();
        assertTrue(dialogTexts().startsWith("Customer Alert\nWe close at 3 PM on July 4th.\n"));
        dialogButton(R.id.tv_ok);
        idle();
        assertEquals("Customer alert: We close at 3 PM on July 4th.|Events: Join our Glow Party on July 12. *"
                + "|Specials: Unlimited June is here: tan all month for $39! *", rows(m));

        // The events message opens EventsList with module 31, while the specials message asks
        // which specials module, since two exist.
        inbox(m).getChildAt(1).findViewById(R.id.msgclick).performClick();
        assertEquals(31, opened(m, EventsList.class).getIntExtra("module_id", 0));
        inbox(m).getChildAt(2).findViewById(R.id.msgclick).performClick();
        assertEquals("[Monthly Specials, Summer Packages]", chooser());
        choose(1);
        assertEquals(62, opened(m, Specials.class).getIntExtra("module_id", 0));

        // Swiping the first row deletes it; a newly opened inbox shows the same two rows, now
        // read, so both the deletion and the read state persist.
        swipe(m, 0);
        assertEquals("Events: Join our Glow Party on July 12.|Specials: Unlimited June is here: tan all month for $39!", rows(m));
        Messages again = open(Messages.class, null);
        idle();
        assertEquals("Events: Join our Glow Party on July 12.|Specials: Unlimited June is here: tan all month for $39!", rows(again));
    }

    @Test
    public void theHomeScreenCountsUnreadMessages() {
        SpaHome home = home();
        TextView badge = home.findViewById(R.id.tv_pushcount);
        // All three messages start unread, so the badge reads 3 and is visible.
        assertEquals("3 " + View.VISIBLE, badge.getText() + " " + badge.getVisibility());

        Messages m = open(Messages.class, null);
        idle();
        // Opening one message here marks it read, so a fresh home screen counts 2.
        inbox(m).getChildAt(1).findViewById(R.id.msgclick).performClick();
        home = home();
        badge = home.findViewById(R.id.tv_pushcount);
        assertEquals("2 " + View.VISIBLE, badge.getText() + " " + badge.getVisibility());
    }

    @Test
    public void anEmptyInboxSaysSoAndCloses() {
        // An empty notifications list gives an alert with an empty title, and its positive button
        // finishes the inbox.
        server.data.add("notifications", new JsonArray());
        Messages m = open(Messages.class, null);
        assertEquals(": No messages found", alert());
        dialogButton(android.R.id.button1);
        idle();
        assertTrue(m.isFinishing());
    }

    @Test
    public void aFailedRequestSaysSo() {
        // A last-minute message is added so that tapping it makes a request, which then fails at
        // the unreachable port.
        server.data.getAsJsonArray("notifications").add(JsonParser.parseString(
                "{\"id\": \"504\", \"type\": \"Last minute appts\", \"push_message\": \"Two openings today!\", \"sent_on\": \"2025-07-02 10:00\"}"));
        Messages m = open(Messages.class, null);
        System.setProperty("salon.server", "http://127.0.0.1:1");
        inbox(m).getChildAt(0).findViewById(R.id.msgclick).performClick();
        waitFor(() -> !loading());
        assertEquals("Error: Please try again later", alert());
        // With the port still unreachable the inbox cannot load, and it shows the no-messages
        // alert rather than an error.
        open(Messages.class, null);
        assertEquals(": No messages found", alert());
    }

    /**
     * Builds a push payload with a type code, module 31 and the app's salon id; in the tests below
     * type 7 opens events and type 2 opens specials.
     */
    static Intent push(String type, String message) {
        return new Intent().putExtra("type", type).putExtra("message", message).putExtra("module_id", 31).putExtra("salon_id", Globals.SALON_ID);
    }

    /** The push alerts showing with this message. */
    static List<Dialog> alerts(String message) {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            StringBuilder sb = new StringBuilder();
            texts(d.getWindow().getDecorView(), sb);
            // A match needs the whole dialog text to be the message followed by the OK label, so
            // longer dialogs that mention it do not count, and dismissed ones are skipped.
            if (d.isShowing() && sb.toString().equals(message + "\nOK\n"))
                showing.add(d);
        }
        return showing;
    }

    @Test
    public void aPushOpensWhatItsTypeSays() {
        SpaHome home = start(SpaHome.class, push("7", "Join our Glow Party on July 12."));
        waitFor(() -> !loading());
        List<Dialog> alerts = alerts("Join our Glow Party on July 12.");
        // Exactly one alert must show, so the push is not presented twice.
        assertEquals(1, alerts.size());
        alerts.get(0).findViewById(R.id.tv_ok).performClick();
        Intent events = opened(home, EventsList.class);
        assertEquals("Events 31 1001", events.getStringExtra("title") + " " + events.getIntExtra("module_id", 0) + " " + events.getIntExtra("salon_id", 0));
    }

    @Test
    public void aPushBroadcastReachesTheOpenHomeScreen() {
        ActivityController<SpaHome> controller = Robolectric.buildActivity(SpaHome.class).setup();
        SpaHome home = controller.get();
        waitFor(() -> !loading());
        // The action is the package name plus .pushpops; the home screen answers by starting
        // itself again with the push, and that intent is replayed below.
        ctx().sendBroadcast(push("2", "Unlimited June is here!").setAction(ctx().getPackageName() + ".pushpops"));
        idle();
        Intent again = next(home);
        assertEquals(SpaHome.class.getName(), again.getComponent().getClassName());
        while (next(home) != null) ; // the manifest's receiver and the home screen's own both answer
        // Pausing, delivering the new intent and resuming acts out the running screen receiving
        // that restart; it then shows one alert whose OK opens specials with module 31.
        controller.pause().newIntent(again).resume();
        waitFor(() -> !loading());
        List<Dialog> alerts = alerts("Unlimited June is here!");
        assertEquals(1, alerts.size());
        alerts.get(0).findViewById(R.id.tv_ok).performClick();
        assertEquals(31, opened(home, Specials.class).getIntExtra("module_id", 0));
    }

    /** How many module choosers have been shown. */
    static int choosers() {
        // Counts choosers by title across every dialog shown so far, including dismissed ones, so
        // a second showing would raise the count.
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && "Choose an option to continue".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle())))
                n++;
        return n;
    }

    @Test
    public void theGeofenceNotificationOpensTheSpecialsOnce() {
        // GOTO_SPECIALS at launch makes the screen show the specials chooser once loading is done.
        ActivityController<SpaHome> controller = Robolectric.buildActivity(SpaHome.class, new Intent(ctx(), SpaHome.class).putExtra("GOTO_SPECIALS", true)).setup();
        waitFor(() -> !loading());
        assertEquals("1 [Monthly Specials, Summer Packages]", choosers() + " " + chooser());
        choose(1);
        assertEquals(62, opened(controller.get(), Specials.class).getIntExtra("module_id", 0));
        // A pause and resume must neither show the chooser again nor start any screen: the count
        // stays 1 and no further intent appears.
        controller.pause().resume();
        waitFor(() -> !loading());
        assertEquals(1, choosers());
        assertEquals(null, next(controller.get()));
    }
}
