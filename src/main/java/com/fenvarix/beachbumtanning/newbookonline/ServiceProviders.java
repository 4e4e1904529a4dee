/*
 * Shows the services saved in ServiceGlobals.SAVED_KEY together with their possible providers.
 * ServiceTypeAsync sends the comma-joined saved service IDs to the service-providers endpoint and
 * turns each returned service into an EmployeeBean for ServiceProviderAdapter. The badge textcount
 * shows ServiceGlobals.count; onResume recounts services plus add-ons and fetches providers again
 * when that count differs from the badge. The next control opens BookingDateTime only when every
 * saved service has a staffid, and otherwise shows a prompt. ctx, textcount and adp are static
 * fields, so they are shared across instances and replaced by the latest screen.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.constants.Globals;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceProviders extends FragmentActivity {
    String[] tabs;

    public static Context ctx;

    String client_id;
    String slc_id;
    ProgressDialog progressDialog;
    RelativeLayout cartlist;
    public static TextView textcount;
    ArrayList<EmployeeBean> emplist;
    ListView providerlist;
    public static ServiceProviderAdapter adp;
    List<Servicetype> serviceArray = new ArrayList<Servicetype>();
    private ActionBar actionBar;
    TextView cancel,title,nextTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serviceproviderss);
        // Static, so it keeps pointing at the most recently created instance.
        ctx = ServiceProviders.this;
        nextTV = findViewById(R.id.nextTV);
        providerlist = findViewById(R.id.providerlist);
        cartlist = findViewById(R.id.cartlist);
        cartlist.setVisibility(View.INVISIBLE);
        title = findViewById(R.id.title);
        Typeface titleface=Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        title.setTypeface(titleface);


        cancel = (TextView)findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServiceProviders.this,SpaHome.class);
                // The cleared task means SpaHome starts fresh and no earlier booking screens stay
                // behind it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();

            }
        });
        client_id = Globals.loadPreferences(ctx,"client_id");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Services..");
        progressDialog.setCancelable(false);


        TextView tv_toolbar = (TextView) findViewById(R.id.title);
        textcount=(TextView)findViewById(R.id.textcount);
        tv_toolbar.setText("Service Providers");
        tv_toolbar.setTextColor(Color.BLACK);

        ImageView abt_back = (ImageView) findViewById(R.id.abt_back_img);
        ImageView count = (ImageView) findViewById(R.id.count);
        count.setVisibility(View.VISIBLE);
        count.setImageResource(R.drawable.ic3);
        abt_back.setBackground(getResources().getDrawable(R.drawable.backnew));

        RelativeLayout linearLayout1 = (RelativeLayout) findViewById(R.id.linearLayout1);


        // The non-zero branch makes ScrollService's static badge visible, so
        // ScrollService.textcount must already be set when count is non-zero.
        if (ServiceGlobals.count==0){
            textcount.setVisibility(View.INVISIBLE);

        }
        else {
            ScrollService.textcount.setVisibility(View.VISIBLE);
            textcount.setText(ServiceGlobals.count + "");

        }

        abt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        nextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //check that a staff member is selected for every saved service;
                //if so go to the next activity, otherwise show a dialog asking
                //to select the staff
                boolean isSelect = false;
                for (int i = 0; i < ServiceGlobals.SAVED_KEY.size(); i++){
                    if(ServiceGlobals.SAVED_KEY.get(i).staffid == null){
                        isSelect = false;
                        break;
                    }else {
                        isSelect = true;
                    }
                }
                if(!isSelect){
                    // Reuses the shared yes/no dialog layout with only one OK button; the cancel
                    // button is hidden and the divider view1 is made invisible.
                    final Dialog dialog = new Dialog(ServiceProviders.this);
                    dialog.setCancelable(false);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.optionaldialog);

                    TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
                    text.setText("Please select a service provider");

                    Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
                    View viewLine = (View)  dialog.findViewById(R.id.view1);
                    View viewline =(View) dialog.findViewById(R.id.view);
                    viewLine.setVisibility(View.INVISIBLE);
                    dialogButton.setText("OK");
                    Button cancel = (Button) dialog.findViewById(R.id.cancel);
                    cancel.setVisibility(View.GONE);
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                }else {
                    // This activity is not finished, so going back from BookingDateTime returns
                    // here.
                    Intent intent = new Intent(getApplicationContext(), BookingDateTime.class);
                    startActivity(intent);
                }
            }
        });

        // The progress dialog used by the task is created earlier in onCreate, so it must exist
        // before this call.
        new ServiceTypeAsync().execute();
        cartlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(ServiceProviders.this,ClearService.class);
                intent.putExtra("finish","1");
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each saved service counts once and each of its add-ons once more. Example: two services,
        // one with three add-ons, give a count of 5.
        int noofsubservice = 0;
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i=0; i< ServiceGlobals.SAVED_KEY.size(); i++){
                noofsubservice= noofsubservice+1;
                Log.e("VRV",ServiceGlobals.SAVED_KEY.get(i).ID + " ==> "+ServiceGlobals.SAVED_KEY.get(i).NAME);
                for (int j=0 ; j<ServiceGlobals.SAVED_KEY.get(i).maddonlist.size(); j++){
                    noofsubservice = noofsubservice+1;
                    Log.d("VRV",ServiceGlobals.SAVED_KEY.get(i).maddonlist.get(j).addonId + " ==> " + ServiceGlobals.SAVED_KEY.get(i).maddonlist.get(j).addonName);
                }
            }
            // With zero items the badge is hidden and ServiceGlobals.count is set to zero.
            if (noofsubservice == 0) {
                textcount.setVisibility(View.INVISIBLE);
                ServiceGlobals.count = 0;
            } else {
                textcount.setVisibility(View.VISIBLE);
                ServiceGlobals.count = noofsubservice;
            }
        }
        catch (Exception e){

        }
        // The badge text must parse as an integer, or parseInt throws NumberFormatException
        // outside the try. A mismatch means the saved services changed while this screen was away,
        // so providers are fetched again. On the first resume after onCreate, this can start a
        // second fetch alongside the one started there.
        if (ServiceGlobals.count==Integer.parseInt(textcount.getText().toString())) {

            textcount.setText(ServiceGlobals.count +"");

        }
        else {
            textcount.setText(ServiceGlobals.count +"");
            new ServiceTypeAsync().execute();

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Fetches providers for the saved services and, on success, replaces the list adapter; the
     * progress dialog blocks the screen while the task runs.
     */
    class ServiceTypeAsync extends AsyncTask<Void, Integer, String> {

        String url;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // The salon id is appended as the last path segment.
            url = "https://booking-api.example/API/cherry_serviceproviders/" + Globals.SALON_ID;
            StringBuilder serviceIDs = new StringBuilder();
            // IDs are joined in SAVED_KEY order, so IDs 12, 40 and 7 give "12,40,7", and an empty
            // SAVED_KEY sends an empty string.
            for (int i = 0; i < ServiceGlobals.SAVED_KEY.size(); i++) {
                if (i == 0) {
                    serviceIDs.append(ServiceGlobals.SAVED_KEY.get(i).ID);
                } else {
                    serviceIDs.append("," + ServiceGlobals.SAVED_KEY.get(i).ID);
                }
            }
            String data = ServerMethod.getServiceProviders(url,serviceIDs.toString().trim());

            Log.d("mssg back",data);

            return data;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            Log.d("mssg",response);
            progressDialog.dismiss();
            try {
                // The response must be a JSON object with a "serviceproviders" array. Each entry's
                // employees value is kept as a raw string and parsed later by the adapter for each
                // row. On a parse error the exception is only printed and the previous adapter
                // stays in place.
                JSONObject jsonObject = new JSONObject(response);
                JSONArray providers = jsonObject.getJSONArray("serviceproviders");
                emplist = new ArrayList<>();
                for (int i = 0; i < providers.length(); i++) {
                    jsonObject = providers.getJSONObject(i);
                    String serviceId = jsonObject.getString("service_id");
                    String serviceName = jsonObject.getString("service_name");
                    String employees = jsonObject.getString("employees");
                    EmployeeBean empBean = new EmployeeBean();
                    empBean.serviceId = serviceId;
                    empBean.serviceName = serviceName;
                    empBean.employees = employees;
                    // Every row starts expanded and selected, so all provider lists are visible on
                    // load.
                    empBean.isShow = true;
                    empBean.isSelect = true;
                    emplist.add(empBean);
                }
                // A new adapter is built on each successful fetch, which also replaces
                // ServiceProviderAdapter's static employeeList.
                adp =  new ServiceProviderAdapter(ServiceProviders.this, emplist);
                providerlist.setAdapter(adp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
