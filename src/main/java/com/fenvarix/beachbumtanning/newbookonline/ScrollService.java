/*
 * Shows the salon's service categories as action-bar tabs over a ViewPager and lets the user move
 * on to ServiceProviders once at least one service is saved. onCreate clears the shared Globals
 * category lists, builds the custom header, and counts the saved services and add-ons into a
 * badge. It then attaches the pager adapter and starts ServiceTypeAsync. When the response
 * arrives, the task refills Globals.mylist and Globals.mylistid, refreshes the adapter and adds
 * one tab per category. Tab selection and page swipes each drive the other, so the selected tab
 * and the visible page stay matched.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScrollService extends FragmentActivity implements ActionBar.TabListener {
    private ViewPager viewPager;
    private TabsPagerAdapter mAdapter;
    private ActionBar actionBar;
    /**
     * Filled only in ServiceTypeAsync.onPostExecute, with one Servicetype per category entry, in
     * the same order as Globals.mylist.
     */
    List<Servicetype> serviceArray = new ArrayList<>();
    String[] tabs;
    TextView nextTV;
    /**
     * Static and reassigned in every onCreate, so it always points at the badge view in the header
     * of the most recently created instance.
     */
    public static TextView  textcount;
    /**
     * Also reassigned in every onCreate; the async task uses it to load preferences and casts it
     * to Activity for its dialogs.
     */
    public static Context ctx;
    ProgressDialog progressDialog;
    String client_id;
    TextView cancel;
    String slc_id;
    LinearLayout bg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scroll_service1);
        ctx=ScrollService.this;
        // onPostExecute appends to these lists instead of replacing them, so without this clear a
        // second visit would repeat every tab; both lists are cleared together to keep their
        // indices aligned.
        if (Globals.mylist.size()>0){
            Globals.mylist.clear();
            Globals.mylistid.clear();
        }
        nextTV=findViewById(R.id.nextTV);
      cancel=findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // NEW_TASK together with CLEAR_TASK drops the whole back stack, so after Cancel
                // the home screen is the only activity left and Back cannot return to the booking
                // flow.
                Intent i = new Intent(getApplicationContext(), SpaHome.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        });
        client_id=Globals.loadPreferences(ctx, "client_id");
        progressDialog=new ProgressDialog(ScrollService.this);
        progressDialog.setMessage("Loading Services..");
        progressDialog.setCancelable(false);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Uses the framework action bar, not a support one, because tabs rely on
        // ActionBar.NAVIGATION_MODE_TABS; the activity's theme has to supply one.
        actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayOptions(actionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.header1);
        View mCustomView = actionBar.getCustomView();
        actionBar.setStackedBackgroundDrawable(getResources().getDrawable(R.drawable.top_bar));
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title);
          textcount=(TextView)mCustomView.findViewById(R.id.textcount);
        // Counts each saved service once, plus once for each of its add-ons; for example, two
        // saved services where one has three add-ons give 2 + 3 = 5 on the badge.
        int size = 0;
        try {
            JSONArray jArr=new JSONArray();
            for (int i = 0; i < ServiceGlobals.SAVED_KEY.size(); i++) {
                size += 1;
                Log.e("VRV", ServiceGlobals.SAVED_KEY.get(i).ID + " ==> " + ServiceGlobals.SAVED_KEY.get(i).NAME);
                for (int j=0; j<ServiceGlobals.SAVED_KEY.get(i).maddonlist.size();j++){
                    size += 1;
                    Log.d("VRV",ServiceGlobals.SAVED_KEY.get(i).maddonlist.get(j).addonId+" ==> "+ServiceGlobals.SAVED_KEY.get(i).maddonlist.get(j).addonName);
                }
            }
            // With nothing saved the badge is hidden and ServiceGlobals.count is set to zero.
            if (size==0){
                textcount.setVisibility(View.INVISIBLE);
                ServiceGlobals.count=0;
            }else {
                textcount.setVisibility(View.VISIBLE);
                textcount.setText("" + size);
                ServiceGlobals.count=size;
            }
        }catch (Exception e){
            Log.i("VRV", "Exception :: "+e.getMessage());
        }
        mTitleTextView.setText("Services");
        mTitleTextView.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf"));
        ImageView backImage = (ImageView) mCustomView.findViewById(R.id.abt_back_img);
        ImageView countImage = (ImageView) mCustomView.findViewById(R.id.count);
        countImage.setVisibility(View.VISIBLE);
        countImage.setImageResource(R.drawable.ic3);
        backImage.setBackground(getResources().getDrawable(R.drawable.backnew));
        LinearLayout backLayout = (LinearLayout) mCustomView.findViewById(R.id.abt_back);
        RelativeLayout mCarticon = (RelativeLayout) mCustomView.findViewById(R.id.addcart);

        mCarticon.setVisibility(View.INVISIBLE);


        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCarticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScrollService.this, ClearService.class);
                startActivity(intent);
                finish();
            }
        });
         nextTV.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // The decision is based on SAVED_KEY itself, not on the badge count, so a service
                 // saved with no add-ons is enough to continue.
                 if (ServiceGlobals.SAVED_KEY.size()>0){
                     Intent intent = new Intent(ScrollService.this, ServiceProviders.class);
                     startActivity(intent);
                 }else {
                     // The dialog can't be cancelled with Back or an outside tap; the cancel
                     // button is hidden, so OK is the only way to dismiss it.
                     final Dialog di = new Dialog(ScrollService.this);
                     di.setCancelable(false);
                     di.requestWindowFeature(Window.FEATURE_NO_TITLE);
                     di.setContentView(R.layout.optionaldialog);
                     TextView tv = (TextView) di.findViewById(R.id.text_dialog);
                     tv.setText("Please select at least one service");
                     Button db = (Button) di.findViewById(R.id.btn_dialog);
                     View view1=(View)di.findViewById(R.id.view1);
                     View view=(View)di.findViewById(R.id.view);
                     view1.setVisibility(View.INVISIBLE);
                     db.setText("OK");
                     Button canc=(Button)di.findViewById(R.id.cancel);
                     canc.setVisibility(View.GONE);
                     db.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             di.dismiss();
                         }
                     });
                     di.show();
                 }

             }
         });

        // The adapter is attached before the request starts, and the tabs are only added later in
        // onPostExecute, once the categories have arrived.
        mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        new ServiceTypeAsync().execute();
        /**
         * on swiping the viewpager make respective tab selected
         * */
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // on changing the page
                // make respected tab selected
                actionBar.setSelectedNavigationItem(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Appends one tab per entry of Globals.mylist, in list order, so tab position i names category
     * i. It never removes existing tabs, so it relies on the lists having been cleared in
     * onCreate.
     */
    public void settabs(){
            for (String tab_name : Globals.mylist) {
                ActionBar.Tab myTabs= actionBar.newTab().setText(tab_name).setTabListener(this);
                actionBar.addTab(myTabs);
            }

    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // on tab selected
        // show respected fragment view
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }
    /**
     * Loads the service categories: onPreExecute shows the blocking progress dialog,
     * doInBackground makes the network call off the main thread, and onPostExecute parses the
     * result and builds the tabs on the main thread.
     */
    class ServiceTypeAsync extends AsyncTask<Void ,Integer, String>   {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The salon id goes into the URL path and is also passed to getServiceType on its own,
            // together with the client id read from preferences.
            String url = "https://api.salonhost.example/API/servicetypes/"+Globals.SALON_ID;
            String response = ServerMethod.getServiceType(url,Globals.loadPreferences(ctx, "client_id"),Globals.SALON_ID+"");
            Log.d("mssg back",response);
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.d("mssg",s);
            Log.d("mssg",Globals.mylist.size()+"");
            try {
                JSONObject jsonObject = new JSONObject(s);
                // The status is compared as the string "1"; any other value shows the server's
                // message and adds no categories.
                if (jsonObject.getString("status").equals("1")){
                    JSONArray jsonArray = jsonObject.getJSONArray("servicetypes");
                    for (int i = 0 ; i< jsonArray.length() ; i++){

                        Servicetype myServicetype = new Servicetype();
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // getString throws JSONException when category_iid or category_cclassname
                        // is missing, while optString returns an empty string for a missing
                        // abbreviation. Entries parsed before a failing one stay in the lists.
                        myServicetype.categoryIid = jsonObject1.getString("category_iid");
                        myServicetype.categoryCclassname = jsonObject1.getString("category_cclassname");
                        myServicetype.categoryCabbreviation = jsonObject1.optString("category_cabbreviation");
                        // Name and id are appended in the same step, so index i of mylist and
                        // index i of mylistid always describe the same category.
                        Globals.mylist.add( jsonObject1.getString("category_cclassname"));
                        Globals.mylistid.add( jsonObject1.getString("category_iid"));
                        Log.d("mylist",jsonObject1.getString("category_cclassname"));
                        serviceArray.add(myServicetype);
                    }
                }else {
                    Utils.showIosAlert((Activity) ctx,"",jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Globals.somethingWentWrongDialogAndGoBack((Activity) ctx);
            }
            // Refreshing, adding the tabs and dismissing the dialog still run after a parse error,
            // which leaves the screen with no tabs behind its message.
            mAdapter.notifyDataSetChanged();
            // Runs after notifyDataSetChanged so the tabs are added once the adapter has been told
            // about the new data.
            settabs();
           progressDialog.dismiss();
        }
    }
}
