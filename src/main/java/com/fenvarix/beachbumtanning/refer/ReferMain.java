/*
 * Runs refer-a-friend for a referrer without an account. signUp posts the name and e-mail; on
 * success it saves them to preferences, shows the server's HTML description, keeps the referral
 * URL and stores the voucher codes under "REFER_GIFTCARDS". The share buttons send one message
 * built from that URL and the referral terms, and they refuse to run until refUrl is set. The
 * friends button runs GetReferedFriends, which fills the shared ReferedFriendList.rObj list and
 * opens ReferedFriendList only when that list has entries.
 */
package com.fenvarix.beachbumtanning.refer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Refer-a-friend without an account ("Referrals" mode): the referrer's name and e-mail get a
 * referral link to share, the list of referred friends and the reward codes.
 */
public class ReferMain extends Activity implements View.OnClickListener {
    EditText nameEt, emailEt;
    TextView refText;
    /**
     * All three stay empty until signUp succeeds; the share and friends buttons check their length
     * to tell whether the referrer has signed up.
     */
    String refUrl = "", name = "", email = "";
    Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        setContentView(R.layout.refer_main);

        Header header = findViewById(R.id.header);
        header.setActivityAndTitle(this, "Refer A Friend");
        ((HomeFooter3) findViewById(R.id.footer)).setActivity(this);

        nameEt = findViewById(R.id.refer_name);
        emailEt = findViewById(R.id.refer_email);
        refText = findViewById(R.id.refer_text);

        // a referrer who signed up before gets the link again straight away
        nameEt.setText(Globals.loadPreferences(ctx, "refer_name"));
        emailEt.setText(Globals.loadPreferences(ctx, "refer_email"));
        // This path skips the name and e-mail checks made by the submit button, because the values
        // come from a signup that succeeded before.
        if (emailEt.getText().length() > 0)
            signUp();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refer_submit:
                // Checks the typed values. The share and friends cases check refUrl and email
                // instead, which only a successful signUp sets.
                if (nameEt.getText().toString().trim().length() == 0)
                    Utils.showIosAlert((Activity) ctx, "", "Please enter your name");
                else if (!Globals.emailValidate(emailEt.getText().toString().trim()))
                    Utils.showIosAlert((Activity) ctx, "", "Please enter valid email address");
                else
                    signUp();
                break;
            case R.id.ref1:
                // A non-empty refUrl means signUp succeeded; the check keeps an empty link from
                // being shared.
                if (refUrl.length() > 0) {
                    // The "sms:" URI with an sms_body extra opens a messaging app with the text
                    // filled in and no recipient.
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
                    sendIntent.putExtra("sms_body", getAppendRefLinkStr());
                    startActivity(sendIntent);
                } else
                    Utils.showIosAlert((Activity) ctx, "", "Please enter your name and email first");
                break;
            case R.id.ref5:
                if (refUrl.length() > 0) {
                    // ACTION_SEND with text/plain lets the user pick any share target; the subject
                    // is used by mail-style apps.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_SUBJECT, Globals.SALON_NAME + " referral");
                    i.putExtra(Intent.EXTRA_TEXT, getAppendRefLinkStr());
                    i.setType("text/plain");
                    startActivity(i);
                } else
                    Utils.showIosAlert((Activity) ctx, "", "Please enter your name and email first");
                break;
            case R.id.refer_friends:
                // Uses email, the value confirmed by signUp, not the text currently in the field.
                if (email.length() > 0)
                    new GetReferedFriends().execute();
                else
                    Utils.showIosAlert((Activity) ctx, "", "Please enter your name and email first");
                break;
            case R.id.refer_rewards:
                startActivity(new Intent(this, ReferMy.class));
                break;
            case R.id.terms:
                Utils.showIosAlert((Activity) ctx, "Terms & Conditions", Globals.loadPreferences(ctx, "Referral_Terms"));
                break;
        }
    }

    String getAppendRefLinkStr() {
        // The message shared by both SMS and the share sheet: a greeting, the referral URL, the
        // referrer's confirmed name, instructions and the terms from the "Referral_Terms"
        // preference.
        return "Hi,\n" + refUrl
                + "\nYou are referred to " + Globals.SALON_NAME + " by " + name
                + ".\nFill your information and click Submit to get the referral code to your email.."
                + "\n\nTerms & Conditions: " + Globals.loadPreferences(ctx, "Referral_Terms");
    }

    /** Signs the referrer up (or finds them again) and keeps their reward codes for ReferMy. */
    void signUp() {
        // Reads the fields at call time, so the call made from onCreate uses the values just
        // loaded from preferences.
        final String nameStr = nameEt.getText().toString().trim();
        final String emailStr = emailEt.getText().toString().trim();
        HashMap<String, String> params = new HashMap<>();
        params.put("name", nameStr);
        params.put("email", emailStr);

        ServerMethod.makeServiceCall(this, Globals.URL_REFERRER_SIGNUP + Globals.SALON_ID, params, response -> {
            try {
                JSONObject jObj = new JSONObject(response);
                // Only a true status updates name, email, the preferences and refUrl. A false
                // status keeps the earlier values and shows the server's message.
                if (jObj.getBoolean("status")) {
                    name = nameStr;
                    email = emailStr;
                    Globals.savePreferences(ctx, "refer_name", name);
                    Globals.savePreferences(ctx, "refer_email", email);
                    refText.setText(Html.fromHtml(jObj.getString("description")));
                    refUrl = jObj.getString("referral_url");
                    // If "voucher_codes" is missing, a JSONException is thrown here after name,
                    // email and refUrl are already set, and the catch below runs.
                    JSONArray codes = jObj.getJSONArray("voucher_codes");
                    ArrayList<String> codeList = new ArrayList<String>();
                    for (int i = 0; i < codes.length(); i++)
                        codeList.add(codes.getString(i));
                    // Replaces the stored list with this answer's codes; ReferGlobals.getGiftcards
                    // reads the same key.
                    Globals.saveIdsList(ctx, codeList, "REFER_GIFTCARDS");
                } else {
                    Utils.showIosAlert((Activity) ctx, "", jObj.getString("message"));
                }
            } catch (JSONException e) {
                // A missing key or bad JSON closes the screen through the generic error dialog.
                Globals.somethingWentWrongDialogAndGoBack(this);
            }
        });
    }

    class GetReferedFriends extends AsyncTask<Void, Integer, String> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(ctx);
            pd.setMessage("Please wait...");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // null when the call fails, the server's msg when there is no one to list
            String result = ServerMethod.postReferedList(Globals.URL_REFERED_FRIEND_LIST, email);
            // The shared list is cleared before parsing, so a failed or empty answer leaves it
            // empty and onPostExecute shows a message instead of opening the list.
            ReferedFriendList.rObj.clear();
            try {
                JSONObject jObj = new JSONObject(result);
                // A false status returns the server's msg while rObj is still empty; onPostExecute
                // shows it as an alert.
                if (!jObj.getBoolean("status"))
                    return jObj.getString("msg");
                JSONArray jArray = jObj.getJSONArray("referred_persons");
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject j = jArray.getJSONObject(i);
                    ReferObj obj = new ReferObj();
                    obj.setRedeem(j.getString("redeemed"));
                    obj.setAddedon(j.getString("added_on"));
                    obj.setRefered_email(j.getString("referred_email"));
                    obj.setRefered_name(j.getString("referred_name"));
                    obj.setSource(j.getString("source"));
                    ReferedFriendList.rObj.add(obj);
                }
                // msg is returned on success too, but it is shown only when the array was empty.
                return jObj.getString("msg");
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            // Three outcomes: null shows a retry error, a message with an empty list is shown as
            // it is, and a non-empty list opens ReferedFriendList.
            if (result == null)
                Utils.showIosAlert((Activity) ctx, "Error", "Please try again later");
            else if (ReferedFriendList.rObj.size() == 0)
                Utils.showIosAlert((Activity) ctx, Globals.SALON_NAME, result);
            else
                startActivity(new Intent(ctx, ReferedFriendList.class));
        }
    }
}
