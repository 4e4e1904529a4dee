/*
 * Tests the older step that picks a date range and a time range, lists the free slots for the
 * chosen service and employee, and books one through the review. The first test goes through the
 * selection screen and checks each refusal before a valid search. The second shrinks the screen
 * and scrolls the date list to its end.
 */
package com.fenvarix.beachbumtanning.booking;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.fenvarix.beachbumtanning.databinding.ActivityReviewAppointmentBinding;
import com.fenvarix.beachbumtanning.databinding.ActivitySelectDateAndTimeBinding;
import com.fenvarix.beachbumtanning.databinding.ActivitySelectedAppointmentBinding;
import com.fenvarix.beachbumtanning.databinding.SlotsRvItemBinding;
import com.fenvarix.beachbumtanning.newbookonline.ReviewAppointmentActivity;
import com.fenvarix.beachbumtanning.newbookonline.SelectDateAndTimeActivity;
import com.fenvarix.beachbumtanning.newbookonline.SelectedAppointmentActivity;
import com.fenvarix.beachbumtanning.pojos.SelectedAppointmentVo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older step 2: a date range and a time range list the free slots; Book goes to the review. */
public class SelectDateAndTimeTest extends BookingTestBase {

    @Test
    public void rangesListTheSlotsToBook() {
        signIn();
        // The chosen service and employee are parsed from lenient JSON and passed under the
        // class's canonical name, as SelectedAppointmentActivity reads them.
        SelectedAppointmentVo vo = new Gson().fromJson("{service: {service_id: '0000000020', service_name: 'Airbrush', is_customized: '0'},"
                + "employee: {employee_id: 'E1', firstname: 'Kim'}}", SelectedAppointmentVo.class);
        SelectedAppointmentActivity selected = start(SelectedAppointmentActivity.class, new Intent()
                .putExtra(SelectedAppointmentVo.class.getCanonicalName(), vo).putExtra("showEmployeeSection", true));
        ((ActivitySelectedAppointmentBinding) binding(selected)).tvNext.performClick();

        SelectDateAndTimeActivity dates = follow(selected, SelectDateAndTimeActivity.class);
        ActivitySelectDateAndTimeBinding b = binding(dates);
        // Checking availability before any date is chosen is refused with a dialog.
        b.tvCheckAvailability.performClick();
        assertTrue(dialogTexts().contains("Please Select a date"));

        // a past range (as the date pickers write it) has no slots
        b.rlSelectDate.performClick();
        tapRow(b.rvDateTypes, "Pick A Date Range");
        // The range is typed in M/d/yyyy form without leading zeros.
        b.actvFromDate.setText("1/6/2025");
        b.actvToDate.setText("1/7/2025");
        b.tvCheckAvailability.performClick();
        // A date range alone is refused until a time range is chosen too.
        assertTrue(dialogTexts().contains("Please Select a time"));
        b.rlSelectTime.performClick();
        tapRow(b.rvTimeTypes, "Any Time");
        b.tvCheckAvailability.performClick();
        waitFor(() -> dialogTexts().contains("No slots are available on this date"));

        b.rlSelectDate.performClick();
        tapRow(b.rvDateTypes, "Tomorrow");
        b.rlSelectTime.performClick();
        tapRow(b.rvTimeTypes, "Morning (Before 12pm)");
        b.tvCheckAvailability.performClick();
        // Tomorrow in the morning range must give at least one slot row.
        waitFor(() -> b.rvSlots.getChildCount() > 0);
        View first = b.rvSlots.getChildAt(0);
        StringBuilder row = new StringBuilder();
        texts(first, row);
        // The first slot names the service and the employee, and its date is tomorrow; the morning
        // range means its time reads AM.
        assertTrue(row.toString(), row.toString().startsWith("Airbrush with Kim\n" + BookOnlineTest.day(1, "MMM dd, yyyy")));
        assertTrue(row.toString(), row.toString().contains(" AM\n"));
        ((SlotsRvItemBinding) DataBindingUtil.getBinding(first)).tvBook.performClick();

        ReviewAppointmentActivity review = follow(dates, ReviewAppointmentActivity.class);
        // The review shows the service's name with its price.
        assertTrue(texts(review).contains("Airbrush    $45.00"));
        ((ActivityReviewAppointmentBinding) binding(review)).tvBook.performClick();
        // Waiting for this service's id at the end of the list matters because the client's list
        // may already hold earlier bookings.
        waitFor(() -> bookings().size() > 0 && bookings().get(bookings().size() - 1).getAsJsonObject().get("service_id").getAsString().equals("0000000020"));
        JsonObject a = bookings().get(bookings().size() - 1).getAsJsonObject();
        // The booking is stored for tomorrow with the employee from the chosen selection.
        assertEquals(BookOnlineTest.day(1, "yyyy-MM-dd") + " E1", a.get("date").getAsString() + " " + a.get("staff_id").getAsString());
    }

    /** A phone held sideways shows part of the date list: the rows scrolled in show their own ranges. */
    @Test
    @Config(qualifiers = "w480dp-h320dp")
    public void theDateListScrolledToItsEnd() {
        signIn();
        ActivitySelectDateAndTimeBinding b = binding(start(SelectDateAndTimeActivity.class, null));
        b.rlSelectDate.performClick();
        idle();
        // The list scrolls 60 px at a time, at most 20 times, and stops once it can scroll no
        // further, so the last row, Cancel, gets laid out.
        for (int i = 0; i < 20 && b.rvDateTypes.canScrollVertically(1); i++) {
            b.rvDateTypes.scrollBy(0, 60);
            idle();
        }
        tapRow(b.rvDateTypes, "Cancel");
        // Tapping Cancel hides the date list.
        assertFalse(b.rvDateTypes.isShown());
    }
}
