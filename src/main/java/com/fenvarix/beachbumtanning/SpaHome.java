/*
 * Runs a salon app's home screen. It registers a push broadcast receiver, shows the salon name,
 * address and phone, posts the push token to the server, and routes tile taps and push
 * notifications to the app's other screens. Salon data is loaded by DownloadPhoneNumber, which is
 * started from init and again on every onResume. Its background step fills static lists in Globals
 * and saved preferences; its UI step refreshes the address views, asks for location permission and
 * then re-runs push handling through pushmethod, onNewIntent and showPushAlert. Many helpers are
 * static and work through the static ctx field, so they need onCreate to have set it, and the
 * module pickers share static item lists. Much of the navigation goes through the static
 * startActivity(Class) overload, which shows an alert instead of opening a screen when there is no
 * connection.
 */
package com.fenvarix.beachbumtanning;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import android.widget.ViewSwitcher;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.estimote.coresdk.scanning.scheduling.SystemAlarmManager;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.fenvarix.beachbumtanning.appointments.AppointmentList;
import com.fenvarix.beachbumtanning.appointments.AvailableApptList;
import com.fenvarix.beachbumtanning.appointments.AvailableApptObj;
import com.fenvarix.beachbumtanning.async.GetClientProfile;
import com.fenvarix.beachbumtanning.constants.Constants;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.constants.ModuleModel;
import com.fenvarix.beachbumtanning.constants.SocialModel;
import com.fenvarix.beachbumtanning.customviews.CustomDialog;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.events.EventsList;
import com.fenvarix.beachbumtanning.feedback.FeedbackMain;
import com.fenvarix.beachbumtanning.footer.HomeFooter;
import com.fenvarix.beachbumtanning.gallery.Gallery;
import com.fenvarix.beachbumtanning.gallery.GalleryUrlActivity;
import com.fenvarix.beachbumtanning.geofence.GeofenceReceiver;
import com.fenvarix.beachbumtanning.giftcard2.GiftCardV2;
import com.fenvarix.beachbumtanning.giftcards.GiftcardMain;
import com.fenvarix.beachbumtanning.helpers.LocationActivity;
import com.fenvarix.beachbumtanning.imagegallery.ImageAlbum;
import com.fenvarix.beachbumtanning.integration.BookLogin;
import com.fenvarix.beachbumtanning.integration.ConfirmAppts;
import com.fenvarix.beachbumtanning.integration.Login;
import com.fenvarix.beachbumtanning.integration.MillList;
import com.fenvarix.beachbumtanning.lottery.ScratchOff;
import com.fenvarix.beachbumtanning.loyalty.LoyaltyRegister;
import com.fenvarix.beachbumtanning.modules.Menu;
import com.fenvarix.beachbumtanning.modules.Specials;
import com.fenvarix.beachbumtanning.modules.Videos;
import com.fenvarix.beachbumtanning.newbookonline.ScrollService;
import com.fenvarix.beachbumtanning.products.Categories;
import com.fenvarix.beachbumtanning.refer.ReferMain;
import com.fenvarix.beachbumtanning.refer.ReferMain2;
import com.fenvarix.beachbumtanning.reviews.ReviewDetail;
import com.fenvarix.beachbumtanning.reviews.ReviewsList;
import com.fenvarix.beachbumtanning.webview.WebviewLoad;
import com.fenvarix.beaconlib.BeaconTracker;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.interfaces.ServiceResponseListener;
import com.fenvarix.wacclientlib.helpers.DynamicPermissionsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import com.fenvarix.beachbumtanning.gallery.NewGallery;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own View.OnClickListener: onClick maps home tile view ids to the routing helpers
 * below.
 */
public class SpaHome extends LocationActivity implements View.OnClickListener {

    ImageButton imgButton, fbLink, instagram, twitter, giftcards,share;
    ImageView ic1,ic2,ic3,ic4,ic5,ic6,ic7,ic8,ic9,ic10,ic11,ic12;

    /**
     * Registered in onCreate for the package's ".pushpops" action and unregistered in onDestroy,
     * which skips the call when this is still null.
     */
    BroadcastPushPops broadcastPushPops;
    AsyncTask<Void, Void, Void> mRegisterTask;
    /**
     * Set to this activity in onCreate, so it refers to the most recently created SpaHome. Static
     * helpers such as dyService, callUs and startActivity(Class) build dialogs and intents from it
     * and cast it to Activity for alerts.
     */
    static Context ctx;
    /**
     * phonenumber is copied from the downloaded config_phone value in
     * DownloadPhoneNumber.onPostExecute and is dialed by the popups and the gift card dialog.
     * emailString and amexcode are written on the download's background thread from config_emailid
     * and salon_code.
     */
    public static String phonenumber, emailString = "", amexcode = "";
    TextView locationName;

    /**
     * Starting coordinates as strings; each salon data download that gets this far replaces both
     * with salon_latitude and salon_longitude.
     */
    public static String lat = "30.271060";
    public static String lon = "-81.388650";
    /**
     * Read from the launch intent in init and handed to each DownloadPhoneNumber, which only logs
     * the type.
     */
    String msg;
    String type;
    private static final int MY_PERMISSIONS_REQUEST_LOCATION_ACCESS = 99;
    ImageView dots;
    ViewSwitcher switcher;
    ImageButton shar;
    VideoView vv;
    Handler handler;

    List<String> list;
    List<Integer> listImg;

    /**
     * listItems, listvalues and charSequenceItems are index-aligned for multiSocial: entry i of
     * each is the title, URL and dialog label of social link i.
     */
    List<String> listItems = new ArrayList<String>();
    CharSequence[] charSequenceItems;

    List<String> listvalues = new ArrayList<String>();
    /**
     * Last client id read from the "slc_id" preference. DownloadAppointments reads this field on
     * its background thread, so checkIn sets it before starting that task.
     */
    String slcidStr = "";
    LinearLayout topbg, homebg;
    public static int datePicker;
    ArrayList<HashMap<String, String>> pushList;

    GeofenceReceiver geoReceiver;

    private static final int MULTI_ALARM_RC = 1;
    private static final int PERMISSION_REQUEST_CODE = 1;

    private LinearLayout home_layout;
    private TextView salonname;
    private static final int NO_FLAGS = 0;

    /**
     * Unread push badge value. It starts as "0", is replaced during each download by the server's
     * push_count or by a recount against saved ids, is saved as the "push_count" preference, and
     * is shown in tv_pushcount unless it is empty or "0".
     */
    String push_count = "0";
    TextView tv_pushcount;

    private TextView actvStreetText;
    private TextView actvLocationCountryZipText;
    private TextView actvContactNumber;

    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Starts SpaHome with SHOW_OPTED_IN_ALERT. init acts on a true value only when a client id is
     * saved and the device is online, by fetching the profile and possibly asking the user to opt
     * in.
     */
    public static void navigate(Context context, boolean shouldShowOptInAlert) {
        context.startActivity(new Intent(context, SpaHome.class)
                .putExtra("SHOW_OPTED_IN_ALERT", shouldShowOptInAlert))
        ;
    }

    /**
     * ctx must be set before init runs, because the DownloadPhoneNumber that init starts builds
     * its progress dialog from ctx in onPreExecute.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            broadcastPushPops = new BroadcastPushPops();
            // Only broadcasts whose action is the package name plus ".pushpops" reach the
            // receiver. A failure here is printed, and the activity carries on without it.
            registerReceiver(broadcastPushPops, new IntentFilter(
                    getPackageName() + ".pushpops"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.home);
        ctx = this;

        this.home_layout = (LinearLayout) findViewById(R.id.home_layout);

        this.salonname = (TextView) findViewById(R.id.salon_name);

        this.actvStreetText = (TextView) findViewById(R.id.actv_street_text);
        this.actvLocationCountryZipText = (TextView) findViewById(R.id.actv_location_country_zip_text);
        this.actvContactNumber = (TextView) findViewById(R.id.actv_contact_number);

        salonname.setText(Globals.SALON_NAME);
        Globals.log(ctx, "Globals.SALON_NAME :: " + Globals.SALON_NAME);

        pushList = new ArrayList<HashMap<String, String>>();

        // An empty builder is installed as the VM policy, so from here on no StrictMode VM checks
        // apply in this process.
        final StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // init needs an API level above ECLAIR_MR1 and a manufacturer other than the one
        // isKindleFire matches. When it is skipped there is no footer setup, no push badge view,
        // no offline alert and no opt-in check, though onResume still starts a salon data
        // download.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1 && !isKindleFire())
            init();

        disableEstimoteBroadCastReceiver();

        // The token request is asynchronous. Because the listener is registered with this
        // activity, the task library removes it when the activity stops, so a result that arrives
        // later is not posted.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String newToken = instanceIdResult.getToken();
                        Utils.log(this, "newToken : " + newToken);

                        // The token is kept in Globals before the connection check, so it is
                        // stored even when the post is skipped. The post goes to PUSH_TOKEN
                        // followed by the token and "/2/", with the device id as uniqueAddress,
                        // and the reply is only logged.
                        Globals.RegistrationId = newToken;

                        if (Globals.haveInternet(SpaHome.this)) {
                            HashMap<String, String> postParams = new HashMap<>();
                            postParams.put("uniqueAddress", Globals.getDeviceId(SpaHome.this));

                            Utils.makeServiceCall(SpaHome.this, Globals.PUSH_TOKEN + newToken + "/2/", postParams, new ServiceResponseListener() {
                                @Override
                                public void onServiceResponse(String servicesJsonRes) {
                                    Utils.log(this, "onSuccess() :: response : " + servicesJsonRes);

                                }
                            });
                        }
                    }
                });

        // Stored as strings in preferences; String.valueOf turns a null SALON_NAME into the text
        // "null" rather than failing.
        Globals.savePreferences(this, "salon_id", String.valueOf(Globals.SALON_ID));
        Globals.savePreferences(this, "salon_name", String.valueOf(Globals.SALON_NAME));

        actvContactNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the formatted contact number hands off to Call with this activity;
                // tapping the address block offers direction choices through Globals.
                new Call().call(SpaHome.this);
            }
        });

        findViewById(R.id.ll_location_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Globals.showDirectionChooseOptions(SpaHome.this);
            }
        });
    }

    // Turns off the Estimote SDK alarm receiver
    private void disableEstimoteBroadCastReceiver() {
        // The component is switched off through the package manager. DONT_KILL_APP keeps the
        // process running, and the disabled state persists until something enables the component
        // again.
        ComponentName receiver = new ComponentName(this, SystemAlarmManager.AlarmBroadcastReceiver.class);
        PackageManager pm = getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        Utils.log(this, "Cancelled SystemAlarmManager.AlarmBroadcastReceiver");
    }

    /**
     * Exact, case-sensitive comparison of Build.MANUFACTURER with one fixed string; both onCreate
     * and share branch on the result.
     */
    public static boolean isKindleFire() {
        return (Build.MANUFACTURER.equals("Amazon"));
    }

    public void onStart() {
        super.onStart();
    }

    void init() {

        // Push launches carry "message" and "type" extras; a normal launch leaves both null.
        this.msg = getIntent().getStringExtra("message");
        this.type = getIntent().getStringExtra("type");

        ((HomeFooter) findViewById(R.id.layoutFooter)).setActivity(this);

        homebg = (LinearLayout) findViewById(R.id.home_layout);

        // The badge view is looked up only here, so the download's badge update depends on init
        // having run.
        tv_pushcount = (TextView) findViewById(R.id.tv_pushcount);

        // When offline at start, a non-cancelable alert appears whose only button ends the process
        // with System.exit(0), and no data download is started from here.
        if (!Globals.haveInternet(this)) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Error");
            alert.setCancelable(false);
            alert.setMessage("Please check your internet connection and try again later.");
            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    System.exit(0);
                }
            });
            // The dialog is skipped when the activity is already finishing, since a window cannot
            // be shown for it then.
            if(!isFinishing())
                alert.create().show();

        } else {
            // Together with the download that onResume starts right after onCreate, a normal
            // online launch queues two salon data downloads.
            new DownloadPhoneNumber(type, msg, true).execute();

            // The profile is fetched only when a client id is saved and navigate passed
            // SHOW_OPTED_IN_ALERT as true.
            if(!TextUtils.isEmpty(Globals.getSlcId(this))){
                if(getIntent().getBooleanExtra("SHOW_OPTED_IN_ALERT", false)) {
                    new GetClientProfile(this, Globals.getSlcId(this), new ServiceResponseListener() {
                        @Override
                        public void onServiceResponse(String servicesJsonRes) {
                            try {
                                JSONObject jsonObject = new JSONObject(servicesJsonRes);

                                // A flag is true only when its field is exactly the string "1". A
                                // missing field makes getString throw; the catch below prints it,
                                // and nothing is saved or shown.
                                final boolean optedInEmail = jsonObject.getString("optin_email").equals("1");
                                final boolean optedInSms = jsonObject.getString("optin_sms").equals("1");

                                Utils.savePreferences(SpaHome.this, "REM_EMAIL", String.valueOf(optedInEmail));
                                Utils.savePreferences(SpaHome.this, "REM_TEXT", String.valueOf(optedInSms));

                                // True unless both flags are set. For example, email "1" and sms
                                // "0" give true, and the message below then asks about "texts".
                                boolean isNotOptedIn = !(optedInEmail && optedInSms);

                                // CLIENTPROFILE is set to 1 before the dialog is built, so the
                                // prompt appears at most once in the process while that global
                                // stays 1, whatever later launches pass.
                                if(isNotOptedIn && Globals.CLIENTPROFILE == 0) {
                                    Globals.CLIENTPROFILE = 1;
                                    // The wording names what is missing: neither flag gives "texts
                                    // and emails", email alone missing gives "emails", and sms
                                    // alone missing gives "texts". YES opens SettingsNew and NO
                                    // just closes the dialog.
                                    new CustomDialog(SpaHome.this)
                                            .title("ALERT!")
                                            .message(String.format("You’re not opted in for confirmations. Do you want to change this to get confirmation %s?", (!optedInEmail && !optedInSms ) ? "texts and emails" : (!optedInEmail) ? "emails" : "texts"))
                                            .positiveButton("YES", new CustomDialog.OnPositiveButtonClick() {
                                                @Override
                                                public void positiveButtonClick(CustomDialog customDialog) {
                                                    SettingsNew.navigate(SpaHome.this);
                                                }
                                            })
                                            .negativeButton("NO", new CustomDialog.OnNegativeButtonClick() {
                                                @Override
                                                public void negativeButtonClick(CustomDialog customDialog) {
                                                }
                                            })
                                            .show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).execute();
                }
            }
        }

    }

    @Override
    public void onClick(View v) {

        // Each tile id maps to one helper; ids not listed fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.finish:

                finish();

                break;
            case R.id.messages:

                messages(ctx);

                break;
            case R.id.about_us:

                aboutUs(ctx);

                break;
            // With integration enabled the tile leads to account(), which needs a saved client id;
            // otherwise it opens the appointment list directly.
            case R.id.ic1:
                if (Globals.IS_INTEGRATION_ENABLED == 1)
                    account();
                else
                    checkAppt();
                break;
            case R.id.ic2:
                // An offline tap gets an alert instead of Globals.appts.
                if (Globals.haveInternet(ctx))
                    Globals.appts(this, this, ctx, true, "", "", "");
                else
                    Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");

                break;

            case R.id.ic3:
                // The module lists passed to dyService are filled by modulesmethod during the
                // salon data download, and an empty list gives a "Not found" alert.
                dyService("Service", Globals.menu);
                break;
            case R.id.ic4:

                loyalty();

                break;

            case R.id.ic5:

                reviews(ctx);

                break;
            case R.id.ic6:

                dynamicreferrals();

                break;
            case R.id.ic7:

                dyService("Specials", Globals.specials);

                break;
            case R.id.ic8:

                // The "Staff" picker uses the list parsed from the server's "Staff2" key.
                dyService("Staff", Globals.staff2);

                break;


            case R.id.ic9:

                giftCards(ctx);

                break;
            case R.id.gallery:
                dyService("Gallery", Globals.gallery);

                break;

            default:
                break;
        }
    }

    /**
     * Branches on the referrals_type preference saved by the download, compared
     * case-insensitively; any other stored value opens nothing.
     */
    void dynamicreferrals() {
        if (Utils.loadPreferences(ctx, "referrals_type").equalsIgnoreCase("Referrals2")) {
            referFriend2();
        } else if (Utils.loadPreferences(ctx, "referrals_type").equalsIgnoreCase("Referrals")) {
            referFriend();
        }
    }

    /**
     * Whitespace-only ids count as missing because of trim. With an id the appointment list opens;
     * otherwise the login screen opens.
     */
    void appointmentList() {
        Globals.LOGIN_TYPE = 6;
        slcidStr = Globals.loadPreferences(ctx, "slc_id");

        if (slcidStr.trim().length() > 0)
            checkAppt();
        else
            Appts();
    }

    /**
     * Mode 3 makes DownloadAppointments open MillList with SHOW_CHECK_IN instead of ConfirmAppts;
     * without a client id the user is sent to log in.
     */
    void checkIn() {
        Globals.isAccorReferorCheckin = 3;

        slcidStr = Globals.loadPreferences(ctx, "slc_id");
        Globals.log("slcidStr : " + slcidStr);
        if (slcidStr.trim().length() > 0) {
            new DownloadAppointments().execute();
        } else
            Appts();
    }

    /**
     * Mode 1 plus a saved client id opens ConfirmAppts through the connection-checking helper;
     * otherwise the user is sent to log in.
     */
    void account() {
        Globals.LOGIN_TYPE = 1;
        Globals.isAccorReferorCheckin = 1;

        slcidStr = Globals.loadPreferences(ctx, "slc_id");

        if (slcidStr.trim().length() > 0)
            confirmAppts();
        else
            Appts();

    }

    void prodCategories() {
        Intent i = new Intent(SpaHome.this, Categories.class);
        startActivity(i);
    }

    void confirmAppts() {
        startActivity(ConfirmAppts.class);
    }

    /**
     * Each of the two choices opens its fixed URL in WebviewLoad with a matching title, so which
     * is 0 or 1.
     */
    void multiGiftcards() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose an option to continue");

        CharSequence[] serviceitems = new CharSequence[2];
        serviceitems[0] = "Shop";
        serviceitems[1] = "Gift Cards";

        builder.setItems(serviceitems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        loadUrlInWebView(ctx, "Shop", "https://shop.example/shop/");
                        break;
                    case 1:
                        loadUrlInWebView(ctx, "Gift Cards", "https://giftcards.example/");
                        break;
                }
            }

        });
        // creating an AlertDialog object
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Not cancelable, so only OK or Cancel closes it. OK opens the dialer prefilled with the
     * downloaded phonenumber instead of placing the call, since ACTION_DIAL needs no call
     * permission.
     */
    void bookPopup1() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage("CALL NOW TO BOOK")
                .setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                ctx.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phonenumber)));
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * OK prefills the dialer with the downloaded phonenumber field.
     */
    void bookPopup2() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage("Please Call 555-555-0100 to get a gift card")
                .setCancelable(false).setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                ctx.startActivity(new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:" + phonenumber)));
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Unlike the two popups above, this one can be dismissed with back or an outside tap, and its
     * single neutral button opens the dialer with phonenumber.
     */
    void bookPopup() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please Call(555)555-0199 to get a gift card");
        builder.setCancelable(true);
        builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                ctx.startActivity(new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:" + phonenumber)));
            }
        });
        AlertDialog alerts = builder.create();
        alerts.show();

    }

    /**
     * The recipient is emailString from the last download. The chooser lets the user pick the mail
     * app, and FLAG_ACTIVITY_NEW_TASK starts it in its own task.
     */
    void emailUs() {
        Intent mail_intent = new Intent(Intent.ACTION_SEND);
        mail_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mail_intent.setType("plain/text");
        String[] list = {emailString};
        mail_intent.putExtra(Intent.EXTRA_EMAIL, list);
        mail_intent.putExtra(Intent.EXTRA_SUBJECT, "Contact Form from App");
        startActivity(Intent.createChooser(mail_intent, "Send mail via"));
    }

    /**
     * Goes through the static startActivity(Class), so it uses the static ctx and needs a
     * connection.
     */
    static void messages(Context ctx) {

        startActivity(Messages.class);
    }

    void lottery() {
        startActivity(ScratchOff.class);

    }

    void loyalty() {

        startActivity(LoyaltyRegister.class);
    }

    void events() {
        startActivity(EventsList.class);

    }

    /**
     * Opens BookLogin in either branch of the LOGIN_SCREEN_TYPE check; the callers set LOGIN_TYPE
     * and isAccorReferorCheckin first.
     */
    void Appts() {
        if (Globals.LOGIN_SCREEN_TYPE == 1) {
            startActivity(BookLogin.class);
        } else {
            startActivity(BookLogin.class);
        }

    }

    void beforeNAfter() {

        Intent intent = new Intent(SpaHome.this, ImageAlbum.class);
        startActivity(intent);

    }

    public static void specials(Context ctx) {
        startActivity(Specials.class);
    }

    /**
     * fromApptorMenu is set before Menu opens, as dyService also does.
     */
    void services() {
        Globals.fromApptorMenu = true;
        startActivity(Menu.class);
    }

    static String moduleType = "";
    static CharSequence[] dynCharSequenceItems;
    static List<String> dynListItems = new ArrayList<String>();
    static List<Integer> dynListvalues = new ArrayList<Integer>();

    /**
     * Shared static state: moduleType and the item lists are read later by the dialog's click
     * listener, so a second call before a choice is made changes what that choice opens.
     */
    public static void dyService(String type, List<ModuleModel> list) {
        moduleType = type;
        Globals.fromApptorMenu = true;
        // The lists are cleared and rebuilt on every call, with one name and one id per module at
        // the same index. For example, modules (4, "Tan") and (9, "Spray") give names [Tan, Spray]
        // and ids [4, 9].
        dynListItems.clear();
        dynListvalues.clear();
        dynCharSequenceItems = null;
        for (int i = 0; i < list.size(); i++) {

            String name = list.get(i).getModule_name();
            int id = list.get(i).getModule_id();

            dynListItems.add(name);
            dynListvalues.add(id);

        }
        // An empty list leads to an alert titled with the type that says "Not found".
        if (dynListItems.size() > 0) {

            dynCharSequenceItems = dynListItems
                    .toArray(new CharSequence[dynListItems
                            .size()]);

            Log.d("size", "" + dynCharSequenceItems.length);

            // Two or more items show a chooser; in the example, picking index 1 opens the screen
            // for "Spray" with module_id 9. Exactly one item skips the dialog and opens entry 0
            // directly.
            if (dynCharSequenceItems.length > 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setTitle("Choose an option to continue");

                builder.setItems(dynCharSequenceItems,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // A type without a branch here opens nothing, even when items
                                // exist.
                                if (moduleType.equals("Service")) {
                                    ctx.startActivity(new Intent(ctx, Menu.class).putExtra("title", dynListItems
                                            .get(which).toString()).putExtra("module_id", dynListvalues
                                            .get(which)));
                                } else if (moduleType.equals("Gallery")) {
                                    gallery(dynListItems
                                            .get(which).toString(), ctx, dynListvalues
                                            .get(which));
                                } else if (moduleType.equals("Events")) {
                                    ctx.startActivity(new Intent(ctx, EventsList.class).putExtra("title", dynListItems
                                            .get(which).toString()).putExtra("module_id", dynListvalues
                                            .get(which)).putExtra("salon_id",
                                            Globals.SALON_ID));
                                } else if (moduleType.equals("Multilevel_Gallery")) {
                                    mgallery(dynListItems
                                            .get(which).toString(), ctx, dynListvalues
                                            .get(which));
                                } else if (moduleType.equals("Staff")) {
                                    Log.d("size", "" + String.valueOf(dynListvalues.get(which)));
                                    // Staff entries pass only the module id to staff(); the name
                                    // is not used.
                                    staff(ctx, dynListvalues.get(which), 0);
                                } else if (moduleType.equals("Specials")) {
                                    ctx.startActivity(new Intent(ctx, Specials.class).putExtra("title", dynListItems
                                            .get(which).toString()).putExtra("module_id", dynListvalues
                                            .get(which)).putExtra("salon_id",
                                            Globals.SALON_ID));
                                }
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
            } else {
                if (moduleType.equals("Service")) {
                    // Same routing as the chooser, applied to the only entry.
                    ctx.startActivity((new Intent(ctx, Menu.class)).putExtra("title", dynListItems
                            .get(0).toString()).putExtra("module_id", dynListvalues
                            .get(0)));
                } else if (moduleType.equals("Gallery")) {
                    gallery(dynListItems.get(0).toString(), ctx,
                            dynListvalues.get(0));
                } else if (moduleType.equals("Events")) {
                    ctx.startActivity(new Intent(ctx, EventsList.class).putExtra("title", dynListItems
                            .get(0).toString()).putExtra("module_id", dynListvalues
                            .get(0)).putExtra("salon_id", Globals.SALON_ID));
                } else if (moduleType.equals("Multilevel_Gallery")) {
                    mgallery(dynListItems.get(0).toString(), ctx,
                            dynListvalues.get(0));
                } else if (moduleType.equals("Staff")) {
                    Log.d("size", "" + String.valueOf(dynListvalues.get(0)));
                    staff(ctx, dynListvalues.get(0), 0);
                } else if (moduleType.equals("Specials")) {
                    ctx.startActivity(new Intent(ctx, Specials.class).putExtra("title", dynListItems
                            .get(0).toString()).putExtra("module_id", dynListvalues
                            .get(0)).putExtra("salon_id", Globals.SALON_ID));
                }
            }

        } else {

            // The cast needs ctx to be an Activity, which holds while it is the SpaHome set in
            // onCreate.
            Utils.showIosAlert((Activity) ctx, moduleType, "Not found");
        }

    }

    void videos() {
        startActivity(Videos.class);
    }

    public static void addAppt(Context ctx) {
        startActivity(Reservation.class);
    }

    /**
     * shouldShowAlert is set on the AppointmentList class before the screen starts.
     */
    void checkAppt() {
        AppointmentList.shouldShowAlert = 1;
        startActivity(AppointmentList.class);
    }

    static void aboutUs(Context ctx) {
        startActivity(AboutUs.class);
    }

    static void contactUs(Context ctx) {
        startActivity(ContactUs.class);
    }

    public static void callUs() {
        new Call().call(ctx);
    }

    void multiServices() {

        // Each choice sets Globals.currentMenuId to 1, 2 or 3 before services() opens Menu.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose a menu to continue");

        CharSequence[] serviceitems = {"Hair & Beauty Services", "Bridal Services In Salon",
                "Locational Bridal Services"};

        builder.setItems(serviceitems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // Hair & Beauty
                        Globals.currentMenuId = 1;
                        services();
                        break;
                    case 1:
                        // Bridal Services In Salon
                        Globals.currentMenuId = 2;
                        services();
                        break;
                    case 2:
                        // Locational Bridal Services
                        Globals.currentMenuId = 3;
                        services();
                        break;

                }
            }

        });
        // creating an AlertDialog object
        AlertDialog alert = builder.create();
        alert.show();
    }

    void multiSocial() {

        // The picker is built from Globals.socialmodels as filled by the download. An empty list
        // gives a "Social" "Not found" alert, and a choice opens its URL in WebviewLoad titled
        // with the link name.
        listItems.clear();
        listvalues.clear();
        charSequenceItems = null;

        for (int i = 0; i < Globals.socialmodels.size(); i++) {

            String list = Globals.socialmodels.get(i).getTitle();
            String val = Globals.socialmodels.get(i).getUrl();
            listItems.add(list);

            listvalues.add(val);

        }

        charSequenceItems = listItems
                .toArray(new CharSequence[listItems
                        .size()]);


        Log.d("size", "" + charSequenceItems.length);

        if (charSequenceItems.length > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setTitle("Choose an option to continue");

            builder.setItems(charSequenceItems,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {

                            loadUrlInWebView(ctx,
                                    listItems.get(which),
                                    listvalues.get(which)
                            );
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        } else {

            Utils.showIosAlert((Activity) ctx, "Social", "Not found");
        }

    }

    /**
     * Last-minute appointments are fetched only when online; getAvailableAppts uses the "lma"
     * module id saved by modulesmethod.
     */
    void availableAppts() {
        if (Globals.haveInternet(ctx))
            new getAvailableAppts().execute();
        else
            Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");
    }

    /**
     * The global gallery id is set before DownloadFilesImages starts.
     */
    void gallery(int id) {
        Globals.GALLERY_ID = id;
        new DownloadFilesImages().execute();

    }

    /**
     * Opens Gallery with the gallery name, fromgal true and the module id, or shows an alert when
     * offline; mgallery does the same for NewGallery.
     */
    static void gallery(String txt, Context ctx, int module_id) {
        if (Globals.haveInternet(ctx)) {
            Intent m_intent = new Intent(ctx, Gallery.class);
            m_intent.putExtra("galName", txt);
            m_intent.putExtra("fromgal", true);
            m_intent.putExtra("module_id", module_id);
            ctx.startActivity(m_intent);
        } else
            Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");


    }

    static void mgallery(String txt, Context ctx, int module_id) {
        if (Globals.haveInternet(ctx)) {
            Intent m_intent = new Intent(ctx, NewGallery.class);
            m_intent.putExtra("galName", txt);
            m_intent.putExtra("fromgal", true);
            m_intent.putExtra("module_id", module_id);
            ctx.startActivity(m_intent);
        } else
            Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");

    }

    /**
     * Opens Staff2List titled "Team" with an empty slc_id and fromTeamMenu true.
     */
    static void staff(Context ctx, int module_id, int type) {
        if (Globals.haveInternet(ctx)) {
            Intent m_intent = new Intent(ctx, Staff2List.class).putExtra("title", "Team").putExtra("slc_id", "").putExtra("module_id", module_id).putExtra("fromTeamMenu", true);
            ctx.startActivity(m_intent);
        } else
            Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");

    }


    void chooseGallery() {

        // Each of the three choices sets Globals.GALLERY_ID from GALLERY_ID_1 to GALLERY_ID_3 and
        // then opens Gallery with module_id 0.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose the gallery to continue");

        CharSequence[] serviceitems = {"Look Good Go Natural Looks",
                "Weddings", " Before & After "};

        builder.setItems(serviceitems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        Globals.GALLERY_ID = Globals.GALLERY_ID_1;
                        gallery("Look Good Go Natural Looks", SpaHome.this, 0);
                        break;
                    case 1:
                        Globals.GALLERY_ID = Globals.GALLERY_ID_2;
                        gallery("Weddings", SpaHome.this, 0);
                        break;
                    case 2:
                        Globals.GALLERY_ID = Globals.GALLERY_ID_3;
                        gallery("Before & After", SpaHome.this, 0);
                        break;
                    case 3:
                        Globals.GALLERY_ID = Globals.GALLERY_ID_4;
                        gallery(" Before & After ", SpaHome.this, 0);
                        break;
                    case 4:
                        Globals.GALLERY_ID = Globals.GALLERY_ID_5;
                        gallery("Spa", SpaHome.this, 0);
                        break;
                }
            }

        });
        // creating an AlertDialog object
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Fetches a gallery as a JSON array and hands it to GalleryUrlActivity through that class's
     * static lists. onPreExecute creates pd before onPostExecute cancels it.
     */
    private class DownloadFilesImages extends AsyncTask<Void, Integer, String> {
        ProgressDialog pd;

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.cancel();
            try {

                // A null or non-array response makes this throw; the catch prints it and no screen
                // opens. An empty array gives the "No images found." alert.
                JSONArray arr = new JSONArray(result);
                if (arr.length() == 0) {
                    Utils.showIosAlert(SpaHome.this, "Gallery", "No images found.");
                } else {
                    // The three static lists are replaced together and filled in step, so index i
                    // of each holds the image URL, title and description of item i. A missing key
                    // part-way leaves them partly filled and skips the start.
                    GalleryUrlActivity.items = new ArrayList<String>();
                    GalleryUrlActivity.itemNames = new ArrayList<String>();
                    GalleryUrlActivity.itemdesc = new ArrayList<String>();

                    for (int i = 0; i < arr.length(); i++) {
                        GalleryUrlActivity.items.add(arr.getJSONObject(i).getString("gallery_image"));
                        GalleryUrlActivity.itemNames.add(arr
                                .getJSONObject(i)
                                .getString("gallery_title"));
                        GalleryUrlActivity.itemdesc.add(arr
                                .getJSONObject(i)
                                .getString("gallery_description"));
                    }

                    Intent intent = new Intent(SpaHome.this,
                            GalleryUrlActivity.class);
                    startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new CustomProgressDialog(SpaHome.this);

            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            return ServerMethod.getSourceCode(Globals
                    .getGalleryURL());
        }

    }

    void multiAppts() {

        // Case 0 prefers the saved appt_url, which comes from online_booking_url, and shows it in
        // WebviewLoad; it falls back to bookOnline when that URL is empty. Case 1 opens
        // Reservation, and case 2 fetches last-minute slots.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose to continue");

        CharSequence[] serviceitems = {"Book Online", "Request a new Appt",
                "Last Minute Appts"};

        builder.setItems(serviceitems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        String url = Globals.loadPreferences(ctx, "appt_url");
                        if (url.length() > 0) {
                            SpaHome.loadUrlInWebView(ctx, "BookOnline", url);
                        } else {
                            bookOnline();
                        }
                        break;
                    case 1:
                        addAppt(ctx);
                        break;
                    case 2:
                        // Last Minute Appts
                        availableAppts();
                        break;
                }
            }

        });
        // creating an AlertDialog object
        AlertDialog alert = builder.create();
        alert.show();
    }

    void multiAboutUs() {

        // The Staff choice opens the team list with module_id 0.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose to continue");

        CharSequence[] serviceitems = {"About Us", "Staff"};

        builder.setItems(serviceitems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        aboutUs(SpaHome.this);
                        break;
                    case 1:
                        staff(SpaHome.this, 0, 0);
                        break;
                }
            }

        });
        // creating an AlertDialog object
        AlertDialog alert = builder.create();
        alert.show();
    }

    static void reviews(Context ctx) {
        startActivity(ReviewsList.class);

    }

    /**
     * Both extras are plain strings; the URL is also printed to standard output before the start.
     */
    public static void loadUrlInWebView(Context ctx, String title, String url) {
        Intent ICIntent = new Intent(ctx, WebviewLoad.class);

        ICIntent.putExtra("title", title);
        ICIntent.putExtra("url", url);
        System.out.println(url);
        ctx.startActivity(ICIntent);
    }

    void directions() {
        startActivity(DirectionsHome.class);
    }

    void hours() {
        startActivity(Hours.class);
    }

    static void giftCards(Context ctx) {

        // giftcard_url comes from the server's gift_card_url during the download. Empty opens
        // GiftcardMain through the connection-checking helper, and any value not starting with '#'
        // opens in WebviewLoad titled "Salon Shop".
        String value = Globals.loadPreferences(ctx, "giftcard_url");

        if (value.length() > 0) {
            // A leading '#' marks a message to show instead of a URL
            if (value.startsWith("#")) {
                // replace removes every '#', not only the leading one: "#Call #2 today" shows as
                // "Call 2 today". Call prefills the dialer with phonenumber; ctx here is the
                // parameter, not the static field.
                new CustomDialog(ctx)
                        .title("Gift Card")
                        .message(value.replace("#", ""))
                        .positiveButton("Call", new CustomDialog.OnPositiveButtonClick() {
                            @Override
                            public void positiveButtonClick(CustomDialog customDialog) {
                                ctx.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                                        + phonenumber)));
                            }
                        })
                        .negativeButton("Cancel", new CustomDialog.OnNegativeButtonClick() {
                            @Override
                            public void negativeButtonClick(CustomDialog customDialog) {
                            }
                        })
                        .show();
            } else {
                loadUrlInWebView(ctx, "Salon Shop", value);
            }
        } else {
            startActivity(GiftcardMain.class);
        }

    }

    @SuppressWarnings("unused")
    static void giftCards2(Context ctx) {
        String value = Globals.loadPreferences(ctx, "giftcard_url");
        if (value.length() > 0)
            loadUrlInWebView(ctx, "Gift Cards", value);
        else
            startActivity(GiftCardV2.class);

    }

    void feedback() {

        startActivity(FeedbackMain.class);
    }

    void referFriend() {

        startActivity(ReferMain.class);
    }

    void referFriend2() {

        // Mode 2 with a saved client id opens ReferMain2; without one the user is sent to log in.
        Globals.LOGIN_TYPE = 2;
        Globals.isAccorReferorCheckin = 2;
        slcidStr = Globals.loadPreferences(ctx, "slc_id");
        if (slcidStr.trim().length() > 0) {

            startActivity(ReferMain2.class);
        } else {
            Appts();
        }
    }

    void bookOnline() {
        if (Globals.haveInternet(ctx)) {
            Globals.LOGIN_TYPE = 3;
            Globals.isAccorReferorCheckin = 4;
            // With a saved client id the ScrollService booking flow opens, and otherwise BookLogin
            // opens. These calls use the instance startActivity(Intent), so no second connection
            // check runs.
            slcidStr = Globals.loadPreferences(ctx, "slc_id");
            // Logged-in clients go straight to booking. LOGIN_TYPE was set to 3 just above, so the
            // first branch below is never taken; users without an id reach BookLogin.
            if (slcidStr.trim().length() > 0) {
                startActivity(new Intent(ctx, ScrollService.class));
            } else if (Globals.LOGIN_TYPE == 1) {
                startActivity(new Intent(this, BookLogin.class));
            } else {
                startActivity(new Intent(this, BookLogin.class));
            }
        } else {
            Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");
        }

    }

    public static String encode(String reviewurl) {
        return "";
    }

    public static void share(Context ctx) {
        // The download link is PLAY_STORE_SHARE, or AMAZON_SHARE when isKindleFire is true,
        // followed by the package name. ctx must be an Activity for startActivityForResult, and
        // the result with code 2568 reaches onActivityResult, which only logs it.
        String insTxt = "Hi,\n\nCheck out the " + ctx.getResources().getString(R.string.app_name) + " - " + Globals.SALON_NAME + " mobile app!\n\n You can download it from\n\n" + Globals.PLAY_STORE_SHARE + ctx.getPackageName();

        if (isKindleFire()) {
            insTxt = "Hi,\n\nCheck out the " + ctx.getResources().getString(R.string.app_name) + " - " + Globals.SALON_NAME + " mobile app!\n\n You can download it from\n\n" + Globals.AMAZON_SHARE + ctx.getPackageName();
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, Globals.SALON_NAME);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, insTxt);
        ((Activity) ctx).startActivityForResult(Intent.createChooser(intent, "Share via"), 2568);


    }

    void website() {
        // website, facebook, twitter and instagram each open their Globals URL with ACTION_VIEW
        // and let the system pick the browser or app.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
                .parse(Globals.SALON_URL));
        startActivity(browserIntent);
    }

    void facebook() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
                .parse(Globals.SALON_FB_URL));
        startActivity(browserIntent);
    }

    void twitter() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
                .parse(Globals.SALON_TWITTER_URL));
        startActivity(browserIntent);
    }

    void instagram() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
                .parse(Globals.SALON_INSTAGRAM_URL));
        startActivity(browserIntent);
    }

    void millenniumAppt() {
        Intent intent = new Intent(SpaHome.this, Login.class);
        startActivity(intent);
    }

    private void newsLetterDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Email Address");
        alert.setMessage("Please enter your email address *By entering your email address, your email address is secure with us, and will not be shared to any third party");

        final EditText input = new EditText(this);
        alert.setView(input);

        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                new NewsLetter(input.getText().toString()).execute();
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alert.show();
    }

    /**
     * Loads all salon data. doInBackground parses the response into Globals lists, static fields
     * and preferences; onPostExecute refreshes the views from those preferences and continues with
     * location permissions and push handling. txt carries config_phone from the background thread
     * to onPostExecute, which AsyncTask runs after doInBackground returns.
     */
    public class DownloadPhoneNumber extends AsyncTask<Void, Integer, Boolean> {
        String type, msg;
        String txt;
        ProgressDialog pd;

        boolean isProgress, callLastMinWs;

        /**
         * type and msg are only logged; isProgress decides whether a blocking "Loading..." dialog
         * is shown.
         */
        DownloadPhoneNumber(String type, String msg, boolean isProgress) {
            this.type = type;
            this.msg = msg;
            this.isProgress = isProgress;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // pd stays null if building it failed in onPreExecute, and the catch covers that case.
            if (isProgress) {
                try {
                    pd.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // These read the preferences that doInBackground just saved; if that download failed,
            // values from an earlier run are shown.
            actvStreetText.setText(String.format("%s", Globals.getSalonAddressFromSp(SpaHome.this)));
            actvLocationCountryZipText.setText(String.format("%s %s %s", Globals.getSalonCityFromSp(SpaHome.this), Globals.getSalonStateFromSp(SpaHome.this), Globals.getSalonZipFromSp(SpaHome.this)));
            String formatNumber = PhoneNumberUtils.formatNumber(Globals.getSalonContactNumberFromSp(SpaHome.this), "US");
            Globals.log(this, "formatNumber : " + formatNumber);
            actvContactNumber.setText(formatNumber);

            // phonenumber becomes null when the download failed before config_phone was read.
            phonenumber = txt;

            // The GOTO_SPECIALS extra opens the Specials module once, after the module lists have
            // been refreshed by this download; later downloads find it removed.
            if (getIntent().getBooleanExtra("GOTO_SPECIALS", false)) {
                getIntent().removeExtra("GOTO_SPECIALS");
                dyService("Specials", Globals.specials);
            }

            // Called after every download, with the salon id as a string.
            BeaconTracker
                    .getInstance(SpaHome.this, String.valueOf(Globals.SALON_ID))
                    .enableSpecialBeacon(true);

            // Location permissions are requested only after the data is in, and on grant the
            // geofences are set up through Globals. The set keeps insertion order and ignores
            // duplicates.
            requestDynamicPermissions(new DynamicPermissionsActivity.DynamicPermissionsListener() {
                @Override
                public void addRequiredPermissions(LinkedHashSet permissions) {
                    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }

                @Override
                public void onRequestedPermissionsGranted() {
                    phonenumber = txt;

                    Globals.setGeofenceSettings(SpaHome.this);
                }
            });

            Globals.log(this, "DownloadPhoneNumber :: type : " + type);

            // Push handling runs last, after the views are updated, so a push alert opens on fresh
            // data.
            pushmethod();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is not cancelable and is skipped when the activity is finishing.
            if (isProgress) {
                try {
                    pd = new CustomProgressDialog(ctx);
                    pd.setCancelable(false);
                    pd.setMessage("Loading...");

                    if(!isFinishing())
                        pd.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Both lists are cleared here, not before the download: the downloads run one after
            // another, so a second one can't clear them before the first one's parse fills them.
            Globals.socialmodels.clear();
            Globals.reviewsmodels.clear();

            // The fetched text goes straight to the JSONObject constructor; a failed request or
            // non-JSON text throws and lands in the outer catch.
            String res = ServerMethod.getSourceCode(Globals.ALL_SALON_DATA);

            System.out.println("SalonInfo" + Globals.ALL_SALON_DATA);

            try {
                JSONObject salondata = new JSONObject(res);
                // These fields use getString, which throws when a key is missing, so one absent
                // key skips every later save in this method. push_count and salon_push_messages
                // use optString and become "" when absent.
                txt = salondata.getString("config_phone");
                emailString = salondata.getString("config_emailid");
                Globals.savePreferences(ctx, "hours", salondata.getString("config_hours"));
                Globals.savePreferences(ctx, "Referral_Terms", salondata.getString("Referral_Terms"));

                lat = salondata.getString("salon_latitude");
                lon = salondata.getString("salon_longitude");

                amexcode = salondata.getString("salon_code");
                push_count = salondata.optString("push_count");
                Globals.log("push_count!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!     ", "" + push_count);

                String pushMessageIds = salondata.optString("salon_push_messages");
                Globals.log("salon_push_messages!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!    " + pushMessageIds);

                // The recount runs only when the server lists message ids and some ids are already
                // saved under SAVED_KEY. Ids are split only on commas: "\"12\",\"15\",\"20\"" with
                // saved ["12"] gives 2 unread, so push_count becomes "2", while a single id
                // without a comma leaves the array empty and gives 0.
                if (!TextUtils.isEmpty(pushMessageIds)) {
                    ArrayList savedIds = Globals.getIdsList(ctx, "SAVED_KEY");
                    if (savedIds != null && savedIds.size() > 0) {
                        String[] splitvalue = new String[]{};
                        if (pushMessageIds.contains(","))
                            splitvalue = pushMessageIds.split(",");
                        else if (push_count.equals("0")) {
                        }
                        int count = getUnreadCount(splitvalue, savedIds);
                        push_count = "" + count;
                    }
                }
                // Saved after any recount, so the preference matches the badge.
                Globals.savePreferences(ctx, "push_count", push_count);

                // Views can only be touched on the main thread; the badge shows for any value
                // other than "" or "0".
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (!TextUtils.isEmpty(push_count) && !push_count.equals("0")) {
                            tv_pushcount.setText(push_count);
                            tv_pushcount.setVisibility(View.VISIBLE);
                        } else
                            tv_pushcount.setVisibility(View.INVISIBLE);
                    }
                });

                try {
                    // Each key of the social_media object becomes a title and its value a URL. A
                    // parse failure stops the loop silently, keeps the links added so far, and the
                    // download goes on.
                    JSONObject social = new JSONObject(salondata.getString("social_media"));
                    Iterator<String> iter = social.keys();
                    while (iter.hasNext()) {
                        SocialModel link = new SocialModel();

                        String key = iter.next();

                        String value = social.getString(key);

                        link.setTitle(key);
                        link.setUrl(value);
                        Globals.socialmodels.add(link);
                    }
                } catch (Exception e) {
                }

                try {

                    // Same key-to-title, value-to-URL mapping for the "Reviews" object, filling
                    // Globals.reviewsmodels.
                    JSONObject reviewLinks = new JSONObject(salondata.getString("Reviews"));
                    Iterator<String> iter = reviewLinks.keys();
                    while (iter.hasNext()) {
                        SocialModel link = new SocialModel();

                        String key = iter.next();

                        String value = reviewLinks.getString(key);

                        link.setTitle(key);
                        link.setUrl(value);
                        Globals.reviewsmodels.add(link);
                    }
                } catch (Exception e) {
                }

                try {

                    // Each modulesmethod call clears its list first and has its own try, so one
                    // missing module key leaves only that list empty.
                    String json_modules = salondata.get("modules").toString();
                    JSONObject object = new JSONObject(json_modules);

                    modulesmethod(object, "Menu", Globals.menu);
                    modulesmethod(object, "Gallery", Globals.gallery);
                    modulesmethod(object, "Multilevel_Gallery", Globals.m_gallery);
                    modulesmethod(object, "Events", Globals.events);

                    modulesmethod(object, "Staff2", Globals.staff2);
                    modulesmethod(object, "Last_min_appointments", Globals.last_min_appointment);
                    modulesmethod(object, "Specials", Globals.specials);
                    modulesmethod(object, "Appointments", Globals.last_min_appointment);

                } catch (Exception e) {
                }

                // These preferences drive routing on this screen: appt_url for multiAppts,
                // giftcard_url for giftCards and referrals_type for dynamicreferrals.
                Globals.savePreferences(ctx, "appt_url", salondata
                        .getString("online_booking_url"));


                Globals.savePreferences(ctx, "beacons", salondata
                        .getString("beacons"));
                Globals.savePreferences(ctx, "giftcard_url", salondata
                        .getString("gift_card_url"));
                Globals.savePreferences(ctx, "booking_types", salondata
                        .getString("appointment_booking_types"));
                Globals.savePreferences(ctx, "onlinebookingtype", salondata
                        .getString("onlinebooking_type"));

                Utils.savePreferences(ctx, "app_myaccount_settings", salondata.getString("app_myaccount_settings"));
                Utils.savePreferences(ctx, "referrals_type", salondata.getString("referrals_type"));

                Utils.savePreferences(SpaHome.this, "loyalty_points", salondata.getString("loyalty_points"));
                Utils.savePreferences(SpaHome.this, "salon_address", salondata.getString("salon_address"));
                Utils.savePreferences(SpaHome.this, Constants.salon_city, salondata.getString(Constants.salon_city));
                Utils.savePreferences(SpaHome.this, Constants.salon_state, salondata.getString(Constants.salon_state));
                Utils.savePreferences(SpaHome.this, Constants.salon_zip, salondata.getString(Constants.salon_zip));
                Utils.savePreferences(SpaHome.this, "salon_contact_no", salondata.getString("salon_contact_no"));

                // optString stores "" for missing review keys instead of aborting; the key for
                // review_enabled is taken from a string resource.
                Utils.savePreferences(SpaHome.this, "review_type", salondata.optString("review_type"));
                Utils.savePreferences(SpaHome.this, "review_enabled", salondata.optString(getResources().getString(R.string._review_enabled)));

            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("spahome" + e.getMessage());
            }

            // The result is null in every case, and onPostExecute does not use it.
            return null;
        }

    }

    private class getStaff2 extends AsyncTask<Void, Integer, String> {
        ProgressDialog pd;

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.cancel();
            try {

                JSONArray arr = new JSONArray(result);
                Log.v("spahome", "staff array size" + arr.length());
                if (arr.length() == 0) {
                    Utils.showIosAlert(SpaHome.this, "Staff", "No Staff found.");
                } else {

                    Staff2List.staff2List = new ArrayList<Staff2Obj>();

                    for (int i = 0; i < arr.length(); i++) {
                        try {

                            JSONObject obj = arr.getJSONObject(i);

                            String staff_id = obj.getString("staff_id");

                            String name = obj.getString("name");
                            String designation = obj.getString("designation");
                            String image = obj.getString("image");
                            String description = obj.getString("description");

                            String product1_name = obj.getString("product1_name");
                            String product1 = obj.getString("product1");
                            String product2_name = obj.getString("product2_name");
                            String product2 = obj.getString("product2");
                            String product3_name = obj.getString("product3_name");
                            String product3 = obj.getString("product3");
                            String product4_name = obj.getString("product4_name");
                            String product4 = obj.getString("product4");

                            String staff_order = obj.getString("staff_order");
                            String email = obj.getString("email");
                            String password = obj.getString("password");
                            String phone = obj.getString("phone");
                            String status = obj.getString("status");
                            String gallery_url = obj.getString("gallery_url");
                            String url = obj.getString("url");
                            String hours = obj.getString("hours");


                            JSONArray jsonArray = obj.getJSONArray("service");
                            String staffservices = "";
                            for (int j = 0; j < jsonArray.length(); j++) {
                                if (j == 0) {
                                    staffservices = jsonArray.getString(j);
                                } else {
                                    staffservices = staffservices + "," + jsonArray.getString(j);
                                }
                            }
                            Staff2Obj staff = new Staff2Obj();
                            staff.setStaff_id(staff_id);
                            staff.setName(name);
                            staff.setDesignation(designation);
                            staff.setImage(image);
                            staff.setDescription(description);

                            staff.setProduct1_name(product1_name);
                            staff.setProduct1(product1);
                            staff.setProduct2_name(product2_name);
                            staff.setProduct2(product2);
                            staff.setProduct3_name(product3_name);
                            staff.setProduct3(product3);
                            staff.setProduct4_name(product4_name);
                            staff.setProduct4(product4);

                            staff.setStaff_order(staff_order);
                            staff.setEmail(email);
                            staff.setPassword(password);
                            staff.setPhone(phone);
                            staff.setStatus(status);
                            staff.setGallery_url(gallery_url);
                            staff.setUrl(url);
                            staff.setHours(hours);

                            staff.setStaff_services(staffservices);
                            Staff2List.staff2List.add(staff);
                        } catch (JSONException e) {

                            Log.v("spahome", "exception" + e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    Intent intent = new Intent(SpaHome.this,
                            Staff2List.class);
                    intent.putExtra("title", "Staff");
                    startActivity(intent);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new CustomProgressDialog(SpaHome.this);

            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            return ServerMethod.getSourceCode(Globals.STAFF2_URL);
        }

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // showPushAlert routes on getIntent(), so the new push becomes the activity's intent.
        setIntent(intent);
        String msg = intent.getStringExtra("message");
        String type = intent.getStringExtra("type");
        Globals.log(this, " type :: " + type);
        Globals.log(this, " msg :: " + msg);

        System.out.print(type);
        // Only intents with a type extra produce an alert, so a normal launch shows nothing; a
        // push is shown once, not again after each later salon data download.
        if (type != null && !intent.getBooleanExtra("push_shown", false)) {
            // The flag is written into the very Intent that getIntent() now returns, which is what
            // lets the check above hold on later pushmethod calls.
            intent.putExtra("push_shown", true);
            showPushAlert(msg, type);
        }
    }

    public void pushmethod() {
        // Re-runs push handling on the activity's intent; it is called after every salon data
        // download, and onNewIntent shows each push only once.
        onNewIntent(getIntent());
    }

    public void showPushAlert(String msg, String type) {

        // The dialog text comes from the msg argument, but OK routes by the extras of getIntent(),
        // which onNewIntent made the same intent. Module and salon ids default to 0 when absent.
        CustomDialog customDialog = new CustomDialog(SpaHome.ctx);
        customDialog
                .message(msg)
                .positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
                    @Override
                    public void positiveButtonClick(CustomDialog customDialog) {
                        // RESULT_OK only matters when this activity was started for a result.
                        setResult(RESULT_OK);

                        final String message = getIntent()
                                .getStringExtra("message");
                        final String type = getIntent().getStringExtra("type");
                        final int salon_id = getIntent().getIntExtra("salon_id",
                                0);
                        final int module_id = getIntent().getIntExtra(
                                "module_id", 0);

                        if (type != null) {
                            Intent notificationIntent = null;
                            // Types "1" and "4" build notificationIntent, which is started after
                            // the chain; the other types start their screen or task directly.
                            if (type.equals("1")) {
                                notificationIntent = new Intent(
                                        SpaHome.ctx,
                                        ReviewDetail.class);
                            } else if (type.equals("2")) {
                                Intent specialsIntent = new Intent(SpaHome.ctx,
                                        Specials.class);
                                specialsIntent.putExtra("module_id",
                                        module_id);
                                specialsIntent.putExtra("salon_id",
                                        salon_id);
                                specialsIntent.putExtra("title", "Special");
                                startActivity(specialsIntent);


                            } else if (type.equals("3")) {
                                Utils.log(this, "AppointmentList :: type :" + type);

                                // If AppointmentList is already on top, a local broadcast whose
                                // action is its canonical class name is sent instead of opening it
                                // again. Otherwise integration mode chooses between the
                                // login-aware appointmentList() and checkAppt().
                                if (Globals.isTopActivity(ctx, AppointmentList.class)) {
                                    Utils.log(this, "AppointmentList :: isTopActivity()");
                                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent(AppointmentList.class.getCanonicalName()));
                                } else {
                                    if (Globals.IS_INTEGRATION_ENABLED == 1)
                                        appointmentList();
                                    else
                                        checkAppt();
                                }

                            } else if (type.equals("4")) {
                                notificationIntent = new Intent(SpaHome.ctx,
                                        MillList.class);
                                notificationIntent.putExtra("title",
                                        "My Confirmed Appointments");
                            } else if (type.equals("Customer alert") || type.equals("5")) {
                                // nothing to open for these types
                            } else if (type.equals("6")) {
                                // Type "6" opens ScratchOff; types "12", "13" and "17" below go
                                // through the same gift card, loyalty and online booking helpers
                                // the tiles use.
                                lottery();
                            } else if (type.equals("7")) {
                                Intent eventsIntent = new Intent(SpaHome.ctx, EventsList.class);
                                eventsIntent.putExtra("module_id", module_id);
                                eventsIntent.putExtra("salon_id", salon_id);
                                eventsIntent.putExtra("title", "Events");
                                startActivity(eventsIntent);
                            } else if (type.equals("10")) {
                                // Type "10" hands last-minute appointment loading to
                                // Globals.GetAvailableAppts with the static ctx.
                                new Globals.GetAvailableAppts(SpaHome.ctx).execute();
                            } else if (type.equals("11")) {
                                // Same pattern as type "3", for the referral screen.
                                if (Globals.isTopActivity(ctx, ReferMain2.class)) {
                                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent(ReferMain2.class.getCanonicalName()));
                                } else {
                                    if (Globals.IS_INTEGRATION_ENABLED == 1)
                                        referFriend2();
                                    else
                                        referFriend();
                                }
                            } else if (type.equals("12")) {
                                giftCards(SpaHome.this);
                            } else if (type.equals("13")) {
                                loyalty();
                            } else if (type.equals("17")) {
                                // Online booking
                                bookOnline();

                            } else if (!type.equals("18") && message != null && message.length() > 0) {
                                // Reached for an unlisted type other than "18" with a non-empty
                                // message, which is repeated in a second alert.
                                Utils.showIosAlert(
                                        (Activity) SpaHome.ctx, "Alert",
                                        message);
                            }

                            Globals.log(this, "notificationIntent : " + notificationIntent);

                            if (notificationIntent != null) {
                                startActivity(notificationIntent);
                            }
                        }

                    }

                })
                .show();

    }

    // Counts the ids that are not in the saved list
    private Integer getUnreadCount(String[] splitvalue,
                                   ArrayList<String> savedIds) {
        // Each server id is trimmed, one double quote at either end is stripped, and the result is
        // compared case-insensitively with each trimmed saved id. For example, ["\"7\"", " 9"]
        // against saved ["7"] gives 1, and a server id listed twice is counted twice.
        boolean isSaved = false;

        ArrayList<String> unreadIds = new ArrayList<String>();

        for (int j = 0; j < splitvalue.length; j++) {

            String newVal = splitvalue[j].trim().replaceAll("^\"|\"$", "");

            for (int i = 0; i < savedIds.size(); i++) {

                Globals.log("values[j].trim()      " + newVal.trim() + "     savedList.get(j) " + savedIds.get(i));


                if (newVal.equalsIgnoreCase(savedIds.get(i).trim())) {
                    isSaved = true;
                    break;
                }
            }

            if (!isSaved) {
                unreadIds.add(splitvalue[j]);
            }

            // Reset for the next id; without it, one match would mark every later id as read.
            isSaved = false;

        }

        Globals.log("unreadCount!!!!!!!"+ unreadIds.size());
        return unreadIds.size();
    }

    /**
     * Fills one Globals list from the array under the given key; each entry needs an int module_id
     * and a string module_name.
     */
    public void modulesmethod(JSONObject obj, String type,
                              List<ModuleModel> list) {

        try {
            // Cleared first, so a missing key or bad entry leaves the list empty or holding only
            // the entries read before the failure; the exception is swallowed.
            list.clear();

            JSONArray jA = obj.getJSONArray("" + type);

            Log.d("StringValue", jA.toString());
            for (int k = 0; k < jA.length(); k++) {
                ModuleModel model = new ModuleModel();

                int m_id = jA.getJSONObject(k).getInt("module_id");
                String m_name = jA.getJSONObject(k).getString("module_name");

                model.setModule_id(m_id);
                model.setModule_name(m_name);

                // For these two types each entry overwrites a global id and its preference, so the
                // last entry wins; the "lma" value feeds the last-minute appointment URL.
                if (type.equals("Last_min_appointments")) {
                    Globals.LASTMIN_APPT_ID = m_id;
                    Globals.savePreferences(ctx, "lma", m_id + "");
                }
                if (type.equals("Appointments")) {
                    Globals.APPT_ID = m_id;
                    Globals.savePreferences(ctx, "apptid", m_id + "");
                }
                Log.d("StringValue", m_id + "  " + m_name);
                // A Menu entry named exactly "FAQ" is left out of the list, and its id is saved
                // under the "FAQ" preference instead.
                if (type.equals("Menu") && m_name.equals("FAQ")) {
                    Globals.savePreferences(ctx, "FAQ", m_id + "");
                } else {
                    list.add(model);
                }
            }

            Log.d("Lastimin", "" + Globals.LASTMIN_APPT_ID);
        } catch (Exception e) {
        }
    }

    /**
     * Static overload of startActivity: inside this class a call with a Class argument resolves
     * here rather than to Activity.startActivity(Intent), so each such call checks the connection
     * using the static ctx.
     */
    static void startActivity(Class c) {

        if (Globals.haveInternet(ctx)) {
            ctx.startActivity(new Intent(ctx, c));
        } else {

            Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");
        }
    }

    /**
     * Loads last-minute slots into AvailableApptList.availableApt and opens that list when it is
     * not empty.
     */
    class getAvailableAppts extends AsyncTask<Void, Integer, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new CustomProgressDialog(SpaHome.this);

            pd.setMessage("Please wait...");
            try {
                pd.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected String doInBackground(Void... params) {

            // The URL is LASTMIN_APPTS_DYN followed by the saved "lma" module id and "/".
            String jsonString = ServerMethod
                    .postGetAvailableAppts(Globals.LASTMIN_APPTS_DYN + Globals.loadPreferences(ctx, "lma") + "/");

            try {
                // Cleared before parsing, so entries from an earlier fetch do not survive a failed
                // one. Rows are added only when "msg" equals "true" ignoring case; appt_list is
                // read first, so a response without it adds nothing.
                AvailableApptList.availableApt.clear();
                JSONObject jsonObject = new JSONObject(jsonString);
                JSONArray jArray = jsonObject.getJSONArray("appt_list");
                String message = jsonObject.getString("msg");
                if (message.equalsIgnoreCase("true")) {
                    for (int i = 0; i < jArray.length(); i++) {
                        AvailableApptObj apptObj = new AvailableApptObj();

                        JSONObject row = jArray.getJSONObject(i);
                        String avail_appts_id = row.getString("avail_appts_id");
                        String date = row.getString("date");
                        String time = row.getString("time");
                        String service = row.getString("service");
                        String with = row.getString("with");
                        String notes = row.getString("notes");
                        apptObj.setAppt_id(avail_appts_id);
                        apptObj.setDate(date);
                        apptObj.setTime(time);
                        apptObj.setService(service);
                        apptObj.setWith(with);
                        apptObj.setNotes(notes);
                        AvailableApptList.availableApt.add(apptObj);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The raw text is returned whether or not parsing worked; null means there was no
            // response.
            return jsonString;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                pd.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // null gives a retry alert, an empty list gives "No Last Minute Appts Found", and
            // otherwise the list screen opens.
            if (result == null) {
                Utils.showIosAlert((Activity) ctx, "Error", "Please try again later");
            } else {

                if (AvailableApptList.availableApt.size() == 0) {
                    Utils.showIosAlert((Activity) ctx, Globals.SALON_NAME, "No Last Minute Appts Found");
                } else {
                    Intent apptdetail = new Intent(SpaHome.this,
                            AvailableApptList.class);
                    startActivity(apptdetail);
                }
            }
        }
    }

    /**
     * Fetches the saved client's appointments and opens either the check-in list or ConfirmAppts.
     */
    public class DownloadAppointments extends AsyncTask<Void, Integer, String> {
        String txt;
        ProgressDialog pd;

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.cancel();
            Globals.log("result : " + result);

            // An empty or missing (null) response is treated as a connection failure; a response
            // without "status" is ignored silently.
            if (TextUtils.isEmpty(result)) {
                Utils.showIosAlert((Activity) ctx, "", "Cannot connect to the server. Please try again later.");
                return;
            } else if (result.contains("status")) {

                Log.v("spahome", "mill list response : " + result);
                try {

                    JSONObject jobObject = new JSONObject(result);
                    boolean status = jobObject.getBoolean("status");

                    // The "appointments" array is required. appt_type is read only when that text
                    // appears anywhere in the response, and "mill" or "biz" in any letter case
                    // sets ConfirmAppts.isMillorBiz.
                    JSONArray arr = jobObject.getJSONArray("appointments");
                    if (result.contains("appt_type")) {
                        String appt_type = jobObject.getString("appt_type");
                        if (appt_type.equalsIgnoreCase("mill") || appt_type.equalsIgnoreCase("biz")) {
                            ConfirmAppts.isMillorBiz = true;

                        } else {
                            ConfirmAppts.isMillorBiz = false;
                        }
                    }


                    // hasAppts records whether the array had any entries.
                    if (arr.length() == 0) {
                        ConfirmAppts.hasAppts = false;
                    } else
                        ConfirmAppts.hasAppts = true;


                    Globals.log("Globals.isAccorReferorCheckin : " + Globals.isAccorReferorCheckin);
                    Intent intent = null;
                    // Mode 3 is set by checkIn, and every other mode opens ConfirmAppts. This is
                    // the instance startActivity(Intent), so there is no connection check.
                    if (Globals.isAccorReferorCheckin == 3) {
                        intent = new Intent(SpaHome.this, MillList.class).putExtra("SHOW_CHECK_IN", true);
                    } else {
                        intent = new Intent(SpaHome.this, ConfirmAppts.class);
                    }
                    startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new CustomProgressDialog(SpaHome.this);

            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            // slcidStr is the field that checkIn sets just before execute.
            return new ServerMethod().getSlcAppts(Globals.URL_SLC_APPTS, slcidStr);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Globals.log(this, "requestCode : " + requestCode);
        Globals.log(this, "resultCode : " + resultCode);
        Globals.log(this, "data : " + data);

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning from any screen reloads salon data, updates the badge
        // and re-runs push handling, each time behind a blocking progress dialog.
        new DownloadPhoneNumber(type, msg, true).execute();
    }

    /**
     * Compares the server's current_version with the installed version as floats: "2.5" against
     * 2.4 leads to the update prompt through Globals.goPlayStore. A non-numeric version is printed
     * and ignored, as is any response without a true status.
     */
    class CheckVersion extends AsyncTask<Void, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            return ServerMethod.getSourceCode(Globals.URL_CHECK_VERSION);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                JSONObject jsonO = new JSONObject(result);
                if (jsonO.getBoolean("status")) {
                    String current_version = jsonO.getString("current_version");
                    try {
                        if (Float.parseFloat(current_version) > Globals.getVersionFloat(ctx)) {
                            Globals.goPlayStore(ctx, Globals.SALON_NAME, "Please download latest " + Globals.SALON_NAME + " app from google playstore.");
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing with the registration in onCreate.
        if (broadcastPushPops != null)
            unregisterReceiver(broadcastPushPops);
        super.onDestroy();
    }

    class NewsLetter extends AsyncTask<Void, Integer, String> {
        ProgressDialog pd;
        String mEmail;

        public NewsLetter(String email) {
            mEmail = email;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(SpaHome.this);

            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            return ServerMethod.postNewsLetter(SpaHome.ctx, Globals.SALON_NEWSLETTER, mEmail);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            try {
                JSONObject obj = new JSONObject(result);
                int msgInt = obj.getInt("msg");
                if (msgInt == 1) {
                    Utils.showIosAlert((Activity) ctx, "Success", "Your email address successfully added for Newsletter");
                } else {
                    Utils.showIosAlert((Activity) ctx, "Error", "Error occured. Please try again later");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.showIosAlert((Activity) ctx, "Error", "Error occured. Please try again later");
            }
        }

    }
}
