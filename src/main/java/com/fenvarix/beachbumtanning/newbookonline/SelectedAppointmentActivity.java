/*
 * Shows the appointment chosen so far, with the add-on row shown only when the appointment has an
 * add-on, and the employee row shown only when it has an employee and the caller's flag asks for
 * it. Next passes the same value object on to SelectDateAndTimeActivity. Start Over closes this
 * screen and opens the booking start screen.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.databinding.ActivitySelectedAppointmentBinding;
import com.fenvarix.beachbumtanning.pojos.SelectedAppointmentVo;

public class SelectedAppointmentActivity extends Activity {

    private ActivitySelectedAppointmentBinding binding;
    public SelectedAppointmentVo selectedAppointmentVo;

    public static void navigate(Context c, SelectedAppointmentVo selectedAppointmentVo, boolean needToShowEmployeeSection) {
        c.startActivity(new Intent(c, SelectedAppointmentActivity.class)
                .putExtra(SelectedAppointmentVo.class.getCanonicalName(), selectedAppointmentVo).putExtra("showEmployeeSection", needToShowEmployeeSection));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_selected_appointment);
        binding.setHandler(this);

        selectedAppointmentVo = (SelectedAppointmentVo) getIntent().getSerializableExtra(SelectedAppointmentVo.class.getCanonicalName());

        binding.rlSelectAddOn.setVisibility(selectedAppointmentVo.getAddOn() == null ? View.GONE : View.VISIBLE);
        // INVISIBLE keeps the row's space in the layout; a missing flag counts as false, so the
        // row stays hidden.
        binding.rlSelectEmployee.setVisibility(selectedAppointmentVo.getEmployee() == null || !getIntent().getBooleanExtra("showEmployeeSection", false) ? View.INVISIBLE : View.VISIBLE);
    }

    public void onNextClick() {
        SelectDateAndTimeActivity.navigate(this, selectedAppointmentVo);
    }

    public void onStartOverClick() {
        // finish only marks the activity to close, so the navigate call after it still runs with
        // this activity as its context.
        finish();
        BeachBumTanningBookOnlineActivity.navigate(this);
    }
}
