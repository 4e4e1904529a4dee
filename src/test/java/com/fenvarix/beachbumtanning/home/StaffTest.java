/*
 * Drives the staff screens from the home screen and checks them against the fake server. team
 * opens the staff list from the home screen, and member taps a row of it to start that person's
 * profile. The tests then press the profile's buttons and check the intents, dialogs and texts
 * each one produces. The shared server.data store holds what the app fetches, and a test can edit
 * it between steps to change what the next request sees.
 */
package com.fenvarix.beachbumtanning.home;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.Reservation;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.Staff2;
import com.fenvarix.beachbumtanning.Staff2List;
import com.fenvarix.beachbumtanning.StaffProduct;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.fenvarix.beachbumtanning.gallery.GalleryUrlActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StaffTest extends HomeTestBase {

    /** The team list the home screen's staff icon opens. */
    Staff2List team() {
        SpaHome home = home();
        // tap presses ic8 on the home screen and returns the intent it started, which must name
        // Staff2List; open builds the list screen from that intent.
        return open(Staff2List.class, tap(home, R.id.ic8, Staff2List.class));
    }

    Staff2 member(Staff2List team, int row) {
        // Rows are 0-based: row 0 is Jenna, row 1 is Marco and row 2 is Tara, in the order the
        // list shows them.
        clickRow(team.findViewById(R.id.list), row);
        // The profile is started from the Staff2 intent the list screen launched, so the extras it
        // reads are the ones the list put there.
        return start(Staff2.class, opened(team, Staff2.class));
    }

    @Test
    public void aMembersProfileOffersPortfolioCallProductsAndBooking() {
        // The storage permission is granted before the profile opens, as it is in both tests that
        // press shareimage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Staff2List team = team();
        // Each row is written as name/title, rows are joined with |, and they come in the server's
        // order.
        assertEquals("Jenna Moore/Spray Tan Artist|Marco Diaz/Tanning Consultant|Tara Quinn/Front Desk", rows((ListView) team.findViewById(R.id.list)));
        Staff2 jenna = member(team, 0);
        // The five fields are joined with single spaces, so "My Hours" is the shours label and the
        // weekday range comes from days.
        assertEquals("Jenna Moore Spray Tan Artist My Hours Tue-Sat 10:00 AM - 6:00 PM Certified airbrush artist with 8 years of custom tans.",
                text(jenna, R.id.staff_name) + " " + text(jenna, R.id.staff_title) + " " + text(jenna, R.id.shours) + " "
                        + text(jenna, R.id.days) + " " + text(jenna, R.id.staff_desc));
        assertEquals("Bronzing Mist Tan Extender", text(jenna, R.id.prod_text1) + " " + text(jenna, R.id.prod_text2));

        GalleryUrlActivity portfolio = start(GalleryUrlActivity.class, tap(jenna, R.id.portfolio, GalleryUrlActivity.class));
        // The pager has one page for each portfolio URL, two here, and they match the static items
        // list checked on the next line.
        assertEquals(2, ((ViewPager) portfolio.findViewById(R.id.viewer)).getAdapter().getCount());
        // items is static, so after this check it still holds the last portfolio that was loaded.
        assertEquals("[https://beachbumtanning.example/images/jenna-1.jpg, https://beachbumtanning.example/images/jenna-2.jpg]", GalleryUrlActivity.items.toString());
        jenna.findViewById(R.id.call).performClick();
        // The call button starts an intent whose data is tel: followed by the member's phone
        // digits.
        assertEquals("tel:5551234567", next(jenna).getDataString());
        Intent product = tap(jenna, R.id.prod_image2, StaffProduct.class);
        // The second product image passes the product name, product id 2 and staff id 401 as
        // string extras; StaffProduct shows prod_name as its title.
        assertEquals("Tan Extender 2 401", product.getStringExtra("prod_name") + " " + product.getStringExtra("prod_id") + " " + product.getStringExtra("staff_id"));
        assertEquals("Tan Extender", text(start(StaffProduct.class, product), R.id.product_name));

        assertEquals("Request Service", text(jenna, R.id.request_appt));
        jenna.findViewById(R.id.request_appt).performClick();
        // Jenna's settings make the request button open a two-item chooser; choose(1) picks the
        // second item, which leads to Reservation.
        assertEquals("[Book Online, Request a new Appt]", chooser());
        choose(1);
        assertEquals("Jenna Moore", opened(jenna, Reservation.class).getStringExtra("stylist_name"));

        jenna.findViewById(R.id.shareimage).performClick();
        // waitStarted waits for the share to start; the started intent carries the actual
        // ACTION_SEND intent in EXTRA_INTENT.
        Intent send = waitStarted(jenna).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("Jenna Moore at Beach Bum Tanning\n\nhttps://beachbumtanning.example/team/jenna"));
    }

    @Test
    public void aPictureThatCannotBeFetchedClosesTheShareWait() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Staff2 jenna = member(team(), 0);
        // the salon takes the picture down meanwhile
        server.data.getAsJsonObject("staff").getAsJsonArray("41").get(0).getAsJsonObject().addProperty("image", "");
        jenna.findViewById(R.id.shareimage).performClick();
        // The share first shows a "Please wait.." progress dialog. The test waits for that dialog
        // to close and then checks that no activity was started.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && "Please wait..".equals(String.valueOf(shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage())));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(next(jenna));
    }

    @Test
    public void requestButtonFollowsTheMembersSettings() {
        Staff2List team = team();
        Staff2 marco = member(team, 1);
        // Marco's hours arrive after the profile opens, so the test waits for days to be filled
        // before reading it.
        waitFor(() -> !text(marco, R.id.days).isEmpty());
        // Without personal hours the label reads Business Hours, and days holds the salon's
        // multi-line schedule.
        assertEquals("Business Hours Mon-Fri 9:00 AM - 9:00 PM\nSat 9:00 AM - 6:00 PM\nSun 11:00 AM - 5:00 PM", text(marco, R.id.shours) + " " + text(marco, R.id.days));
        assertEquals("Request a new Appt", text(marco, R.id.request_appt));
        // With Marco's settings the button skips the chooser and opens Reservation directly.
        assertEquals("Marco Diaz", tap(marco, R.id.request_appt, Reservation.class).getStringExtra("stylist_name"));

        Staff2 tara = member(team, 2);
        // Tara's settings hide the request button completely.
        assertEquals(View.GONE, tara.findViewById(R.id.request_appt).getVisibility());
        tara.findViewById(R.id.portfolio).performClick();
        assertEquals(null, next(tara));
        // With no gallery, the portfolio button starts nothing and only shows an alert.
        assertEquals("My Works: No Gallery found.", alert());
    }

    @Test
    public void aModuleWithoutStaffSaysSo() {
        // Module 42 has no staff entry on the server, so the list shows only an alert.
        Staff2List team = open(Staff2List.class, new Intent().putExtra("title", "Team").putExtra("module_id", 42));
        assertEquals("Staff: No Staff found.", alert());
    }
}
