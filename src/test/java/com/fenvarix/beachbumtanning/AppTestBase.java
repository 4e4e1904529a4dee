package com.fenvarix.beachbumtanning;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import salonserver.SalonServer;
import salonserver.StartApp;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against a fresh replacement server, pointed at by salon.server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTestBase {

    protected SalonServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port. A new server per test means data changed by one
        // test never reaches the next.
        server = new SalonServer(new File("stubs/server/data")).start(0);
        System.setProperty("salon.server", server.address());
        StartApp.installProviders();
    }

    /**
     * Stops the server once every request the test's screens started has answered and its result has been handled:
     * a task on AsyncTask's serial executor runs after all earlier ones, and an idle main looper after it holds no
     * result still to be handled. Else a late answer (null once the server is gone) reaches the next test.
     */
    @After
    public void stopServer() {
        // join on runAsync gives null once the empty task has run, so the first half only waits;
        // the looper check decides.
        waitFor(() -> CompletableFuture.runAsync(() -> { }, AsyncTask.SERIAL_EXECUTOR).orTimeout(10, TimeUnit.SECONDS).join() == null
                && shadowOf(Looper.getMainLooper()).isIdle());
        server.stop();
        // Cleared so an address a test sets for itself (as SpaHomeTest does) can't reach the next
        // test.
        System.clearProperty("salon.server");
    }

    protected Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts an activity through its whole start (create, start, resume). */
    protected <T extends Activity> T start(Class<T> activity, Intent intent) {
        // setClass keeps the extras of a given intent but makes it target the activity being
        // started.
        return Robolectric.buildActivity(activity, intent == null ? new Intent(ctx(), activity) : intent.setClass(ctx(), activity)).setup().get();
    }

    /** Runs the main looper, and lets background work go on, until done holds (10 s at most). */
    protected void waitFor(BooleanSupplier done) {
        // done is always tried at least once, and the limit is checked only between tries, so a
        // slow check can run past 10 s.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            idle();
        }
    }

    protected void idle() {
        // Idle, sleep, idle: the sleep gives background threads time to post their results, and
        // the second idle runs what they posted.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every visible text of the activity's window, a line each. */
    protected static String texts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        texts(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    protected static void texts(View v, StringBuilder sb) {
        // A hidden view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE)
            return;
        // Empty texts add no line.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                texts(((ViewGroup) v).getChildAt(i), sb);
    }

    /** The message of the latest alert shown (progress dialogs left out), or null. */
    protected static String alertMessage() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Checks newest first. ProgressDialog extends AlertDialog, so it has to be left out
        // explicitly.
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog))
                return String.valueOf(shadowOf((AlertDialog) shown.get(i)).getMessage());
        return null;
    }

    /** The texts of the latest dialog of any kind (e.g. the app's CustomDialog), or "". */
    protected static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        // A latest dialog already dismissed gives "" rather than its old texts.
        if (d != null && d.isShowing())
            texts(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** The next activity the given one started, past requests for permissions (the home screen's), or null. */
    protected static Intent next(Activity activity) {
        Intent i = shadowOf(activity).getNextStartedActivity();
        // Permission requests show up as started activities, so they are skipped until a real
        // screen or null comes.
        while (i != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction()))
            i = shadowOf(activity).getNextStartedActivity();
        return i;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
