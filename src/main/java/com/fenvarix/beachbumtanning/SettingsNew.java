/*
 * Shows the notification settings screen, with four on/off toggles and a list of salon locations
 * grouped by city, and sends the user's choices to the booking service. onCreate seeds two default
 * preferences, reads the saved toggle states, builds the list, and then fetches the grouped
 * locations. The response is turned into a sorted group list headed by an "All Locations" row and
 * handed to the group adapter, which reports checkbox changes back into groupsVOArrayList. The
 * Save button and each toggle tap send the current state back to the server, and the Terms task
 * fetches and shows the salon's terms text.
 */
package com.fenvarix.beachbumtanning;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvarix.beachbumtanning.adapters.SalonGroupLocationsAdapter;
import com.fenvarix.beachbumtanning.adapters.SalonsLocationsAdapter;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomDialog;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.databinding.SettingsNewBinding;
import com.fenvarix.utilslib.interfaces.ServiceResponseListener;
import com.fenvarix.beachbumtanning.pojos.LocationsGroupsVO;
import com.fenvarix.beachbumtanning.pojos.LocationsSalonsVO;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsNew extends Activity {

    /**
     * Static, so every instance shares it. Each location response sets it to true and then to
     * false when any salon comes back unchecked; it decides whether the "All Locations" row starts
     * checked.
     */
    public static boolean allLocations = true;

    /**
     * defaultLocationStatus mirrors the "loginPushNotification" preference, where "0" means the
     * default salon list has not yet been accepted by the server. savedSalonIds builds up a
     * comma-joined list of checked salon ids while a location response is parsed.
     */
    private String defaultLocationStatus = "", savedSalonIds = "";

    /**
     * Starts this screen from any Context.
     */
    public static void navigate(Context context) {
        Intent intent = new Intent(context, SettingsNew.class);
        context.startActivity(intent);
    }

    private SettingsNewBinding binding;

    /**
     * Toggle states read from preferences in onCreate; updateUI uses them to set the first images
     * and tags.
     */
    private boolean remPush,remText,remEmail,remSpecial;

    private SalonsLocationsAdapter salonsLocationsAdapter;
    private ArrayList<LocationsSalonsVO> salonsVOArrayList;

    private SalonGroupLocationsAdapter salonGroupLocationsAdapter;
    /**
     * Holds the group list the user edits. It is replaced by the parsed response and again by each
     * adapter click, and saveSelectedLocations reads it.
     */
    private ArrayList<LocationsGroupsVO> groupsVOArrayList = new ArrayList<LocationsGroupsVO>();

    /**
     * The list and adapters must exist before getLocations, because its response callback calls
     * updateItems on salonGroupLocationsAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.settings_new);
        binding.setHandler(this);

        binding.header.setActivityAndTitle(SettingsNew.this, "Notification Settings");
        binding.footer.setActivity(SettingsNew.this);

        defaultLocationStatus = Globals.loadPreferences(this, "loginPushNotification");

        // An empty value means the flag has never been set. It is stored as "0" so that the first
        // location load treats the default salon as not yet saved.
        if(defaultLocationStatus.equals("")){
            Globals.savePreferences(this, "loginPushNotification", "0");
        }

        // Falls back to the app's own salon id. getLocations compares each salon against this id
        // to preselect it.
        if(Globals.loadPreferences(this, "loginSalonId").equals("")){
            Globals.savePreferences(this, "loginSalonId", Globals.SALON_ID+"");
        }

        remPush = Globals.getPushPreference(this);
        remText = Globals.textPreference(this);
        remEmail = Globals.emailPreference(this);
        remSpecial = Globals.getSpecialGeoPreference(this);
        setRecycleView();
        updateUI();

        getLocations();
    }

    private void setRecycleView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.recyclerViewSalons.setLayoutManager(layoutManager);
        binding.recyclerViewSalons.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(SettingsNew.this, DividerItemDecoration.VERTICAL);

        Drawable horizontalDivider = getDrawable(R.drawable.horizontal_line);
        dividerItemDecoration.setDrawable(horizontalDivider);
        binding.recyclerViewSalons.addItemDecoration(dividerItemDecoration);

        salonsLocationsAdapter = new SalonsLocationsAdapter(SettingsNew.this, new SalonsLocationsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });

        // The adapter passes back its edited list, and that list becomes the field, so Save sends
        // what the user ticked on screen.
        salonGroupLocationsAdapter = new SalonGroupLocationsAdapter(SettingsNew.this, new SalonGroupLocationsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ArrayList<LocationsGroupsVO> list, int position) {
                groupsVOArrayList.clear();
                groupsVOArrayList = list;
            }
        });
        // Starts with an empty list so the list can draw before the network response arrives.
        salonGroupLocationsAdapter.updateItems(new ArrayList<LocationsGroupsVO>());
        binding.recyclerViewSalons.setAdapter(salonGroupLocationsAdapter);

        binding.locationSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSelectedLocations();
            }
        });
    }

    /**
     * Posts the stored "slc_id" and device token. It then parses "states" into groups, each group
     * holding its "locations" as salons.
     */
    private void getLocations() {
        HashMap<String, String> params = new HashMap<>();
        params.put("slc_id",Globals.loadPreferences(this,"slc_id"));
        params.put("token",ServerMethod.getUdid());
        ServerMethod.makeServiceCall(this, "https://booking-api.example/wssaloninfo_states/salon_locations_city_wise/"+Globals.SALON_ID, params, new ServiceResponseListener() {
            @Override
            public void onServiceResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // A fresh list and a reset flag on each response, so a reload does not stack
                    // groups from an earlier call.
                    groupsVOArrayList = new ArrayList<LocationsGroupsVO>();
                    allLocations = true;
                    if (json.optBoolean("status")) {
                        JSONArray array = json.getJSONArray("states");
                        for (int k = 0; k < array.length(); k++) {
                            JSONObject jsonObject = array.optJSONObject(k);
                            LocationsGroupsVO groupsVO = new LocationsGroupsVO();
                            groupsVO.setChecked("0");
                            groupsVO.setGroupCity(jsonObject.optString("groupCity"));
                            JSONArray locationsAry = jsonObject.getJSONArray("locations");
                            ArrayList<LocationsSalonsVO> salonsVOArrayList = new ArrayList<LocationsSalonsVO>();
                            boolean groupChecked = false;
                            for (int i = 0; i < locationsAry.length(); i++) {
                                JSONObject salons = locationsAry.optJSONObject(i);
                                LocationsSalonsVO salonsVO = new LocationsSalonsVO();
                                salonsVO.setGroupCity(salons.optString("groupCity"));
                                salonsVO.setLocation_name(salons.optString("location_name"));
                                salonsVO.setSalon_id(salons.optString("salon_id"));
                                salonsVO.setSalon_name(salons.optString("salon_name"));
                                salonsVO.setChecked(salons.optString("checked"));
                                // Preselects the login salon while the default has not been saved
                                // yet. For example, with the flag "0", loginSalonId "12" and a
                                // salon "12" whose checked value is "0", that salon becomes "1"
                                // and is counted below.
                                if(Globals.loadPreferences(SettingsNew.this, "loginPushNotification").equalsIgnoreCase("0") && Globals.loadPreferences(SettingsNew.this,"loginSalonId").equals(salonsVO.getSalon_id()) && salonsVO.getChecked().equals("0")){
                                    salonsVO.setChecked("1");
                                }
                                // Builds the comma list used by defaultLocationSave. For example,
                                // checked salons 4 and then 9 give "4,9".
                                if(salonsVO.getChecked().equals("1")) {
                                    if(savedSalonIds.isEmpty())
                                        savedSalonIds = salonsVO.getSalon_id();
                                    else
                                        savedSalonIds = savedSalonIds+","+salonsVO.getSalon_id();
                                }
                                // A group is checked as soon as any one of its salons is checked,
                                // so a group with salons "0","1","0" ends up "1".
                                if(!TextUtils.isEmpty(salonsVO.getChecked()) && !groupChecked && salonsVO.getChecked().equalsIgnoreCase("1")){groupChecked = true;}
                                // One unchecked salon anywhere turns off the "All Locations" row;
                                // each load starts with it on.
                                if(salonsVO.getChecked().equalsIgnoreCase("0")) allLocations = false;
                                salonsVOArrayList.add(salonsVO);
                            }
                            // Salons inside each group are sorted by location name, ignoring case.
                            Collections.sort(salonsVOArrayList, new Comparator<LocationsSalonsVO>() {
                                @Override
                                public int compare(LocationsSalonsVO o1, LocationsSalonsVO o2) {
                                    return o1.getLocation_name().compareToIgnoreCase(o2.getLocation_name());
                                }
                            });
                            groupsVO.setChecked(groupChecked?"1":"0");
                            groupsVO.setLocationsSalonsVOList(salonsVOArrayList);
                            groupsVOArrayList.add(groupsVO);
                        }
                    }
                    // Groups are sorted by city before "All Locations" is inserted at index 0, so
                    // that row always comes first.
                    Collections.sort(groupsVOArrayList, new Comparator<LocationsGroupsVO>() {
                        @Override
                        public int compare(LocationsGroupsVO o1, LocationsGroupsVO o2) {
                            return o1.getGroupCity().compareToIgnoreCase(o2.getGroupCity());
                        }
                    });

                    // The "All Locations" row has an empty salon list. It adds no ids when the
                    // selection is saved.
                    LocationsGroupsVO groupsVO = new LocationsGroupsVO();
                    groupsVO.setGroupCity("All Locations");
                    groupsVO.setLocationsSalonsVOList(new ArrayList<LocationsSalonsVO>());
                    groupsVO.setChecked(allLocations?"1":"0");
                    groupsVOArrayList.add(0,groupsVO);

                    salonGroupLocationsAdapter.updateItems(groupsVOArrayList);
                    Log.d("Salons","Salon Ids:"+savedSalonIds);

                    // The flag is read again here, because a defaultLocationSave from an earlier
                    // response may have changed it since onCreate.
                    defaultLocationStatus = Globals.loadPreferences(SettingsNew.this, "loginPushNotification");
                    // Sends the preselected salons only once per user. After the server returns
                    // status 1 the flag becomes "1" and this branch is skipped on later loads.
                    if(defaultLocationStatus.equals("0") && remPush){
                        defaultLocationSave();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts savedSalonIds as "checked_salon" together with the stored slc_id, app salon id and
     * device token.
     */
    private void defaultLocationSave() {
        HashMap<String, String> params = new HashMap<>();
        params.put("checked_salon",savedSalonIds);
        params.put("slc_id",Globals.loadPreferences(this,"slc_id"));
        params.put("salon_id",Globals.SALON_ID+"");
        params.put("token",ServerMethod.getUdid());

        ServerMethod.makeServiceCall(SettingsNew.this, Globals.SAVE_CLIENT_SETTINGS, params, new ServiceResponseListener() {
            @Override
            public void onServiceResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if(json.optInt("status") == 1){
                        // Stores the result so that a status of 1 stops the automatic save from
                        // running again, while any other status leaves it to be retried on the
                        // next load.
                        Globals.savePreferences(SettingsNew.this, "loginPushNotification", "1");
                    }else{
                        Globals.savePreferences(SettingsNew.this, "loginPushNotification", "0");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Collects salon ids only from groups whose own checked value is "1", and skips id "0". For
     * example, a checked group with salons 3 ("1"), 5 ("0") and 7 ("1") gives "3,7". If nothing is
     * checked, an empty string is sent.
     */
    private void saveSelectedLocations() {
        String checked_salon = "";
        for (int i=0;i<groupsVOArrayList.size();i++){
            if(groupsVOArrayList.get(i).getChecked().equalsIgnoreCase("1")){
                ArrayList<LocationsSalonsVO> salonsVOS = groupsVOArrayList.get(i).getLocationsSalonsVOList();
                for (int j=0;j<salonsVOS.size();j++){
                    LocationsSalonsVO salonsVO = salonsVOS.get(j);
                    if(salonsVO.getChecked().equals("1") && !salonsVO.getSalon_id().equals("0")){
                        if (checked_salon.isEmpty()) {
                            checked_salon = salonsVO.getSalon_id();
                        } else {
                            checked_salon = checked_salon + "," + salonsVO.getSalon_id();
                        }
                    }
                }
            }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("checked_salon",checked_salon);
        params.put("slc_id",Globals.loadPreferences(this,"slc_id"));
        params.put("salon_id",Globals.SALON_ID+"");
        params.put("token",ServerMethod.getUdid());

        ServerMethod.makeServiceCall(SettingsNew.this, Globals.SAVE_CLIENT_SETTINGS, params, new ServiceResponseListener() {
            @Override
            public void onServiceResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if(json.optInt("status") == 1){
                        // Shows the server's own message either way; only the title depends on the
                        // status.
                        Utils.showIosAlert(SettingsNew.this, "Success",json.optString("message"));
                    }else{
                        Utils.showIosAlert(SettingsNew.this, "Failed",json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Called once from onCreate. The location list and Save button are shown only while push is
     * on.
     */
    private void updateUI() {
        if (remPush) {
            binding.layoutLocationsNotifications.setVisibility(View.VISIBLE);
            binding.locationSave.setVisibility(View.VISIBLE);
        }else{
            binding.layoutLocationsNotifications.setVisibility(View.GONE);
            binding.locationSave.setVisibility(View.GONE);
        }
        // The flags are negated because updateImageAndTag shows the off image when its first
        // argument is true. Passing false as the last argument avoids a server call at startup.
        // This also sets the tags that getCheckedStatus reads later.
        updateImageAndTag(!remPush,binding.ivpushNotification,false);
        updateImageAndTag(!remText,binding.ivtextMe,false);
        updateImageAndTag(!remEmail,binding.ivEmailme,false);
        updateImageAndTag(!remSpecial,binding.ivSpecial,false);
    }

    /**
     * Sets the image and stores its drawable id as the tag, so the tag records the toggle state.
     * When islocationLayoutView is true it then posts the email and text options, read from the
     * tags after this update so the new value is sent.
     */
    private void updateImageAndTag(boolean on, ImageView imageView, boolean islocationLayoutView){
        if(on){
            imageView.setImageResource(R.drawable.onoff_off);
            imageView.setTag(R.drawable.onoff_off);
        }else{
            imageView.setImageResource(R.drawable.checked_toggle);
            imageView.setTag(R.drawable.checked_toggle);
        }
        if(islocationLayoutView) {
            HashMap<String, String> params = new HashMap<>();
            params.put("email", Globals.getemail(this));
            if (getCheckedStatus(binding.ivEmailme)) {
                params.put("email_option", "1");
            } else {
                params.put("email_option", "0");
            }
            if (getCheckedStatus(binding.ivtextMe)) {
                params.put("text_option", "1");
            } else {
                params.put("text_option", "0");
            }
            ServerMethod.makeServiceCall(this, Globals.SAVE_SETTINGS, params, new ServiceResponseListener() {
                @Override
                public void onServiceResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("status")) {
                            // Only after the server accepts the change are all four toggle states
                            // written to preferences and the geofence settings refreshed.
                            updateRemSpValues();
                            Globals.setGeofenceSettings(SettingsNew.this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Treats a toggle as checked when its tag equals the checked drawable id.
     */
    private boolean getCheckedStatus(ImageView imageView) {
        if(binding.ivEmailme.getTag() != null && (int) imageView.getTag() == R.drawable.checked_toggle){
            return true;
        }
        return false;
    }

    /**
     * Stores each toggle as the string "true" or "false", taken from its current tag.
     */
    private void updateRemSpValues() {
        Globals.savePreferences(this, "REM_PUSH", String.valueOf((int) binding.ivpushNotification.getTag() == R.drawable.checked_toggle));
        Globals.savePreferences(this, "REM_TEXT", String.valueOf((int) binding.ivtextMe.getTag() == R.drawable.checked_toggle));
        Globals.savePreferences(this, "REM_EMAIL", String.valueOf((int) binding.ivEmailme.getTag() == R.drawable.checked_toggle));
        Globals.savePreferences(this, "REM_SPECIAL", String.valueOf((int) binding.ivSpecial.getTag() == R.drawable.checked_toggle));
    }

    /**
     * The visibility is decided from the state before the tap: an unchecked toggle is about to
     * turn on, so the locations and Save appear.
     */
    public void onPushNotificationClick() {
        if (!getCheckedStatus(binding.ivpushNotification)) {
            binding.layoutLocationsNotifications.setVisibility(View.VISIBLE);
            binding.locationSave.setVisibility(View.VISIBLE);
        }else{
            binding.layoutLocationsNotifications.setVisibility(View.GONE);
            binding.locationSave.setVisibility(View.GONE);
        }
        // Passing the current checked state flips the toggle: if it is checked, the off image is
        // shown, and if not, the checked image is shown. The server call follows.
        updateImageAndTag(getCheckedStatus(binding.ivpushNotification),binding.ivpushNotification,true);
    }

    public void onTextMeClick() {
        updateImageAndTag(getCheckedStatus(binding.ivtextMe),binding.ivtextMe,true);
    }

    public void onEmailMeClick() {
        updateImageAndTag(getCheckedStatus(binding.ivEmailme),binding.ivEmailme,true);
    }

    public void onSpecialsNotificationClick() {
        updateImageAndTag(getCheckedStatus(binding.ivSpecial),binding.ivSpecial,true);
    }

    /**
     * Runs the terms fetch off the main thread. The task's result is shown in a dialog.
     */
    public void onTermsClick() {
        new Terms(this).execute();
    }

    public class Terms extends AsyncTask<Void, String, String> {
        ProgressDialog pd;
        Context context;

        public Terms(Context context) {
            this.context = context;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(context);
            pd.setMessage("Please wait...");
            // Any exception from showing the dialog is caught and printed, so the fetch still
            // runs.
            try {
                pd.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            String json = null;
            // The terms come from a GET with no body. The empty map is used only for logging.
            String url = "https://booking-api.example/wssaloninfo/website_settings/" + Globals.SALON_ID;
            HashMap<String, String> postDataParams = new HashMap<String, String>();
            json = ServerMethod.getSourceCode(url);
            Globals.logWsDetails(url, postDataParams, json);
            return json;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            pd.dismiss();
            try{
                JSONObject jsonObject = new JSONObject(response);
                // Newlines become <br/> before HTML parsing, because HTML parsing would otherwise
                // collapse them. The result is plain text with its line breaks kept.
                String htmlData = Html.fromHtml(jsonObject.getString("Terms").replaceAll("\n", "<br/>")).toString();
                CustomDialog customDialog = new CustomDialog(context);
                customDialog.title("").message(htmlData).positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
                    @Override
                    public void positiveButtonClick(CustomDialog customDialog) {

                    }
                }).show();
            }
            catch (Exception e){
                // Any failure to parse the response or to find "Terms" shows "No data found" and
                // returns to the previous screen.
                e.printStackTrace();
                Utils.showIosAlertAndGoBack((Activity) context, "", "No data found");
            }
        }
    }

}
