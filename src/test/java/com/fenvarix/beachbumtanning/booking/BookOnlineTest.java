/*
 * Runs the online booking flow end to end in Robolectric against the test server's data: the first
 * step collects service, option, artist and add-on, the calendar offers a day's slots, the colours
 * and add-ons step follows, and the review books the appointment. Each screen hands its choices to
 * the next in an intent, which the tests pick up and start themselves, so a screen can also be
 * opened directly with a built intent such as sprayTan(). The helpers turn a number of days ahead
 * into the month title and grid cell to tap and read back the first offered time, while
 * addBooking() writes appointments straight into server.data so that a slot is already taken when
 * the app asks.
 */
package com.fenvarix.beachbumtanning.booking;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.databinding.ActivityBeachBumTanningBookOnlineBinding;
import com.fenvarix.beachbumtanning.databinding.ActivityCalendarWidgetBinding;
import com.fenvarix.beachbumtanning.databinding.ActivityColorsAndAddonsBinding;
import com.fenvarix.beachbumtanning.databinding.ActivityReviewAppointmentBinding;
import com.fenvarix.beachbumtanning.home.CalendarWidgetActivity;
import com.fenvarix.beachbumtanning.newbookonline.BeachBumTanningBookOnlineActivity;
import com.fenvarix.beachbumtanning.newbookonline.ColorsAndAddOnsActivity;
import com.fenvarix.beachbumtanning.newbookonline.ReviewAppointmentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The current flow: service, option and artist, a day's slot, colour and add-ons, review, booking. */
public class BookOnlineTest extends BookingTestBase {

    /**
     * Formats today plus daysAhead in the default locale and time zone; day(2, yyyy-MM-dd) names
     * the day after tomorrow, and negative values go back, as day(-1, ...) does for yesterday.
     */
    static String day(int daysAhead, String format) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysAhead);
        return new SimpleDateFormat(format).format(day.getTime());
    }

    /** The calendar once its day's answer is shown. */
    CalendarWidgetActivity calendar(Intent intent) {
        CalendarWidgetActivity calendar = start(CalendarWidgetActivity.class, intent);
        ActivityCalendarWidgetBinding c = binding(calendar);
        // Returns once the slot list is visible or an error message has text, so a day with no
        // slots still ends the wait.
        waitFor(() -> c.llSlotsMain.isShown() || c.actvErrorMessage.getText().length() > 0);
        return calendar;
    }

    /** Taps the day daysAhead in the month grid (turning to its month) and waits for its slots. */
    void showDay(CalendarWidgetActivity calendar, int daysAhead) {
        ActivityCalendarWidgetBinding c = binding(calendar);
        // The title is the month name and year in upper case; a single tap of next is enough
        // because the days used here are at most four ahead, so at most one month later.
        if (!c.ctitle.getText().toString().equals(day(daysAhead, "MMMM yyyy").toUpperCase()))
            c.next.performClick();
        AtomicBoolean answered = new AtomicBoolean();
        // Registered before the day is tapped so the slots adapter's change notice for that day is
        // not missed; each call makes a new flag, which only this observer sets.
        c.rvSlotsTwo.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answered.set(true);
            }
        });
        GridView grid = c.gridview;
        waitFor(() -> grid.getChildCount() > 0);
        // Items are the days as yyyy-MM-dd strings by adapter position, while getChildAt counts
        // only the cells on screen, hence subtracting the first visible position; with position 3
        // first, item 10 is child 7.
        for (int i = 0; i < grid.getCount(); i++)
            if (grid.getItemAtPosition(i).equals(day(daysAhead, "yyyy-MM-dd")))
                grid.getChildAt(i - grid.getFirstVisiblePosition()).performClick();
        waitFor(answered::get);
        idle();
    }

    static String firstSlot(CalendarWidgetActivity calendar) {
        // The first row's texts, trimmed, give its time as shown, in the hh:mm a form that parse()
        // reads.
        RecyclerView slots = ((ActivityCalendarWidgetBinding) binding(calendar)).rvSlotsTwo;
        StringBuilder sb = new StringBuilder();
        texts(slots.getChildAt(0), sb);
        return sb.toString().trim();
    }

    void addBooking(String staff, String serviceId, String date, String time, String end) {
        JsonObject a = new JsonObject();
        // Ids continue from 7000 by the list's current size, e.g. 7003 when three appointments
        // exist, so each added booking gets a new id as long as none are removed.
        a.addProperty("appt_id", 7000 + server.data.getAsJsonArray("appointments").size());
        a.addProperty("client_id", "C100");
        a.addProperty("slc_id", "SLC100");
        a.addProperty("service_id", serviceId);
        a.addProperty("staff_id", staff);
        a.addProperty("date", date);
        a.addProperty("time", time);
        a.addProperty("end_time", end);
        a.addProperty("status", "booked");
        // Written straight into the server's data, so the app's later slot and booking requests
        // see it without the app having booked it.
        server.data.getAsJsonArray("appointments").add(a);
    }

    @Test
    public void bookingASprayTanTakesItsSlot() {
        signIn();
        BeachBumTanningBookOnlineActivity book = start(BeachBumTanningBookOnlineActivity.class, null);
        ActivityBeachBumTanningBookOnlineBinding b = binding(book);
        assertEquals("Jamie", b.tvUserName.getText().toString());
        b.rlSelectService.performClick();
        tapRow(b.rvServices, "Spray Tan");
        b.rlSelectAddOn.performClick();
        tapRow(b.rvAddOns, "Tan Extender Lotion - $15.00");
        b.rlSelectEmployee.performClick();
        // The artist list loads after the service choice; Dana is one of its 3 rows.
        waitFor(() -> b.rvEmployees.getChildCount() == 3);
        tapRow(b.rvEmployees, "Dana");
        b.rlSelectOption.performClick();
        tapRow(b.rvOptions, "Custom Color");
        // The step's continue button; with every choice made it sends the calendar intent read
        // below.
        b.textView.performClick();

        // Kept so the calendar can be reopened with the same choices at the end.
        Intent toCalendar = started(book);
        CalendarWidgetActivity calendar = calendar(toCalendar);
        showDay(calendar, 2);
        // Read before tapping, for the review and the calendar event checks below.
        String time = firstSlot(calendar);
        ((ActivityCalendarWidgetBinding) binding(calendar)).rvSlotsTwo.getChildAt(0).performClick();
        ((ActivityCalendarWidgetBinding) binding(calendar)).tvNext.performClick();

        ColorsAndAddOnsActivity colors = follow(calendar, ColorsAndAddOnsActivity.class);
        ActivityColorsAndAddonsBinding co = binding(colors);
        // Each check first calls later(300), until the colour choice is shown.
        waitFor(() -> {
            later(300);
            return co.rlSelectColor.isShown();
        });
        co.rlSelectColor.performClick();
        tapRow(co.rvColors, "Dark - $5.00");
        co.textView.performClick();

        ReviewAppointmentActivity review = follow(colors, ReviewAppointmentActivity.class);
        String shown = texts(review);
        // The date shows the month name, a two-digit day and the year; the service line has four
        // spaces between name and price.
        for (String s : new String[]{day(2, "MMMM dd, yyyy"), time, "Spray Tan    $35.00", "Custom Color", "Dark", "Tan Extender Lotion", "Dana"})
            assertTrue(s + " in " + shown, shown.contains(s));
        ((ActivityReviewAppointmentBinding) binding(review)).tvBook.performClick();
        // The confirmation dialog can exist before its message view does, so both are waited on.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString()
                .contains("Your appointment is booked.\nSpray Tan with Dana\n"));
        // add to calendar: the appointment's start and end
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_calender).performClick();
        Intent event = next(review);
        long start = event.getLongExtra("beginTime", 0);
        // The event start is formatted back into the slot's hh:mm a form, and its length is end
        // minus start over 60000 ms; a 10:00 AM slot must give 10:00 AM on day 2 and 1800000 ms,
        // i.e. +30 min.
        assertEquals(day(2, "yyyy-MM-dd ") + time + " +30 min", new SimpleDateFormat("yyyy-MM-dd hh:mm a").format(new Date(start))
                + " +" + (event.getLongExtra("endTime", 0) - start) / 60000 + " min");
        // The last stored appointment is the one just booked; its date, staff, service, add-on and
        // colour are compared as one line.
        JsonArray bookings = bookings();
        JsonObject a = bookings.get(bookings.size() - 1).getAsJsonObject();
        assertEquals(day(2, "yyyy-MM-dd") + " E2 0000000010 Tan Extender Lotion Dark",
                a.get("date").getAsString() + " " + a.get("staff_id").getAsString() + " " + a.get("service_id").getAsString()
                        + " " + a.get("addon").getAsString() + " " + a.get("color").getAsString());

        // the booked slot is offered no more
        CalendarWidgetActivity again = calendar(toCalendar);
        showDay(again, 2);
        // Only first slots are compared: the booked time was first before, so any other first time
        // shows it was taken out.
        assertNotEquals(time, firstSlot(again));
    }

    @Test
    public void theFirstStepAsksForServiceArtistAndOption() {
        signIn();
        BeachBumTanningBookOnlineActivity book = start(BeachBumTanningBookOnlineActivity.class, null);
        ActivityBeachBumTanningBookOnlineBinding b = binding(book);
        // Continuing with nothing chosen only raises an alert and opens no calendar.
        b.textView.performClick();
        assertTrue(dialogTexts().contains("Please Select a service"));

        // one artist: chosen; Airbrush still shows the choice, other services hide it
        b.rlSelectService.performClick();
        tapRow(b.rvServices, "Airbrush");
        waitFor(() -> b.actvSelectEmployee.getText().toString().equals("Kim"));
        assertTrue(b.rlSelectEmployee.isShown());
        b.rlSelectService.performClick();
        tapRow(b.rvServices, "Teeth Whitening");
        waitFor(() -> b.actvSelectEmployee.getText().toString().equals("Jess Park"));
        assertFalse(b.rlSelectEmployee.isShown());

        // several artists: "Any Artist" first, and an option is needed
        b.rlSelectService.performClick();
        tapRow(b.rvServices, "Spray Tan");
        waitFor(() -> b.rlSelectEmployee.isShown());
        b.textView.performClick();
        assertTrue(dialogTexts().contains("Please Select an artist"));
        b.rlSelectEmployee.performClick();
        tapRow(b.rvEmployees, "Any Artist");
        b.textView.performClick();
        assertTrue(dialogTexts().contains("Please Select an option"));
        // None of the refused taps above launched the calendar.
        assertNull(next(book));

        // UV tanning drops the artist and option chosen for another service
        b.rlSelectOption.performClick();
        tapRow(b.rvOptions, "Custom Color");
        b.rlSelectService.performClick();
        tapRow(b.rvServices, "UV Tanning");
        waitFor(() -> b.rlSelectOption.isShown());
        b.textView.performClick();
        assertTrue(dialogTexts().contains("Please Select an artist"));
        assertNull(next(book));

        // no UV beds to book online
        server.data.add("uv_services", new JsonArray());
        // An empty uv_services list in the server data makes the same choice end in an alert
        // instead.
        b.rlSelectService.performClick();
        tapRow(b.rvServices, "UV Tanning");
        waitFor(() -> dialogTexts().contains("UV Tanning is not yet available to book online"));
    }

    @Test
    public void uvSessionsMustBe24HoursApart() {
        signIn();
        // A UV session already booked on day 2 from 13:00 to 13:20 with staff E3; any slot on that
        // day is under 24 hours away from it.
        addBooking("E3", "0000000004", day(2, "yyyy-MM-dd"), "13:00", "13:20");
        BeachBumTanningBookOnlineActivity book = start(BeachBumTanningBookOnlineActivity.class, null);
        ActivityBeachBumTanningBookOnlineBinding b = binding(book);
        b.rlSelectService.performClick();
        tapRow(b.rvServices, "UV Tanning");
        waitFor(() -> b.rlSelectOption.isShown());
        b.rlSelectOption.performClick();
        tapRow(b.rvOptions, "Level 1 Bed");
        waitFor(() -> b.rlSelectEmployee.isShown());
        b.rlSelectEmployee.performClick();
        tapRow(b.rvEmployees, "Any Artist");
        b.textView.performClick();

        CalendarWidgetActivity calendar = calendar(started(book));
        ActivityCalendarWidgetBinding c = binding(calendar);
        showDay(calendar, 2);
        c.rvSlotsTwo.getChildAt(0).performClick();
        c.tvNext.performClick();
        waitFor(() -> dialogTexts().contains("UV tanning sessions must be at least 24 hours apart"));
        assertFalse(c.tvNext.isShown());
        assertNull(next(calendar));

        // Day 4 passes on the same calendar: even midnight on day 4 is 35 hours after 13:00 on day
        // 2.
        showDay(calendar, 4);
        c.rvSlotsTwo.getChildAt(0).performClick();
        c.tvNext.performClick();
        waitFor(() -> next(calendar) != null);
    }

    @Test
    public void aSlotTakenMeanwhileIsRefused() {
        signIn();
        BeachBumTanningBookOnlineActivity book = start(BeachBumTanningBookOnlineActivity.class, null);
        ActivityBeachBumTanningBookOnlineBinding b = binding(book);
        b.rlSelectService.performClick();
        tapRow(b.rvServices, "Teeth Whitening");
        waitFor(() -> b.actvSelectEmployee.getText().toString().equals("Jess Park"));
        b.textView.performClick();
        CalendarWidgetActivity calendar = calendar(started(book));
        showDay(calendar, 1);
        ((ActivityCalendarWidgetBinding) binding(calendar)).rvSlotsTwo.getChildAt(0).performClick();
        ((ActivityCalendarWidgetBinding) binding(calendar)).tvNext.performClick();
        // no colours or add-ons: straight on to the review
        ColorsAndAddOnsActivity colors = follow(calendar, ColorsAndAddOnsActivity.class);
        waitFor(colors::isFinishing);
        ReviewAppointmentActivity review = follow(colors, ReviewAppointmentActivity.class);

        // The first slot, shown in 12-hour form, becomes 24-hour HH:mm to match the stored times,
        // e.g. 02:30 PM becomes 14:30; the calendar screen still holds its rows after being left.
        String time = new SimpleDateFormat("HH:mm").format(parse(firstSlot(calendar)));
        // Takes that same slot for staff E3 behind the app's back, lasting until 23:00, so the
        // review's booking meets a clash.
        addBooking("E3", "0000000030", day(1, "yyyy-MM-dd"), time, "23:00");
        int before = bookings().size();
        ((ActivityReviewAppointmentBinding) binding(review)).tvBook.performClick();
        waitFor(() -> dialogTexts().contains("this time is no longer available"));
        // The refused booking adds nothing to the count taken after the clash was written.
        assertEquals(before, bookings().size());
    }

    /** A custom colour spray tan with any artist, as the first step hands it to the calendar. */
    static Intent sprayTan() {
        // The key is SelectedAppointmentVo's canonical name; Gson's fromJson(String) reads JSON
        // leniently, so single quotes and bare names parse, and employee id 0 is the Any Artist
        // choice.
        return new Intent().putExtra(com.fenvarix.beachbumtanning.pojos.SelectedAppointmentVo.class.getCanonicalName(),
                new com.google.gson.Gson().fromJson("{service: {service_id: '0000000010', service_name: 'Spray Tan', is_customized: '1'},"
                                + "employee: {employee_id: '0', firstname: 'Any Artist'}, optionn: {id: '0', option_name: 'Custom Color'}}",
                        com.fenvarix.beachbumtanning.pojos.SelectedAppointmentVo.class));
    }

    @Test
    public void theCalendarOffersNoPastDayOrTime() {
        signIn();
        CalendarWidgetActivity calendar = calendar(sprayTan());
        ActivityCalendarWidgetBinding c = binding(calendar);
        // Next with no slot tapped is refused.
        c.tvNext.performClick();
        assertTrue(dialogTexts().contains("Please Select Slot"));
        // today: later times only
        if (c.llSlotsMain.isShown())
            assertTrue(parse(firstSlot(calendar)).after(parse(new SimpleDateFormat("hh:mm a").format(new Date()))));
        else
            assertEquals("No slots are available on this date. Please choose another date.", c.actvErrorMessage.getText().toString());
        // The title stays on the current month after a tap of previous.
        c.previous.performClick();
        assertEquals(day(0, "MMMM yyyy").toUpperCase(), c.ctitle.getText().toString());
        GridView grid = c.gridview;
        // Only on-screen cells are checked, so child i matches adapter position i plus the first
        // visible one; yesterday's cell must not be clickable.
        for (int i = 0; i < grid.getChildCount(); i++)
            if (grid.getItemAtPosition(i + grid.getFirstVisiblePosition()).equals(day(-1, "yyyy-MM-dd")))
                assertFalse(grid.getChildAt(i).isClickable());
    }

    /** Two rows tapped at once: the first tap redraws the list, the second comes before it is laid out again. */
    @Test
    public void twoSlotsOrAddOnsTappedAtOnce() {
        signIn();
        CalendarWidgetActivity calendar = calendar(sprayTan());
        ActivityCalendarWidgetBinding c = binding(calendar);
        showDay(calendar, 2);
        c.rvSlotsTwo.getChildAt(0).performClick();
        c.rvSlotsTwo.getChildAt(1).performClick();
        // Next still leads on to colours and add-ons after the double tap.
        c.tvNext.performClick();

        ColorsAndAddOnsActivity colors = follow(calendar, ColorsAndAddOnsActivity.class);
        ActivityColorsAndAddonsBinding co = binding(colors);
        waitFor(() -> {
            later(300);
            return co.rlSelectAddOn.isShown();
        });
        co.rlSelectAddOn.performClick();
        waitFor(() -> row(co.rvAddOns, "Tan Extender Lotion") != null);
        // Both rows are looked up before either tap, so the second tap lands on a row view from
        // before the redraw; the first choice, Rapid Rinse, is the one that holds.
        View rinse = row(co.rvAddOns, "Rapid Rinse"), lotion = row(co.rvAddOns, "Tan Extender Lotion");
        rinse.performClick();
        lotion.performClick();
        assertEquals("Rapid Rinse", co.actvSelectAddOn.getText().toString());
    }

    static Date parse(String ampm) {
        try {
            // Parses a time of day onto the same epoch day, so Date comparisons between two parsed
            // times compare times of day only.
            return new SimpleDateFormat("hh:mm a").parse(ampm);
        } catch (java.text.ParseException e) {
            // A badly formed time fails the test, with the parse error as its cause.
            throw new AssertionError(e);
        }
    }
}
