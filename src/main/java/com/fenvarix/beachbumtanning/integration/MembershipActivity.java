/*
 * Lists the client's memberships, split into current and past. onCreate binds the layout, and
 * inItViews reads the saved ids and sets up the header and footer. getMemberships then sends
 * salon_id and client_id to the server through ServerMethod.makeServiceCall. Its callback parses
 * the reply, builds a MembershipVo for each entry, fills two adapters and hides a list heading
 * when its list is empty. A false status or an unparseable reply shows an alert through
 * Globals.showAlertAndGoBack.
 */
package com.fenvarix.beachbumtanning.integration;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.adapters.MemberShipAdapter;
import com.fenvarix.beachbumtanning.adapters.MemeberShipPastAdapter;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.databinding.ActivityMembershipBinding;
import com.fenvarix.utilslib.interfaces.ServiceResponseListener;
import com.fenvarix.beachbumtanning.pojos.MembershipVo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MembershipActivity extends Activity {
    Activity activity;
    ActivityMembershipBinding binding;
    String clientId;
    Context ctx;

    String slcId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before inItViews runs, because that method uses its header and
        // footer.
        binding = DataBindingUtil.setContentView(MembershipActivity.this, R.layout.activity_membership);
        inItViews();
        getMemberships();

    }

    private void inItViews() {
        activity = this;

        ctx = this;
        clientId = Globals.loadPreferences(this, "client_id");
        slcId = Globals.loadPreferences(ctx, "slc_id");

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        binding.header.setActivityAndTitle(this, getResources().getString(R.string.my_membership_activity));
        binding.footer.setActivity(activity);
    }

    private void getMemberships() {

        HashMap<String, String> params = new HashMap<>();
        params.put("salon_id", Globals.SALON_ID + "");
        // Read from preferences again using the same client_id key that inItViews stores in
        // clientId.
        params.put("client_id", Globals.loadPreferences(this, "client_id"));

        ServerMethod.makeServiceCall(this, "https://203.0.113.47/sunlyncob/public/api/onlinebooking/client-membership-data", params, new ServiceResponseListener() {
            @Override
            public void onServiceResponse(String response) {
                Globals.log("API_MEMBERSHIP response   " + response);


                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ArrayList<MembershipVo> currentListarray = new ArrayList<>();
                    ArrayList<MembershipVo> pastListarray = new ArrayList<>();

                    // Compared as a string: getString returns true for both a JSON boolean true
                    // and the string true. Any other value goes to the message alert.
                    if (jsonObject.getString("status").equals("true")) {

                        JSONArray membershipsJson = jsonObject.getJSONArray("data");


                        // Every entry must have all seven keys. A missing key throws, and the
                        // whole screen falls to the connection alert with no partial list shown.
                        for (int i = 0; i < membershipsJson.length(); i++) {
                            JSONObject obj = membershipsJson.getJSONObject(i);

                            String description = obj.getString("description");
                            String status = obj.getString("status");
                            String numberOfDays = obj.getString("number_of_days");
                            String remaining = obj.getString("remaining");
                            String expirationDate = obj.getString("expiration_date");
                            String storeName = obj.getString("store_location");
                            String type = obj.getString("type");

                            MembershipVo vo = new MembershipVo();

                            vo.description = description;
                            vo.numofDays = numberOfDays;
                            vo.remaining = remaining;
                            vo.expirationDate = expirationDate;
                            vo.storeLocation = storeName;
                            vo.type = type;
                            vo.status = status;

                            // Exact, case-sensitive match: only the status Active counts as
                            // current, so values such as active or Expired go to the past list.
                            if (status.equals("Active")) {
                                currentListarray.add(vo);
                            } else {
                                pastListarray.add(vo);
                            }

                        }

                        // The adapters receive the application context rather than the activity.
                        MemberShipAdapter adapter = new MemberShipAdapter(MembershipActivity.this.getApplicationContext(), currentListarray);

                        binding.currentList.setAdapter(adapter);


                        MemeberShipPastAdapter adapter1 = new MemeberShipPastAdapter(MembershipActivity.this.getApplicationContext(), pastListarray);

                        binding.pastList.setAdapter(adapter1);

                        // INVISIBLE hides a heading but keeps its space. For example, with no past
                        // memberships the past heading disappears while the current list still
                        // shows.
                        binding.tvCurrentList.setVisibility(currentListarray.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                        binding.tvPastList.setVisibility(pastListarray.isEmpty() ? View.INVISIBLE : View.VISIBLE);


                    } else {
                        // A false status shows the server's message field; if that key is missing,
                        // the exception leads to the generic alert below.
                        Globals.showAlertAndGoBack(MembershipActivity.this, "", jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Globals.showAlertAndGoBack(MembershipActivity.this, "", "Cannot connect to the server. Please try again later.");
                }


            }
        });
    }
}
