/*
 * Lets the user choose a date option and a time option from two pop-up lists, with custom From/To
 * values chosen through date and time pickers. It then asks the server for open slots for the
 * service and employee held in the SelectedAppointmentVo. The layout calls the public on...Click
 * handlers through data binding. Field text is the selection state: a placeholder such as "From"
 * or "select a date" means nothing has been chosen. Any change to the date, time or range clears
 * the listed slots, so the user has to check availability again. Booking a slot stores it in the
 * same value object and opens ReviewAppointmentActivity.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.adapters.DateTimeRvAdapter;
import com.fenvarix.beachbumtanning.adapters.SlotsRvAdapter;
import com.fenvarix.beachbumtanning.constants.DateRanges;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.constants.TimeRanges;
import com.fenvarix.beachbumtanning.databinding.ActivitySelectDateAndTimeBinding;
import com.fenvarix.utilslib.interfaces.ServiceResponseListener;
import com.fenvarix.beachbumtanning.pojos.SelectedAppointmentVo;
import com.fenvarix.beachbumtanning.pojos.Slot;
import com.fenvarix.beachbumtanning.pojos.SlotsVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectDateAndTimeActivity extends Activity {

    /**
     * The titles of the custom ranges. Choosing this text in a list reveals the From/To row,
     * switches on the extra range checks, and is mapped back to a range key through fromTitle.
     */
    private static final String PICK_A_DATE_RANGE = DateRanges.CUSTOM.getTitle();
    private static final String PICK_A_TIME_RANGE = TimeRanges.CUSTOM.getTitle();
    private ActivitySelectDateAndTimeBinding binding;
    private SelectedAppointmentVo selectedAppointmentVo;

    /**
     * Passes the appointment under its class's canonical name, the same key onCreate reads back,
     * so it travels as a Serializable extra.
     */
    public static void navigate(Context c, SelectedAppointmentVo selectedAppointmentVo) {
        c.startActivity(new Intent(c, SelectDateAndTimeActivity.class)
                .putExtra(SelectedAppointmentVo.class.getCanonicalName(), selectedAppointmentVo));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_date_and_time);
        // Registers this activity as the layout's handler, which is how the public on...Click
        // methods below get called.
        binding.setHandler(this);

        // Expects to be started through navigate; the appointment read here is changed later, when
        // a slot is booked.
        selectedAppointmentVo = (SelectedAppointmentVo) getIntent().getSerializableExtra(SelectedAppointmentVo.class.getCanonicalName());

        goneAllRecyclerViews();

        binding.rvDateTypes.setAdapter(new DateTimeRvAdapter());
        // The first entry acts as a header that does nothing when tapped, and the last entry,
        // Cancel, closes the list without changing the current choice.
        ArrayList<String> options = new ArrayList<>();
        options.add(getString(R.string.choose_an_option));
        options.add(DateRanges.TODAY.getTitle());
        options.add(DateRanges.FIRST_AVAILABLE.getTitle());
        options.add(DateRanges.TOMORROW.getTitle());
        options.add(DateRanges.THIS_WEEK.getTitle());
        options.add(PICK_A_DATE_RANGE);
        options.add(getString(R.string.cancel));
        ((DateTimeRvAdapter) binding.rvDateTypes.getAdapter()).updateItems(options);
        ((DateTimeRvAdapter) binding.rvDateTypes.getAdapter()).setOnItemClickListener(item -> {
            // Tapping the header returns early, so the list stays open and the slots are not
            // cleared.
            if (item.equalsIgnoreCase(getString(R.string.choose_an_option))) {
                return;
            } else if (!item.equalsIgnoreCase(getString(R.string.cancel))) {
                binding.actvSelectDate.setText(item);

                // Choosing a preset date puts the From/To fields back to their placeholders, so a
                // custom range chosen earlier is not sent along with the preset.
                binding.llDateRange.setVisibility(item.equalsIgnoreCase(PICK_A_DATE_RANGE) ? View.VISIBLE : View.GONE);
                if (!item.equalsIgnoreCase(PICK_A_DATE_RANGE)) {
                    binding.actvFromDate.setText(getString(R.string.from));
                    binding.actvToDate.setText(getString(R.string.to));
                }
            }

            // Both a real choice and Cancel close the lists and clear the slots shown so far.
            goneAllRecyclerViews();
            resetSlots();
        });

        binding.rvTimeTypes.setAdapter(new DateTimeRvAdapter());
        ArrayList<String> options2 = new ArrayList<>();
        options2.add(getString(R.string.choose_an_option));
        // These labels are later passed to TimeRanges.fromTitle to get the request's time_type, so
        // they have to match its titles.
        options2.add("Any Time");
        options2.add("Morning (Before 12pm)");
        options2.add("Afternoon (12pm to 5pm)");
        options2.add("Evening (After 5pm)");
        options2.add(PICK_A_TIME_RANGE);
        options2.add(getString(R.string.cancel));
        ((DateTimeRvAdapter) binding.rvTimeTypes.getAdapter()).updateItems(options2);
        ((DateTimeRvAdapter) binding.rvTimeTypes.getAdapter()).setOnItemClickListener(item -> {
            if (item.equalsIgnoreCase(getString(R.string.choose_an_option))) {
                return;
            } else if (!item.equalsIgnoreCase(getString(R.string.cancel))) {
                binding.actvSelectTime.setText(item);

                if (item.equalsIgnoreCase(PICK_A_TIME_RANGE)) {
                    binding.llTimeRange.setVisibility(View.VISIBLE);
                } else {
                    binding.llTimeRange.setVisibility(View.GONE);
                    binding.actvFromTime.setText(getString(R.string.from));
                    binding.actvToTime.setText(getString(R.string.to));
                }
            }

            goneAllRecyclerViews();
            resetSlots();
        });


        binding.rvSlots.setAdapter(new SlotsRvAdapter());

        ((SlotsRvAdapter) binding.rvSlots.getAdapter()).setOnBookNowClickListener(new SlotsRvAdapter.OnBookNowClickListener() {
            @Override
            public void onBookNowClick(Slot slot) {
                // Stores the chosen slot in the shared appointment object and passes that same
                // object on to the review screen.
                selectedAppointmentVo.setSlot(slot);
                ReviewAppointmentActivity.navigate(SelectDateAndTimeActivity.this, selectedAppointmentVo);
            }
        });


        Globals.setupRecyclerViews(this, binding.rvDateTypes, binding.rvTimeTypes, binding.rvSlots);


        // The slot header and list stay hidden until a request returns at least one slot.
        binding.llChooseAnOption.setVisibility(View.GONE);
        binding.rvSlots.setVisibility(View.GONE);
    }

    /**
     * Empties the slot list and hides its header; the list view itself stays visible but has no
     * rows.
     */
    private void resetSlots() {
        ((SlotsRvAdapter) binding.rvSlots.getAdapter()).updateItems(new ArrayList<>());

        binding.llChooseAnOption.setVisibility(View.GONE);
    }

    /**
     * Closes both lists first, so at most one list is open at any time.
     */
    public void onSelectDateClick() {

        goneAllRecyclerViews();
        binding.rvDateTypes.setVisibility(View.VISIBLE);
    }

    public void onSelectTimeOnClick() {
        goneAllRecyclerViews();
        binding.rvTimeTypes.setVisibility(View.VISIBLE);
    }

    private void goneAllRecyclerViews() {
        binding.rvDateTypes.setVisibility(View.GONE);
        binding.rvTimeTypes.setVisibility(View.GONE);
    }

    public void onLlMainClick() {
        goneAllRecyclerViews();
    }

    /**
     * Checks in order: the date option, then custom From/To dates, then the time option, then
     * custom From/To times. The first field still showing its placeholder raises an alert, and
     * nothing is sent.
     */
    public void onCheckAvailabilityClick() {
        if (binding.actvSelectDate.getText().toString().equalsIgnoreCase(getString(R.string.select_a_date))) {
            Globals.showAlert(this, "", "Please " + getString(R.string.select_a_date));
            return;
        }

        if (binding.actvSelectDate.getText().toString().equalsIgnoreCase(PICK_A_DATE_RANGE)) {
            if (binding.actvFromDate.getText().toString().equalsIgnoreCase(getString(R.string.from))) {
                Globals.showAlert(this, "", "Please From Date");
                return;
            } else if (binding.actvToDate.getText().toString().equalsIgnoreCase(getString(R.string.to))) {
                Globals.showAlert(this, "", "Please To Date");
                return;
            }
        }
        if (binding.actvSelectTime.getText().toString().equalsIgnoreCase(getString(R.string.select_a_time))) {
            Globals.showAlert(this, "", "Please " + getString(R.string.select_a_time));
            return;
        }
        if (binding.actvSelectTime.getText().toString().equalsIgnoreCase(PICK_A_TIME_RANGE)) {
            if (binding.actvFromTime.getText().toString().equalsIgnoreCase(getString(R.string.from))) {
                Globals.showAlert(this, "", "Please From Time");
                return;
            } else if (binding.actvToTime.getText().toString().equalsIgnoreCase(getString(R.string.to))) {
                Globals.showAlert(this, "", "Please To Time");
                return;
            }
        }

        // Builds the slot request from the chosen options; range fields are sent even when the
        // option is a preset.
        HashMap<String, String> params = new HashMap<>();
        params.put("salon_id", Globals.getSalonId());
        params.put("service_id", selectedAppointmentVo.getService().getServiceId());
        params.put("employee_id", selectedAppointmentVo.getEmployee().getEmployeeId());
        params.put("date_type", DateRanges.fromTitle(binding.actvSelectDate.getText().toString()).getKey());
        // Removing the placeholder turns an unset "From" into an empty string before conversion. A
        // picked value such as "3/9/Y" is converted from MM/dd/yyyy to yyyy-MM-dd.
        params.put("start_date", convertToParamsFormat(binding.actvFromDate.getText().toString().replace(getString(R.string.from), "")));
        params.put("end_date", convertToParamsFormat(binding.actvToDate.getText().toString().replace(getString(R.string.to), "")));
        params.put("time_type", TimeRanges.fromTitle(binding.actvSelectTime.getText().toString()).getKey());
        // Times are shown in 12-hour form and converted to 24-hour form here, so the text written
        // by getAmPmFormat has to parse as "hh:mm a".
        params.put("start_time", Globals.convertToRequiredFormat("hh:mm a", "HH:mm", binding.actvFromTime.getText().toString().replace(getString(R.string.from), "")));
        params.put("end_time", Globals.convertToRequiredFormat("hh:mm a", "HH:mm", binding.actvToTime.getText().toString().replace(getString(R.string.to), "")));

        ServerMethod.makeServiceCall(this, "https://203.0.113.10/sunlyncob/public/api/onlinebooking/slots", params, new ServiceResponseListener() {
            @Override
            public void onServiceResponse(String response) {
                // A response that can't be parsed into SlotsVo yields null, which leads to the
                // generic error dialog below.
                SlotsVo vo = Globals.getSpecificVo(response, SlotsVo.class);
                if (vo != null) {
                    if (vo.getStatus()) {
                        List<Slot> slots = vo.getSlots();
                        if (selectedAppointmentVo.getAddOn() == null) {
                        } else {
                            for (Slot slot : slots) {
                            }
                        }

                        ((SlotsRvAdapter) binding.rvSlots.getAdapter()).updateItems(slots);
                    } else {
                        ((SlotsRvAdapter) binding.rvSlots.getAdapter()).updateItems(new ArrayList<>());
                        Globals.showAlert(SelectDateAndTimeActivity.this, "", vo.getMessage());
                    }
                } else {
                    Globals.somethingWentWrongDialogAndGoBack(SelectDateAndTimeActivity.this);
                }

                // The header and the list are both shown only for a parsed, successful response
                // with a non-empty slot list; a successful but empty result hides them without any
                // alert.
                binding.llChooseAnOption.setVisibility(vo != null && vo.getStatus() && vo.getSlots() != null && !vo.getSlots().isEmpty() ? View.VISIBLE : View.GONE);
                binding.rvSlots.setVisibility(vo != null && vo.getStatus() && vo.getSlots() != null && !vo.getSlots().isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Converts the picker's month/day/year text into the year-month-day form used in the request.
     */
    private String convertToParamsFormat(String input) {
        return Globals.convertToRequiredFormat("MM/dd/yyyy", "yyyy-MM-dd", input);
    }

    public void onDateFromClick() {
        showDatePicker(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months count from zero, so one is added; there is no zero padding, so
                // month index 2 and day 9 give "3/9/" followed by the year.
                binding.actvFromDate.setText(String.format("%s/%s/%s", (month + 1), dayOfMonth, year));
                resetSlots();
            }
        });
    }

    /**
     * The picker opens on today's date because year, month and day are read before the calendar is
     * moved forward.
     */
    private void showDatePicker(DatePickerDialog.OnDateSetListener listener) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int year = calendar.get(java.util.Calendar.YEAR);
        int month = calendar.get(java.util.Calendar.MONTH);
        int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, listener, year, month, day);
        // Subtracting one second keeps today selectable, while earlier days are blocked.
        datePickerDialog.getDatePicker().setMinDate(java.lang.System.currentTimeMillis() - 1000);
        // Moves the calendar 21 days ahead, which makes the last selectable day three weeks after
        // today.
        calendar.add(java.util.Calendar.DATE, 21);
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    private void showTimePicker(TimePickerDialog.OnTimeSetListener listener) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int hour = calendar.get(java.util.Calendar.HOUR_OF_DAY);
        int minute = calendar.get(java.util.Calendar.MINUTE);

        // Opens on the current time; false selects the 12-hour AM/PM picker, which matches the
        // "hh:mm a" parsing used in the request.
        new TimePickerDialog(this, listener, hour, minute, false).show();
    }

    public void onDateToClick() {
        showDatePicker(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                binding.actvToDate.setText(String.format("%s/%s/%s", (month + 1), dayOfMonth, year));
                resetSlots();
            }
        });
    }

    public void onTimeFromClick() {
        showTimePicker((timePicker, hourOfDay, minute) -> {
            binding.actvFromTime.setText(Globals.getAmPmFormat(hourOfDay, minute));
            resetSlots();
        });
    }

    public void onTimeToClick() {
        showTimePicker((timePicker, hourOfDay, minute) -> {
            // Like onTimeFromClick, setting a time clears any slots already listed, because they
            // belonged to the old range.
            binding.actvToTime.setText(Globals.getAmPmFormat(hourOfDay, minute));
            resetSlots();
        });
    }
}
