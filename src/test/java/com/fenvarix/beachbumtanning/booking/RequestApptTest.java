/*
 * Tests the home screen's booking chooser and the guest details screen against the test server.
 * chooseFromHome waits for the booking types, then taps entry 0 (book online, through a terms
 * dialog) or entry 1 (the request form). Where book online leads depends on whether slc_id is set.
 * Each form is first checked for refusing missing or bad fields, then for the record the server
 * stores.
 */
package com.fenvarix.beachbumtanning.booking;

import android.widget.EditText;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.Reservation;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.integration.BookLogin;
import com.fenvarix.beachbumtanning.integration.ConfirmAppts;
import com.fenvarix.beachbumtanning.newbookonline.BeachBumTanningBookOnlineActivity;
import com.fenvarix.beachbumtanning.products.GuestDetails;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The booking choice of the home screen: book online (through the terms), request an appointment; and guest details. */
public class RequestApptTest extends BookingTestBase {

    SpaHome chooseFromHome(int item) {
        SpaHome home = start(SpaHome.class, null);
        // The chooser needs the booking types the server sends after start, so the tap waits for
        // them.
        waitFor(() -> !Globals.getBookingTypes(ctx()).isEmpty());
        home.findViewById(R.id.ic2).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return home;
    }

    static void fill(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void bookOnlineGoesThroughTheTerms() {
        signIn();
        SpaHome home = chooseFromHome(0);
        waitFor(() -> dialogTexts().contains("Terms & Conditions"));
        assertTrue(dialogTexts().contains("UV tanning sessions must be at least 24 hours apart."));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // With a client signed in, accepting the terms opens the online booking screen.
        follow(home, BeachBumTanningBookOnlineActivity.class);

        // An empty slc_id counts as signed out, so the same path leads to the login instead.
        Globals.savePreferences(ctx(), "slc_id", "");
        home = chooseFromHome(0);
        waitFor(() -> dialogTexts().contains("Terms & Conditions"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        follow(home, BookLogin.class);
        // The login screen is opened with LOGIN_TYPE 3 on this path.
        assertEquals(3, Globals.LOGIN_TYPE);
    }

    @Test
    public void anAppointmentRequestReachesTheSalon() {
        Reservation request = follow(chooseFromHome(1), Reservation.class);
        fill(request, R.id.res_name, "Alex Reef");
        fill(request, R.id.res_email, "alex@example.com");
        fill(request, R.id.res_date, "06/21/2030");
        fill(request, R.id.res_time, "Morning");
        fill(request, R.id.res_service, "Spray Tan");
        request.findViewById(R.id.res_submit).performClick();
        // Submitting without a phone number is refused with a toast.
        assertEquals("Please enter your phone number", ShadowToast.getTextOfLatestToast());
        fill(request, R.id.res_phone, "5552223333");
        request.findViewById(R.id.res_submit).performClick();
        // alertMessage may be null before any alert shows, so it is checked before contains is
        // called.
        waitFor(() -> alertMessage() != null && alertMessage().contains("Your request has been sent"));
        JsonArray requests = server.data.getAsJsonArray("appointment_requests");
        // The request is the last one the server appended, stored with a Pending status.
        JsonObject q = requests.get(requests.size() - 1).getAsJsonObject();
        assertEquals("alex@example.com Spray Tan 06/21/2030 Pending", q.get("email").getAsString() + " " + q.get("service").getAsString()
                + " " + q.get("date").getAsString() + " " + q.get("status").getAsString());
    }

    @Test
    public void guestDetailsAreSavedForTheSignedInClient() {
        GuestDetails guest = start(GuestDetails.class, null);
        fill(guest, R.id.guest_name, "Sam Shore");
        fill(guest, R.id.guest_email, "sam@example");
        fill(guest, R.id.guest_phone, "5550001111");
        guest.findViewById(R.id.guest_continue).performClick();
        assertEquals("Please enter valid email address", alertMessage());
        fill(guest, R.id.guest_email, "sam@example.com");
        guest.findViewById(R.id.guest_continue).performClick();
        // With valid fields but no client signed in, the screen asks for a login.
        waitFor(() -> dialogTexts().contains("Please log in first."));

        signIn();
        guest.findViewById(R.id.guest_continue).performClick();
        follow(guest, ConfirmAppts.class);
        // After signIn, the same form is saved under the client's slc_id and leads on to
        // ConfirmAppts; reading index 0 assumes the guests list starts empty.
        JsonObject g = server.data.getAsJsonArray("guests").get(0).getAsJsonObject();
        assertEquals("SLC100 Sam Shore sam@example.com", g.get("slc_id").getAsString() + " " + g.get("name").getAsString() + " " + g.get("email").getAsString());
    }
}
