/*
 * Shows the referrals the signed-in client has sent. onCreate reads "price", "ref_link" and "name"
 * from the intent, shows the amount, turns the header's right text into a "Note" button, and
 * starts GetReferralsData. GetReferralsData queries the referral endpoint with the stored slc_id
 * and client_id and turns each referral_details entry into a ReferObj. ReferralAdapter draws one
 * row per ReferObj: recipient name, source, date and time split from dateAdded, and a redeemed
 * icon. When the server allows it, a row also shows a remind link that calls globalRef to share
 * refLink.
 */
package com.fenvarix.beachbumtanning.refer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.footer.CommonFooter;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReferrals extends Activity {

    Context ctx;
    ReferralAdapter adapter;
    TextView noteText;
    /**
     * Filled only by GetReferralsData.onPostExecute. ReferralAdapter reads it by row position.
     */
    List<ReferObj> referObjList;
    ListView referralList;
    /**
     * Both are set from the intent in onCreate and read later by globalRef for every row's remind
     * link.
     */
    String refLink = "", nameStr = "";
    /**
     * These row views live on the activity and are reassigned by each getView call, so they only
     * hold the views of the last row drawn.
     */
    TextView name, datetv, timetv, redeem, source, tvamount;
    private ImageView reedeem_icon;
    String amountStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myreferrals);
        ctx = this;
        // The price extra is shown as the amount text without any formatting.
        amountStr = getIntent().getStringExtra("price");
        refLink = getIntent().getStringExtra("ref_link");
        nameStr = getIntent().getStringExtra("name");
        Header header = (Header) findViewById(R.id.header);
        header.setActivityAndTitle(this, "Referrals you sent");
        CommonFooter footer = (CommonFooter) findViewById(R.id.footer);
        footer.setActivity(this);
        // The header's right-hand text view is reused as the "Note" button; its click listener is
        // set after the fetch starts.
        noteText = header.getRightTextView();
        tvamount = (TextView) findViewById(R.id.tv_amount);
        tvamount.setText(amountStr);
        noteText.setText("Note");
        referObjList = new ArrayList<ReferObj>();
        adapter = new ReferralAdapter(ctx);
        referralList = (ListView) findViewById(R.id.referralsList);
        referralList.setAdapter(adapter);

        new GetReferralsData().execute();

        noteText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.showIosAlert((Activity) ctx, "", "You will only see information on your referral once your friend has clicked on your link.");
            }
        });
    }

    /**
     * Sends a plain-text ACTION_SEND with subject Globals.SALON_NAME plus " referral". The body is
     * refLink followed by a reminder naming the salon and nameStr. A null refLink or nameStr shows
     * up as the text "null".
     */
    void globalRef() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                Globals.SALON_NAME + " referral");
        String shareBody = refLink
                + "\n" + "This is a reminder that you are referred to "
                + Globals.SALON_NAME + " by " + nameStr
                + ".\nFill your information and click Submit to get the referral code to your email.";
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        sharingIntent.setType("text/plain");

        startActivity(sharingIntent);

    }

    class GetReferralsData extends AsyncTask<Void, String, String> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new CustomProgressDialog(ctx);
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            // Runs off the UI thread and uses the REFERRALS_SLC_USERS endpoint. The slc_id and
            // client_id are read from saved preferences on each run.
            String res = ServerMethod.getClientRefInfo(ctx,
                    Globals.REFERRALS_SLC_USERS,
                    Globals.loadPreferences(ctx, "slc_id"),
                    Globals.loadPreferences(ctx, "client_id"));

            Log.v("appdebug", "my referral response: " + res);
            Globals.log(ctx, "my referral response:  :" + res);
            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            // The list is cleared before parsing so that a repeated fetch does not duplicate rows.
            referObjList.clear();

            try {
                JSONObject jobj = new JSONObject(result);
                // getBoolean throws if "status" is missing. A false status skips both the loop and
                // the empty-list alert, leaving an empty list on screen.
                boolean status = jobj.getBoolean("status");
                if (status) {
                    JSONArray mArray = jobj.getJSONArray("referral_details");

                    for (int i = 0; i < mArray.length(); i++) {
                        JSONObject innerObj = mArray.getJSONObject(i);
                        ReferObj obj = new ReferObj();
                        // The fifth argument is always passed as an empty string. dateAdded must
                        // match the parser pattern used in getView.
                        obj.ReferralsObj(innerObj.getBoolean("isRemindButton"),
                                innerObj.getString("recepient_name"),
                                innerObj.getString("recepient_email"),
                                innerObj.getString("dateAdded"), "",
                                innerObj.getString("isRedeemed"),
                                innerObj.getString("source"));

                        referObjList.add(obj);
                    }

                    // This check is reached only when status is true, and it shows the server's
                    // own "message" before going back.
                    if (referObjList.size() == 0) {
                        Utils.showIosAlertAndGoBack((Activity) ctx, "",
                                jobj.getString("message"));
                    }
                }

            } catch (JSONException e) {
                // A malformed response is only printed; the list stays as cleared and no alert
                // appears.
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
        }
    }

    class ReferralAdapter extends BaseAdapter {

        LayoutInflater li;
        TextView  remindText;

        public ReferralAdapter(Context ctx) {
            li = LayoutInflater.from(ctx);
        }

        @Override
        public int getCount() {
            return referObjList.size();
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
        public View getView(final int arg0, View arg1, ViewGroup arg2) {
            // A new row is inflated for every position, so per-row state such as the remind link's
            // visibility starts from the layout each time.
            View v = li.inflate(R.layout.referrals_listitem, null);

            name = (TextView) v.findViewById(R.id.name);
            datetv = (TextView) v.findViewById(R.id.date);
            timetv = (TextView) v.findViewById(R.id.time);
            redeem = (TextView) v.findViewById(R.id.isredeemed);
            remindText = (TextView) v.findViewById(R.id.remind);
            reedeem_icon = (ImageView) v.findViewById(R.id.reedeem_icon);
            source = (TextView) v.findViewById(R.id.source);
            name.setText(referObjList.get(arg0).getRecepient_name());

            source.setText(referObjList.get(arg0).getSource());
            Globals.log(ctx, "referObjList.get(arg0).getSource() :: " + source);
            Globals.log(ctx, "source :: " + source.toString());

            // dateAdded must match this pattern, e.g. "Mar 05, 2021 02:30 PM" shows "Mar 05, 2021"
            // and "02:30 PM". It is parsed in English, as the server writes it, whatever the
            // device's locale; the shown date and time use the device's locale.
            java.text.SimpleDateFormat parser = new java.text.SimpleDateFormat(
                    "MMM dd, yyyy hh:mm a", java.util.Locale.US);
            java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat(
                    "MMM dd, yyyy");

            // date stays null if parsing fails. The date and time views then keep whatever text
            // the layout gives them.
            Date date = null;

            String formattedDate = "";
            try {
                date = parser.parse(referObjList.get(arg0).dateAdded);
                formattedDate = formatter.format(date);
                datetv.setText("" + formattedDate);
                java.text.DateFormat timeFormatter = new java.text.SimpleDateFormat(
                        "hh:mm a");

                timetv.setText(timeFormatter.format(date));

            } catch (ParseException e) {
                e.printStackTrace();
            }
            Globals.log(ctx, "date :: " + date);

            // Only "No" or "false", ignoring case and surrounding spaces, show the unchecked icon.
            // Any other value, such as "Yes", "true" or an empty string, shows the checked icon.
            // The label text is the same in both branches.
            if (referObjList.get(arg0).getIsRedeemed().trim().equalsIgnoreCase("No")
                    || referObjList.get(arg0).getIsRedeemed().trim().equalsIgnoreCase("false")) {
                redeem.setText("Redeemed: ");
                reedeem_icon.setBackgroundResource(R.drawable.reedeem_uncheck_icon);
            } else {
                redeem.setText("Redeemed: ");
                reedeem_icon.setBackgroundResource(R.drawable.reedeem_check_icon);
            }

            // The remind link is only ever made visible. When isRemindBtn is false, it keeps the
            // visibility set in the row layout.
            if (referObjList.get(arg0).isRemindBtn()) {
                remindText.setVisibility(View.VISIBLE);
            }

            // The listener is attached whether or not the link is shown. globalRef uses the
            // activity-wide refLink and nameStr, so every row shares the same message.
            remindText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    globalRef();
                }
            });

            return v;
        }

    }

}
