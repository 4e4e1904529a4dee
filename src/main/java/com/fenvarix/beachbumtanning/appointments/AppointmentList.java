/*
 * Shows the client's appointments, fetched by posting the saved email and slc_id to the
 * appointment-requests service, as one three-line text row each. onCreate registers a
 * local-broadcast receiver and loads once. Each broadcast runs load again, and onDestroy
 * unregisters the receiver. The static shouldShowAlert flag lets only the first empty load show
 * the alert that closes the screen; every later load clears it.
 */
package com.fenvarix.beachbumtanning.appointments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client's appointments (requested or booked, by the saved email) with their status. Reloads on
 * the local broadcast named after this class (an appointment push while it is on top).
 */
public class AppointmentList extends Activity {

    /** 1: an empty list is told and the screen closes; reset after the first load. */
    public static int shouldShowAlert;

    /**
     * Set in onCreate before the first load, because load's callback writes its adapter.
     */
    ListView list;

    /**
     * Rebuilds the whole list from the server on every broadcast; the intent's extras are ignored.
     */
    private final BroadcastReceiver reload = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appointment_list);
        ((Header) findViewById(R.id.header)).setActivityAndTitle(this, "My Appointments");
        list = (ListView) findViewById(R.id.list);
        // The filter's action is the class's canonical name, so a sender must broadcast that exact
        // string through LocalBroadcastManager to trigger a reload.
        LocalBroadcastManager.getInstance(this).registerReceiver(reload, new IntentFilter(AppointmentList.class.getCanonicalName()));
        load();
    }

    @Override
    protected void onDestroy() {
        // Without this, later broadcasts would keep calling load on the destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(reload);
        super.onDestroy();
    }

    /**
     * Fetches the appointments and turns each one into a row.
     */
    void load() {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", Globals.getemail(this));
        params.put("slc_id", Globals.getSlcId(this));
        ServerMethod.makeServiceCall(this, Globals.URL_APPOINTMENT_REQUESTS + Globals.SALON_ID, params, response -> {
            ArrayList<String> rows = new ArrayList<>();
            try {
                JSONObject json = new JSONObject(response);
                // A false status gives an empty array, so the list clears. With status true, a
                // missing "appointments" key throws and is caught below.
                JSONArray appts = json.getBoolean("status") ? json.getJSONArray("appointments") : new JSONArray();
                for (int i = 0; i < appts.length(); i++) {
                    JSONObject a = appts.getJSONObject(i);
                    // Each row reads "<service> with <stylist>", then the date and time, then the
                    // status, one per line. A missing key throws and stops the loop.
                    rows.add(a.getString("service") + " with " + a.getString("stylist") + "\n" + a.getString("date") + " "
                            + a.getString("time") + "\n" + a.getString("status"));
                }
            } catch (JSONException e) {
                // A parse error keeps any rows built before it, and the adapter is still set
                // below.
                e.printStackTrace();
            }
            // Set even after an error, so stale rows from an earlier load are always replaced.
            list.setAdapter(new ArrayAdapter<>(this, R.layout.special_listitem, R.id.sp_title, rows));
            // With the flag at 1 and no rows, the alert's button closes the screen.
            if (rows.isEmpty() && shouldShowAlert == 1)
                Utils.showIosAlertAndGoBack(this, Globals.SALON_NAME, "No Appointments found");
            // Cleared after every load, so broadcast reloads that find nothing just show an empty
            // list.
            shouldShowAlert = 0;
        });
    }
}
