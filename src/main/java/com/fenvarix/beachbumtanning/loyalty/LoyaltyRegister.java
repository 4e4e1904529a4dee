/*
 * Shows a client's loyalty points and a join form. onCreate reads the stored slc id and client id
 * once. When the slc id is not blank it runs GetPoints, which makes the points text visible only
 * on a true status. The join button checks name, email and phone in order, then passes them to
 * register. register posts them with the same slc id to this salon's loyalty register endpoint and
 * shows the server's message.
 */
package com.fenvarix.beachbumtanning.loyalty;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.footer.HomeFooter3;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.pojos.NormalResponseVo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loyalty program: a logged-in client's points, and the sign-up form.
 */
public class LoyaltyRegister extends Activity {

    TextView pointsText;
    EditText nameEt, emailEt, phoneEt;
    /**
     * Read once in onCreate and shared by GetPoints and register, so ids stored later are not
     * picked up by this screen.
     */
    String slcid, clientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loyalty_register);

        Header header = findViewById(R.id.header);
        header.setActivityAndTitle(this, "Loyalty");
        ((HomeFooter3) findViewById(R.id.footer)).setActivity(this);

        pointsText = findViewById(R.id.loyalty_points);
        nameEt = findViewById(R.id.loyalty_name);
        emailEt = findViewById(R.id.loyalty_email);
        phoneEt = findViewById(R.id.loyalty_phone);

        slcid = Globals.getSlcId(this);
        clientId = Globals.getClientId(this);
        // A blank slc id skips the points request, and pointsText keeps whatever visibility the
        // layout gives it.
        if (slcid.trim().length() > 0)
            new GetPoints().execute();

        findViewById(R.id.loyalty_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEt.getText().toString().trim();
                String email = emailEt.getText().toString().trim();
                String phone = phoneEt.getText().toString().trim();
                // Only the first failing check is reported. The name and phone must be non-empty
                // after trimming, and the email must pass emailValidate.
                if (name.length() == 0)
                    Utils.showIosAlert(LoyaltyRegister.this, "", "Please enter your name");
                else if (!Globals.emailValidate(email))
                    Utils.showIosAlert(LoyaltyRegister.this, "", "Please enter valid email address");
                else if (phone.length() == 0)
                    Utils.showIosAlert(LoyaltyRegister.this, "", "Please enter your phone number");
                else
                    register(name, email, phone);
            }
        });
    }

    void register(String name, String email, String phone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("email", email);
        params.put("phone", phone);
        // The slc id is posted even when it is blank.
        params.put("slc_id", slcid);

        ServerMethod.makeServiceCall(this, Globals.URL_LOYALTY_REGISTER + Globals.SALON_ID, params, response -> {
            NormalResponseVo vo = Globals.getSpecificVo(response, NormalResponseVo.class);
            // A null vo means the reply could not be read, and the helper's name says it goes
            // back. Otherwise the message is shown whatever the status.
            if (vo == null)
                Globals.somethingWentWrongDialogAndGoBack(this);
            else
                Globals.showAlert(this, Globals.SALON_NAME, vo.getMessage());
        });
    }

    class GetPoints extends AsyncTask<Void, Void, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = new CustomProgressDialog(LoyaltyRegister.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs off the UI thread and returns the raw reply text.
            return ServerMethod.getLoyaltyPoints(Globals.LOYALTY_POINTS, clientId, slcid, Globals.getSalonId());
        }

        @Override
        protected void onPostExecute(String result) {
            pd.dismiss();
            try {
                JSONObject jObj = new JSONObject(result);
                // A false status leaves the points hidden and shows nothing.
                if (jObj.getBoolean("status")) {
                    pointsText.setText("Your points: " + jObj.getString("client_reward_points"));
                    pointsText.setVisibility(View.VISIBLE);
                }
            } catch (JSONException | NullPointerException e) {
                Globals.log(LoyaltyRegister.this, "points : " + e);
            }
        }
    }
}
