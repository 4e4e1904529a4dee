/*
 * Shows a review of a booking assembled earlier. It reads BookingDateTime's static timeslist,
 * selectedGridDate and selectedString directly, so these must be filled before this screen starts.
 * Book joins the service ids, employee ids and start lengths of every opening into comma-separated
 * lists and takes the remaining fields from the last opening. It posts them to the REST or the
 * classic confirmation endpoint, chosen by the stored "onlinebookingtype". On status "1" it
 * appends the appointment id, finishes the ScrollService and ServiceProviders screens when their
 * static ctx is set, then shows the message.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Review before booking: the chosen slot's openings (BookingDateTime.timeslist, one per service or
 * add-on of ServiceGlobals.SAVED_KEY, with its staff) on the chosen date and time, then Book as
 * BookingDateTime's own Book does.
 */
public class SericeRivision extends Activity {

    /**
     * Holds the same list object as BookingDateTime.timeslist, so changes made there show up here.
     */
    ArrayList<TimeSlotBean> slot = BookingDateTime.timeslist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serice_rivision);
        findViewById(R.id.abt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.seectdate)).setText(Globals.formatDateStr(BookingDateTime.selectedGridDate,
                "yyyy-MM-dd", "MMM dd, yyyy") + "  " + BookingDateTime.selectedString);
        ((ListView) findViewById(R.id.list)).setAdapter(new ServiceRicisionAdapter(this, slot));
        findViewById(R.id.bookBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Book().execute();
            }
        });
    }

    class Book extends AsyncTask<Void, Void, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = Globals.showProgressDialog(SericeRivision.this);
        }

        @Override
        protected String doInBackground(Void... params) {
            // comma lists over the slot's openings; the rest from its last one
            String serviceIds = null, employeeIds = null, startLengths = null;
            for (TimeSlotBean t : slot) {
                // Starting from null avoids a leading comma: openings with service ids 5 and 9
                // give "5,9".
                serviceIds = serviceIds == null ? t.iservid : serviceIds + "," + t.iservid;
                employeeIds = employeeIds == null ? t.iempid : employeeIds + "," + t.iempid;
                startLengths = startLengths == null ? t.nstartlen : startLengths + "," + t.nstartlen;
            }
            // The slot list must hold at least one opening at this point.
            TimeSlotBean last = slot.get(slot.size() - 1);
            List<NameValuePair> postValues = new ArrayList<>();
            postValues.add(new BasicNameValuePair("ServiceIds", serviceIds));
            postValues.add(new BasicNameValuePair("EmployeeIds", employeeIds));
            postValues.add(new BasicNameValuePair("AppointmentDate", last.ddate));
            postValues.add(new BasicNameValuePair("ClientId", Globals.getClientId(SericeRivision.this)));
            postValues.add(new BasicNameValuePair("StartLength", startLengths));
            postValues.add(new BasicNameValuePair("GapLength", last.ngaplen));
            postValues.add(new BasicNameValuePair("FinishLength", last.nfinishlen));
            postValues.add(new BasicNameValuePair("AppointmentType", last.iappttype));
            postValues.add(new BasicNameValuePair("CheckInTime", last.cmstarttime));
            postValues.add(new BasicNameValuePair("CheckOutTime", last.cmfinishtime));
            postValues.add(new BasicNameValuePair("ResourceId", last.isresourceid));
            postValues.add(new BasicNameValuePair("Genderid", last.isgenderid));
            // A stored "1" selects the REST endpoint; any other value selects the classic one.
            String url = Globals.loadPreferences(SericeRivision.this, "onlinebookingtype").equals("1")
                    ? Globals.BOOKING_CONFIRMATION_REST : Globals.BOOKING_CONFIRMATION;
            return ServerMethod.bookAppt(url + Globals.SALON_ID, postValues);
        }

        @Override
        protected void onPostExecute(String result) {
            Globals.dismissProgressDialog(pd);
            // A null reply shows a connection message and keeps the review screen open.
            if (result == null) {
                Globals.showAlert(SericeRivision.this, "", "Cannot connect to the server. Please try again later.");
                return;
            }
            try {
                JSONObject object = new JSONObject(result);
                String msg = object.getString("message");
                // Status is compared as the string "1". Any other status still shows the server's
                // message and leaves.
                if (object.getString("status").equals("1")) {
                    msg += " " + object.optString("AppointmentId");
                    // Finishes the earlier booking screens that are still open, so going back
                    // after booking does not land in them.
                    if (ScrollService.ctx != null)
                        ((Activity) ScrollService.ctx).finish();
                    if (ServiceProviders.ctx != null)
                        ((Activity) ServiceProviders.ctx).finish();
                }
                // trim removes the trailing space that is left when AppointmentId is absent, since
                // optString then gives "".
                Globals.showAlertAndGoBackSpahome(SericeRivision.this, "", msg.trim(), false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
