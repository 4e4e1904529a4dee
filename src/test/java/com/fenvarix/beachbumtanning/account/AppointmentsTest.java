/*
 * Exercises a signed-in client's appointment screens against the test server: the upcoming, past
 * and cancelled lists, row view reuse, a switch of default locale, cancelling, rescheduling,
 * refused cancels, and the pending-request and confirmed-appointment screens. Most tests sign in
 * through AccountTestBase.signIn, start the screen named by the resulting intent, wait for its
 * list to fill, then compare the text rows() builds and the server records that record() reads
 * back. Server records are edited in server.data before a screen loads so that its load sees the
 * change.
 */
package com.fenvarix.beachbumtanning.account;

import android.view.View;
import android.widget.ListView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.adapters.NewOBCalendarAdapter;
import com.fenvarix.beachbumtanning.appointments.AppointmentList;
import com.fenvarix.beachbumtanning.constants.NetworkGlobals;
import com.fenvarix.beachbumtanning.integration.BookLogin;
import com.fenvarix.beachbumtanning.integration.CheckAllAppts;
import com.fenvarix.beachbumtanning.integration.ConfirmAppts;
import com.fenvarix.beachbumtanning.integration.MillList;
import com.fenvarix.beachbumtanning.integration.NewAppts;
import com.fenvarix.beachbumtanning.newbookonline.BeachBumTanningBookOnlineActivity;
import com.google.gson.JsonObject;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppointmentsTest extends AccountTestBase {

    /**
     * Kept in a field so a test can reach the account screen that lists() or its own sign-in
     * started.
     */
    ConfirmAppts account;

    /** Jamie's appointment lists, as the account screen's "Past Appointments" opens them. */
    MillList lists() {
        account = start(ConfirmAppts.class, signIn(JAMIE, JAMIE_PW));
        account.findViewById(R.id.ic3).performClick();
        // waitNext waits until the click has started the next activity; starting the lists screen
        // from that intent gives it the extras the account screen sent.
        MillList lists = start(MillList.class, waitNext(account));
        // Only the upcoming list's count is waited on; callers read the past and cancelled lists
        // after this returns.
        waitFor(() -> ((ListView) lists.findViewById(R.id.androidlist)).getCount() > 0);
        return lists;
    }

    /**
     * The generic findViewById infers ListView from the return type, so no cast is needed.
     */
    static ListView list(MillList lists, int id) {
        return lists.findViewById(id);
    }

    /** Opens the options of an upcoming appointment and clicks one of them. */
    static void option(ListView list, int row, int option) {
        // A fresh row view for the given position is built from the adapter with no convertView
        // and its options button clicked; the option is then looked up in whichever dialog was
        // shown last.
        list.getAdapter().getView(row, null, list).findViewById(R.id.addoptions).performClick();
        latestDialog().findViewById(option).performClick();
    }

    /** The slots the booking offers Dana's spray tans on 20 June 2030. */
    String spraySlots() {
        List<NameValuePair> form = new ArrayList<>();
        String[] fields = {"salon_id", "1001", "service_id", "0000000010", "employee_id", "E2", "date_type", "-1",
                "start_date", "2030-06-20", "end_date", "2030-06-20", "time_type", "0-0"};
        // fields is a flat name, value array, so fields[i] is a name and fields[i + 1] its value;
        // its 14 entries give 7 pairs.
        for (int i = 0; i < fields.length; i += 2)
            form.add(new BasicNameValuePair(fields[i], fields[i + 1]));
        // The query is posted directly, not through a screen, and the response comes back as a
        // string that tests search for a start_time entry.
        return NetworkGlobals.postParams(server.address() + "/sunlyncob/public/api/onlinebooking/slots", form);
    }

    @Test
    public void listsUpcomingPastAndCancelledAppointments() {
        MillList lists = lists();
        // Each row is the row view's texts, one per line, closed by "--"; upcoming rows carry the
        // location twice and the artist in two forms.
        assertEquals("Ocean Drive\nUV Tanning\nOcean Drive\nArtist: Kim\nFriday Jun 14, 2030\n10:00 AM\nArtist : Kim\nCancel or reschedule from the options\n--\n"
                + "Pier Park\nSpray Tan\nPier Park\nArtist: Dana\nThursday Jun 20, 2030\n04:00 PM\nArtist : Dana\nCancel or reschedule from the options\n--\n",
                rows(list(lists, R.id.androidlist)));
        String past = rows(list(lists, R.id.androidlist1)), cancelled = rows(list(lists, R.id.androidlist2));
        assertEquals("UV Tanning\nOcean Drive\nArtist: Kim\nWednesday Jan 15, 2025\n09:30 AM\nArtist : Kim\n--\n"
                + "Eyelash Extensions\nOcean Drive\nArtist: Dana\nSunday Mar 02, 2025\n02:00 PM\nArtist : Dana\n--\n", past);
        // The expected cancelled rows are not in date order, so a change that sorts this list must
        // update this text.
        assertEquals("Spray Tan\nOcean Drive\nArtist: Kim\nMonday Jul 01, 2030\n11:00 AM\nArtist : Kim\n--\n"
                + "Spray Tan\nOcean Drive\nArtist: Dana\nMonday Feb 10, 2025\n01:00 PM\nArtist : Dana\n--\n", cancelled);
    }

    /** A row that could not be filled (an artist name that is a single space) leaves its view fit for the row it is reused for. */
    @Test
    public void aRowViewReusedAfterARowThatFailed() {
        // The record is edited before lists() loads; appointment 5005 must be the one in the first
        // past row, since that row's view is the one reused.
        record("appointments", "appt_id", "5005").addProperty("emp", " ");
        ListView past = list(lists(), R.id.androidlist1);
        View reused = past.getAdapter().getView(0, null, past);
        StringBuilder row = new StringBuilder();
        // Row 1 is built into row 0's view as convertView, so any field row 0 left unset would
        // show through in the expected text.
        texts(past.getAdapter().getView(1, reused, past), row);
        assertEquals("Eyelash Extensions\nOcean Drive\nArtist: Dana\nSunday Mar 02, 2025\n02:00 PM\nArtist : Dana\n", row.toString());
    }

    /** A list loaded in German still shows its dates once the booking calendar has switched the app to English. */
    @Test
    public void datesOfAListLoadedInAnotherLanguage() {
        // The default locale is JVM-wide, so it is saved here and restored in finally; otherwise
        // later tests in the same run would start in German.
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMANY);
            MillList lists = lists();
            // The adapter is built only for its effect on the app's language; the instance is
            // discarded.
            new NewOBCalendarAdapter(lists, new GregorianCalendar());
            // contains pins only the English date and time lines of each row.
            assertTrue(rows(list(lists, R.id.androidlist)).contains("Friday Jun 14, 2030\n10:00 AM\n"));
            assertTrue(rows(list(lists, R.id.androidlist1)).contains("Wednesday Jan 15, 2025\n09:30 AM\n"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void cancelTakesItOffTheListAndFreesTheSlot() {
        // Before cancelling, the 16:00 slot is held by the upcoming spray tan, so it must be
        // missing from the offered slots.
        assertFalse(spraySlots().contains("\"start_time\":\"16:00\""));
        MillList lists = lists();
        // Row 1 of the upcoming list is the spray tan, in the order
        // listsUpcomingPastAndCancelledAppointments checks.
        option(list(lists, R.id.androidlist), 1, R.id.cancel_appt);
        waitFor(() -> dialogTexts().contains("Your Spray Tan appointment has been cancelled."));
        // The list is only awaited after OK is clicked on the confirmation dialog.
        clickInDialog(R.id.tv_ok);
        waitFor(() -> list(lists, R.id.androidlist).getCount() == 1);

        assertTrue(rows(list(lists, R.id.androidlist)).contains("UV Tanning"));
        assertTrue(rows(list(lists, R.id.androidlist2)).contains("Thursday Jun 20, 2030"));
        // Both the stored status and the slot query are checked, so the cancel is seen to change
        // the server record and free the 16:00 slot.
        assertEquals("cancelled", record("appointments", "appt_id", "5004").get("status").getAsString());
        assertTrue(spraySlots().contains("\"start_time\":\"16:00\""));
    }

    @Test
    public void rescheduleCancelsThenOpensTheBooking() {
        // The upcoming list is read from the account screen itself here, not through lists().
        account = start(ConfirmAppts.class, signIn(JAMIE, JAMIE_PW));
        ListView upcoming = account.findViewById(R.id.androidlist);
        waitFor(() -> upcoming.getCount() == 2);
        upcoming.getAdapter().getView(0, null, upcoming).findViewById(R.id.addoptions).performClick();
        latestDialog().findViewById(R.id.reschedule_appt).performClick();
        assertTrue(dialogTexts().contains("This will cancel your current appointment."));
        clickInDialog(R.id.tv_ok);   // YES
        waitFor(() -> dialogTexts().contains("Your UV Tanning appointment has been cancelled."));
        clickInDialog(R.id.tv_ok);

        // The booking screen is expected only after the second OK, by which time the list has
        // already dropped the cancelled row.
        assertEquals(BeachBumTanningBookOnlineActivity.class.getName(), waitNext(account).getComponent().getClassName());
        assertEquals(1, upcoming.getCount());
        assertEquals("cancelled", record("appointments", "appt_id", "5001").get("status").getAsString());
    }

    @Test
    public void refusedCancelAndTheNext24Hours() {
        // booked for in three hours: too near to cancel online, the salon is asked instead
        JsonObject soon = record("appointments", "appt_id", "5001").deepCopy();
        // Zeroing seconds and nanos makes LocalTime.toString print HH:mm, so 14:07:33 is stored as
        // 14:07.
        LocalDateTime at = LocalDateTime.now().plusHours(3).withSecond(0).withNano(0);
        // A new id keeps the copy apart from the record it came from; because of deepCopy, edits
        // to it leave that record untouched.
        soon.addProperty("appt_id", 5010);
        soon.addProperty("date", at.toLocalDate().toString());
        soon.addProperty("time", at.toLocalTime().toString());
        soon.addProperty("end_time", at.toLocalTime().plusMinutes(20).toString());
        // The copy itself is added to the server data, so its cancel_requested and status can
        // later be read from the same object.
        server.data.getAsJsonArray("appointments").add(soon);
        MillList lists = lists();
        ListView upcoming = list(lists, R.id.androidlist);
        // Three rows: the two usual ones plus the added one, which row 0 is expected to be.
        assertEquals(3, upcoming.getCount());

        option(upcoming, 0, R.id.cancel_appt);
        waitFor(() -> dialogTexts().contains("Your request to cancel has been sent to the salon."));
        clickInDialog(R.id.tv_ok);
        // idle lets queued work finish, so the count of three shows the row stays listed after
        // only a request was sent.
        idle();
        assertEquals(3, upcoming.getCount());
        // The server flags the request on the record but leaves it booked.
        assertTrue(soon.get("cancel_requested").getAsBoolean());
        assertEquals("booked", soon.get("status").getAsString());

        // cancelled at the salon since the list was loaded
        record("appointments", "appt_id", "5004").addProperty("status", "cancelled");
        // Row 2 is the spray tan cancelled after the list loaded; the stale list still offers it,
        // and the cancel is expected to end in this alert.
        assertEquals("This appointment has already been cancelled.", waitAlert(() -> option(upcoming, 2, R.id.cancel_appt)));
    }

    @Test
    public void pendingRequestsAndConfirmedAppointments() {
        account = start(ConfirmAppts.class, signIn(JAMIE, JAMIE_PW));
        // CheckAllAppts is started with no intent and relies on the sign-in state signIn left.
        CheckAllAppts check = start(CheckAllAppts.class, null);
        check.findViewById(R.id.pendingrequest).performClick();
        AppointmentList requests = start(AppointmentList.class, next(check));
        ListView list = requests.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("Airbrush with Kim\n06/20/2030 Afternoon\nPending\n--\n", rows(list));
        check.findViewById(R.id.confirmedappts).performClick();
        // Confirmed appointments go through the login screen rather than straight to a list.
        assertEquals(BookLogin.class.getName(), next(check).getComponent().getClassName());

        NewAppts upcoming = start(NewAppts.class, null);
        waitFor(() -> ((ListView) upcoming.findViewById(R.id.list)).getAdapter() != null);
        // NewAppts rows show numeric dates with 24-hour times, unlike the long form of the account
        // lists.
        assertEquals("UV Tanning with Kim\n06/14/2030 10:00\nOcean Drive\n--\nSpray Tan with Dana\n06/20/2030 16:00\nPier Park\n--\n",
                rows(upcoming.findViewById(R.id.list)));

        // Alex has requested nothing
        account.findViewById(R.id.logout).performClick();
        next(account);
        signIn(ALEX, ALEX_PW);
        // The static flag is set before the screen starts; being static, it stays set for later
        // tests in the same process.
        AppointmentList.shouldShowAlert = 1;
        AppointmentList none = start(AppointmentList.class, null);
        waitFor(() -> "No Appointments found".equals(alertMessage()));
        // Dismissing the alert and letting the looper run is what is expected to finish the empty
        // screen.
        latestDialog().dismiss();
        idle();
        assertTrue(none.isFinishing());
    }
}
