/*
 * Drives the notification settings screens through Robolectric against the test server: the tests
 * sign a client in, open a settings screen, tap its toggles, location rows or buttons, and check
 * the alert shown, the stored preferences and the client record the server keeps. settings()
 * reaches the newer screen through the account menu and returns it only once its city list has
 * rows, while binding(), on(), city() and cities() read that screen's state back as views and
 * text. The account field holds the signed-in account screen, so a second settings() call in the
 * same test reopens the screen on the same sign-in and shows what was saved.
 */
package com.fenvarix.beachbumtanning.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.Settings;
import com.fenvarix.beachbumtanning.SettingsNew;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.databinding.SettingsNewBinding;
import com.fenvarix.beachbumtanning.integration.BookLogin;
import com.fenvarix.beachbumtanning.integration.ConfirmAppts;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AccountTestBase {

    /**
     * Set on the first settings() call, or directly by a test, and kept for the rest of that test
     * only, since JUnit makes a fresh instance for each test method.
     */
    ConfirmAppts account;

    /** Notification settings, from the account screen's settings menu. */
    SettingsNew settings() {
        // Signs in as JAMIE once per test; later calls reuse the account screen, which is how
        // tests reopen the settings and see what the server returned.
        if (account == null)
            account = start(ConfirmAppts.class, signIn(JAMIE, JAMIE_PW));
        // Opens the account menu; row 1 of its list is the settings entry, clicked through a view
        // the adapter builds for it rather than the row on screen.
        account.findViewById(R.id.ic6).performClick();
        ListView menu = account.findViewById(R.id.myaccountlist);
        menu.getAdapter().getView(1, null, menu).performClick();
        // next(account) is the intent the menu tap sent, so the screen starts just as the app
        // would open it.
        SettingsNew screen = start(SettingsNew.class, next(account));
        RecyclerView cities = binding(screen).recyclerViewSalons;
        // The city list fills in only after the server answers, so callers never get a screen with
        // its locations still loading.
        waitFor(() -> cities.getAdapter().getItemCount() > 0);
        return screen;
    }

    Settings olderSettings() {
        // Started with no intent; whether it can save depends only on who is signed in at that
        // moment.
        return start(Settings.class, null);
    }

    static SettingsNewBinding binding(Activity screen) {
        // Data binding keeps the binding on the layout's root view, which is the first child of
        // android.R.id.content.
        return DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    static boolean on(ImageView toggle) {
        // A toggle counts as on only when Robolectric records its current drawable as loaded from
        // checked_toggle; any other image counts as off.
        return shadowOf(toggle.getDrawable()).getCreatedFromResId() == R.drawable.checked_toggle;
    }

    /** A city row of the locations list, bound as the list shows it. */
    static View city(RecyclerView list, int position) {
        // Builds and binds a new holder of view type 0 instead of taking an on-screen row, so rows
        // scrolled out of view can still be read and clicked; a click goes to whatever listener
        // the adapter set while binding that position.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Dumps the list as text: each row's texts, then [on] or [off] for its check image. For
     * example, Seaside, then Ocean Drive, then [on] is the Seaside row listing its one location
     * with the check on.
     */
    static String cities(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = city(list, i);
            texts(row, sb);
            sb.append(on(row.findViewById(R.id.imageCheck)) ? "[on]\n" : "[off]\n");
        }
        return sb.toString();
    }

    @Test
    public void eachToggleIsSavedOnTheServerAndReadBack() {
        // A fresh client starts with all four reminders on; each tap is saved in the background,
        // so the test waits on the stored preference before reading the server record.
        SettingsNewBinding screen = binding(settings());
        assertTrue(on(screen.ivtextMe) && on(screen.ivEmailme) && on(screen.ivpushNotification) && on(screen.ivSpecial));
        screen.ivtextMe.performClick();
        waitFor(() -> Globals.loadPreferences(ctx(), "REM_TEXT").equals("false"));
        assertEquals("0", record("clients", "client_id", "C100").get("optin_sms").getAsString());
        screen.ivSpecial.performClick();
        waitFor(() -> Globals.loadPreferences(ctx(), "REM_SPECIAL").equals("false"));
        screen.ivpushNotification.performClick();
        // Turning push off hides the location choices at once, before its save has finished.
        assertEquals(View.GONE, screen.layoutLocationsNotifications.getVisibility());
        waitFor(() -> Globals.loadPreferences(ctx(), "REM_PUSH").equals("false"));

        // Reopening reads the toggles back: the three turned off stay off, and email, not yet
        // touched, is still on.
        SettingsNewBinding again = binding(settings());
        assertFalse(on(again.ivtextMe) || on(again.ivSpecial) || on(again.ivpushNotification));
        assertTrue(on(again.ivEmailme));
        assertEquals(View.GONE, again.layoutLocationsNotifications.getVisibility());
        again.ivEmailme.performClick();
        waitFor(() -> Globals.loadPreferences(ctx(), "REM_EMAIL").equals("false"));
        assertEquals("0", record("clients", "client_id", "C100").get("optin_email").getAsString());

        // the home screen reads the opt-ins back from the server and offers to change them
        Globals.CLIENTPROFILE = 0;
        // With texts and emails both off by now, the SHOW_OPTED_IN_ALERT extra brings up the
        // opt-in question, and its OK button leads to SettingsNew.
        SpaHome home = start(SpaHome.class, new Intent().putExtra("SHOW_OPTED_IN_ALERT", true));
        waitFor(() -> dialogTexts().contains("Do you want to change this to get confirmation texts and emails?"));
        clickInDialog(R.id.tv_ok);
        assertEquals(SettingsNew.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void locationsByCityAndTheChosenOnesSaved() {
        // A static flag, so it still holds for the second settings() visit below; both lists then
        // start with an All Locations row.
        SettingsNew.allLocations = true;
        RecyclerView list = binding(settings()).recyclerViewSalons;
        // first visit: the salon signed in at is chosen and saved
        waitFor(() -> Globals.loadPreferences(ctx(), "loginPushNotification").equals("1"));
        assertEquals("[\"1001\"]", record("clients", "client_id", "C100").get("push_locations").toString());
        // At first only Seaside lists a location, Ocean Drive, the chosen one; the other cities
        // show their names alone.
        assertEquals("All Locations\n[off]\nDestin\n[off]\nPanama City Beach\n[off]\nSeaside\nOcean Drive\n[on]\n", cities(list));

        // Checking Destin chooses both of its locations, so the save counts 3: the two Destin ones
        // plus Ocean Drive.
        city(list, 1).findViewById(R.id.imageCheck).performClick();   // Destin
        // The list's context is the screen holding it, which the test needs to reach the save
        // button.
        SettingsNew screen = (SettingsNew) list.getContext();
        assertEquals("You will get notifications from 3 location(s).", waitAlert(() -> binding(screen).locationSave.performClick()));
        assertEquals("[\"1005\",\"1004\",\"1001\"]", record("clients", "client_id", "C100").get("push_locations").toString());

        RecyclerView again = binding(settings()).recyclerViewSalons;
        // Read back from the server, Destin now lists Crystal Beach and Harbor Blvd with its check
        // on.
        assertEquals("All Locations\n[off]\nDestin\nCrystal Beach\nHarbor Blvd\n[on]\nPanama City Beach\n[off]\nSeaside\nOcean Drive\n[on]\n", cities(again));
        // none chosen: refused
        city(again, 0).findViewById(R.id.imageCheck).performClick();   // All Locations: all on
        city(again, 0).findViewById(R.id.imageCheck).performClick();   // and all off
        SettingsNew last = (SettingsNew) again.getContext();
        // With every location unchecked the save is refused, and the server still holds the 3
        // saved earlier.
        assertEquals("Please select at least one location.", waitAlert(() -> binding(last).locationSave.performClick()));
        assertEquals(3, record("clients", "client_id", "C100").get("push_locations").getAsJsonArray().size());
    }

    @Test
    public void savingWithoutTheLocationsAsksForOne() {
        account = start(ConfirmAppts.class, signIn(JAMIE, JAMIE_PW));
        // The city-wise locations request now answers with plain text instead of a list, so the
        // screen has no locations to choose and saving asks for one.
        server.route("/wssaloninfo_states/salon_locations_city_wise/", r -> "Service Unavailable");
        SettingsNew screen = start(SettingsNew.class, null);
        assertEquals("Please select at least one location.", waitAlert(() -> binding(screen).locationSave.performClick()));
    }

    @Test
    public void termsOfBothSettingsScreens() {
        SettingsNew screen = settings();
        binding(screen).terms.performClick();
        waitFor(() -> dialogTexts().contains("We send appointment confirmations and reminders by text and e-mail"));

        Settings old = olderSettings();
        old.findViewById(R.id.terms).performClick();
        waitFor(() -> dialogTexts().contains("Beach Bum Tanning sends confirmations by e-mail and text."));

        // Points later requests at another address instead of the test server; the terms then come
        // back empty and each screen shows its own alert, the older screen first.
        System.setProperty("salon.server", "http://127.0.0.1:1");
        assertEquals("No messages found", waitAlert(() -> old.findViewById(R.id.terms).performClick()));
        assertEquals("No data found", waitAlert(() -> binding(screen).terms.performClick()));
    }

    @Test
    public void olderSettingsScreenSavesItsToggles() {
        // Nobody is signed in yet, so the older screen refuses to save.
        Settings old = olderSettings();
        assertEquals("Please login using Check Appt button in the home page, to save your preferences",
                waitAlert(() -> old.findViewById(R.id.settings_save).performClick()));

        account = start(ConfirmAppts.class, signIn(ALEX, ALEX_PW));
        Settings screen = olderSettings();
        // On this screen a toggle tap saves straight away and reports it in an alert; only SMS
        // changes, while email stays 1.
        assertEquals("Your preferences have been saved.", waitAlert(() -> screen.findViewById(R.id.ivtext_me).performClick()));
        assertEquals("0", record("clients", "client_id", "C101").get("optin_sms").getAsString());
        assertEquals("1", record("clients", "client_id", "C101").get("optin_email").getAsString());

        Settings again = olderSettings();
        assertFalse(on(again.findViewById(R.id.ivtext_me)));
        assertTrue(on(again.findViewById(R.id.iv_emailme)));
        // The reopened screen shows text off and email on; tapping text again saves 1 back to the
        // record.
        waitAlert(() -> again.findViewById(R.id.ivtext_me).performClick());
        assertEquals("1", record("clients", "client_id", "C101").get("optin_sms").getAsString());
    }

    @Test
    public void logoutForgetsTheClient() {
        SettingsNew screen = settings();
        // Logout sits in the footer layout that the binding includes.
        binding(screen).footer.findViewById(R.id.logout).performClick();
        assertEquals(BookLogin.class.getName(), next(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // Both stored ids are cleared to empty strings, so later screens see no signed-in client.
        assertEquals("", Globals.getSlcId(ctx()));
        assertEquals("", Globals.getemail(ctx()));
        // the account icon asks for a sign-in again
        loginFromHome();
    }
}
