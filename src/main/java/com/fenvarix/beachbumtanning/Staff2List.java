/*
 * Lists staff from the static staff2List, which the adapter reads on every call, so whoever starts
 * this screen can fill the list beforehand. With a module_id extra, GetStaff downloads that
 * module's staff instead. It replaces staff2List with the parsed entries and refreshes the
 * adapter; an empty result shows an alert and leaves. A tap passes the tapped Staff2Obj to Staff2,
 * which can reach this screen through staffactivity.
 */
package com.fenvarix.beachbumtanning;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The team: staff2List as the caller filled it, or, with extra "module_id", the staff of that
 * module fetched from the server. A tap opens Staff2.
 */
public class Staff2List extends Activity {

    /**
     * Shared by every instance and by other screens. GetStaff assigns a new list rather than
     * clearing this one, so code holding the old reference keeps the old entries.
     */
    public static ArrayList<Staff2Obj> staff2List = new ArrayList<Staff2Obj>();
    /** The open list, the parent Staff2 passes to Globals.appts. */
    public static Activity staffactivity;
    StaffAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.staff2_list_screen);
        // Set on each create, so it points to the most recently created list screen.
        staffactivity = this;
        ((Header) findViewById(R.id.header)).setActivityAndTitle(this, getIntent().getStringExtra("title"));

        ListView list = findViewById(R.id.list);
        adapter = new StaffAdapter();
        list.setAdapter(adapter);
        // The position indexes staff2List directly; it matches the rows because the adapter draws
        // the same list in the same order.
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, Staff2.class).putExtra("staff2Obj", staff2List.get(position))));

        // Without module_id, the list shows whatever staff2List already holds and nothing is
        // downloaded.
        if (getIntent().hasExtra("module_id"))
            new GetStaff(getIntent().getIntExtra("module_id", 0)).execute();
    }

    /**
     * Has no list of its own: each method reads the static staff2List, so after the list is
     * replaced a notifyDataSetChanged is enough to show the new entries.
     */
    class StaffAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return staff2List.size();
        }

        @Override
        public Object getItem(int position) {
            return staff2List.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, but each bind overwrites the name, designation and picture, so no
            // value is left from the staff member shown before.
            if (convertView == null)
                convertView = LayoutInflater.from(Staff2List.this).inflate(R.layout.staff2_list_item, parent, false);
            Staff2Obj staff = staff2List.get(position);
            ((TextView) convertView.findViewById(R.id.staff_item_name)).setText(staff.getName());
            ((TextView) convertView.findViewById(R.id.staff_item_designation)).setText(staff.getDesignation());
            ImageView pic = convertView.findViewById(R.id.staff_item_pic);
            // A blank image string shows the loading icon without making a request. Otherwise
            // Picasso loads the image, scaled to 200 by 200 and cropped to the centre, with the
            // icon shown until it arrives.
            if (staff.getImage().trim().length() > 0)
                Picasso.get().load(staff.getImage()).placeholder(R.drawable.loading_icon).resize(200, 200).centerCrop().into(pic);
            else
                pic.setImageResource(R.drawable.loading_icon);
            return convertView;
        }
    }

    class GetStaff extends AsyncTask<Void, Void, String> {
        ProgressDialog pd;
        int moduleId;

        GetStaff(int moduleId) {
            this.moduleId = moduleId;
        }

        @Override
        protected void onPreExecute() {
            pd = new CustomProgressDialog(Staff2List.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return ServerMethod.getSourceCode(Globals.STAFF2_MODULE_LIST + Globals.SALON_ID + "/" + moduleId);
        }

        @Override
        protected void onPostExecute(String result) {
            pd.dismiss();
            // The list is replaced before parsing, so after a failed download the staff passed in
            // by the caller no longer show.
            staff2List = new ArrayList<Staff2Obj>();
            try {
                // Every key read with getString or getJSONArray is required. A missing one throws,
                // stops the loop, and keeps only the staff added before that entry.
                JSONArray arr = new JSONArray(result);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    Staff2Obj staff = new Staff2Obj();
                    staff.setStaff_id(obj.getString("staff_id"));
                    staff.setName(obj.getString("name"));
                    staff.setDesignation(obj.getString("designation"));
                    staff.setImage(obj.getString("image"));
                    staff.setDescription(obj.getString("description"));
                    staff.setProduct1_name(obj.getString("product1_name"));
                    staff.setProduct1(obj.getString("product1"));
                    staff.setProduct2_name(obj.getString("product2_name"));
                    staff.setProduct2(obj.getString("product2"));
                    staff.setProduct3_name(obj.getString("product3_name"));
                    staff.setProduct3(obj.getString("product3"));
                    staff.setProduct4_name(obj.getString("product4_name"));
                    staff.setProduct4(obj.getString("product4"));
                    staff.setGallery_url(obj.getString("gallery_url"));
                    staff.setUrl(obj.getString("url"));
                    staff.setHours(obj.getString("hours"));
                    JSONArray services = obj.getJSONArray("service");
                    String ids = "";
                    // Joins the service ids with commas: ["3","7","12"] gives "3,7,12", and an
                    // empty array gives "".
                    for (int j = 0; j < services.length(); j++)
                        ids += (j == 0 ? "" : ",") + services.getString(j);
                    staff.setStaff_services(ids);
                    // optString gives "" when the key is absent, so these two settings never stop
                    // the parse.
                    staff.show_staff_request_appt = obj.optString("show_staff_request_appt");
                    staff.requestApptType = obj.optString("request_appt_type");
                    staff2List.add(staff);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Covers both an empty array and a failure on the first entry, including a null or
            // non-JSON reply.
            if (staff2List.isEmpty())
                Utils.showIosAlertAndGoBack(Staff2List.this, "Staff", "No Staff found.");
            // Runs even after the alert, so rows parsed before a failure are still drawn.
            adapter.notifyDataSetChanged();
        }
    }
}
