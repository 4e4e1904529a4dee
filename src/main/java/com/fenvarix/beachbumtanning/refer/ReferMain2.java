/*
 * Shows a client's referral screen and lets the client share a referral link. On create, and again
 * on each local broadcast whose action is this class's canonical name, ClientReferInfo fetches the
 * referrer details and referral settings. It fills the title, description, totals, terms, name,
 * email and refId. The share buttons offer SMS, email, Facebook, Twitter or the system share
 * sheet, and each passes a one-letter channel code to genrefLink to build the link;
 * getAppendRefLinkStr wraps that link in the invitation text. Every share button checks that refId
 * is non-empty, so sharing works only after a successful fetch.
 */
package com.fenvarix.beachbumtanning.refer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomDialog;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.footer.HomeFooter3;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.interfaces.ServiceResponseListener;
import com.fenvarix.beachbumtanning.webview.WebviewLoad;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.pojos.NormalResponseVo;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferMain2 extends Activity implements View.OnClickListener {
    ImageButton add, friend, referedlist, rewards;
    EditText refText;
    TextView totalRef, totalAmount, refTitle;
    int totalRefCount, totalRefAmount;
    /**
     * These start empty and are replaced from the referral info response; refId stays empty until
     * a fully parsed successful response, and the share clicks test exactly that.
     */
    String name = "", refId = "", terms = "";
    Context ctx;
    /**
     * refTitleStr, refDescStr and rewardDescStr hold HTML text from referral_settings, which
     * ClientReferInfo renders with Html.fromHtml.
     */
    String refTitleStr = "", refAmountStr = "", rewardAmountStr = "";
    String refDescStr = "";
    String rewardTitleStr = "";
    String rewardDescStr = "";
    /**
     * Set on each share click (1 SMS, 0 email, 2 Facebook, 3 Twitter, 4 generic share); the share
     * methods pass their own one-letter codes to genrefLink rather than reading this field.
     */
    int type = 0;

    public static boolean is_refer_home_visible = false;
    /**
     * Starts as the saved integrationMail preference and is overwritten by the referrer email from
     * the server; it is the sender address in the email share call and the form value for the
     * referred-friends request.
     */
    String email="";
    /**
     * Kept so onDestroy can unregister the same receiver instance that onCreate registered.
     */
    BroadcastReceiver reloadReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        setContentView(R.layout.refer_a_friend_new);

        Header header = findViewById(R.id.header);
        header.setActivityAndTitle(this, "Refer A Friend");

        HomeFooter3 footer = findViewById(R.id.footer);
        footer.setActivity(this);

        refText = (EditText) findViewById(R.id.reftext);
        refTitle = (TextView) findViewById(R.id.reftitle);
        totalRef = (TextView) findViewById(R.id.totalReferrals);
        totalAmount = (TextView) findViewById(R.id.totalAmount);

        email=Globals.loadPreferences(ctx,"integrationMail");

        // First fetch; until it succeeds, every share button shows a retry alert instead of
        // sharing.
        new ClientReferInfo().execute();

        // Reloads the referral info whenever a broadcast for this screen is sent, until onDestroy
        LocalBroadcastManager.getInstance(this).registerReceiver(reloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Utils.log(this, "ReferMain2 :: onReceive()");

                // Each broadcast starts a separate task with its own progress dialog, so repeated
                // broadcasts each refetch and redraw the whole screen.
                new ClientReferInfo().execute();
            }
        }, new IntentFilter(ReferMain2.class.getCanonicalName()));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it, later broadcasts would still reach
        // this destroyed activity and start fetches against it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(reloadReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ref1:
                type = 1;
                // refId is non-empty only after ClientReferInfo has parsed a successful response,
                // so the same check guards every share button below.
                if (refId.length() > 0)
                    smsRef();
                else
                    Utils.showIosAlert((Activity) ctx, "", "Please try again later");
                break;
            case R.id.ref2:
                type = 0;
                if (refId.length() > 0)
                    emailRef();
                else
                    Utils.showIosAlert((Activity) ctx, "", "Please try again later");
                break;
            case R.id.ref3:
                type = 2;
                if (refId.length() > 0)
                    fbRef();
                else
                    Utils.showIosAlert((Activity) ctx, "", "Please try again later");
                break;
            case R.id.terms:
                // terms is empty until the fetch succeeds, so before that the alert shows only its
                // title.
                Utils.showIosAlert((Activity) ctx, "Terms & Conditions", terms);
                break;
            case R.id.ref4:
                type = 3;
                if (refId.length() > 0)
                    twitterRef();
                else
                    Utils.showIosAlert((Activity) ctx, "", "Please try again later");
                break;
            case R.id.moreinfo:

                Intent i = new Intent(ReferMain2.this, WebviewLoad.class);
                i.putExtra("title", "Referral Credits");
                i.putExtra("url", Globals.URL_REFERRAL_INFO);
                startActivity(i);
                break;

            case R.id.ref5:
                type = 4;
                if (refId.length() > 0)
                    globalRef();
                else
                    Utils.showIosAlert((Activity) ctx, "", "Please try again later");
                break;

            case R.id.referralsusent:
                i = new Intent(this, MyReferrals.class);
                // Uses the same 'o' code as globalRef; refId is not checked here, so before the
                // fetch the link is built from an empty id.
                i.putExtra("ref_link", genrefLink("o"));
                i.putExtra("name", name);
                // Passes the displayed text, including the '$' prefix that ClientReferInfo adds,
                // not a number.
                i.putExtra("price", totalAmount.getText().toString());
                startActivity(i);
                break;
            case R.id.referralrewards:
                startActivity(new Intent(ReferMain2.this, MyRewards.class).putExtra("price",totalAmount.getText().toString()));
                break;
        }
    }

    /**
     * Sends the invitation text with code 't' to the Twitter app when one handles a plain-text
     * send, otherwise to the tweet web page.
     */
    void twitterRef() {
        boolean twitterInstalled = false;

        Intent tweetIntent = new Intent(Intent.ACTION_SEND);
        tweetIntent.putExtra(Intent.EXTRA_TEXT, getAppendRefLinkStr("t"));
        tweetIntent.setType("text/plain");

        PackageManager packManager = getPackageManager();
        // MATCH_DEFAULT_ONLY limits the results to activities that accept this implicit intent.
        List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resolvedInfoList) {
            // The first package starting with the Twitter app prefix wins; setClassName then pins
            // the intent to that exact activity, so no chooser appears.
            if (resolveInfo.activityInfo.packageName.startsWith("com.twitter.android")) {
                tweetIntent.setClassName(
                        resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name);
                twitterInstalled = true;
                break;
            }
        }
        if (twitterInstalled) {
            startActivity(tweetIntent);
        } else {
            // When no Twitter app is found, the tweet page is opened in a browser instead, with the
            // same text URL-encoded in its text parameter, and the toast is shown after that
            // activity is launched.
            Intent i = new Intent();
            i.putExtra(Intent.EXTRA_TEXT, getAppendRefLinkStr("t"));
            i.setAction(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(getAppendRefLinkStr("t"))));
            startActivity(i);

            Toast.makeText(this, "Twitter app isn't found", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shares only the bare link with code 'f', not the invitation text, because the link alone is
     * what goes into the sharer URL fallback.
     */
    void fbRef() {
        Intent shareIntent;
        shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, genrefLink("f"));

        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
        boolean isFacebookInstalled = false;
        for (final ResolveInfo app : activityList) {
            // The package name is lowercased before the prefix test, and setPackage lets the
            // system pick among that package's matching activities.
            if ((app.activityInfo.packageName).toLowerCase().startsWith("com.facebook")) {
                shareIntent.setPackage(app.activityInfo.packageName);
                isFacebookInstalled = true;
                break;
            }
        }
        if (!isFacebookInstalled) {
            // The link is appended to the sharer URL as is, without Uri.encode, unlike the Twitter
            // fallback.
            String sharer = "https://www.facebook.com/sharer/sharer.php?u=" + genrefLink("f");
            shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharer));
        }
        startActivity(shareIntent);
    }

    /**
     * Offers every app that accepts a plain-text send, with the salon name in the subject and the
     * link built with code 'o'.
     */
    void globalRef() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_SUBJECT, Globals.SALON_NAME + " referral");
        i.putExtra(Intent.EXTRA_TEXT, getAppendRefLinkStr("o"));
        i.setType("text/plain");
        startActivity(i);

    }

    /**
     * Asks the server to email the referral link, built with code 'm', for the client; the sender
     * name and email are whatever the latest fetch left in the fields.
     */
    private void loyaltyShareEmailApiCall(String receiverName, String receiverEmail) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sender_name", name);
        params.put("sender_email", email);
        params.put("receiver_name", receiverName);
        params.put("receiver_email", receiverEmail);
        params.put("referral_url", genrefLink("m"));

        ServerMethod.makeServiceCall(this, "https://service.example/wsloyalty/loyaltyShareEmail/" + Globals.getSalonId(), params, new ServiceResponseListener() {
            @Override
            public void onServiceResponse(String response) {
                // Any parsed response shows its message whatever its status; when getSpecificVo
                // returns null, the generic error helper is called instead.
                NormalResponseVo normalResponseVo = Globals.getSpecificVo(response, NormalResponseVo.class);

                if (normalResponseVo != null) {
                    new CustomDialog(ReferMain2.this)
                            .message(normalResponseVo.getMessage())
                            .positiveButton("OK", null)
                            .show();
                } else
                    Globals.somethingWentWrongDialogAndGoBack(ReferMain2.this);
            }
        });
    }

    /**
     * The API call runs only when the name field is non-empty and the second field passes
     * Globals.emailValidate; each failed check shows its own toast.
     */
    void emailRef() {
        new CustomDialog(this)
                .message("Please enter the name and email address")
                .messageTextSize(getResources().getDimension(R.dimen._14sdp))
                .input("Enter Name")
                .input2("Enter Email")
                .positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
                    @Override
                    public void positiveButtonClick(CustomDialog customDialog) {
                        if (TextUtils.isEmpty(customDialog.getInputFieldText()))
                            Globals.toast(ReferMain2.this, "Please Enter Name");
                        else if (!Globals.emailValidate(customDialog.getInput2FieldText()))
                            Globals.toast(ReferMain2.this, "Invalid Email Address");
                        else
                            loyaltyShareEmailApiCall(customDialog.getInputFieldText(), customDialog.getInput2FieldText());
                    }
                })
                .negativeButton("Cancel", null)
                .show();
    }

    void smsRef() {
        // An 'sms:' URI without a number opens a messaging app with the body prefilled from
        // sms_body and leaves the recipients to the user.
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
        sendIntent.putExtra("sms_body", getAppendRefLinkStr("s"));
        startActivity(sendIntent);
    }

    /**
     * Builds the referral URL from the salon id, refId and a channel code. For example, salon 12,
     * refId 345 and code 's' give the text '12-345-s', whose triple encoding is appended to the
     * voucher path. The codes used are s (SMS), m (email), f (Facebook), t (Twitter) and o
     * (generic share and MyReferrals).
     */
    String genrefLink(String type) {
        // The referral key is base64-encoded three times
        String str = Globals.base64Encode(Globals.SALON_ID + "-" + refId + "-" + type);
        str = Globals.base64Encode(str);
        str = Globals.base64Encode(str);
        return "https://service.example/getData/referral2_voucherCode/" + str;
    }

    /**
     * The terms come from the saved 'Referral_Terms' preference, not from the terms field filled
     * by the fetch.
     */
    String getAppendRefLinkStr(String type) {
        return "Hi,"
                + "\n"
                + genrefLink(type)
                + "\nYou are referred to "
                + Globals.SALON_NAME
                + " by " + name + ".\nFill your information and click Submit to get the referral code to your email.."
                + "\n\nTerms & Conditions: "
                + Globals.loadPreferences(this, "Referral_Terms");
    }

    /**
     * Posts the current email to the referred-friends endpoint and refills the static
     * ReferedFriendList.rObj list. onPostExecute opens ReferedFriendList only when at least one
     * person came back; otherwise it shows the returned text in an alert.
     */
    class getReferedFriends extends AsyncTask<Void, Integer, String> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(ReferMain2.this);
            pd.setMessage("Please wait...");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            String result = ServerMethod.postReferedList(Globals.URL_REFERED_FRIEND_LIST, email);
            try {
                // Cleared before parsing, so a false status or an empty array leaves the list
                // empty, which onPostExecute reads as nothing to show.
                ReferedFriendList.rObj.clear();
                JSONObject jObj = new JSONObject(result);
                boolean status = jObj.getBoolean("status");
                String msg = jObj.getString("msg");
                if (status) {
                    JSONArray jArray = jObj.getJSONArray("referred_persons");
                    if (jArray.length() == 0) {
                        // no data
                        return msg;
                    } else {
                        for (int i = 0; i < jArray.length(); i++) {
                            ReferObj obj = new ReferObj();
                            JSONObject j = jArray.getJSONObject(i);
                            String redeem = j.getString("redeemed");
                            String add = j.getString("added_on");
                            String ref_email = j.getString("referred_email");
                            String ref_name = j.getString("referred_name");
                            String source = j.getString("source");
                            obj.setRedeem(redeem);
                            obj.setAddedon(add);
                            obj.setRefered_email(ref_email);
                            obj.setRefered_name(ref_name);
                            obj.setSource(source);
                            ReferedFriendList.rObj.add(obj);
                        }
                    }
                } else {
                    return msg;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached after a full parse or a JSONException; the raw response is then shown only
            // if the list is still empty.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            if (result == null) {
                Utils.showIosAlert((Activity) ctx, "Error", "Please try again later");
            } else if (ReferedFriendList.rObj.size() == 0) {
                Utils.showIosAlert((Activity) ctx, Globals.SALON_NAME, result);
            } else {
                startActivity(new Intent(ReferMain2.this, ReferedFriendList.class));
            }
        }
    }

    /**
     * Fetches referral info for the saved slc_id and client_id, then fills both the visible fields
     * and the state the share methods depend on.
     */
    class ClientReferInfo extends AsyncTask<Void, String, String> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(ctx);
            pd.setMessage("Please wait....");
            pd.setCancelable(false);
            // show() is skipped for a finishing activity; dismiss() is still called later on the
            // unshown dialog.
            if (!((Activity) ctx).isFinishing())
                pd.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String response = ServerMethod.getClientRefInfo(ctx, Globals.REFERRAR_ADD,
                    Globals.loadPreferences(ctx, "slc_id"), Globals.loadPreferences(ctx, "client_id"));
            Log.v("RefLog", "referral response: " + response);
            System.out.println(response);
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            // A non-JSON body or any missing key throws JSONException and lands in the alert
            // below; fields are assigned in order, so earlier ones may already be updated when a
            // later key fails.
            try {
                JSONObject jObj = new JSONObject(result);
                boolean status = jObj.getBoolean("status");
                if (status) {
                    JSONObject refObj = jObj.getJSONObject("referrer_details");
                    JSONObject settingsObj = jObj.getJSONObject("referral_settings");
                    refTitleStr = settingsObj.getString("referrals_title");
                    Log.d("RefInfo", "onPostExecute: "+refTitleStr);
                    refDescStr = settingsObj.getString("referrals_description");
                    Log.d("RefInfo", "onPostExecute: "+refDescStr);
                    rewardDescStr = settingsObj.getString("reward_description");
                    terms = settingsObj.getString("terms_conditions");
                    email = refObj.getString("email");
                    name = refObj.getString("name");

                    // Only the title rendering is guarded, so a failure here is logged and the
                    // remaining fields are still filled.
                    try {
                        refTitle.setText(Html.fromHtml(refTitleStr));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The reward description comes first, then the referral description, separated
                    // by an HTML line break.
                    refText.setText(Html.fromHtml(rewardDescStr + "<br>" + refDescStr));
                    totalRef.setText(jObj.getString("total_referrals_count"));
                    totalAmount.setText("$" + jObj.getString("rewards_total_amount"));
                    // Assigned last, so the share buttons unlock only when every earlier key has
                    // parsed.
                    refId = "" + jObj.getInt("id");
                } else {
                    // A false status shows the server's message through showIosAlertAndGoBack
                    // instead of filling the screen.
                    Utils.showIosAlertAndGoBack((Activity) ctx, "", jObj.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Utils.showIosAlertAndGoBack((Activity) ctx, "", "Some thing went wrong. Please try again later");
            }
        }
    }
}
