/*
 * Lets the user pick a day on a month grid and a morning, evening or open time window, asks the
 * booking server for openings that fit the services saved in ServiceGlobals.SAVED_KEY, lists them,
 * and books a chosen group of openings. Every date tap or window tap starts a ServiceTypeAsync.
 * Its background step turns the saved services and add-ons into parallel comma-separated service
 * and employee id lists, and its result fills availableAppts and a fresh ApptAdapter. The server's
 * num_services value is kept in dividerCount, and the adapter treats each run of that many
 * consecutive openings as one slot. Tapping a row stores that slot in the static timeslist and
 * selectedString, while a row's Book button fills postValues and starts Book, which posts them and
 * then ends in a Globals alert that leads back to the home screen.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.bookonline.AvailableApptsObj;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.utilslib.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingDateTime extends Activity {
    /**
     * Static, so they outlive this instance and can be reached from other classes; am, pm and
     * nopref also act as the time-window selector, with the chosen one shown in red.
     */
    public static TextView am, pm, nopref, seectdate;
    /**
     * month is the calendar the grid shows and the previous and next buttons move; itemmonth is a
     * copy taken in onCreate.
     */
    public GregorianCalendar month, itemmonth;// calendar instances.
    public BokkingCalender cadapter;// adapter instance
    public ArrayList<String> items; // container to store calendar items
    String[] months = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};
    TextView title;
    LinearLayout abt_back;
    ProgressDialog progressDialog;
    /**
     * Badge with the number of selected services plus add-ons, the same number kept in
     * ServiceGlobals.count.
     */
    public static TextView textcount;
    ListView sublist;
    ApptAdapter adapter;
    Handler handler;
    String frommdate;
    RelativeLayout cartlist;
    Context con;
    Context ctx;
    StringBuilder empIdbuilser, serviceIdbuilser;

    List<NameValuePair> postValues;
    List<AvailableApptsObj> availableAppts;
    /**
     * Openings of the last tapped row's group, rebuilt on every row tap and left in a static
     * field.
     */
    public static ArrayList<TimeSlotBean> timeslist;

    TextView cancel, nextTV;
    String curentDateString;
    /**
     * selectedGridDate holds the day being scanned as yyyy-MM-dd text, starting at today;
     * selectedString holds the 12-hour start time of the last tapped row and blocks the Next
     * button while it is empty.
     */
    public static String selectedGridDate, selectedString = "", selectedChoice;
    /**
     * Number of consecutive openings that form one bookable slot, from num_services in the last
     * response whose status was not "0"; a status "0" response leaves the previous value in place.
     */
    int dividerCount;
    /**
     * Rebuilt by each Book button press as the comma-separated service ids of the pressed group.
     */
    String serviceIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calenderdate);
        ctx = this;
        con = this;
        abt_back = (LinearLayout) findViewById(R.id.abt_back);
        abt_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = (TextView) findViewById(R.id.title);
        title.setText("Date & Time");
        Typeface titleface = Typeface.createFromAsset(BookingDateTime.this.getAssets(), "OpenSans-Bold.ttf");
        title.setTypeface(titleface);

        cartlist = (RelativeLayout) findViewById(R.id.cartlist);
        sublist = (ListView) findViewById(R.id.available_appts_list);
        availableAppts = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Services..");
        progressDialog.setCancelable(false);

        // month starts at the current date; the grid adapter and the month title below are built
        // from it.
        month = (GregorianCalendar) GregorianCalendar.getInstance();
        itemmonth = (GregorianCalendar) month.clone();
        nextTV = (TextView) findViewById(R.id.nextTV);
        cancel = (TextView) findViewById(R.id.cancel);
        items = new ArrayList<String>();
        // The adapter holds month itself, so refreshCalendar after a month change redraws that
        // same object's new month.
        cadapter = new BokkingCalender(this, month);
        GregorianCalendar cal = new GregorianCalendar();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Today in yyyy-MM-dd with the US locale, so the first scan below covers today before any
        // day is tapped.
        selectedGridDate = sdf.format(cal.getTime());
        Log.d("VRV", "curentDateString      " + selectedGridDate);

        // First scan runs with no time preference.
        new ServiceTypeAsync("No").execute();
        TextView title0 = (TextView) findViewById(R.id.ctitle);
        seectdate = (TextView) findViewById(R.id.seectdate);
        title0.setText(android.text.format.DateFormat.format("MMMM yyyy", month));
        RelativeLayout previous = (RelativeLayout) findViewById(R.id.previous);
        nopref = (TextView) findViewById(R.id.nopref);
        am = (TextView) findViewById(R.id.am);
        pm = (TextView) findViewById(R.id.pm);
        textcount = (TextView) findViewById(R.id.textcount);
        GridView gridview = (GridView) findViewById(R.id.gridview);
        gridview.setAdapter(cadapter);
        // The badge is hidden when nothing is counted; onResume recounts it every time the screen
        // returns.
        if (ServiceGlobals.count == 0) {
            textcount.setVisibility(View.INVISIBLE);
        } else {
            ScrollService.textcount.setVisibility(View.VISIBLE);
            textcount.setText(ServiceGlobals.count + "");
        }

        handler = new Handler();

        previous.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                setPreviousMonth();
                refreshCalendar();
            }
        });


        nextTV.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // Next stays blocked behind a one-button dialog until a row tap has filled
                // selectedString.
                if (selectedString.equals("")) {

                    final Dialog di = new Dialog(BookingDateTime.this);
                    di.setCancelable(false);
                    di.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    di.setContentView(R.layout.optionaldialog);
                    TextView text = (TextView) di.findViewById(R.id.text_dialog);
                    text.setText("Please select a time slot");

                    final Button button = (Button) di.findViewById(R.id.btn_dialog);
                    View v1 = (View) di.findViewById(R.id.view1);
                    View v2 = (View) di.findViewById(R.id.view);
                    v1.setVisibility(View.INVISIBLE);
                    button.setText("OK");
                    Button cancel = (Button) di.findViewById(R.id.cancel);
                    cancel.setVisibility(View.GONE);
                    button.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            di.dismiss();
                        }
                    });
                    di.show();
                } else {
                    Intent intent = new Intent(BookingDateTime.this, SericeRivision.class);
                    startActivity(intent);
                }
            }
        });
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BookingDateTime.this, SpaHome.class);
                // NEW_TASK together with CLEAR_TASK drops the whole booking back stack, so the
                // home screen becomes the only activity left.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        cartlist.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart opens ClearService with the extra "finish" set to "1".
                Intent intent = new Intent(BookingDateTime.this, ClearService.class);
                intent.putExtra("finish", "1");
                startActivity(intent);

            }
        });

        RelativeLayout next = (RelativeLayout) findViewById(R.id.next);

        next.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                setNextMonth();
                refreshCalendar();

            }
        });


        gridview.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {

                // The day number comes from the third dash-separated part of the cell's date
                // string with leading zeros stripped, so a part "07" becomes "7"; it is then
                // compared with the cell position to spot cells that belong to a neighbouring
                // month.
                String selected = BokkingCalender.dayString.get(position)
                        .split("-")[2].replaceFirst("^0*", "");

                // Day of week of month's current date, 1 for Sunday up to 7 for Saturday, used as
                // the bound on leading cells.
                int maxday = month.get(Calendar.DAY_OF_WEEK);

                // ignore taps on days of the previous or next month shown in the grid
                if (Integer.parseInt(selected) > 1 && position < maxday || Integer.parseInt(selected) < 7 && position > 28) {
                } else {
                    ((BokkingCalender) parent.getAdapter()).setSelected(v);
                    // The tapped cell's date string is later sent as both the from and the to
                    // date, so only this one day is scanned.
                    selectedGridDate = BokkingCalender.dayString.get(position);

                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-mm-dd");
                    Date date = null;
                    try {
                        date = inputFormat.parse(selectedGridDate);
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }

                    SimpleDateFormat outputFormat = new SimpleDateFormat("mm/dd/yyyy");
                    String finaldatemonth = outputFormat.format(date);

                    seectdate.setText("" + finaldatemonth);
                    Log.d("VRV", "date!!!!!!!!!!!!!!!!    " + selectedGridDate);
                    ((BokkingCalender) parent.getAdapter()).setSelected(v);
                    // A new day is always rescanned with no time preference; the highlighted
                    // window label is left as it was.
                    new ServiceTypeAsync("No").execute();

                }

            }
        });

        am.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped window turns red, the other two white, and a scan for that window on
                // selectedGridDate starts at once.
                am.setTextColor(Color.parseColor("#FF0000"));
                pm.setTextColor(Color.parseColor("#FFFFFF"));
                nopref.setTextColor(Color.parseColor("#FFFFFF"));
                new ServiceTypeAsync("AM").execute();
            }
        });
        pm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pm.setTextColor(Color.parseColor("#FF0000"));
                am.setTextColor(Color.parseColor("#FFFFFF"));
                nopref.setTextColor(Color.parseColor("#FFFFFF"));
                new ServiceTypeAsync("PM").execute();
            }
        });

        nopref.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nopref.setTextColor(Color.parseColor("#FF0000"));
                pm.setTextColor(Color.parseColor("#FFFFFF"));
                am.setTextColor(Color.parseColor("#FFFFFF"));
                new ServiceTypeAsync("No").execute();
            }
        });
    }

    protected void setNextMonth() {
        // When MONTH is at its actual maximum (December), the calendar moves to January of the
        // next year, day 1; any other month just adds one to the MONTH field.
        if (month.get(GregorianCalendar.MONTH) == month.getActualMaximum(GregorianCalendar.MONTH)) {
            month.set((month.get(GregorianCalendar.YEAR) + 1), month.getActualMinimum(GregorianCalendar.MONTH), 1);
        } else {
            month.set(GregorianCalendar.MONTH, month.get(GregorianCalendar.MONTH) + 1);
        }

    }

    protected void setPreviousMonth() {
        // When MONTH is at its actual minimum (January), the calendar moves to December of the
        // previous year, day 1; otherwise one is taken off MONTH.
        if (month.get(GregorianCalendar.MONTH) == month.getActualMinimum(GregorianCalendar.MONTH)) {
            month.set((month.get(GregorianCalendar.YEAR) - 1), month.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            month.set(GregorianCalendar.MONTH, month.get(GregorianCalendar.MONTH) - 1);
        }

    }

    protected void showToast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();

    }

    public void refreshCalendar() {
        TextView title = (TextView) findViewById(R.id.ctitle);

        // refreshDays rebuilds the cells from month before the grid is told to redraw, and the
        // title is rewritten from the same month.
        cadapter.refreshDays();
        cadapter.notifyDataSetChanged();
        title.setText(android.text.format.DateFormat.format("MMMM yyyy", month));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts every saved service and every add-on under it, so two services with one and two
        // add-ons give 5; any exception skips the badge update and leaves the old count.
        int selectedCoount = 0;
        try {

            JSONArray ids = new JSONArray();

            for (int i = 0; i < ServiceGlobals.SAVED_KEY.size(); i++) {
                selectedCoount++;
                Log.e("VRV", ServiceGlobals.SAVED_KEY.get(i).ID + " ==> " + ServiceGlobals.SAVED_KEY.get(i).NAME);
                for (int j = 0; j < ServiceGlobals.SAVED_KEY.get(i).maddonlist.size(); j++) {
                    selectedCoount++;
                    Log.d("VRV", ServiceGlobals.SAVED_KEY.get(i).maddonlist.get(j).addonId + " ==> " + ServiceGlobals.SAVED_KEY.get(i).maddonlist.get(j).addonName);

                }
            }
            if (selectedCoount == 0) {
                textcount.setVisibility(View.INVISIBLE);
                ServiceGlobals.count = 0;
            } else {
                textcount.setVisibility(View.VISIBLE);
                textcount.setText(selectedCoount + "");
                ServiceGlobals.count = selectedCoount;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * One task per tap, since an AsyncTask runs once; the choice "AM" or "PM" picks that window
     * and any other value means no preference.
     */
    class ServiceTypeAsync extends AsyncTask<Void, Integer, String> {

        String selectedInput;

        ServiceTypeAsync(String choice) {
            selectedInput = choice;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The shared progressDialog is shown here and dismissed in onPostExecute.
            progressDialog.show();

        }

        @Override
        protected String doInBackground(Void... uri) {
            String responseString = "";
            serviceIdbuilser = new StringBuilder();
            empIdbuilser = new StringBuilder();
            // Builds two parallel lists: each service id followed by its add-on ids, and its staff
            // id repeated once for the service and once per add-on. A service A by staff 7 with
            // add-ons x and y, then a service B by staff 9, give "A,x,y,B" and "7,7,7,9"; the i ==
            // 0 branch only leaves out the leading comma.
            for (int i = 0; i < ServiceGlobals.SAVED_KEY.size(); i++) {
                if (i == 0) {
                    serviceIdbuilser.append(ServiceGlobals.SAVED_KEY.get(i).ID);
                    empIdbuilser.append(ServiceGlobals.SAVED_KEY.get(i).staffid);
                    for (int j = 0; j < ServiceGlobals.SAVED_KEY.get(i).maddonlist.size(); j++) {
                        serviceIdbuilser.append("," + ServiceGlobals.SAVED_KEY.get(i).maddonlist
                                .get(j).addonId);
                        empIdbuilser.append("," + ServiceGlobals.SAVED_KEY.get(i).staffid);

                    }
                } else {
                    serviceIdbuilser.append("," + ServiceGlobals.SAVED_KEY.get(i).ID);
                    empIdbuilser.append("," + ServiceGlobals.SAVED_KEY.get(i).staffid);
                    for (int j = 0; j < ServiceGlobals.SAVED_KEY.get(i).maddonlist.size(); j++) {
                        serviceIdbuilser.append("," + ServiceGlobals.SAVED_KEY.get(i).maddonlist
                                .get(j).addonId);
                        empIdbuilser.append("," + ServiceGlobals.SAVED_KEY.get(i).staffid);

                    }
                }
            }
            Log.d("VRV", "serviceIds      " + serviceIdbuilser.toString());
            Log.d("VRV", "employeeIds      " + empIdbuilser.toString());
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-mm-dd");
            try {
                inputFormat.parse(selectedGridDate);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            SimpleDateFormat outputFormat = new SimpleDateFormat("mm/dd/yyyy");

            frommdate = selectedGridDate;
            Log.d("VRV", "date!!!!!!!!!!!!!  " + frommdate);

            // The "_rest" endpoint is used when the saved onlinebookingtype preference is "1".
            String urlPath = "client_scanforopening/";
            if (Globals.loadPreferences(BookingDateTime.this, "onlinebookingtype").equals("1")) {
                urlPath = "client_scanforopening_rest/";
            }
            // Each window also records its label in timepref on every saved service before the
            // request is sent.
            if (selectedInput.equals("AM")) {
                for (int i = 0; i < ServiceGlobals.SAVED_KEY.size(); i++) {
                    ServiceGlobals.SAVED_KEY.get(i).timepref = "AM";
                }
                // The same date goes in as from and to date; morning covers 0800 to 1159, evening
                // 1200 to 2200, and anytime sends empty bounds.
                responseString = ServerMethod.getbookingTimings("https://booking-api.example/API/" + urlPath + Globals.SALON_ID, empIdbuilser.toString(), serviceIdbuilser.toString(), frommdate, frommdate, "custom", "morning", "0800", "1159",
                        Globals.loadPreferences(con, "client_id"));
            } else if (selectedInput.equals("PM")) {
                for (int i = 0; i < ServiceGlobals.SAVED_KEY.size(); i++) {
                    ServiceGlobals.SAVED_KEY.get(i).timepref = "PM";
                }
                responseString = ServerMethod.getbookingTimings("https://booking-api.example/API/" + urlPath + Globals.SALON_ID, empIdbuilser.toString(), serviceIdbuilser.toString(), frommdate, frommdate, "custom", "evening", "1200", "2200",
                        Globals.loadPreferences(con, "client_id"));
            } else {
                for (int i = 0; i < ServiceGlobals.SAVED_KEY.size(); i++) {
                    ServiceGlobals.SAVED_KEY.get(i).timepref = "No Preeference";
                }
                responseString = ServerMethod.getbookingTimings("https://booking-api.example/API/" + urlPath + Globals.SALON_ID, empIdbuilser.toString(), serviceIdbuilser.toString(), frommdate, frommdate, "custom", "anytime", "", "",
                        Globals.loadPreferences(con, "client_id"));
            }
            Log.d("mssg back", responseString);
            return responseString;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("mssg", result);

            try {
                // Dismissal is wrapped so that a failure there does not stop the response from
                // being parsed.
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject json = new JSONObject(result);
                String status = json.getString("status");
                // Cleared before rebuilding, so a status "0" reply installs an empty adapter and
                // the rows of the previous scan disappear.
                availableAppts.clear();
                if (status.equals("0")) {
                    Utils.showIosAlert((Activity) con, "", "No available appointments found. Please check with another date/time");
                    adapter = new ApptAdapter(ctx);
                    sublist.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                } else {
                    // Stored for ApptAdapter, which groups the openings below by this count.
                    dividerCount = json.getInt("num_services");
                    JSONArray openingsArry = json.getJSONArray("openings");
                    Log.d("VRV", "array!!!!!!!!!!!!!     " + openingsArry.toString());

                    for (int i = 0; i < openingsArry.length(); i++) {
                        JSONObject obj = openingsArry.getJSONObject(i);
                        AvailableApptsObj aptObj = new AvailableApptsObj();
                        // cday is filled from cstarttime. cmstarttime is read with optString, so a
                        // missing value becomes an empty string, which startTimeTo12format shows
                        // as no time.
                        aptObj.setCday(obj.getString("cstarttime"));
                        aptObj.setCmfinishtime(obj.getString("cmfinishtime"));
                        aptObj.setCmstarttime(obj.optString("cmstarttime"));
                        aptObj.setDdate(obj.getString("ddate"));
                        aptObj.setEmployee(obj.getString("employee"));
                        aptObj.setIappttype(obj.getString("iappttype"));
                        aptObj.setIempid(obj.getString("iempid"));
                        aptObj.setIgenderid(obj.getString("igenderid"));
                        aptObj.setIresourceid(obj.getString("iresourceid"));
                        aptObj.setIservid(obj.getString("iservid"));
                        aptObj.setNfinishlen(obj.getString("nfinishlen"));
                        aptObj.setNgaplen(obj.getString("ngaplen"));
                        // The price shown is the server's m_display_price.
                        aptObj.setNprice(obj.getString("m_display_price"));
                        aptObj.setNstartlen(obj.getString("nstartlen"));
                        aptObj.setService(obj.getString("service"));
                        availableAppts.add(aptObj);
                    }
                    Log.d("VRV55", "availableAppts    size       " + availableAppts.size());
                    // A new adapter is set after every response, so the list always matches
                    // availableAppts.
                    adapter = new ApptAdapter(ctx);
                    sublist.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // A successful status with an empty openings array gets the same alert as
                    // status "0".
                    if (availableAppts.size() == 0) {
                        Utils.showIosAlert((Activity) ctx, "", "No available appointments found. Please check with another date/time");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Reads availableAppts and dividerCount directly from the activity; getItem returns only the
     * position.
     */
    class ApptAdapter extends BaseAdapter {
        LayoutInflater li;
        TextView dateTime, service, price;
        Button bookBtn;
        View line;

        ApptAdapter(Context ctx) {
            li = LayoutInflater.from(ctx);
        }

        @Override
        public int getCount() {
            return availableAppts.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, ignoring convertView, so the visibility set
            // below always starts from the layout's defaults.
            convertView = li.inflate(R.layout.bookonline_appt_item, null);
            dateTime = (TextView) convertView.findViewById(R.id.date_time);
            service = (TextView) convertView.findViewById(R.id.service);
            price = (TextView) convertView.findViewById(R.id.price);
            bookBtn = (Button) convertView.findViewById(R.id.bookBtn);
            line = (View) convertView.findViewById(R.id.line);
            // With dividerCount 3, the Book button and divider line are shown at positions 2, 5, 8
            // and so on, the last row of each group; with 1, every row gets the button but no
            // line.
            if (dividerCount > 1) {
                if ((position + 1) % dividerCount == 0) {
                    bookBtn.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                }
            } else if (dividerCount == 1) {
                bookBtn.setVisibility(View.VISIBLE);
            }
            // The date is turned from yyyy-MM-dd into "MMM dd, yyyy", followed on a new line by
            // the 12-hour start time.
            dateTime.setText(Globals.formatDateStr(availableAppts.get(position).getDdate(), "yyyy-MM-dd", "MMM dd, yyyy") + "\n" + startTimeTo12format(availableAppts.get(position).getCmstarttime()));
            service.setText(availableAppts.get(position).getService() + " with " + availableAppts.get(position).getEmployee());
            // Whole prices lose their ".00", so "25.00" is shown as "25".
            price.setText(availableAppts.get(position).getNprice().replace(".00", ""));
            // tapping a row chooses its slot (the openings of its group) for Next
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group is the run of dividerCount rows containing the tapped one: with
                    // dividerCount 3, tapping position 4 copies rows 3 to 5, and selectedString
                    // takes row 3's start time.
                    timeslist = new ArrayList<>();
                    for (int i = position - position % dividerCount; i < position - position % dividerCount + dividerCount; i++) {
                        AvailableApptsObj o = availableAppts.get(i);
                        TimeSlotBean t = new TimeSlotBean();
                        t.service = o.getService(); t.employee = o.getEmployee(); t.ddate = o.getDdate(); t.iservid = o.getIservid();
                        t.iempid = o.getIempid(); t.nstartlen = o.getNstartlen(); t.ngaplen = o.getNgaplen(); t.nfinishlen = o.getNfinishlen();
                        t.iappttype = o.getIappttype(); t.cmstarttime = o.getCmstarttime(); t.cmfinishtime = o.getCmfinishtime();
                        t.isresourceid = o.getIresourceid(); t.isgenderid = o.getIgenderid();
                        timeslist.add(t);
                    }
                    selectedString = startTimeTo12format(timeslist.get(0).cmstarttime);
                }
            });

            bookBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // postValues is the shared field that Book reads, so it must be filled before
                    // Book starts.
                    postValues = new ArrayList<>();
                    if (postValues.size() > 0) {
                        postValues.clear();
                    }
                    // The loop runs from position - (dividerCount - 1) up to position; because the
                    // button sits only on a group's last row, position 5 with dividerCount 3
                    // covers rows 3, 4 and 5, and their start lengths, employee ids and service
                    // ids are joined in that order.
                    String startLengths = null, employeeIds = null;
                    // serviceIds = service ids of the group


                    for (int i = position - (dividerCount - 1); i < position + 1; i++) {
                        System.out.println("book confirm pos: " + position);
                        if (startLengths == null) {
                            startLengths = availableAppts.get(i).getNstartlen();
                            employeeIds = availableAppts.get(i).getIempid();
                            serviceIds = availableAppts.get(i).getIservid();
                        } else {
                            startLengths += "," + availableAppts.get(i).getNstartlen();
                            employeeIds += "," + availableAppts.get(i).getIempid();
                            serviceIds += "," + availableAppts.get(i).getIservid();
                        }
                    }

                    postValues.add(new BasicNameValuePair("ServiceIds", serviceIds));
                    postValues.add(new BasicNameValuePair("EmployeeIds", employeeIds));
                    // Date, gap and finish lengths, type, check-in and check-out times, resource
                    // and gender come from the pressed row alone; ClientId comes from the saved
                    // preferences.
                    postValues.add(new BasicNameValuePair("AppointmentDate", availableAppts.get(position).getDdate()));
                    postValues.add(new BasicNameValuePair("ClientId", Globals.loadPreferences(ctx, "client_id")));
                    postValues.add(new BasicNameValuePair("StartLength", startLengths));
                    postValues.add(new BasicNameValuePair("GapLength", availableAppts.get(position).getNgaplen()));
                    postValues.add(new BasicNameValuePair("FinishLength", availableAppts.get(position).getNfinishlen()));
                    postValues.add(new BasicNameValuePair("AppointmentType", availableAppts.get(position).getIappttype()));
                    postValues.add(new BasicNameValuePair("CheckInTime", availableAppts.get(position).getCmstarttime()));
                    postValues.add(new BasicNameValuePair("CheckOutTime", availableAppts.get(position).getCmfinishtime()));
                    postValues.add(new BasicNameValuePair("ResourceId", availableAppts.get(position).getIresourceid()));
                    postValues.add(new BasicNameValuePair("Genderid", availableAppts.get(position).getIgenderid()));
                    System.out.println("book confirm: " + postValues.toString());
                    new Book().execute();
                }
            });
            return convertView;
        }
    }

    /**
     * Posts the postValues of the last Book button press and shows the server's message.
     */
    class Book extends AsyncTask<Void, String, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(ctx);
            pd.setMessage("Loading...");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... uri) {
            // Same endpoint choice as the scan: the "_rest" path when onlinebookingtype is "1",
            // followed by the salon id.
            String urlPath = "bookingconfirmation/";
            if (Globals.loadPreferences(BookingDateTime.this, "onlinebookingtype").equals("1")) {
                urlPath = "bookingconfirmation_rest/";
            }

            urlPath += Globals.SALON_ID;

            Log.d("VRV", "url parameters     " + postValues.toString());

            String res = ServerMethod.bookAppt("https://booking-api.example/API/" + urlPath, postValues);
            Log.d("VRV", "res     " + res);
            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            System.out.println("book online: " + result);
            try {
                JSONObject object = new JSONObject(result);
                String status = object.getString("status");

                // Status "1" builds the message, adding the AppointmentId value when the raw reply
                // text contains that key, and finishes the ScrollService and ServiceProviders
                // activities when their static ctx is set.
                if (status.equals("1")) {
                    String msg = object.getString("message");
                    if (result.contains("AppointmentId")) {
                        msg += " " + object.getString("AppointmentId");
                    }
                    if (ScrollService.ctx != null) {
                        ((Activity) ScrollService.ctx).finish();
                    }
                    if (ServiceProviders.ctx != null) {
                        ((Activity) ServiceProviders.ctx).finish();
                    }
                    Globals.showAlertAndGoBackSpahome(ctx, "", msg, false);

                } else {
                    // A failed booking shows the server's message through the same helper as a
                    // successful one.
                    Globals.showAlertAndGoBackSpahome(ctx, "", "" + object.getString("message"), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Parses 24-hour "HH:mm" and formats it as "hh:mm a", so "09:05" gives "09:05 AM"; text that
     * does not parse is returned unchanged.
     */
    String convetTo12format(String time) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(
                "HH:mm");

        Date date = null;
        try {
            date = inputFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }

        SimpleDateFormat outputFormat = new SimpleDateFormat(
                "hh:mm a");

        return outputFormat.format(date);
    }

    /**
     * The start time is read as four digits, hours then minutes, and split into "HH:mm" before
     * conversion; for example "1430" becomes "14:30" and then "02:30 PM". A value shorter than four
     * characters (a missing start time) gives no time.
     */
    String startTimeTo12format(String startTime) {
        return startTime.length() < 4 ? "" : convetTo12format(startTime.substring(0, 2) + ":" + startTime.substring(2, 4));
    }
}
