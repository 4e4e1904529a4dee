/*
 * Lists the last-minute openings held in the static availableApt list. That list must be filled
 * before the screen starts, because onCreate reads it once through show. A tapped opening opens a
 * dialog prefilled with the saved email. A valid email posts the booking. On success, the opening
 * is dropped from the shared list and the rows are redrawn.
 */
package com.fenvarix.beachbumtanning.appointments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomDialog;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.pojos.NormalResponseVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The salon's last-minute openings (availableApt, loaded by SpaHome, Messages or Globals); a tapped
 * one is booked for the email the client confirms.
 */
public class AvailableApptList extends Activity {

    /**
     * Shared with other screens. Row positions in the adapter are indexes into this list, so it
     * must not change without show being called again.
     */
    public static List<AvailableApptObj> availableApt = new ArrayList<>();

    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.available_appt_list);
        ((Header) findViewById(R.id.header)).setActivityAndTitle(this, "Last Minute Appts");
        list = (ListView) findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight to an index here, because show adds rows in list
                // order.
                confirm(availableApt.get(position));
            }
        });
        show();
    }

    /**
     * Rebuilds every row from availableApt; with an empty list the screen shows no rows.
     */
    void show() {
        ArrayList<String> rows = new ArrayList<>();
        for (AvailableApptObj a : availableApt)
            rows.add(a.getService() + " with " + a.getWith() + "\n" + a.getDate() + " " + a.getTime() + "\n" + a.getNotes());
        list.setAdapter(new ArrayAdapter<>(this, R.layout.special_listitem, R.id.sp_title, rows));
    }

    void confirm(final AvailableApptObj appt) {
        // The message repeats the opening's details so the client can check them before booking.
        CustomDialog dialog = new CustomDialog(this).title("Book Appointment")
                .message(appt.getService() + " with " + appt.getWith() + " on " + appt.getDate() + " at " + appt.getTime())
                .input("Email")
                .positiveButton("Book", d -> {
                    // Trimmed first, so surrounding spaces do not fail the email check.
                    String email = d.getInputFieldText().trim();
                    if (Globals.emailValidate(email))
                        book(appt, email);
                    else
                        Toast.makeText(this, "Please enter valid email address", Toast.LENGTH_SHORT).show();
                })
                .negativeButton("Cancel", null);
        // Prefilled from the reviewEmail preference; empty when nothing was saved.
        dialog.getInput().setText(Globals.getemail(this));
        dialog.show();
    }

    void book(final AvailableApptObj appt, String email) {
        HashMap<String, String> params = new HashMap<>();
        params.put("avail_appts_id", appt.getAppt_id());
        params.put("email", email);
        params.put("slc_id", Globals.getSlcId(this));
        ServerMethod.makeServiceCall(this, Globals.URL_BOOK_LAST_MINUTE_APPT + Globals.SALON_ID, params, response -> {
            // Null when Gson cannot parse the response, which shows a generic error.
            NormalResponseVo vo = Globals.getSpecificVo(response, NormalResponseVo.class);
            if (vo == null) {
                Utils.showIosAlert(this, "Error", "Please try again later");
                return;
            }
            if (vo.getStatus()) {
                // Removed by reference, since AvailableApptObj does not override equals. show then
                // redraws so positions stay aligned.
                availableApt.remove(appt);
                show();
            }
            // The server's message is shown whether the booking succeeded or not.
            Utils.showIosAlert(this, Globals.SALON_NAME, vo.getMessage());
        });
    }
}
