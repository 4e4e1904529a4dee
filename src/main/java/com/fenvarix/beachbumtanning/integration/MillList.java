/*
 * Shows the signed-in client's appointments in three lists: upcoming ones downloaded from the
 * server, past ones handed in through the launching intent, and cancelled ones gathered from both.
 * onCreate calls initAfterLoad, which binds the views and starts DownloadAppointments. When the
 * reply has a status, its onPostExecute runs doParse on the downloaded array and then doParse1 on
 * the past string, in that order, because both append to dataList2 and doParse1 builds the past
 * and cancelled adapters and shows the empty notice. The upcoming list's adapter reads the
 * activity's dataList field directly, so the search watcher filters by swapping that field. Each
 * upcoming row opens a dialog that adds the appointment to the calendar or cancels or reschedules
 * it through CancelAppt, which can reload the lists afterwards.
 */
package com.fenvarix.beachbumtanning.integration;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.adapters.ListBaseAdapter1;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomDialog;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.interfaces.ServiceResponseListener;
import com.fenvarix.beachbumtanning.newbookonline.BeachBumTanningBookOnlineActivity;
import com.fenvarix.utilslib.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MillList extends Activity {

    EditText mSearch;
    ListView lv, lv1, lv2;
    /**
     * dataList holds the upcoming, non-cancelled rows that ListBaseAdapter shows, and the search
     * watcher may replace it with a filtered list; dataList1 holds past rows and dataList2
     * cancelled rows from both sources.
     */
    List<MillObj> dataList, dataList1, dataList2;
    List<MillObj> search_list;
    String clientId;
    /**
     * The downloaded "appointments" array as text, set by DownloadAppointments just before doParse
     * reads it.
     */
    public String jsonString = "";
    public String pastJsonString = "";
    public String cancled = "";
    /**
     * One holder shared by every row binding; getView reassigns it on each call, so the options
     * listener set at the end of getView uses the holder of the row just bound.
     */
    ViewHolder holder;
    Context ctx;
    /**
     * Scratch values overwritten by both parse methods.
     */
    JSONArray array;
    JSONObject obj;
    Button lastReceipt;
    String loginStr, passwordStr;
    ListBaseAdapter listAdapter;


    /**
     * After each doParse this is the same list object as dataList, not a copy; the search watcher
     * filters from it and points dataList back at it when the query is blank.
     */
    List<MillObj> list_backup = new ArrayList<MillObj>();


    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The lists are created before initAfterLoad so the adapter and the parse methods never
        // see null.
        dataList = new ArrayList<MillObj>();
        dataList1 = new ArrayList<MillObj>();
        dataList2 = new ArrayList<MillObj>();
        // A throwaway ListView until initAfterLoad replaces it with the one from the layout.
        lv = new ListView(this);

        // Past appointments arrive with the intent rather than from the download (none when the
        // caller passes none). doParse1 parses this string after every download.
        pastJsonString = getIntent().hasExtra("jsonArray") ? getIntent().getStringExtra("jsonArray") : "[]";

        initAfterLoad();
    }

    /**
     * Rebuilds the upcoming rows from jsonString, which is expected to be an array of location
     * objects, each holding an "appointments" array. Only rows whose service_type is "S" (any
     * case) are kept: cancelled ones go to dataList2, which the caller clears first, and the rest
     * go to dataList. A JSONException stops the loops and leaves the rows read so far in place.
     */
    void doParse() {
        dataList.clear();
        try {
            System.out.println("past response: " + pastJsonString);
            System.out.println("jsonString " + jsonString);
            Globals.log(ctx, " pastJsonString :: " + pastJsonString);
            array = new JSONArray(jsonString);
            for (int k = 0; k < array.length(); k++) {
                JSONObject locationObj = array.getJSONObject(k);
                String location = locationObj.optString("locationName");

                JSONArray appts = locationObj.getJSONArray("appointments");

                for (int i = 0; i < appts.length(); i++) {
                    MillObj RowItem = new MillObj();

                    // Only the first appointment of each location carries the location name, so
                    // getView shows it as a header over that location's group and leaves the label
                    // blank on the others.
                    if (i == 0) {
                        RowItem.setLocation(location);
                    }
                    obj = appts.getJSONObject(i);
                    // getInt and getString throw when their key is missing, which ends the whole
                    // parse; the optString fields default to an empty string instead.
                    RowItem.apptId = obj.getInt("appt_id");
                    RowItem.apptService = obj.getString("service");
                    RowItem.empName = obj.getString("emp");
                    RowItem.ap_id = obj.optString("ap_id");
                    RowItem.apd_id = obj.optString("apd_id");

                    RowItem.staff_id = obj.optString("staff_id");
                    RowItem.service_id = obj.optString("service_id");
                    RowItem.time = obj.optString("time");
                    RowItem.locationName = obj.optString("location_name");
                    RowItem.canCancel = obj.optString("can_cancel");
                    RowItem.endTime = obj.optString("end_time");

                    String strtdate = obj.optString("date");
                    String starttime = obj.optString("time");
                    String endtime = obj.optString("end_time");
                    // Date and time are joined into "MM/dd/yyyy HH:mm" text; a value that fails to
                    // parse becomes the current moment (see changeDateFormat1).
                    RowItem.date = changeDateFormat1(strtdate + " " + starttime);
                    RowItem.enddate = changeDateFormat1(strtdate
                            + " " + endtime);
                    Globals.log(null, " strtdate ::" + strtdate);
                    Globals.log(null, " enddate ::" + starttime);

                    // For example, a start time of 14:30 is stored as text ending in "02:30 PM".
                    SimpleDateFormat dateDisplayFormat = new SimpleDateFormat("", Locale.US);
                    dateDisplayFormat
                            .applyPattern("dd MMM, yyyy hh:mm a");

                    // Stored as text, and getView parses it back with the same pattern and the US
                    // locale. Both must stay identical, or the date and time labels stay blank.
                    RowItem.apptDate = dateDisplayFormat.format(RowItem.date);
                    if (obj.optString("service_type").equalsIgnoreCase("S")) {
                        Globals.log("obj.optString(\"appt_status\") !!!!!!!!!!!!!!" + obj.getString("service") + "@@@@@@@@@@@@@@@@@@@@@@@@@" + obj.optString("appt_status"));
                        // Cancelled appointments are kept apart in dataList2
                        if (obj.optString("appt_status") != null && obj.optString("appt_status").equalsIgnoreCase("Cancelled")) {
                            dataList2.add(RowItem);
                        } else {
                            dataList.add(RowItem);
                        }
                    }
                }
            }
            list_backup = dataList;
            if (lv != null) {
                if (listAdapter != null)
                    listAdapter.notifyDataSetChanged();
            }
            // The search box is hidden once any upcoming row exists; otherwise it keeps the
            // visibility the layout gives it.
            if (dataList.size() != 0)
                mSearch.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the past rows from pastJsonString, which has the same shape as in doParse but is
     * read without the location header, can_cancel or end time, so enddate stays unset on these
     * rows. Cancelled rows are appended to dataList2 without clearing it, which is why this must
     * run after doParse.
     */
    void doParse1() {
        dataList1.clear();
        try {
            array = new JSONArray(pastJsonString);
            Log.d("VRV", "pastJsonString        " + pastJsonString.toString());
            for (int k = 0; k < array.length(); k++) {
                JSONObject locationObj = array.getJSONObject(k);
                locationObj.optString("locationName");

                JSONArray appts = locationObj.getJSONArray("appointments");

                for (int i = 0; i < appts.length(); i++) {
                    MillObj RowItem = new MillObj();
                    obj = appts.getJSONObject(i);
                    RowItem.apptId = obj.getInt("appt_id");
                    RowItem.apptService = obj.getString("service");
                    RowItem.empName = obj.getString("emp");
                    RowItem.ap_id = obj.optString("ap_id");
                    RowItem.apd_id = obj.optString("apd_id");

                    RowItem.staff_id = obj.optString("staff_id");
                    RowItem.service_id = obj.optString("service_id");
                    RowItem.time = obj.optString("time");
                    RowItem.locationName = obj.optString("location_name");

                    RowItem.date = changeDateFormat1(obj.optString("date")
                            + " " + obj.optString("time"));
                    SimpleDateFormat dateDisplayFormat = new SimpleDateFormat("", Locale.US);
                    dateDisplayFormat
                            .applyPattern("dd MMM, yyyy hh:mm a");

                    RowItem.apptDate = dateDisplayFormat.format(RowItem.date);
                    if (obj.optString("service_type").equalsIgnoreCase("S")) {
                        if (obj.optString("appt_status") != null && obj.optString("appt_status").equalsIgnoreCase("Cancelled")) {
                            dataList2.add(RowItem);
                        } else {
                            dataList1.add(RowItem);
                        }
                    }
                }
            }
            // Adapters are set only for non-empty lists, so an empty list keeps whatever adapter
            // it already had. The last argument selects ListBaseAdapter1's mode: 0 for past rows
            // and 1 for cancelled rows.
            if (dataList1.size() > 0) {
                // This local adapter shadows the listAdapter field, so the upcoming list is not
                // touched here.
                ListBaseAdapter1 listAdapter = new ListBaseAdapter1(
                        ctx, dataList1, 0);
                lv1.setAdapter(listAdapter);
            }
            if (dataList2.size() > 0) {
                ListBaseAdapter1 listAdapter = new ListBaseAdapter1(
                        ctx, dataList2, 1);
                lv2.setAdapter(listAdapter);
            }
            if (dataList1.size() != 0)
                mSearch.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // This sits in a finally block, so it also runs after a JSONException; the notice
            // appears whenever all three lists end up empty.
            if (dataList.size() == 0 && dataList1.size() == 0 && dataList2.size() == 0)
                Utils.showIosAlert((Activity) ctx, "", "No Appointments found", false);
        }
    }

    /**
     * Converts "yyyy-MM-dd HH:mm:ss" text to the display pattern; for example, a time of 14:30:00
     * comes out as "02:30 PM" after the date. Text that fails to parse yields an empty string.
     */
    String changeDateFormat(String date) {
        SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date newDate = currentFormat.parse(date);
            currentFormat.applyPattern("dd MMM, yyyy hh:mm a");

            return currentFormat.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Parses trimmed "MM/dd/yyyy HH:mm" text in the default locale. On failure it returns the
     * current time rather than null, so the row still shows and formats, but with the wrong
     * moment.
     */
    Date changeDateFormat1(String date) {
        SimpleDateFormat currentFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm");
        try {
            return currentFormat.parse(date.trim());
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    /**
     * Shows the upcoming rows. It ignores the list passed to its constructor and reads the
     * activity's dataList on every call, so reassigning that field and calling
     * notifyDataSetChanged is enough to refilter.
     */
    public class ListBaseAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private List<MillObj> list;

        public ListBaseAdapter(Context context, List<MillObj> dataList) {
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return dataList.size();
        }

        /**
         * Returns the position itself, not the row object.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // New rows get a fresh holder; recycled rows reuse the holder saved in their tag,
            // which is set only if the binding below reached setTag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.custom_row, null);
                holder = new ViewHolder();
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                // Binding runs inside a try whose catch is empty, so an error at any step leaves
                // the row partly filled without notice.
                MillObj parseObject = dataList.get(position);

                holder.locationText = (TextView) convertView.findViewById(R.id.location);
                holder.locationText.setText(parseObject.location);

                holder.locationName = (TextView) convertView.findViewById(R.id.locationName);
                holder.locationName.setText(parseObject.locationName);

                holder.text = (TextView) convertView.findViewById(R.id.make);
                holder.empName = (TextView) convertView.findViewById(R.id.empName);

                // For example, the name "A B" shows as "Artist: A"; the name "SLC API" or an empty
                // name hides the label.
                if (parseObject.empName.equalsIgnoreCase("SLC API") || TextUtils.isEmpty(parseObject.empName)) {
                    holder.empName.setVisibility(View.GONE);
                } else {
                    String splitString[] = parseObject.empName.split(" ");
                    holder.empName.setVisibility(View.VISIBLE);
                    holder.empName.setText("Artist: " + splitString[0]);
                }

                holder.addoptions = (ImageView) convertView.findViewById(R.id.addoptions);

                holder.text.setText(parseObject.apptService);

                holder.date = (TextView) convertView.findViewById(R.id.date);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.backgroundll = (LinearLayout) convertView.findViewById(R.id.backgroundll);

                holder.backgroundll.setBackgroundResource(R.drawable.itembackground_yellow);
                // Reads apptDate back with the same pattern and locale that doParse used to write
                // it, then splits it into a weekday date label and a 12-hour time label in the
                // device locale.
                SimpleDateFormat dateDisplayFormat = new SimpleDateFormat("dd MMM, yyyy hh:mm a", Locale.US);

                try {
                    Date newDate = dateDisplayFormat.parse(parseObject.apptDate);
                    SimpleDateFormat dateDisplay1 = new SimpleDateFormat("EEEE MMM dd, yyyy");
                    String newdate = dateDisplay1.format(newDate);
                    holder.date.setText("" + newdate);

                    SimpleDateFormat dateDisplay = new SimpleDateFormat("hh:mm a");
                    String newtime = dateDisplay.format(newDate);
                    holder.time.setText(newtime);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                holder.desc = (TextView) convertView.findViewById(R.id.desc);

                Globals.log(this, "obj.empName : " + parseObject.empName);
                // desc repeats the artist's first name, but unlike empName it is hidden only for
                // "SLC API", not for an empty name.
                String splitString[] = parseObject.empName.split(" ");
                holder.desc.setText("Artist : " + splitString[0]);

                holder.desc.setVisibility(parseObject.empName.equalsIgnoreCase("SLC API") ? View.GONE
                        : View.VISIBLE);

                holder.addAppt = (ImageView) convertView.findViewById(R.id.addappt);
                holder.status = (TextView) convertView.findViewById(R.id.status);
                holder.status.setText("");

                holder.cancelAppt = (TextView) convertView.findViewById(R.id.cancel_appt);
                holder.cancelAppt.setVisibility(View.GONE);
                // The prompt text follows the two Globals switches for cancel and reschedule; with
                // neither switch on, apptText keeps its previous value and the cancel label is
                // hidden.
                if (Globals.isShowCancelAppt(MillList.this) && Globals.isshowRescheduleAppt(MillList.this)) {
                    apptText = "Do you want to reschedule this appointment, or cancel?";
                } else if (Globals.isShowCancelAppt(MillList.this)) {
                    apptText = "Do you want to cancel this appointment?";
                } else if (Globals.isshowRescheduleAppt(MillList.this)) {
                    apptText = "Do you want to reschedule this appointment?";
                }
                if (Globals.isShowCancelAppt(MillList.this) || Globals.isshowRescheduleAppt(MillList.this)) {
                    holder.cancelAppt.setVisibility(View.VISIBLE);
                } else {
                    holder.cancelAppt.setVisibility(View.GONE);
                }
                // Opens the calendar app's event editor, prefilled with the row's start and end,
                // the service name and the SpaHome coordinates. The row is looked up again at
                // click time, so the listener reads whatever dataList holds at that position when
                // it is tapped.
                holder.addAppt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MillObj parseObject = dataList.get(position);
                        Intent intent = new Intent(Intent.ACTION_EDIT);
                        intent.setType("vnd.android.cursor.item/event");
                        intent.putExtra("beginTime", parseObject.date.getTime());
                        intent.putExtra("allDay", false);
                        // eventLocation is added only on Android 4.0 and later.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                            intent.putExtra("eventLocation", SpaHome.lat + "," + SpaHome.lon);
                        intent.putExtra("endTime", parseObject.enddate.getTime());
                        intent.putExtra("title", "Appointment of " + getResources().getString(R.string.app_name) + " - " + parseObject.apptService);
                        intent.putExtra("description", parseObject.apptService);
                        startActivity(intent);
                    }
                });
                convertView.setTag(holder);
            } catch (Exception e) {

            }
            // Builds a full-screen, non-cancellable dialog with a transparent background, so the
            // only ways out are its own buttons.
            holder.addoptions.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(ctx);
                    dialog.setCancelable(false);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.apptdialog);
                    dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.findViewById(R.id.tv_addtocalender).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            MillObj dtOj = dataList.get(position);
                            Intent intent = new Intent(Intent.ACTION_EDIT);
                            intent.setType("vnd.android.cursor.item/event");

                            intent.putExtra("beginTime", dtOj.date.getTime());
                            intent.putExtra("allDay", false);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                                intent.putExtra("eventLocation", SpaHome.lat + "," + SpaHome.lon);
                            Utils.log(ctx, "dtOj.enddate.getTime()            " + dtOj.enddate);
                            Utils.log(ctx, "dtOj.date.getTime()            " + dtOj.date);
                            intent.putExtra("endTime", dtOj.enddate.getTime());
                            intent.putExtra("title", "Appointment of " + getResources().getString(R.string.app_name) + " - " + dtOj.apptService);
                            intent.putExtra("description", dtOj.apptService);
                            startActivity(intent);
                            dialog.dismiss();
                            Globals.log(null, " bookingVo.getAppointmentStartTime() ::" + dtOj.date.getTime());
                            Globals.log(null, " bookingVo.getAppointmentStartTime() ::" + dtOj.enddate.getTime());
                        }
                    });
                    // Posts the client, the salon, the row's apd_id and its start time. No
                    // listener is passed, so a confirmed cancel can at most reload the lists, and
                    // the user stays on this screen.
                    dialog.findViewById(R.id.cancel_appt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MillObj obj = dataList.get(position);
                            dialog.dismiss();
                            List<NameValuePair> postValues = new ArrayList<NameValuePair>();
                            postValues.add(new BasicNameValuePair("client_id", clientId));
                            postValues.add(new BasicNameValuePair("salon_id", "" + Globals.SALON_ID));
                            postValues.add(new BasicNameValuePair("appointment_id", obj.apd_id));
                            // The row's date and time as the server sent them ("MM/dd/yyyy HH:mm").
                            postValues.add(new BasicNameValuePair("start_time", new SimpleDateFormat("MM/dd/yyyy").format(obj.date) + " " + obj.time));
                            // canCancel decides which endpoint CancelAppt calls and whether the
                            // lists reload afterwards.
                            new CancelAppt(postValues, dataList.get(position).canCancel, null).execute();
                        }
                    });
                    // Asks for confirmation first, then cancels without a start_time field. The
                    // booking screen opens only through this chain: CancelAppt reports success,
                    // canCancel is "1", and the following DownloadAppointments reply has status
                    // true. With any other canCancel value the client stays here.
                    dialog.findViewById(R.id.reschedule_appt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new CustomDialog(MillList.this)
                                    .title("Alert!")
                                    .message("Are you sure you want to reschedule?\nThis will cancel your current appointment.")
                                    .positiveButton("YES", new CustomDialog.OnPositiveButtonClick() {
                                        @Override
                                        public void positiveButtonClick(CustomDialog confirmDialog) {
                                            MillObj obj = dataList.get(position);
                                            dialog.dismiss();
                                            List<NameValuePair> postValues = new ArrayList<NameValuePair>();
                                            postValues.add(new BasicNameValuePair("client_id", clientId));
                                            postValues.add(new BasicNameValuePair("salon_id", "" + Globals.SALON_ID));
                                            postValues.add(new BasicNameValuePair("appointment_id", obj.apd_id));
                                            new CancelAppt(postValues, dataList.get(position).canCancel, new ServiceResponseListener() {
                                                @Override
                                                public void onServiceResponse(String response) {
                                                    BeachBumTanningBookOnlineActivity.navigate(MillList.this);

                                                }
                                            }).execute();
                                        }
                                    })
                                    .negativeButton("NO", null)
                                    .show();
                        }
                    });
                    dialog.show();
                }
            });
            return convertView;
        }
    }

    /**
     * Caches a row's views and is stored as the row's tag for reuse on recycling, although getView
     * still looks each view up again on every bind.
     */
    static class ViewHolder {
        TextView text, cancelAppt;
        TextView locationName, empName, date, time, desc, status;
        ImageView addoptions, addAppt;
        LinearLayout backgroundll;
        TextView locationText;
    }

    /**
     * Must run before any parse, since it sets ctx, clientId, mSearch and the three list views
     * that the parse methods and listeners use. It ends by starting the first download.
     */
    void initAfterLoad() {
        setContentView(R.layout.custom_list_view);
        ctx = this;
        clientId = Globals.loadPreferences(this, "client_id");
        slcId = Globals.loadPreferences(ctx, "slc_id");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mSearch = (EditText) findViewById(R.id.millSearch);
        mSearch.addTextChangedListener(textWatcher);

        loginStr = Globals.loadPreferences(ctx, "reviewEmail");
        passwordStr = Globals.loadPreferences(ctx, "reviewPassword");

        lastReceipt = (Button) findViewById(R.id.lastreceipt);
        lastReceipt.setVisibility(View.GONE);
        Header header = (Header) findViewById(R.id.header);
        header.setActivityAndTitle(this, getResources().getString(R.string.my_appointment_activity));
        // The adapter is bound to lv once, here; later reloads only notify it.
        listAdapter = new ListBaseAdapter(getApplicationContext(), dataList);
        lv = (ListView) findViewById(R.id.androidlist);
        lv1 = (ListView) findViewById(R.id.androidlist1);
        lv2 = (ListView) findViewById(R.id.androidlist2);
        lv.setAdapter(listAdapter);
        new DownloadAppointments(null).execute();
    }

    /**
     * Shows msg with an OK button that closes the activity only when extra is 1.
     */
    void showAlertAndExit(String msg, final int extra) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(msg);

        alert.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (extra == 1)
                    finish();
            }
        });
        alert.create().show();
    }


    /**
     * Fetches upcoming appointments for the stored slc_id in the background and refreshes all
     * three lists on the UI thread. The optional listener gets the raw reply only after a reply
     * with status true has been parsed.
     */
    public class DownloadAppointments extends AsyncTask<Void, Integer, String> {
        ProgressDialog pd;

        String txt;

        private final ServiceResponseListener serviceResponseListener;

        public DownloadAppointments(ServiceResponseListener serviceResponseListener) {
            this.serviceResponseListener = serviceResponseListener;
        }

        @Override
        protected void onPostExecute(String resp) {
            super.onPostExecute(resp);
            Log.d("VRV", "UPCOMING APPTS RESPONSE      " + resp);
            pd.cancel();
            // An empty reply is treated as a connection failure: an alert is shown and the screen
            // is left without any parsing.
            if (resp.equals("")) {
                Utils.showIosAlertAndGoBack((Activity) ctx, "", "Cannot connect to the server. Please try again later.", false);
                return;
            }
            // A reply without the text "status" is ignored once the progress dialog closes, and
            // the lists stay as they were.
            if (resp.contains("status")) {
                try {
                    JSONObject jobj = new JSONObject(resp);
                    if (jobj.getBoolean("status")) {
                        JSONArray jsonArray = jobj.getJSONArray("appointments");


                        // appt_type "mill" or "biz" (in any case) sets the shared
                        // ConfirmAppts.isMillorBiz flag; a reply without appt_type leaves the flag
                        // unchanged.
                        if (resp.contains("appt_type")) {
                            String appt_type = jobj.getString("appt_type");
                            if (appt_type.equalsIgnoreCase("mill") || appt_type.equalsIgnoreCase("biz")) {
                                ConfirmAppts.isMillorBiz = true;
                            } else {
                                ConfirmAppts.isMillorBiz = false;
                            }
                        }

                        // hasAppts depends on the number of entries in the array, which doParse
                        // reads as locations, before any filtering by service type or status.
                        if (jsonArray.length() == 0) {
                            ConfirmAppts.hasAppts = false;
                        } else {
                            ConfirmAppts.hasAppts = true;
                        }
                        jsonString = jsonArray.toString();
                        // dataList2 is cleared only here, so that doParse and then doParse1 can
                        // both append cancelled rows to it.
                        dataList2.clear();
                        doParse();

                        if (serviceResponseListener != null) {
                            serviceResponseListener.onServiceResponse(resp);
                        }
                    } else {
                        Utils.showIosAlertAndGoBack((Activity) ctx,
                                "", jobj.getString("message"), false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Because this is in a finally block, the past and cancelled lists are rebuilt
                    // and the empty notice is checked even when the status is false or the reply
                    // fails to parse.
                    doParse1();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(MillList.this);
            // The non-cancellable progress dialog blocks the screen until onPostExecute closes it.
            pd.setCancelable(false);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            ServerMethod sm = new ServerMethod();
            return sm.getSlcAppts(Globals.URL_SLC_APPTS, Globals.loadPreferences(ctx, "slc_id"));
        }
    }

    public void showAlert(String msg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(msg);
        alert.setNeutralButton("OK", null);
        alert.create().show();
    }


    /**
     * Filters the upcoming rows by service name, case-insensitively, as the user types. The
     * trimmed length decides between filtering and restoring, but the untrimmed text is what gets
     * matched, so any spaces typed must also match. For example, the query "tan" keeps "Tan
     * Session" and drops "Facial", while a query of only spaces restores list_backup.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            search_list = new ArrayList<MillObj>();
            String text = mSearch.getText().toString().toLowerCase();
            int length = text.trim().length();

            for (int i = 0; i < list_backup.size(); i++) {

                String string = list_backup.get(i).apptService.toLowerCase();

                // Names shorter than the trimmed query are skipped without a substring test.
                if (length <= string.length()) {

                    if (string.contains(text)) {
                        search_list.add(list_backup.get(i));
                    }
                }
            }

            if (length != 0) {
                // Swapping dataList is what ListBaseAdapter sees. search_list is a new list on
                // every change, so filtering never alters list_backup.
                dataList = search_list;
            } else {
                dataList = list_backup;
            }

            listAdapter.notifyDataSetChanged();

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts a cancel request in the background and reports the reply. canCancel "1" selects the
     * cancel endpoint and a later reload; any other value selects the message endpoint and no
     * reload.
     */
    class CancelAppt extends AsyncTask<Void, String, String> {

        ProgressDialog pd;
        List<NameValuePair> postValues;
        String canCancel;
        private final ServiceResponseListener serviceResponseListener;

        public CancelAppt(List<NameValuePair> postValues, String canCancel, ServiceResponseListener serviceResponseListener) {
            this.postValues = postValues;
            this.serviceResponseListener = serviceResponseListener;
            this.canCancel = canCancel;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(ctx);
            pd.setMessage("Loading...");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            String url = "";
            // doParse reads an absent can_cancel as an empty string, which selects the message
            // endpoint.
            if (canCancel.equals("1")) {
                url = "https://203.0.113.10/sunlyncob/public/api/onlinebooking/cancel-appointment";
            } else {
                url = "https://203.0.113.10/sunlyncob/public/api/onlinebooking/cancel-appointment-message";
            }
            String response = com.fenvarix.beachbumtanning.ServerMethod.cancelBizAppt(url, postValues);
            System.out.println("cancel appt: " + response);
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            pd.dismiss();
            try {
                JSONObject jObj = new JSONObject(response);
                String status = jObj.optString("status");
                // Success means "true" in any case, or "1"; a status such as 0 or "false" leads to
                // the alert.
                boolean booleanStatus = Boolean.parseBoolean(status) || status.equals("1");
                String message = jObj.optString("message");
                // The message falls back to "msg" when "message" is missing or empty.
                if (TextUtils.isEmpty(message)) {
                    message = jObj.optString("msg");
                }
                Utils.log(this, "booleanStatus : " + booleanStatus);
                Utils.log(this, "message : " + message);
                if (booleanStatus) {
                    new CustomDialog(ctx)
                            .message(message)
                            .positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
                                @Override
                                public void positiveButtonClick(CustomDialog dialog) {
                                    // The reload happens only after the user taps OK, and only
                                    // when canCancel is "1"; the listener passed in is handed on
                                    // to that download.
                                    if (canCancel.equals("1")) {
                                        new DownloadAppointments(serviceResponseListener).execute();
                                    }
                                }
                            })
                            .show();
                } else {
                    Utils.showIosAlert((Activity) ctx, "", message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Set by getView from the Globals cancel and reschedule switches.
     */
    private String apptText;
    ImageButton imageButton1;
    ImageButton imageButton2;
    ImageButton imageButton3;
    ImageButton imageButton4;
    ImageView addoptions;
    String slcId;
    TextView tvtitle;
    TextView tvcontent;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 111 with RESULT_OK reloads the lists; any other result leaves them
        // unchanged.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                new DownloadAppointments(null).execute();
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (BookLogin.activity != null)
            BookLogin.activity.finish();
    }
}
