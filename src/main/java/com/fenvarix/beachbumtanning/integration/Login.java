/*
 * Signs a user in with email and password, or sends them to registration first, then routes them
 * to the next screen according to global mode flags. The button handlers check the fields, keep
 * the email in preferences and the password in a static Globals field, and start
 * DownloadAppointments. Registration runs as a sub-activity, and its OK result triggers the same
 * sign-in. The task shows a progress dialog and calls the server off the main thread. On success
 * it stores the client ids, opens the next activity and finishes every activity recorded in
 * Globals.savedActivities.
 */
package com.fenvarix.beachbumtanning.integration;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.refer.ReferMain2;
import com.fenvarix.beachbumtanning.webview.WebviewLoad;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login extends Activity {

    Context ctx;

    TextView mLoginRegTxt, mLoginRegTxtSocial, mTitle, Mhelp;
    Button google, facebook;

    EditText email;
    EditText password;
    Button signup;
    Button login_selected, register_selected;

    LinearLayout mBack, mRegisterLayout, mLoginLayout;


    String loginStr = "", passwordStr = "";
    /**
     * Login type passed to both Registration and the server call; nothing shown here changes it
     * from 1.
     */
    int type = 1;
    String loignPref = "", passwordPref = "";
    boolean isLogin = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);


        ctx = this;
        // Registering here lets a successful sign-in finish this screen along with the others in
        // the list.
        Globals.savedActivities.add(this);

        mBack = (LinearLayout) findViewById(R.id.abt_back);
        mRegisterLayout = (LinearLayout) findViewById(R.id.register_layout);
        mLoginLayout = (LinearLayout) findViewById(R.id.login_layout);
        mLoginRegTxt = (TextView) findViewById(R.id.login_reg_text);
        email = (EditText) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.password);
        login_selected = (Button) findViewById(R.id.signin);
        register_selected = (Button) findViewById(R.id.register);
        mTitle = (TextView) findViewById(R.id.title);
        Mhelp = (TextView) findViewById(R.id.help);


        // Prefills the email last saved by a sign-in attempt and the password held in Globals for
        // the life of this process.
        email.setText(Globals.loadPreferences(ctx, "integrationMail"));
        password.setText(Globals.integrationPwd);
        loignPref = Globals.loadPreferences(ctx, "reviewEmail");
        passwordPref = Globals.loadPreferences(ctx, "reviewPassword");

        mTitle.setText("Login");

        mLoginRegTxt.setText("Please login/register with your email and password. " +
                "If you don't have an account, click Register");


        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });


        Mhelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(Login.this, WebviewLoad.class);
                myIntent.putExtra("title", "Help");
                myIntent.putExtra("url", Globals.INTEGRATION_LOGINHELP);
                Login.this.startActivity(myIntent);
            }
        });


        login_selected.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                loignPref = Globals.loadPreferences(ctx, "reviewEmail");
                passwordPref = Globals.loadPreferences(ctx, "reviewPassword");

                isLogin = true;
                loginStr = email.getText().toString().trim();
                passwordStr = password.getText().toString().trim();

                // The email must be non-empty and must pass Globals.emailValidate; the register
                // handler below checks only that it is non-empty.
                if (loginStr.equals("")
                        || !Globals.emailValidate(loginStr)) {
                    Toast.makeText(Login.this, "Please enter your valid email address", Toast.LENGTH_SHORT).show();
                } else if (passwordStr.equals("")) {
                    Toast.makeText(Login.this, "Please enter password", Toast.LENGTH_SHORT).show();
                } else {
                    // Saved before the request, so the email is kept for prefill even when the
                    // server rejects it.
                    Globals.savePreferences(ctx, "integrationMail", loginStr);
                    Globals.integrationPwd = passwordStr;


                    // A new task is created on every tap because an AsyncTask can be executed only
                    // once.
                    new DownloadAppointments().execute();
                }
            }
        });


        register_selected.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isLogin = false;
                loginStr = email.getText().toString().trim();
                passwordStr = password.getText().toString().trim();

                if (loginStr.equals("")) {
                    Toast.makeText(Login.this, "Please enter your email address", Toast.LENGTH_SHORT).show();
                } else if (passwordStr.equals("")) {
                    Toast.makeText(Login.this, "Please enter password", Toast.LENGTH_SHORT).show();
                } else {
                    registration();
                }

            }
        });
    }

    /**
     * onActivityResult matches request code 1 to start sign-in after a successful registration.
     * The social id extras are sent as empty strings.
     */
    void registration() {
        Intent myIntent = new Intent(Login.this, com.fenvarix.beachbumtanning.integration.Registration.class);
        myIntent.putExtra("email", loginStr);
        myIntent.putExtra("password", passwordStr);
        myIntent.putExtra("fbid", "");
        myIntent.putExtra("gmail", "");
        myIntent.putExtra("twitter", "");
        myIntent.putExtra("type", type);
        Login.this.startActivityForResult(myIntent, 1);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showAlert(String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(msg);
        alertDialog.setNeutralButton("OK", null);

        alertDialog.create().show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any other request code, or a cancelled registration, leaves the user on this screen. The
        // credentials are reread from the fields, not taken from the returned intent.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loignPref = Globals.loadPreferences(ctx, "reviewEmail");
            passwordPref = Globals.loadPreferences(ctx, "reviewPassword");
            loginStr = email.getText().toString().trim();
            passwordStr = password.getText().toString().trim();
            Globals.savePreferences(ctx, "integrationMail", loginStr);
            Globals.integrationPwd = passwordStr;

            new DownloadAppointments().execute();
        }

    }


    // Sign In
    public class DownloadAppointments extends AsyncTask<Void, Integer, String> {

        /**
         * Created in onPreExecute on the UI thread and cancelled first in onPostExecute, so the
         * dialog covers the whole request.
         */
        ProgressDialog pd;

        String txt;

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            pd.cancel();


            // A null or empty reply is treated as a connection failure. A non-empty reply without
            // the text status falls through both branches, so only the dialog closes.
            if (result == null || result.equals("")) {

                Login.this.showAlert("Cannot connect to the server. Please try again later.");
            } else if (result.contains("status")) {

                try {
                    JSONObject jsonRootObject = new JSONObject(result);

                    // getBoolean also accepts the strings true and false. A missing key throws and
                    // ends in the connection-failure alert below.
                    boolean status = jsonRootObject.getBoolean("status");

                    if (status) {

                        JSONArray jArray = jsonRootObject
                                .getJSONArray("appointments");
                        // The ids go both to ConfirmAppts statics for the next screen and to
                        // preferences, where MYPoints and MembershipActivity read slc_id and
                        // client_id.
                        ConfirmAppts.clientId = jsonRootObject.getString("clientid");

                        ConfirmAppts.client_slcid = jsonRootObject.getString("slc_id");
                        Globals.savePreferences(ctx, "slc_id", jsonRootObject.getString("slc_id"));
                        Globals.savePreferences(ctx, "client_id", jsonRootObject.getString("clientid"));

                        String apptType = jsonRootObject.getString("appt_type");

                        // The match ignores case, so appt_type values mill, Mill or BIZ all set
                        // the flag.
                        if (apptType.equalsIgnoreCase("mill") || apptType.equalsIgnoreCase("biz")) {
                            ConfirmAppts.isMillorBiz = true;

                        } else {
                            ConfirmAppts.isMillorBiz = false;
                        }


                        // An empty appointments array still signs the user in; it only records
                        // that there are no appointments.
                        if (jArray.length() == 0) {
                            ConfirmAppts.hasAppts = false;
                        } else {
                            ConfirmAppts.hasAppts = true;
                        }

                        Intent myIntent = null;

                        // ConfirmAppts is chosen when either flag is 1. For example, LOGIN_TYPE 2
                        // with isAccorReferorCheckin 2 opens ReferMain2, and any other combination
                        // opens MillList.
                        if (Globals.LOGIN_TYPE == 1
                                || Globals.isAccorReferorCheckin == 1) {
                            myIntent = new Intent(Login.this,
                                    ConfirmAppts.class);
                        } else if (Globals.isAccorReferorCheckin == 2) {
                            myIntent = new Intent(Login.this,
                                    ReferMain2.class);
                        } else {
                            myIntent = new Intent(Login.this,
                                    MillList.class);
                        }


                        // The new activity is launched first. The loop then finishes every saved
                        // activity, including this Login, so the earlier screens are closed behind
                        // it.
                        Login.this.startActivity(myIntent);

                        try {
                            for (Activity mActivity : Globals.savedActivities) {
                                mActivity.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A false status means the server refused the credentials. The dialog
                        // cannot be cancelled and must be closed with OK.
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                Login.this);
                        builder.setMessage("Please check your credentials or register.")
                                .setCancelable(false)
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog, int id) {

                                                dialog.dismiss();
                                            }
                                        });

                        AlertDialog alert = builder.create();
                        alert.show();
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                    Login.this.showAlert("Cannot connect to the server. Please try again later.");
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new CustomProgressDialog(Login.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... args) {
            // Runs off the main thread. The three trailing empty strings fill IrisLogin's
            // remaining parameters, and a null or empty result is handled in onPostExecute.
            return new ServerMethod().IrisLogin(type,
                    loginStr, passwordStr, "",
                    "", "");
        }
    }


}
