/*
 * Checks what the home screen shows in three setups. With the test server reachable, the salon's
 * name, street, city line and phone appear. With the server unreachable, a push message passed in
 * the launching intent still shows in a dialog. With no active network, an alert asks the user to
 * check the connection.
 */
package com.fenvarix.beachbumtanning;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SpaHomeTest extends AppTestBase {

    @Test
    public void homeShowsTheSalonFromTheServer() {
        SpaHome home = start(SpaHome.class, null);
        TextView street = home.findViewById(R.id.actv_street_text);
        // The street text fills only after the server replies, so the other fields are read once
        // it is non-empty.
        waitFor(() -> street.getText().length() > 0);
        assertEquals("Beach Bum Tanning", ((TextView) home.findViewById(R.id.salon_name)).getText().toString());
        assertEquals("12 Ocean Drive", street.getText().toString());
        assertEquals("Seaside FL 32459", ((TextView) home.findViewById(R.id.actv_location_country_zip_text)).getText().toString());
        assertEquals("(555) 123-4567", ((TextView) home.findViewById(R.id.actv_contact_number)).getText().toString());
    }

    @Test
    public void homeWithoutTheServerStillShowsThePushItWasOpenedFor() {
        // Points the salon.server property at a local port the test expects to refuse connections,
        // so the home screen's request fails.
        System.setProperty("salon.server", "http://127.0.0.1:1");
        start(SpaHome.class, new Intent().putExtra("type", "5").putExtra("message", "We close at 3 PM on July 4th."));
        waitFor(() -> dialogTexts().startsWith("We close at 3 PM on July 4th."));
    }

    @Test
    public void homeWithoutNetworkAsksToCheckTheConnection() {
        // With no active network info the alert is expected as soon as the screen starts, so it is
        // read without a waitFor.
        shadowOf((ConnectivityManager) ctx().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start(SpaHome.class, null);
        assertTrue(alertMessage().contains("check your internet connection"));
    }
}
