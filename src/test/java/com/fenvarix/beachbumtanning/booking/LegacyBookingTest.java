/*
 * Walks the legacy booking screens in order. ScrollService shows service types as action-bar tabs
 * over a ViewPager, ServiceProviders assigns staff to each service, ClearService edits the cart,
 * BookingDateTime lists a day's openings, and SericeRivision books them. The screens share static
 * state held in ServiceGlobals and BookingDateTime: the chosen services, their count and the
 * selected date. freshCart resets that state before each test, so no test starts with another's
 * cart. The helpers page, openingsOfTomorrow and tanningBedWithAccelerator are reused steps, and
 * bookings() reads back what the server stored.
 */
package com.fenvarix.beachbumtanning.booking;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.newbookonline.BookingDateTime;
import com.fenvarix.beachbumtanning.newbookonline.ClearService;
import com.fenvarix.beachbumtanning.newbookonline.DataUpdateBean;
import com.fenvarix.beachbumtanning.newbookonline.ScrollService;
import com.fenvarix.beachbumtanning.newbookonline.SericeRivision;
import com.fenvarix.beachbumtanning.newbookonline.ServiceGlobals;
import com.fenvarix.beachbumtanning.newbookonline.ServiceProviders;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The legacy flow: service types as tabs, providers, a day's openings, review, booked. */
public class LegacyBookingTest extends BookingTestBase {

    @Before
    public void freshCart() {
        // The cart, the count and the chosen date are static, so they outlive any activity; each
        // test starts with them empty, zero and blank.
        signIn();
        ServiceGlobals.SAVED_KEY.clear();
        ServiceGlobals.count = 0;
        BookingDateTime.selectedString = "";
    }

    /** The services list of the pager's page that shows text. */
    ListView page(ViewPager pager, String text) {
        // The pager holds only the pages it has built, so the wanted page is searched for among
        // its children rather than taken by tab index; the result is null until that page exists.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = pager.getChildAt(i).findViewById(R.id.list_view_service);
            if (row(list, text) != null)
                return list;
        }
        return null;
    }

    /** Taps tomorrow in the month grid and waits for its openings. */
    ListView openingsOfTomorrow(BookingDateTime date) {
        GridView grid = date.findViewById(R.id.gridview);
        ListView openings = date.findViewById(R.id.available_appts_list);
        // When tomorrow falls in the next month (today being the 31st, say), the grid must first
        // be moved on one month.
        if (!BookOnlineTest.day(1, "MM").equals(BookOnlineTest.day(0, "MM")))
            date.findViewById(R.id.next).performClick();
        waitFor(() -> grid.getChildCount() > 0);
        // Grid items are yyyy-MM-dd strings, and getChildAt counts only the shown cells, so the
        // cell for position i is child i minus the first visible position.
        for (int i = 0; i < grid.getCount(); i++)
            if (grid.getItemAtPosition(i).equals(BookOnlineTest.day(1, "yyyy-MM-dd")))
                grid.performItemClick(grid.getChildAt(i - grid.getFirstVisiblePosition()), i, 0);
        // Requiring the first row to show tomorrow's date keeps openings left over from an earlier
        // day from passing the wait.
        waitFor(() -> openings.getChildCount() > 0 && ((TextView) openings.getChildAt(0).findViewById(R.id.date_time)).getText().toString()
                .startsWith(BookOnlineTest.day(1, "MMM dd, yyyy")));
        return openings;
    }

    /** Chooses the Level 1 Tanning Bed with its Tan Accelerator; returns that page's list. */
    ListView tanningBedWithAccelerator(ViewPager pager) {
        waitFor(() -> page(pager, "Level 1 Tanning Bed") != null);
        ListView tanning = page(pager, "Level 1 Tanning Bed");
        // The add-on list fills only after the service row is tapped, and the accelerator is
        // tapped inside that row's own add-on list rather than in the page list.
        row(tanning, "Level 1 Tanning Bed").findViewById(R.id.service_row).performClick();
        waitFor(() -> row(tanning, "Tan Accelerator") != null);
        tapRow(row(tanning, "Level 1 Tanning Bed").findViewById(R.id.service_row_addons), "Tan Accelerator");
        return tanning;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void servicesWithTheirProvidersAreBookedFromTheReview() {
        ScrollService scroll = start(ScrollService.class, null);
        scroll.findViewById(R.id.nextTV).performClick();
        // Next with no service chosen is refused with a dialog before any tab is used.
        assertTrue(dialogTexts().contains("Please select at least one service"));
        // Three service types give three tabs; the spray services sit on tab 1.
        waitFor(() -> scroll.getActionBar().getTabCount() == 3);
        assertEquals("Spray & Airbrush", scroll.getActionBar().getTabAt(1).getText());
        ViewPager pager = scroll.findViewById(R.id.pager);
        tanningBedWithAccelerator(pager);
        scroll.getActionBar().selectTab(scroll.getActionBar().getTabAt(1));
        waitFor(() -> page(pager, "Custom Spray Tan") != null);
        row(page(pager, "Custom Spray Tan"), "Custom Spray Tan").findViewById(R.id.service_row).performClick();
        // The count includes add-ons: the bed, its accelerator and the spray tan make 3.
        assertEquals("3", ScrollService.textcount.getText().toString());
        scroll.findViewById(R.id.nextTV).performClick();

        ServiceProviders providers = follow(scroll, ServiceProviders.class);
        ListView rows = providers.findViewById(R.id.providerlist);
        waitFor(() -> row(rows, "Custom Spray Tan") != null);
        // Choosing staff takes two taps: the first opens the staff member's row in the service's
        // sublist, the second on the name confirms it, after which the service row shows the
        // provider.
        tapRow(row(rows, "Level 1 Tanning Bed").findViewById(R.id.sublist), "Kim Sands");
        row(row(rows, "Level 1 Tanning Bed").findViewById(R.id.sublist), "Kim Sands").findViewById(R.id.name).performClick();
        waitFor(() -> row(rows, "Service Provider: Kim Sands") != null);
        // opening the staff list again and closing it keeps the choice
        row(rows, "Level 1 Tanning Bed").performClick();
        waitFor(() -> row(rows, "Jess Park") != null);
        row(rows, "Level 1 Tanning Bed").performClick();
        // The other staff member's row vanishing means the staff list has collapsed again.
        waitFor(() -> row(rows, "Jess Park") == null);
        assertTrue(texts(providers).contains("Service Provider: Kim Sands"));
        providers.findViewById(R.id.nextTV).performClick();

        BookingDateTime date = follow(providers, BookingDateTime.class);
        // the cart drops the spray tan
        date.findViewById(R.id.cartlist).performClick();
        ClearService cart = follow(date, ClearService.class);
        ListView chosen = cart.findViewById(R.id.clearlist);
        waitFor(() -> row(chosen, "Custom Spray Tan") != null);
        row(chosen, "Custom Spray Tan").findViewById(R.id.delete).performClick();
        // btn_dialog confirms the removal asked about in the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        waitFor(() -> row(chosen, "Custom Spray Tan") == null);
        cart.findViewById(R.id.back).performClick();
        // Back finishes the cart, which returns to BookingDateTime.
        assertTrue(cart.isFinishing());

        ListView openings = openingsOfTomorrow(date);
        View first = openings.getChildAt(0);
        // With the spray tan gone, the first opening is the bed with its chosen provider.
        assertEquals("Level 1 Tanning Bed with Kim Sands", text(first, R.id.service));
        date.findViewById(R.id.nextTV).performClick();
        // Next without a chosen time slot is refused.
        assertTrue(dialogTexts().contains("Please select a time slot"));
        first.performClick();
        // Selecting position 1 brings the second row into view; it must be the add-on with the
        // same provider.
        openings.setSelection(1);
        waitFor(() -> row(openings, "Tan Accelerator with Kim Sands") != null);
        date.findViewById(R.id.nextTV).performClick();

        SericeRivision review = follow(date, SericeRivision.class);
        // date_time holds the date and the time on two lines, and the review must show that time
        // after the date.
        String time = text(first, R.id.date_time).split("\n")[1];
        assertTrue(texts(review).contains(BookOnlineTest.day(1, "MMM dd, yyyy") + "  " + time + "\nLevel 1 Tanning Bed\nKim Sands\n"));
        review.findViewById(R.id.bookBtn).performClick();
        waitFor(() -> dialogTexts().contains("is booked"));
        // The bed and its add-on are the client's last two bookings, in that order, and the add-on
        // starts at the bed's end time.
        JsonObject tan = bookings().get(bookings().size() - 2).getAsJsonObject(), addon = bookings().get(bookings().size() - 1).getAsJsonObject();
        assertEquals("L101 E1 " + tan.get("end_time").getAsString(), tan.get("service_id").getAsString() + " " + tan.get("staff_id").getAsString()
                + " " + addon.get("time").getAsString());
        assertEquals("L901", addon.get("service_id").getAsString());
    }

    @Test
    public void deletingAServiceTakesItAndItsOwnAddOnsOffTheCount() {
        ScrollService scroll = start(ScrollService.class, null);
        ListView tanning = tanningBedWithAccelerator(scroll.findViewById(R.id.pager));
        row(tanning, "Stand-Up Booth").findViewById(R.id.service_row).performClick();
        // Two beds plus one add-on give a count of 3.
        assertEquals("3", ScrollService.textcount.getText().toString());
        ClearService cart = start(ClearService.class, new Intent().putExtra("finish", "1"));
        ListView chosen = cart.findViewById(R.id.clearlist);
        waitFor(() -> row(chosen, "Level 1 Tanning Bed") != null);
        row(chosen, "Level 1 Tanning Bed").findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        // Deleting the bed also drops its add-on and leaves only the booth, so the count goes from
        // 3 to 1.
        assertEquals("1", ScrollService.textcount.getText().toString());
    }

    @Test
    public void anOpeningBookedFromTheListIsOfferedNoMore() {
        // The cart is filled directly with one service already tied to a provider, which skips the
        // service and provider screens.
        DataUpdateBean browTint = new DataUpdateBean();
        browTint.ID = "L303";
        browTint.NAME = "Brow Tint";
        browTint.staffid = "E3";
        browTint.staffname = "Jess Park";
        ServiceGlobals.SAVED_KEY.add(browTint);
        BookingDateTime date = start(BookingDateTime.class, null);
        ListView openings = openingsOfTomorrow(date);
        // turning the month away and back keeps the chosen day, for the label and the next scan
        date.findViewById(R.id.previous).performClick();
        date.findViewById(R.id.next).performClick();
        idle();
        assertEquals(BookOnlineTest.day(1, "MM/dd/yyyy"), text(date, R.id.seectdate));
        // The current adapter is kept so that the rescan after nopref can be told apart from the
        // earlier list.
        Object scanned = openings.getAdapter();
        date.findViewById(R.id.nopref).performClick();
        // Waiting for a different adapter instance keeps the old rows from being read as the new
        // scan.
        waitFor(() -> openings.getAdapter() != scanned && openings.getChildCount() > 0);
        View first = openings.getChildAt(0);
        assertTrue(text(first, R.id.date_time).startsWith(BookOnlineTest.day(1, "MMM dd, yyyy")));
        String time = text(first, R.id.date_time);
        assertEquals("Brow Tint with Jess Park", text(first, R.id.service));
        // Each opening row has its own book button, so booking happens straight from the list
        // without the review screen.
        first.findViewById(R.id.bookBtn).performClick();
        waitFor(() -> dialogTexts().contains("is booked"));
        JsonObject booked = bookings().get(bookings().size() - 1).getAsJsonObject();
        assertEquals("L303", booked.get("service_id").getAsString());
        // one confirmation, with the appointment number
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> {
            StringBuilder sb = new StringBuilder();
            texts(d.getWindow().getDecorView(), sb);
            return d.isShowing() && sb.toString().contains("is booked");
        }).count());
        assertTrue(dialogTexts().contains("is booked. Appointment number: " + booked.get("appt_id").getAsString()));

        BookingDateTime again = start(BookingDateTime.class, null);
        // A fresh screen must no longer offer the booked time as tomorrow's first opening.
        assertNotEquals(time, text(openingsOfTomorrow(again).getChildAt(0), R.id.date_time));
    }

    @Test
    public void theServiceListsOutliveARotation() {
        ActivityController<ScrollService> scroll = Robolectric.buildActivity(ScrollService.class).setup();
        waitFor(() -> page(scroll.get().findViewById(R.id.pager), "Level 1 Tanning Bed") != null);
        // recreate destroys and rebuilds the activity as a rotation does, and the rebuilt pager
        // must load its service lists again.
        scroll.recreate();
        ViewPager pager = scroll.get().findViewById(R.id.pager);
        waitFor(() -> page(pager, "Level 1 Tanning Bed") != null);
    }
}
