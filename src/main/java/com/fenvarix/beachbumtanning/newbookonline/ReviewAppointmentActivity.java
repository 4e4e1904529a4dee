/*
 * Shows a summary of a chosen appointment and confirms it with the server. navigate puts a
 * SelectedAppointmentVo into the launching intent, and onCreate reads it back, fills the bound
 * text fields and hides the rows for an option, colour, add-ons or employee that are absent.
 * onBookNowClick builds the request from the slot and the selection and posts it. Depending on the
 * parsed reply, it shows a full-screen confirmation dialog, the server's message or a generic
 * error. From the dialog the user can add the slot to a calendar app or return to SpaHome.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.constants.Keys;
import com.fenvarix.beachbumtanning.databinding.ActivityReviewAppointmentBinding;
import com.fenvarix.beachbumtanning.pojos.SelectedAppointmentVo;
import com.fenvarix.beachbumtanning.pojos.Slot;
import com.fenvarix.utilslib.pojos.NormalResponseVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class ReviewAppointmentActivity extends Activity {


    /**
     * Selection read from the intent in onCreate and consulted again when booking.
     */
    SelectedAppointmentVo selectedAppointmentVo;
    private ActivityReviewAppointmentBinding binding;
    /**
     * Supplies the date, times, employee, room and service id for both the display and the booking
     * request.
     */
    private Slot slot;

    /**
     * Uses the class's canonical name as the extra key, the same key onCreate reads; the object
     * must be Serializable because onCreate uses getSerializableExtra.
     */
    public static void navigate(Context context, SelectedAppointmentVo selectedAppointmentVo) {
        Intent intent = new Intent(context, ReviewAppointmentActivity.class);
        intent.putExtra(SelectedAppointmentVo.class.getCanonicalName(), selectedAppointmentVo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_review_appointment);
        // Exposes this activity to the layout's binding expressions as its handler, so the layout
        // can reach its public methods.
        binding.setHandler(this);
        selectedAppointmentVo = (SelectedAppointmentVo) getIntent().getSerializableExtra(SelectedAppointmentVo.class.getCanonicalName());
        slot = selectedAppointmentVo.getSlot();
        binding.actvLocationName.setText(Globals.loadPreferences(this,"salon_name"));
        // Taking the first pattern as input and the second as output, "2010-12-13" is shown as
        // "December 13, 2010".
        binding.actvApptDate.setText(Globals.convertToRequiredFormat("yyyy-MM-dd","MMMM dd, yyyy",slot.getScheduleDate()));
        // Likewise "14:30" is shown as "02:30 PM".
        binding.actvApptTime.setText(Globals.convertToRequiredFormat("HH:mm","hh:mm a",slot.getStartTime()));
        // Name and price share one field, separated by four spaces.
        binding.actvServiceName.setText(selectedAppointmentVo.getService().getServiceName()+"    "+ slot.getServicePrice());
        // Each absent choice clears its text and hides its row, and each present one fills and
        // shows it, so row visibility always matches content.
        if (selectedAppointmentVo.getOption()==null){
            binding.actvServiceOption.setText("");
            binding.trServiceOption.setVisibility(View.GONE);
        }else {
            binding.actvServiceOption.setText(selectedAppointmentVo.getOption().getOption_name());
            binding.trServiceOption.setVisibility(View.VISIBLE);
        }
        if (selectedAppointmentVo.getColor()==null){
            binding.actvColorOption.setText("");
            binding.trColorOption.setVisibility(View.GONE);
        }else {
            binding.actvColorOption.setText(selectedAppointmentVo.getColor().getServiceColor());
            binding.trColorOption.setVisibility(View.VISIBLE);
        }

        // An empty add-on list is handled the same as a null one.
        if (selectedAppointmentVo.getAddOn()==null || selectedAppointmentVo.getAddOn().isEmpty())
        {
            binding.actvAddonName.setText("");
            binding.trAddOn.setVisibility(View.GONE);
        }else{
            binding.actvAddonName.setText(Globals.getSelectedAddOnsString(selectedAppointmentVo.getAddOn()));
            binding.trAddOn.setVisibility(View.VISIBLE);
        }
        // An employee with an empty first name hides the row; getEmployee() and its first name
        // must be non-null here.
        if (selectedAppointmentVo.getEmployee().getFirstname().equals("")){
            binding.actvEmployeeName.setText("");
            binding.trEmp.setVisibility(View.GONE);
        }else {
            binding.actvEmployeeName.setText(selectedAppointmentVo.getEmployee().getFirstname());
            binding.trEmp.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Every value is sent as a string; missing add-ons, option and colour are sent as empty
     * strings rather than left out, so each key is always present.
     */
    public void onBookNowClick(){
        HashMap<String,String> params=new HashMap<>();
        params.put("salon_id", Globals.getSalonId());
        params.put("client_id", Globals.getClientId(this));
        params.put("service_id", slot.getServiceId());
        params.put("employee_id", String.valueOf(slot.getEmployeeId()));
        params.put("schedule_date",slot.getScheduleDate());
        params.put("start_time", slot.getStartTime());
        params.put("room_number", slot.getRoomNumber());
        params.put("addon", (selectedAppointmentVo.getAddOn()!=null)?Globals.getSelectedAddOnsString(selectedAppointmentVo.getAddOn()):"");
        params.put("service_option", (selectedAppointmentVo.getOption()!=null)?selectedAppointmentVo.getOption().getOption_name():"");
        params.put("color", (selectedAppointmentVo.getColor()!=null)?selectedAppointmentVo.getColor().getServiceColor():"");
        params.put("emp_name", selectedAppointmentVo.getEmployee().getFirstname());

        // For the UV tanning and eyelash services the option id is also sent, which requires an
        // option to have been chosen, because getOption() is used here without a null check.
        if (selectedAppointmentVo.getService().getServiceId().equals(Keys.UV_TANNING_SERVICE_ID) ||
                selectedAppointmentVo.getService().getServiceId().equals(Keys.EYE_LASHES_SERVICE_ID)){
            params.put("service_UV_option_id", selectedAppointmentVo.getOption().getId());
        }

        // A null parse result leads to the generic error and going back, status false shows the
        // server's message, and status true opens the confirmation dialog.
        ServerMethod.makeServiceCall(this, "https://203.0.113.10/sunlyncob/public/api/onlinebooking/confirm-appointment", params, response -> {
            NormalResponseVo normalResponseVo= Globals.getSpecificVo(response, NormalResponseVo.class);
            if (normalResponseVo!=null){
                if(normalResponseVo.getStatus()){

                    Dialog dialog = new Dialog(this);
                    // Back presses and outside taps cannot close it; tapping ll_main leaves for
                    // SpaHome instead.
                    dialog.setCancelable(false);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.book_confirm_dialog);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // A full-screen window with a transparent background lets the layout draw its
                    // own backdrop.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    TextView txt = dialog.findViewById(R.id.tv_message);
                    String confirmText = normalResponseVo.getMessage();
                    // Turns each literal backslash-n pair from the server into a real line break,
                    // so "Booked\nSee you" shows on two lines.
                    confirmText = confirmText.replace("\\n", "\n");
                    txt.setText(confirmText);

                    TextView txt_cal = dialog.findViewById(R.id.tv_calender);

                    // Builds a prefilled calendar event from the slot and hands it to a calendar
                    // app.
                    txt_cal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String startDate = slot.getScheduleDate();  // "2010-12-13";
                            String startTime = slot.getStartTime();      // "14:30";
                            String endTime = slot.getEndTime();          // "14:45";

                            Globals.log(null, " slot.getStartTime()" + slot.getStartTime());
                            Globals.log(null, " slot.getEndTime() ::" + slot.getEndTime());
                            Globals.log(null, " slot.getScheduleDate() ::" + slot.getScheduleDate());
                            Globals.log(null, " slot.getServiceName() ::" + slot.getServiceName());

                            Date strtdate = null, enddate = null;

                            // Both ends use the schedule date and the device's default time zone,
                            // so "2010-12-13" with "14:30" and "14:45" gives a 15-minute event; an
                            // end time before the start is not moved to the next day.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            try {
                                strtdate = simpleDateFormat.parse(startDate + " " + startTime);
                                enddate = simpleDateFormat.parse(startDate + " " + endTime);

                            } catch (ParseException e) {
                                e.printStackTrace();
                                Globals.showAlert(ReviewAppointmentActivity.this, "", "Something went wrong. Please try again later.");
                                return;
                            }


                            Globals.log(null, " strtdate ::" + strtdate);
                            Globals.log(null, " enddate ::" + enddate);

                            // ACTION_EDIT on an event item, with beginTime and endTime in epoch
                            // milliseconds, asks a calendar app to open its event editor prefilled
                            // with these extras.
                            Intent intent = new Intent(Intent.ACTION_EDIT);
                            intent.setType("vnd.android.cursor.item/event");
                            intent.putExtra("beginTime", strtdate.getTime());

                            intent.putExtra("allDay", false);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                                // The location is the "lat,lon" pair held in SpaHome's static
                                // fields.
                                intent.putExtra("eventLocation", SpaHome.lat + "," + SpaHome.lon);
                            }

                            intent.putExtra("endTime", enddate.getTime());
                            // For example "Appointment of <app name> - 2010-12-13", using the raw
                            // schedule date.
                            intent.putExtra("title", "Appointment of " + getResources().getString(R.string.app_name) + " - " + slot.getScheduleDate());
                            intent.putExtra("description", slot.getServiceName());

                            ReviewAppointmentActivity.this.startActivity(intent);

                            Globals.log(null, " bookingVo.getAppointmentStartTime() ::" + slot.getStartTime());
                            Globals.log(null, " bookingVo.getAppointmentStartTime() ::" + slot.getEndTime());
                            Globals.log(null, " bookingVo.getAppointmentStartTime() ::" + slot.getScheduleDate());
                            Globals.log(null, " bookingVo.getAppointmentStartTime() ::" + slot.getServiceName());
                        }
                    });

                    dialog.findViewById(R.id.ll_main).setOnClickListener(view1 -> {
                        // CLEAR_TOP with SINGLE_TOP returns to an existing SpaHome and finishes
                        // the activities above it, rather than stacking a new instance.
                        startActivity(new Intent(this,
                                SpaHome.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

                    });

                    dialog.show();

                }else {
                    Globals.showAlert(this,"",normalResponseVo.getMessage());
                }
            }else{
                Globals.somethingWentWrongDialogAndGoBack(this);
            }
        });
    }

    /**
     * Parses "MM/dd/yyyy HH:mm", such as "12/13/2010 14:30"; on a parse failure it returns the
     * current time instead of null.
     */
    Date changeDateFormat1(String s) {
        Date formattedDate;
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM/dd/yyyy HH:mm");
        try {
            formattedDate = dateFormat1.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            formattedDate = new Date();

        }
        return formattedDate;
    }

}
