/*
 * Drives the last-minute openings screen against the test server. Either the home screen's booking
 * chooser or a push intent opens AvailableApptList. A tap on a row there asks for an e-mail, and
 * the answer decides whether the server books that opening for the matching client. home() must
 * run before the chooser is used, because the chooser needs the salon's booking types stored
 * first. After a booking, the test checks both the shortened list and the appointment the server
 * appended.
 */
package com.fenvarix.beachbumtanning.booking;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.appointments.AvailableApptList;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Last-minute openings: listed from the server, one taken is booked for the client of the e-mail given. */
public class LastMinuteTest extends BookingTestBase {

    /** The home screen once the salon's data is in. */
    SpaHome home() {
        SpaHome home = start(SpaHome.class, null);
        // The booking types come from the server only after the activity starts, and the booking
        // icon's chooser relies on them being stored.
        waitFor(() -> !Globals.getBookingTypes(ctx()).isEmpty());
        return home;
    }

    /** Books the row's opening with the e-mail typed in the dialog. */
    void book(ListView list, int row, String email) {
        // The row number is passed as the child index, the position and the id alike, which
        // matches only while the list is scrolled to its top.
        list.performItemClick(list.getChildAt(row), row, row);
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.et_input);
        input.setText(email);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void anOpeningFromTheHomeScreenIsBookedByEmail() {
        // An empty slc_id leaves no client signed in, so the booking rests only on the e-mail
        // typed in the dialog.
        Globals.savePreferences(ctx(), "slc_id", "");
        SpaHome home = home();
        home.findViewById(R.id.ic2).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // The chooser has three entries, and clickOnItem uses the same index 2 that the
        // last-minute entry has.
        assertEquals(3, chooser.getListView().getCount());
        assertEquals("Last Minute Appts", chooser.getListView().getItemAtPosition(2));
        shadowOf(chooser).clickOnItem(2);

        AvailableApptList lastMinute = follow(home, AvailableApptList.class);
        ListView list = lastMinute.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 3);
        assertTrue(texts(lastMinute).contains("Spray Tan with Kim\n06/13/2030 03:00 PM\n20% off this opening"));
        assertTrue(texts(lastMinute).contains("Lash Fill with Dana\n06/14/2030 12:00 PM"));

        // An unknown address must be refused; the same row is then booked with a known one.
        book(list, 0, "nobody@example.com");
        waitFor(() -> "We could not find your account. Please check your e-mail address or register.".equals(alertMessage()));
        book(list, 0, "alex@example.com");
        waitFor(() -> alertMessage().startsWith("Your appointment is booked: Spray Tan with Kim on 06/13/2030 at 03:00 PM"));
        // The taken opening is dropped from the list, so the count goes from 3 to 2.
        assertEquals(2, list.getCount());
        // The new appointment is the last one the server appended; for the 03:00 PM row it runs
        // from 15:00 to 15:30.
        JsonObject a = server.data.getAsJsonArray("appointments").get(server.data.getAsJsonArray("appointments").size() - 1).getAsJsonObject();
        assertEquals("C101 E1 2030-06-13 15:00 15:30", a.get("client_id").getAsString() + " " + a.get("staff_id").getAsString() + " "
                + a.get("date").getAsString() + " " + a.get("time").getAsString() + " " + a.get("end_time").getAsString());

        // taken: offered no more
        new Globals.GetAvailableAppts(lastMinute).execute();
        // The list activity being started again is the sign that the fetch finished and
        // availableApt was reloaded.
        waitFor(() -> started(lastMinute) != null);
        assertEquals(2, AvailableApptList.availableApt.size());
    }

    @Test
    public void aPushOfOpeningsOpensThem() {
        // A type of "10" with a message makes SpaHome show that message in a dialog, whose OK
        // leads on to AvailableApptList.
        SpaHome home = start(SpaHome.class, new Intent().putExtra("type", "10").putExtra("message", "Two openings this afternoon!"));
        waitFor(() -> dialogTexts().contains("Two openings this afternoon!"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        follow(home, AvailableApptList.class);
        assertNull(AvailableApptList.availableApt.stream().filter(a -> a.getDate().endsWith("2024")).findFirst().orElse(null));
    }
}
