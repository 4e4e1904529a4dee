/*
 * Lets the user pick a day on a month grid and then a time slot for the appointment passed in
 * through the launching Intent, and then moves on to the next booking step. Tapping a day
 * highlights it in the grid adapter and requests that day's slots from the server. Tapping a slot
 * stores it on the shared SelectedAppointmentVo and reveals Next. The month arrows change the
 * shared month calendar in place, and refreshCalendar then rebuilds a list of week ranges and
 * redraws the grid and title. Next goes straight to ColorsAndAddOnsActivity, except for the UV
 * tanning and eyelash service ids, which first ask the server about the chosen slot and stop there
 * when it answers with a true status.
 */
package com.fenvarix.beachbumtanning.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.adapters.NewOBCalendarAdapter;
import com.fenvarix.beachbumtanning.adapters.SlotsTwoRvAdapter;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.constants.Keys;
import com.fenvarix.beachbumtanning.constants.TimeRanges;
import com.fenvarix.beachbumtanning.databinding.ActivityCalendarWidgetBinding;
import com.fenvarix.utilslib.interfaces.ServiceResponseListener;
import com.fenvarix.beachbumtanning.newbookonline.ColorsAndAddOnsActivity;
import com.fenvarix.beachbumtanning.pojos.ClientSelectedSlotDataVo;
import com.fenvarix.beachbumtanning.pojos.SelectedAppointmentVo;
import com.fenvarix.beachbumtanning.pojos.Slot;
import com.fenvarix.beachbumtanning.pojos.SlotsVo;
import com.fenvarix.utilslib.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CalendarWidgetActivity extends Activity {

    public ArrayList<String> items;
    /**
     * The single calendar for the shown month. The grid adapter gets this same object in onCreate,
     * and setPreviousMonth and setNextMonth change it in place before calling refreshCalendar.
     */
    private GregorianCalendar month;
    private NewOBCalendarAdapter newOBCalendarAdapter;
    private ActivityCalendarWidgetBinding binding;
    /**
     * Read from the Intent in onCreate. A slot tap fills in its slot, and the request builders
     * read its service, employee and option.
     */
    private SelectedAppointmentVo selectedAppointmentVo;

    /**
     * Stores the appointment under the canonical name of its runtime class, which is the key
     * onCreate reads back. A null appointment throws NullPointerException at getClass().
     */
    public static void navigate(Context context, SelectedAppointmentVo selectedAppointmentVo) {
        context.startActivity(new Intent(context, CalendarWidgetActivity.class).putExtra(
                selectedAppointmentVo.getClass().getCanonicalName(), selectedAppointmentVo));
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before any view below is touched. setHandler passes this
        // activity to the layout's binding variable.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_calendar_widget);
        binding.setHandler(this);
        // Starts at the current instant. Only the year and month matter to the title and to the
        // week and range calculations.
        month = (GregorianCalendar) GregorianCalendar.getInstance();
        binding.ctitle
                .setText(DateFormat.format("MMMM yyyy", month).toString().toUpperCase());

        newOBCalendarAdapter = new NewOBCalendarAdapter(this, month);

        binding.gridview.setAdapter(newOBCalendarAdapter);

        binding.previous.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setPreviousMonth();
            }
        });

        binding.next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setNextMonth();
            }

        });

        ((NewOBCalendarAdapter) binding.gridview.getAdapter())
                .setOnItemClickListener(new NewOBCalendarAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(Calendar calendar) {
                        // Picking a new day hides Next until a slot from the new list is tapped.
                        binding.tvNext.setVisibility(View.GONE);
                        onDateBlockClick(calendar);
                    }
                });
        // This has to be read before the first onDateBlockClick below, because getSlots
        // dereferences its service, employee and, for some services, option.
        selectedAppointmentVo = (SelectedAppointmentVo) getIntent()
                .getSerializableExtra(SelectedAppointmentVo.class.getCanonicalName());
        binding.rvSlotsTwo.setAdapter(new SlotsTwoRvAdapter());
        ((SlotsTwoRvAdapter) binding.rvSlotsTwo.getAdapter())
                .setOnItemClickListener(new SlotsTwoRvAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(Slot slot) {
                        ((SlotsTwoRvAdapter) binding.rvSlotsTwo.getAdapter())
                                .updateSelectedSlot(slot);
                        // onNextClick later checks this slot for null before it lets the booking
                        // continue.
                        selectedAppointmentVo.setSlot(slot);
                        binding.tvNext.setVisibility(View.VISIBLE);
                    }
                });
        Globals.setupRecyclerViews(this, binding.rvSlotsTwo);

        // The slots panel stays hidden until the first response decides whether there is anything
        // to show.
        binding.llSlotsMain.setVisibility(View.GONE);
        // Loads today's slots right away, so the screen opens on the current date.
        onDateBlockClick(Calendar.getInstance());
    }

    /**
     * Formats the tapped day with two patterns: MM/dd/yyyy for the label, and yyyy-MM-dd both for
     * the adapter's highlight string and for the slot request. notifyDataSetChanged redraws the
     * grid so the new highlight shows.
     */
    private void onDateBlockClick(Calendar calendar) {
        Globals.log(this, "calendar : " + calendar);
        Globals.log(this,
                "new SimpleDateFormat(\"yyyy-MM-dd\").format(calendar.getTime()) : " + new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
        binding.actvSelectedDate.setText("DATE: " + new SimpleDateFormat("MM/dd/yyyy").format(calendar.getTime()));
        ((NewOBCalendarAdapter) binding.gridview.getAdapter())
                .setCurentDateString(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
        ((NewOBCalendarAdapter) binding.gridview.getAdapter()).notifyDataSetChanged();
        getSlots(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
    }

    /**
     * Builds a request for one day: start_date and end_date get the same value, so only the tapped
     * day is asked for.
     */
    private void getSlots(String dateString) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("salon_id", Globals.getSalonId());
        paramsMap.put("service_id", selectedAppointmentVo.getService().getServiceId());
        paramsMap.put("employee_id", selectedAppointmentVo.getEmployee().getEmployeeId());
        // Only the UV tanning and eyelash services send an option id. For those services
        // getOption() must be non-null, or this line throws.
        if (selectedAppointmentVo.getService().getServiceId().equals(Keys.UV_TANNING_SERVICE_ID) || selectedAppointmentVo.getService().getServiceId().equals(Keys.EYE_LASHES_SERVICE_ID)) {
            paramsMap.put("service_UV_option_id",selectedAppointmentVo.getOption().getId());
        }
        paramsMap.put("date_type", "-1");
        paramsMap.put("start_date", convertToParamsFormat(dateString));
        paramsMap.put("end_date", convertToParamsFormat(dateString));
        paramsMap.put("time_type", TimeRanges.ANY_TIME.getKey());
        ServerMethod.makeServiceCall(this, "https://203.0.113.10/sunlyncob/public/api/onlinebooking/slots", paramsMap,
                new ServiceResponseListener() {
                    @Override
                    public void onServiceResponse(String response) {
                        // A response that can't be parsed into SlotsVo comes back null and closes
                        // the screen through the go-back dialog.
                        SlotsVo slotsVo = Globals.getSpecificVo(response, SlotsVo.class);
                        if (slotsVo != null) {
                            if (slotsVo.getStatus()) {
                                List<Slot> slots = slotsVo.getSlots();
                                if (selectedAppointmentVo.getAddOn() != null) {
                                    for (Slot slot : slots) {
                                    }
                                }
                                ((SlotsTwoRvAdapter) binding.rvSlotsTwo.getAdapter())
                                        .updateItems(slots);
                            } else {
                                ((SlotsTwoRvAdapter) binding.rvSlotsTwo.getAdapter())
                                        .updateItems(new ArrayList<Slot>());
                                // A false status empties the list, so slots from an earlier day
                                // don't stay on screen, and shows the server's message instead.
                                binding.actvErrorMessage.setText(slotsVo.getMessage());
                            }
                        } else {
                            Globals.somethingWentWrongDialogAndGoBack(CalendarWidgetActivity.this);
                        }
                        // Visibility is decided after every branch. The panel shows only for a
                        // true status with a non-null, non-empty slot list, and the error text
                        // takes the opposite state, so exactly one of the two is visible.
                        binding.llSlotsMain.setVisibility(slotsVo != null && slotsVo.getStatus() && slotsVo.getSlots() != null && !slotsVo.getSlots().isEmpty() ? View.VISIBLE : View.GONE);
                        binding.actvErrorMessage.setVisibility(binding.llSlotsMain.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                });
    }

    private Handler handler = new Handler();

    protected void setPreviousMonth() {
        Log.d("SKP", "setPreviousMonth: setPreviousMonth");
        // Only step back while the shown month is not already in the past
        if (!month.getTime().before(new Date())) {
            // January is MONTH 0, the actual minimum, so it jumps to day 1 of December (MONTH 11)
            // of the year before. Any other month just decrements MONTH.
            if (month.get(GregorianCalendar.MONTH) == month
                    .getActualMinimum(GregorianCalendar.MONTH)) {
                Log.d("SKP", "setPreviousMonth: INSIDE");
                month.set((month.get(GregorianCalendar.YEAR) - 1),
                        month.getActualMaximum(GregorianCalendar.MONTH), 1);
            } else {
                month.set(GregorianCalendar.MONTH,
                        month.get(GregorianCalendar.MONTH) - 1);
            }
        }

        // Sets the range fields to the whole shown month: the first day as yyyy-MM-01, and the
        // last day worked out below. refreshCalendar then replaces them with the checked week's
        // range whenever at least one week is listed.
        String sDate = android.text.format.DateFormat.format("yyyy-MM", month) + "-01";
        calenderRefreshDate = sDate;
        Calendar calendar1 = Calendar.getInstance();

        // Finds the last day of the shown month: move one month ahead, go to day 1, then step back
        // one day. For a February in a leap year this lands on day 29.
        calendar1.setTime(month.getTime());
        calendar1.add(Calendar.MONTH, 1);
        calendar1.set(Calendar.DATE, 1);
        calendar1.add(Calendar.DATE, -1);


        Date lDayOfTheMonth = calendar1.getTime();

        SimpleDateFormat Do = new SimpleDateFormat("yyyy-MM-dd");
        String date = Do.format(lDayOfTheMonth);
        calenderRefreshlast = date;

        refreshCalendar();
    }

    public void refreshCalendar() {
        Log.d("SKP", "refreshCalendar: ");
        // Order matters: the week list and range fields are rebuilt first, then the adapter
        // recomputes its days from the month that has already been moved, then the grid redraws.
        getWeekList();
        newOBCalendarAdapter.refreshDays();
        newOBCalendarAdapter.notifyDataSetChanged();
        binding.ctitle
                .setText(DateFormat.format("MMMM yyyy", month).toString().toUpperCase());
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDate = new SimpleDateFormat("MMM yyyy");
        String currentDate = simpleDate.format(calendar.getTime());
        String monthName = android.text.format.DateFormat.format("MMM yyyy", month).toString();
        // Compares the months as MMM yyyy strings, so only year and month count. INVISIBLE rather
        // than GONE keeps the button's space, so the header doesn't shift.
        if (currentDate.equals(monthName)) {
            binding.previous.setVisibility(View.INVISIBLE);
        } else {
            binding.previous.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds one entry per listed week of the shown month. getWeekList clears and refills it on
     * every call.
     */
    List<GetWeekDate> getWeekDateList = new ArrayList<>();

    public void getWeekList() {
        // The number of calendar rows the shown month spans. For example, a 31-day month that
        // starts on a Thursday, with weeks beginning on Sunday, gives 5.
        int maxWeeknumber = month.getActualMaximum(Calendar.WEEK_OF_MONTH);
        Log.d("SKP", "getWeekList: maxWeeknumber " + maxWeeknumber);
        // Works on a copy, so month itself doesn't move while cal walks through the weeks.
        GregorianCalendar cal = (GregorianCalendar) month.clone();
        Calendar currentCalendar = Calendar.getInstance();

        getWeekDateList.clear();

        int firstIndex = 1;
        SimpleDateFormat simpleDate = new SimpleDateFormat("MMM yyyy");
        String currentDate = simpleDate.format(currentCalendar.getTime());
        String monthName = android.text.format.DateFormat.format("MMM yyyy", month).toString();

        // In the current month, weeks before today's are skipped by starting at today's
        // WEEK_OF_MONTH. Other months start at week 1.
        if (currentDate.equals(monthName)) {
            firstIndex = currentCalendar.get(Calendar.WEEK_OF_MONTH);
            Log.d("SKP", "getWeekList:dova " + firstIndex);
        }

        for (int i = firstIndex; i <= maxWeeknumber; i++) {

            // cal still holds the previous iteration's end date, which lies inside the shown
            // month. Setting WEEK_OF_MONTH and then Sunday therefore lands on that week's Sunday,
            // which for week 1 can fall in the month before.
            cal.set(GregorianCalendar.WEEK_OF_MONTH, i);
            cal.set(GregorianCalendar.DAY_OF_WEEK, Calendar.SUNDAY);

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String startDate = df.format(cal.getTime());
            Utils.log(this, "Before :: startDate : " + startDate);
            // Raises the start to the month's first day when the Sunday falls earlier. If a month
            // starts on a Wednesday, week 1's Sunday belongs to the month before, so the 1st is
            // used instead.
            if (getSelectedMonthCalWithFirstDate(month).getTime().compareTo(cal.getTime()) > 0) {
                startDate = df.format(getSelectedMonthCalWithFirstDate(month).getTime());
            }
            try {
                Calendar currentDateCal = Calendar.getInstance();
                // The current time is compared with the start at midnight, so a start of today or
                // earlier becomes today's date. If a parse fails, the stack trace is printed and
                // that adjustment is skipped.
                if (currentDateCal.getTime().compareTo(df.parse(startDate)) > 0) {
                    startDate = df.format(Calendar.getInstance().getTime());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                cal.setTime(df.parse(startDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Utils.log(this, "After :: startDate : " + startDate);
            // The same week's Saturday gives the end date, which is then lowered to the month's
            // last day when it runs past it.
            cal.set(GregorianCalendar.DAY_OF_WEEK, Calendar.SATURDAY);


            String endDate = df.format(cal.getTime());
            Utils.log(this, "Before :: endDate : " + endDate);
            if (getSelectedMonthCalWithLastDate(month).getTime().compareTo(cal.getTime()) < 0) {
                endDate = df.format(getSelectedMonthCalWithLastDate(month).getTime());
            }
            try {
                cal.setTime(df.parse(endDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Utils.log(this, "After :: endDate : " + endDate);


            GetWeekDate getWeekDate = new GetWeekDate();
            getWeekDate.week = i;
            if (i == 0) {
                int startWeekNumber = currentCalendar.get(Calendar.WEEK_OF_YEAR);
                int endWeekNumber = month.get(Calendar.WEEK_OF_YEAR) + firstIndex;
                if (startWeekNumber == endWeekNumber) {
                    getWeekDate.start_date = android.text.format.DateFormat.format("yyyy-MM-dd", currentCalendar) + "";
                } else {
                    getWeekDate.start_date = android.text.format.DateFormat.format("yyyy-MM", cal) + "-01";
                }
            } else {
                int startWeekNumber = currentCalendar.get(Calendar.WEEK_OF_YEAR);
                int endWeekNumber = month.get(Calendar.WEEK_OF_YEAR) + firstIndex;
                // start_date becomes today's date when today's week-of-year equals the month's
                // week-of-year plus firstIndex. Otherwise the clamped startDate is used.
                if (startWeekNumber == endWeekNumber) {
                    getWeekDate.start_date = android.text.format.DateFormat.format("yyyy-MM-dd", currentCalendar) + "";
                } else {
                    getWeekDate.start_date = startDate;
                }


            }
            // Only the first listed week starts checked, and addWeeksToLayout copies its range
            // into the refresh fields.
            if (i == firstIndex) {
                getWeekDate.is_checked = true;

            } else {
                getWeekDate.is_checked = false;
            }
            if (i == maxWeeknumber - 1) {
                getWeekDate.end_date = android.text.format.DateFormat.format("yyyy-MM", cal) + "-" + cal.getActualMaximum(Calendar.DATE);
            } else {
                getWeekDate.end_date = endDate;
            }
            getWeekDateList.add(getWeekDate);
        }

        Log.d("SKP", "getWeekList: " + new Gson().toJson(getWeekDateList));
        addWeeksToLayout();
    }

    /**
     * Holds one listed week: its WEEK_OF_MONTH number, its start and end as yyyy-MM-dd strings,
     * and whether it is the selected week.
     */
    class GetWeekDate {
        int week;
        String start_date;
        String end_date;
        boolean is_checked;

    }

    /**
     * Inflates a cust_week_view for each entry. The checked week gets the filled background with
     * white text and the rest get the outline with black text, and the checked week's dates are
     * copied into calenderRefreshDate and calenderRefreshlast.
     */
    void addWeeksToLayout() {

        for (final int[] i = {0}; i[0] < getWeekDateList.size(); i[0]++) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.cust_week_view, null);
            final TextView date = view.findViewById(R.id.week);
            date.setText("Week " + getWeekDateList.get(i[0]).week);
            if (getWeekDateList.get(i[0]).is_checked) {
                calenderRefreshDate = getWeekDateList.get(i[0]).start_date;
                calenderRefreshlast = getWeekDateList.get(i[0]).end_date;
                date.setBackgroundResource(R.drawable.gird_calender_square_filled);
                date.setTextColor(Color.WHITE);
            } else {
                date.setBackgroundResource(R.drawable.gird_calender_square);
                date.setTextColor(Color.BLACK);
            }
            final int finalI = i[0];
            date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Every flag is cleared first, so the toggle below always ends with the tapped
                    // week checked and all others unchecked. The method then runs itself again to
                    // restyle every week and copy the new range.
                    for (GetWeekDate weekDate : getWeekDateList) {
                        weekDate.is_checked = false;
                    }
                    if (getWeekDateList.get(finalI).is_checked) {
                        getWeekDateList.get(finalI).is_checked = false;
                    } else {
                        getWeekDateList.get(finalI).is_checked = true;
                    }
                    calenderRefreshDate = getWeekDateList.get(finalI).start_date;
                    calenderRefreshlast = getWeekDateList.get(finalI).end_date;
                    addWeeksToLayout();
                }
            });

        }


    }

    /**
     * Returns a copy of the given calendar set to its month's first day (getActualMinimum of DATE,
     * which is 1). The argument itself isn't changed.
     */
    private Calendar getSelectedMonthCalWithFirstDate(Calendar selectedMonthCalendar) {
        Calendar firstDummyCalendar = (Calendar) selectedMonthCalendar.clone();
        int firstK = selectedMonthCalendar.getActualMinimum(Calendar.DATE);
        firstDummyCalendar.set(Calendar.DATE, firstK);
        return firstDummyCalendar;
    }

    /**
     * Returns a copy set to the month's last day, for example 30 for April, or 28 or 29 for
     * February.
     */
    private Calendar getSelectedMonthCalWithLastDate(Calendar selectedMonthCalendar) {
        Calendar firstDummyCalendar = (Calendar) selectedMonthCalendar.clone();
        int firstK = selectedMonthCalendar.getActualMaximum(Calendar.DATE);
        firstDummyCalendar.set(Calendar.DATE, firstK);
        return firstDummyCalendar;
    }

    /**
     * The selected range as yyyy-MM-dd strings. The month arrows write it first, and then
     * addWeeksToLayout and week taps overwrite it.
     */
    private String calenderRefreshDate;
    private String calenderRefreshlast;

    protected void setNextMonth() {
        Log.d("SKP", "setNextMonth: setNextMonth");
        // Unlike setPreviousMonth, there is no past-month guard here. December (MONTH 11, the
        // actual maximum) rolls to day 1 of January in the next year, and any other month
        // increments MONTH.
        if (month.get(GregorianCalendar.MONTH) == month.getActualMaximum(GregorianCalendar.MONTH)) {
            Log.d("SKP", "setNextMonth: setNextMonth INSIDE");
            month.set((month.get(GregorianCalendar.YEAR) + 1),
                    month.getActualMinimum(GregorianCalendar.MONTH), 1);
        } else {
            Log.d("SKP", "setNextMonth: setNextMonth OUTSIDE");
            month.set(GregorianCalendar.MONTH,
                    month.get(GregorianCalendar.MONTH) + 1);
        }
        // Sets the same whole-month range as setPreviousMonth, which refreshCalendar then narrows
        // to the checked week.
        String sDate = android.text.format.DateFormat.format("yyyy-MM", month) + "-01";
        calenderRefreshDate = sDate;
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(month.getTime());
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DATE, 1);
        calendar.add(Calendar.DATE, -1);


        Date lDayOfTheMonth = calendar.getTime();

        SimpleDateFormat Do = new SimpleDateFormat("yyyy-MM-dd");
        String date = Do.format(lDayOfTheMonth);
        calenderRefreshlast = date;

        refreshCalendar();
    }

    private String convertToParamsFormat(String dateString) {
        // Passes yyyy-MM-dd as both the input and the output pattern, so the date is re-emitted in
        // the shape it was built in.
        return Globals.convertToRequiredFormat("yyyy-MM-dd", "yyyy-MM-dd", dateString);
    }

    public void onNextClick() {
        // Shows an alert and stops until a slot has been tapped.
        if (selectedAppointmentVo.getSlot() == null) {
            Globals.showAlert(this, "", "Please Select Slot");
            return;
        }
        // UV tanning and eyelash bookings are checked with the server for the chosen slot first.
        // All other services go straight to ColorsAndAddOnsActivity.
        if(selectedAppointmentVo.getService().getServiceId().equals(Keys.UV_TANNING_SERVICE_ID) || selectedAppointmentVo.getService().getServiceId().equals(Keys.EYE_LASHES_SERVICE_ID)){
            clientSelectedSlotDataApiCall(selectedAppointmentVo.getSlot());
        }else{
            ColorsAndAddOnsActivity.navigate(CalendarWidgetActivity.this, selectedAppointmentVo);
        }
    }
    private void clientSelectedSlotDataApiCall(Slot slot) {
        final HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("salon_id", Globals.getSalonId());
            // The option id is sent under the service_id key, together with the value from
            // Globals.getSlcId and the slot's schedule date and start time.
            paramsMap.put("service_id",selectedAppointmentVo.getOption().getId());
            paramsMap.put("slc_id", Globals.getSlcId(this));
        paramsMap.put("schedule_date", slot.getScheduleDate());
        paramsMap.put("start_time", slot.getStartTime());
        ServerMethod.makeServiceCall(this, "https://203.0.113.10/sunlyncob/public/api/onlinebooking/client-selected-slot-data", paramsMap,
                new ServiceResponseListener() {
                    @Override
                    public void onServiceResponse(String response) {
                        ClientSelectedSlotDataVo clientSelectedSlotDataVo = Globals.getSpecificVo(response, ClientSelectedSlotDataVo.class);
                        if (clientSelectedSlotDataVo != null) {
                            // A true status stops here: its uvTanning text is shown and Next is
                            // hidden, so another slot has to be tapped. A false status lets the
                            // booking continue.
                            if (clientSelectedSlotDataVo.getStatus()) {
                                Globals.showAlert(CalendarWidgetActivity.this,"",clientSelectedSlotDataVo.getUvTanning());
                                binding.tvNext.setVisibility(View.GONE);
                            } else {
                                ColorsAndAddOnsActivity.navigate(CalendarWidgetActivity.this, selectedAppointmentVo);
                            }
                        } else {
                            Globals.somethingWentWrongDialogAndGoBack(CalendarWidgetActivity.this);
                        }
                    }
                });
    }
}
