package com.fenvarix.beachbumtanning.constants;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.util.Base64;
import android.util.Patterns;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.DirectionsHome;
import com.fenvarix.beachbumtanning.Reservation;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.appointments.AvailableApptList;
import com.fenvarix.beachbumtanning.appointments.AvailableApptObj;
import com.fenvarix.beachbumtanning.customviews.CustomDialog;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.geofence.GeofenceReceiver;
import com.fenvarix.beachbumtanning.integration.BookLogin;
import com.fenvarix.beachbumtanning.newbookonline.BeachBumTanningBookOnlineActivity;
import com.fenvarix.beachbumtanning.pojos.Addon;
import com.fenvarix.beachbumtanning.webview.WebviewLoad;
import com.fenvarix.utilslib.Utils;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The salon's constants and web-service URLs, the app-wide state, and the shared helpers
 * (preferences, alerts, dates, booking chooser).
 */
public class Globals {

    /**
     * SALON_ID is mutable, but most URLs below copy it when refreshStaticVariables() runs. After
     * changing it, call refreshStaticVariables() or those URLs keep the old id.
     */
    public static int SALON_ID = 1001;
    public static String SALON_NAME = "Beach Bum Tanning";
    public static final String LOG_TAG = "BeachBumTanning";

    public static final String PLAY_STORE_SHARE = "https://play.google.com/store/apps/details?id=";
    public static final String AMAZON_SHARE = "http://www.amazon.com/gp/mas/dl/android?p=";
    public static final String SALON_URL = "https://beachbumtanning.example/";
    public static final String SALON_FB_URL = "https://beachbumtanning.example/facebook";
    public static final String SALON_TWITTER_URL = "https://beachbumtanning.example/twitter";
    public static final String SALON_INSTAGRAM_URL = "https://beachbumtanning.example/instagram";
    /** Picasso base URL of the gift-card pictures (+ image name). */
    public static final String URL_GIFTCARD_IMAGES = "https://giftcards.example/images/";

    // Web services of the salon; refreshStaticVariables() builds them for SALON_ID. "POST {..}" lists
    // the form fields sent, "->" the JSON answered.
    /** GET -> {config_phone, config_emailid, config_hours, Referral_Terms, salon_latitude, salon_longitude,
     * salon_code, push_count, salon_push_messages "id,id", social_media {title: url}, Reviews {title: url},
     * modules {Menu, Gallery, Multilevel_Gallery, Events, Staff2, Last_min_appointments, Specials,
     * Appointments: [{module_id int, module_name}]}, online_booking_url, beacons, gift_card_url,
     * appointment_booking_types (e.g. "Book Online,Request a new Appt,Last Minute Appts"),
     * onlinebooking_type, app_myaccount_settings {update_profile, forgot_password, show_cancel_appt,
     * show_reschedule_appt: "1"/"0"}, referrals_type, loyalty_points, salon_address, salon_city,
     * salon_state, salon_zip, salon_contact_no, review_type, review_enabled} */
    public static String ALL_SALON_DATA;
    /** GET -> {config_contactus, config_emailid} */
    public static String CONTACT_US;
    /** GET -> [{staff_id, name, designation, image, description, product1..4_name, product1..4, staff_order,
     * email, password, phone, status, gallery_url, url, hours, service: [ids]}] */
    public static String STAFF2_URL;
    /** GET -> {status bool, current_version} */
    public static String URL_CHECK_VERSION;
    /** POST {email, salon_id} -> {msg int, 1 = added} */
    public static String SALON_NEWSLETTER;
    /** + "/" + FAQ module id; POST {} -> [{menu_title, menu_id}] */
    public static String FAQS;
    /** + "/" + FAQ module id + "/" + menu_id; POST {} -> [{sub_menu_title, sub_menu_id, sub_menu_description}] */
    public static String FAQS_DETAILS;
    /** GET -> {status, terms (HTML)}; empty terms go straight to booking */
    public static String BOOK_ONLINE_TERMS;
    /** + module id (pref lma) + "/"; POST {salon_id} -> {msg "true", appt_list: [{avail_appts_id, date, time,
     * service, with, notes}]} */
    public static String LASTMIN_APPTS_DYN;
    /** + push token + "/2/"; POST {uniqueAddress} -> {status} (only logged) */
    public static String PUSH_TOKEN;
    /** + "/" + push token + "/2/"; GET -> {status bool, notifications: [{type, push_message, sent_on, id}]} */
    public static String URL_NOTIFICATIONS_LIST;
    /** POST {email, email_option, text_option} ("1"/"0") -> {status bool, message} */
    public static String SAVE_SETTINGS;
    /** POST {checked_salon "id,id", slc_id, salon_id, token} -> {status int, 1 = saved, message} */
    public static String SAVE_CLIENT_SETTINGS;
    /** POST {type (1 e-mail, 2 Facebook, 3 Google, 4 Twitter), email, password, facebook_id, gmail,
     * twitter_name, salon_id} -> {status bool, clientid, slc_id, name, profile_image, appt_type, appointments: []} */
    public static String INTEGRATION_USERLOGIN;
    /** POST {email, password, salon_id} -> {status, message, services: [{service, price}], gc_bal, loyalty_pts,
     * subtotal, total, tax, tender} */
    public static String INTEGRATION_LAST_RECEIPT;
    /** POST {email, salon_id} -> {status bool, message} */
    public static String INTEGRATION_USERLOGIN_FORGOT_PWD;
    /** POST {slc_id, salon_id} -> {stylists: [same fields as STAFF2_URL]} */
    public static String INTEGRATION_MYSTYLISTS;
    /** + client id; GET -> {status bool, prescriptions: [{id, staff_id, guest, stylist, note, status, read,
     * slc_id, created}]} */
    public static String INTEGRATION_CLIENT_PRESCRIPTIONS;
    /** Web page shown in WebviewLoad. */
    public static String INTEGRATION_LOGINHELP;
    /** + slc_id; GET -> {optin_email "1"/"0", optin_sms "1"/"0"} */
    public static String URL_CLIENT_PROFILE;
    /** POST {slc_id} -> {status bool, message, appt_type "mill"/"biz", appointments: [{locationName,
     * appointments: [{appt_id int, service, emp, ap_id, apd_id, staff_id, service_id, time "HH:mm", end_time,
     * date "MM/dd/yyyy", location_name, can_cancel, service_type, appt_status}]}], past_appointments: [same]} */
    public static String URL_SLC_APPTS;
    /** POST {client_id, slc_id, salon_id} -> {status bool, client_reward_points} */
    public static String LOYALTY_POINTS;
    /** POST {slc_id, client_id, salon_id} -> {status bool, message, referrer_details {email, name},
     * referral_settings {referrals_title, referrals_description, reward_description, terms_conditions},
     * total_referrals_count, rewards_total_amount, id int} */
    public static String REFERRAR_ADD;
    /** POST {slc_id, client_id, salon_id} -> {status bool, message, referral_details: [{isRemindButton bool,
     * recepient_name, recepient_email, dateAdded "MMM dd, yyyy hh:mm a", isRedeemed, source}]} */
    public static String REFERRALS_SLC_USERS;
    /** POST {slc_id, client_id, salon_id} -> {status bool, message, reward_details: [{voucherCode, RewardAmount,
     * dateAdded, reward_title, reward_description, rewardExpiryDate}]} */
    public static String REFERRAL_REWARDS_SLC_USERS;
    /** POST {email, salon_id} -> {status, msg, referred_persons: [{redeemed, added_on, referred_email,
     * referred_name, source}]} */
    public static String URL_REFERED_FRIEND_LIST;
    /** POST {voucher_codes '["c1","c2"]'} -> {status, vouchers: [{voucher, title, desc}]} */
    public static String URL_REFERAL_CHECK_MULTIPLE_VOUCHERS;
    /** Web page shown in WebviewLoad. */
    public static String URL_REFERRAL_INFO;

    static {
        // Runs once, on first use of Globals, so the URLs already exist for the default SALON_ID
        // before any salon is picked.
        refreshStaticVariables();
    }

    public static int LOGIN_TYPE, isAccorReferorCheckin, CLIENTPROFILE, APPT_ID, LASTMIN_APPT_ID, currentMenuId;
    /** 1: the BookLogin screen (the only login screen for both values). */
    public static int LOGIN_SCREEN_TYPE = 1;
    public static int IS_INTEGRATION_ENABLED = 1;
    /**
     * GALLERY_ID is the gallery getGalleryURL() loads. It starts at 0, so set it before building
     * that URL.
     */
    public static int GALLERY_ID, GALLERY_ID_1 = 1, GALLERY_ID_2 = 2, GALLERY_ID_3 = 3, GALLERY_ID_4 = 4, GALLERY_ID_5 = 5;
    public static boolean fromApptorMenu;
    public static String RegistrationId = "";
    /** The signed-in client's password, kept in memory for the session; only remember me saves it. */
    public static String integrationPwd = "";
    public static String Specials_Title = "", Specials_Desc = "", Special_Image = "";

    public static List<ModuleModel> menu = new ArrayList<>(), gallery = new ArrayList<>(), m_gallery = new ArrayList<>(),
            events = new ArrayList<>(), staff2 = new ArrayList<>(), specials = new ArrayList<>(),
            last_min_appointment = new ArrayList<>();
    public static ArrayList<SocialModel> socialmodels = new ArrayList<>(), reviewsmodels = new ArrayList<>();
    /** Service categories of the legacy booking tabs: names and ids. */
    public static ArrayList<String> mylist = new ArrayList<>(), mylistid = new ArrayList<>();
    /** Login screens to finish once the client has logged in. */
    public static ArrayList<Activity> savedActivities = new ArrayList<>();

    /** Builds the web-service URLs for the current SALON_ID (after a salon is picked on the map). */
    public static void refreshStaticVariables() {
        // Referral services live on a separate host from the rest.
        String api = "https://booking-api.example/";
        String ref = "https://service.example/wsreferral/";
        ALL_SALON_DATA = api + "wssaloninfo/salon_data/" + SALON_ID;
        CONTACT_US = api + "wssaloninfo/contact_us/" + SALON_ID;
        STAFF2_URL = api + "wssaloninfo/staff_list/" + SALON_ID;
        URL_CHECK_VERSION = api + "wssaloninfo/app_version/" + SALON_ID;
        SALON_NEWSLETTER = api + "wssaloninfo/newsletter/" + SALON_ID;
        FAQS = api + "wsfaq/faq_list/" + SALON_ID;
        FAQS_DETAILS = api + "wsfaq/faq_details/" + SALON_ID;
        BOOK_ONLINE_TERMS = api + "API/bookonline_terms/" + SALON_ID;
        // The trailing "/" lets GetAvailableAppts append lma + "/": with SALON_ID 1001 and lma "7"
        // the URL ends ".../last_minute_appts/1001/7/".
        LASTMIN_APPTS_DYN = api + "API/last_minute_appts/" + SALON_ID + "/";
        // Ends with "/" so the push token is appended directly, followed by "/2/".
        PUSH_TOKEN = api + "wspush/register_token/" + SALON_ID + "/";
        // No trailing "/", so callers add "/" before the token.
        URL_NOTIFICATIONS_LIST = api + "wspush/notifications/" + SALON_ID;
        SAVE_SETTINGS = api + "wspush/save_settings/" + SALON_ID;
        SAVE_CLIENT_SETTINGS = api + "wspush/save_client_locations/" + SALON_ID;
        INTEGRATION_USERLOGIN = api + "integration/user_login/" + SALON_ID;
        INTEGRATION_LAST_RECEIPT = api + "integration/last_receipt/" + SALON_ID;
        INTEGRATION_USERLOGIN_FORGOT_PWD = api + "integration/forgot_password/" + SALON_ID;
        INTEGRATION_MYSTYLISTS = api + "integration/my_stylists/" + SALON_ID;
        INTEGRATION_CLIENT_PRESCRIPTIONS = api + "integration/client_prescriptions/" + SALON_ID + "/";
        INTEGRATION_LOGINHELP = api + "integration/login_help/" + SALON_ID;
        // Ends with "/" so slc_id is appended directly: slc_id "42" gives
        // ".../client_profile/1001/42".
        URL_CLIENT_PROFILE = api + "integration/client_profile/" + SALON_ID + "/";
        URL_SLC_APPTS = api + "integration/client_appointments/" + SALON_ID;
        LOYALTY_POINTS = api + "wsloyalty/client_points/" + SALON_ID;
        REFERRAR_ADD = ref + "referrer_info/" + SALON_ID;
        REFERRALS_SLC_USERS = ref + "referrals/" + SALON_ID;
        REFERRAL_REWARDS_SLC_USERS = ref + "rewards/" + SALON_ID;
        URL_REFERED_FRIEND_LIST = ref + "referred_friends/" + SALON_ID;
        URL_REFERAL_CHECK_MULTIPLE_VOUCHERS = ref + "check_vouchers/" + SALON_ID;
        URL_REFERRAL_INFO = ref + "info/" + SALON_ID;
    }

    /** GET -> [{gallery_image, gallery_title, gallery_description}] of gallery GALLERY_ID. */
    public static String getGalleryURL() {
        // SALON_ID and GALLERY_ID are read at call time, so this URL follows the current values
        // without a refresh.
        return "https://salon-api.example/wsgallery/gallery_view/" + SALON_ID + "/" + GALLERY_ID;
    }

    // Preferences: the one store of utilslib's Utils.

    public static String loadPreferences(Context ctx, String key) {
        return Utils.loadPreferences(ctx, key);
    }

    public static void savePreferences(Context ctx, String key, String value) {
        Utils.savePreferences(ctx, key, value);
    }

    /** A list of ids saved as a JSON array under key; empty when none. */
    public static ArrayList<String> getIdsList(Context ctx, String key) {
        // A missing or non-array value gives an empty list. Ids read before a bad element are
        // kept.
        ArrayList<String> ids = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(loadPreferences(ctx, key));
            for (int i = 0; i < array.length(); i++)
                ids.add(array.getString(i));
        } catch (JSONException e) {
            // nothing saved yet
        }
        return ids;
    }

    public static void saveIdsList(Context ctx, ArrayList<String> ids, String key) {
        // Stored as JSON array text, e.g. ["3","8"], which getIdsList reads back.
        savePreferences(ctx, key, new JSONArray(ids).toString());
    }

    public static String getSalonId() {
        return String.valueOf(SALON_ID);
    }

    public static String getSlcId(Context ctx) {
        return loadPreferences(ctx, "slc_id");
    }

    public static String getClientId(Context ctx) {
        return loadPreferences(ctx, "client_id");
    }

    /**
     * The saved email lives under the "reviewEmail" key; it is the email AppointmentList sends and
     * AvailableApptList prefills.
     */
    public static String getemail(Context ctx) {
        return loadPreferences(ctx, "reviewEmail");
    }

    /** The salon's booking types (pref booking_types), e.g. "Book Online,Request a new Appt". */
    public static String getBookingTypes(Context ctx) {
        return loadPreferences(ctx, "booking_types");
    }

    public static String getSalonHours(Context ctx) {
        return loadPreferences(ctx, "hours");
    }

    public static String getSalonAddressFromSp(Context ctx) {
        return loadPreferences(ctx, Constants.salon_address);
    }

    public static String getSalonCityFromSp(Context ctx) {
        return loadPreferences(ctx, Constants.salon_city);
    }

    public static String getSalonStateFromSp(Context ctx) {
        return loadPreferences(ctx, Constants.salon_state);
    }

    public static String getSalonZipFromSp(Context ctx) {
        return loadPreferences(ctx, Constants.salon_zip);
    }

    public static String getSalonContactNumberFromSp(Context ctx) {
        return loadPreferences(ctx, Constants.salon_contact_no);
    }

    // Notification choices, saved as "true"/"false"; on until turned off.

    public static boolean getPushPreference(Context ctx) {
        // Only the exact text "false" turns a choice off. Missing or any other value counts as on.
        return !loadPreferences(ctx, Keys.REM_PUSH).equals("false");
    }

    public static boolean textPreference(Context ctx) {
        return !loadPreferences(ctx, Keys.REM_TEXT).equals("false");
    }

    public static boolean emailPreference(Context ctx) {
        return !loadPreferences(ctx, Keys.REM_EMAIL).equals("false");
    }

    public static boolean getSpecialGeoPreference(Context ctx) {
        return !loadPreferences(ctx, Keys.REM_SPECIAL).equals("false");
    }

    /** A feature of the salon's app_myaccount_settings object that is "1". */
    public static boolean isEnabled(Context ctx, String key) {
        // Missing or malformed settings, a missing key, or any value other than exactly "1" all
        // give false.
        try {
            return new JSONObject(loadPreferences(ctx, "app_myaccount_settings")).optString(key).equals("1");
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean isShowCancelAppt(Context ctx) {
        return isEnabled(ctx, Constants.show_cancel_appt);
    }

    public static boolean isshowRescheduleAppt(Context ctx) {
        return isEnabled(ctx, Constants.show_reschedule_appt);
    }

    // Device and environment.

    public static boolean haveInternet(Context ctx) {
        return NetworkGlobals.haveInternet(ctx);
    }

    public static boolean isKindleFire() {
        // Exact, case-sensitive match on the manufacturer name.
        return Build.MANUFACTURER.equals("Amazon");
    }

    /** The device's ANDROID_ID, "" when there is none. */
    public static String getDeviceId(Context ctx) {
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static float getVersionFloat(Context ctx) {
        try {
            // versionName must be a plain decimal. "2.1" gives 2.1, "2.1.3" fails and gives 0, and
            // "2.10" equals "2.1".
            return Float.parseFloat(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isTopActivity(Context ctx, Class<?> cls) {
        // Since Android 5.0 getRunningTasks only reports the app's own tasks, which is enough to
        // check one of its own screens.
        List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        return !tasks.isEmpty() && tasks.get(0).topActivity != null
                && tasks.get(0).topActivity.getClassName().equals(cls.getName());
    }

    // Logging.

    public static void log(String msg) {
        Utils.log(LOG_TAG, msg);
    }

    public static void log(Object tag, String msg) {
        Utils.log(tag, msg);
    }

    public static void logWsDetails(String url, Object params, String response) {
        log(LOG_TAG, Constants.REQUEST_URL + url);
        log(LOG_TAG, Constants.REQUEST_PARAMS + params);
        log(LOG_TAG, Constants.RESPONSE + response);
    }

    // Dialogs.

    public static void toast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showAlert(Context ctx, String title, String msg) {
        new CustomDialog(ctx).title(title).message(msg).positiveButton("OK", null).show();
    }

    public static void showAlertAndGoBack(Context ctx, String title, String msg) {
        showAlertAndGoBack(ctx, title, msg, false);
    }

    /** OK closes the screen. */
    public static void showAlertAndGoBack(final Context ctx, String title, String msg, boolean cancelable) {
        // ctx must be an Activity, because it is cast when OK is pressed. When cancelable is
        // false, OK is the only way to close the dialog.
        CustomDialog dialog = new CustomDialog(ctx).title(title).message(msg)
                .positiveButton("OK", d -> ((Activity) ctx).finish());
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /** OK returns to the home screen, closing the screens above it. */
    public static void showAlertAndGoBackSpahome(final Context ctx, String title, String msg, boolean cancelable) {
        // CLEAR_TOP with SINGLE_TOP reuses a running SpaHome and delivers the intent to it,
        // instead of stacking a new one.
        CustomDialog dialog = new CustomDialog(ctx).title(title).message(msg)
                .positiveButton("OK", d -> ctx.startActivity(new Intent(ctx, SpaHome.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)));
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void somethingWentWrongDialogAndGoBack(Activity activity) {
        showAlertAndGoBack(activity, "", "Something went wrong. Please try again later.");
    }

    public static ProgressDialog showProgressDialog(Context ctx) {
        ProgressDialog pd = new CustomProgressDialog(ctx);
        pd.setMessage("Loading...");
        pd.show();
        return pd;
    }

    public static void dismissProgressDialog(ProgressDialog pd) {
        // Null-safe and does nothing when already dismissed, so it can be called on every result
        // path.
        if (pd != null && pd.isShowing())
            pd.dismiss();
    }

    /** Opens the update page of the app in the store. */
    public static void goPlayStore(final Context ctx, String title, String msg) {
        new AlertDialog.Builder(ctx).setTitle(title).setMessage(msg)
                .setPositiveButton("Update", (d, which) -> ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse((isKindleFire() ? AMAZON_SHARE : PLAY_STORE_SHARE) + ctx.getPackageName()))))
                .setNegativeButton("Later", null).show();
    }

    public static void loadUrlInWebView(Context ctx, String title, String url) {
        ctx.startActivity(new Intent(ctx, WebviewLoad.class).putExtra("title", title).putExtra("url", url));
    }

    /** Map of the salon in the app, or turn-by-turn navigation to it. */
    public static void showDirectionChooseOptions(final Activity activity) {
        new AlertDialog.Builder(activity).setTitle("Directions")
                .setItems(new CharSequence[]{"View Map", "Navigate"}, (d, which) -> {
                    if (which == 0) {
                        activity.startActivity(new Intent(activity, DirectionsHome.class));
                    } else {
                        // Kindle devices get a web map query; other devices get the navigation
                        // URI. Both use SpaHome.lat and SpaHome.lon as "lat,lon".
                        String latLong = SpaHome.lat + "," + SpaHome.lon;
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(isKindleFire()
                                ? "http://maps.google.com/?q=" + latLong : "google.navigation:q=" + latLong)));
                    }
                }).show();
    }

    /**
     * The booking chooser: the booking types the salon offers (Last Minute Appts only with
     * showLastMinute), or the only one directly. from "staff@<name>" requests that staff member;
     * parent, serviceName and apptDate are not needed for the choice.
     */
    public static void appts(Activity parent, Activity activity, final Context ctx, boolean showLastMinute,
                             final String from, String serviceName, String apptDate) {
        // Types are matched by substring, so the saved text must contain the exact labels. The
        // offer order is always Book Online, Request, then Last Minute.
        String types = getBookingTypes(ctx);
        final List<String> items = new ArrayList<>();
        if (types.contains(Keys.BOOK_ONLINE))
            items.add(Keys.BOOK_ONLINE);
        if (types.contains(Keys.REQUEST_A_NEW_APPT))
            items.add(Keys.REQUEST_A_NEW_APPT);
        if (showLastMinute && types.contains("Last Minute Appts"))
            items.add("Last Minute Appts");

        // With one type there is no chooser; it starts directly.
        if (items.isEmpty()) {
            showAlert(ctx, SALON_NAME, "Booking is not available at this time.");
        } else if (items.size() == 1) {
            bookingChoice(ctx, items.get(0), from);
        } else {
            // items is final and does not change after this point, so the tapped index maps back
            // to the same entry.
            new AlertDialog.Builder(activity).setTitle("Choose to continue")
                    .setItems(items.toArray(new CharSequence[0]), (d, which) -> bookingChoice(ctx, items.get(which), from))
                    .show();
        }
    }

    private static void bookingChoice(Context ctx, String choice, String from) {
        if (choice.equals(Keys.BOOK_ONLINE)) {
            // A saved booking URL takes priority over the in-app booking.
            String url = loadPreferences(ctx, "appt_url");
            if (url.length() > 0)
                loadUrlInWebView(ctx, "Book Online", url);
            else
                new GetBookOnlineTerms(ctx).execute();
        } else if (choice.equals(Keys.REQUEST_A_NEW_APPT)) {
            // "staff@" is six characters, so from "staff@X" gives stylist_name "X". Any other from
            // gives "".
            ctx.startActivity(new Intent(ctx, Reservation.class)
                    .putExtra("stylist_name", from.startsWith("staff@") ? from.substring(6) : ""));
        } else {
            // Any other choice can only be "Last Minute Appts".
            new GetAvailableAppts(ctx).execute();
        }
    }

    /** The in-app booking, through the login screen when no client is logged in. */
    private static void bookOnline(Context ctx) {
        // LOGIN_TYPE is 3 on this path whether or not the login screen is shown.
        LOGIN_TYPE = 3;
        // Trimmed, so an slc_id of only spaces counts as not logged in.
        if (getSlcId(ctx).trim().length() > 0)
            BeachBumTanningBookOnlineActivity.navigate(ctx);
        else
            ctx.startActivity(new Intent(ctx, BookLogin.class));
    }

    /** Shows the salon's online-booking terms; agreeing starts the booking. */
    public static class GetBookOnlineTerms extends AsyncTask<Void, Void, String> {
        private final Context ctx;
        private ProgressDialog pd;

        public GetBookOnlineTerms(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        protected void onPreExecute() {
            pd = showProgressDialog(ctx);
        }

        @Override
        protected String doInBackground(Void... params) {
            return ServerMethod.getSourceCode(BOOK_ONLINE_TERMS);
        }

        @Override
        protected void onPostExecute(String result) {
            dismissProgressDialog(pd);
            // Only null stops here. An empty answer fails to parse, is treated as having no terms,
            // and goes straight to booking.
            if (result == null) {
                showAlert(ctx, "", "Cannot connect to the server. Please try again later.");
                return;
            }
            String terms = "";
            try {
                // optString gives "" when terms is missing, which also skips the terms dialog.
                terms = new JSONObject(result).optString("terms");
            } catch (JSONException e) {
                log(LOG_TAG, "terms : " + e);
            }
            if (terms.isEmpty()) {
                bookOnline(ctx);
            } else {
                // Html.fromHtml(...).toString() keeps only the text; links and formatting are
                // dropped.
                new CustomDialog(ctx).title("Terms & Conditions").message(Html.fromHtml(terms).toString())
                        .positiveButton("Agree", d -> bookOnline(ctx)).negativeButton("Cancel", null).show();
            }
        }
    }

    /** Loads the last-minute appointments into AvailableApptList and opens it. */
    public static class GetAvailableAppts extends AsyncTask<Void, Void, String> {
        private final Context ctx;
        private ProgressDialog pd;

        public GetAvailableAppts(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        protected void onPreExecute() {
            pd = showProgressDialog(ctx);
        }

        @Override
        protected String doInBackground(Void... params) {
            // Example: lma "7" posts to LASTMIN_APPTS_DYN + "7/".
            return ServerMethod.postGetAvailableAppts(LASTMIN_APPTS_DYN + loadPreferences(ctx, "lma") + "/");
        }

        @Override
        protected void onPostExecute(String result) {
            dismissProgressDialog(pd);
            if (result == null) {
                showAlert(ctx, "Error", "Please try again later");
                return;
            }
            // Cleared before parsing, so a failed answer or a false msg leaves no stale openings.
            // Rows parsed before a bad row stay.
            AvailableApptList.availableApt.clear();
            try {
                JSONObject json = new JSONObject(result);
                // msg is compared as the text "true", ignoring case. If it is missing, getString
                // throws and the catch runs.
                if (json.getString("msg").equalsIgnoreCase("true")) {
                    JSONArray rows = json.getJSONArray("appt_list");
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        AvailableApptObj appt = new AvailableApptObj();
                        appt.setAppt_id(row.getString("avail_appts_id"));
                        appt.setDate(row.getString("date"));
                        appt.setTime(row.getString("time"));
                        appt.setService(row.getString("service"));
                        appt.setWith(row.getString("with"));
                        appt.setNotes(row.getString("notes"));
                        AvailableApptList.availableApt.add(appt);
                    }
                }
            } catch (JSONException e) {
                log(LOG_TAG, "last minute appts : " + e);
            }
            if (AvailableApptList.availableApt.isEmpty())
                showAlert(ctx, SALON_NAME, "No Last Minute Appts Found");
            else
                ctx.startActivity(new Intent(ctx, AvailableApptList.class));
        }
    }

    /** Watches the salon's surroundings for specials (REM_SPECIAL), with location permission. */
    public static void setGeofenceSettings(Context ctx) {
        GeofencingClient client = LocationServices.getGeofencingClient(ctx);
        // The same request code and intent give the same PendingIntent each call, so
        // removeGeofences can drop the earlier registration. Geofencing fills event data into the
        // intent, so it must be mutable.
        PendingIntent pi = PendingIntent.getBroadcast(ctx, 0, new Intent(ctx, GeofenceReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        // Removing first means that turning specials off or lacking location permission leaves no
        // fence active.
        client.removeGeofences(pi);
        if (!getSpecialGeoPreference(ctx) || ContextCompat.checkSelfPermission(ctx,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return;
        // A 500 m circle around the salon, with an id unique per SALON_ID. SpaHome.lat and
        // SpaHome.lon must be numeric text or parseDouble throws.
        Geofence salon = new Geofence.Builder().setRequestId("salon" + SALON_ID)
                .setCircularRegion(Double.parseDouble(SpaHome.lat), Double.parseDouble(SpaHome.lon), 500)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build();
        // INITIAL_TRIGGER_ENTER fires at once if the device is already inside the circle when the
        // fence is added.
        client.addGeofences(new GeofencingRequest.Builder().setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofence(salon).build(), pi);
    }

    // Values.

    /** Gson parse of json, null when it fails. */
    public static <T> T getSpecificVo(String json, Class<T> cls) {
        try {
            // Gson returns null for null or empty input without throwing, so callers must handle
            // null both for that and for parse errors.
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            log(LOG_TAG, "getSpecificVo : " + e);
            return null;
        }
    }

    public static String base64Encode(String str) {
        // NO_WRAP keeps the output on one line: "ab" gives "YWI=".
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static boolean emailValidate(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String getSelectedAddOnsString(List<Addon> addOns) {
        StringBuilder names = new StringBuilder();
        for (Addon addOn : addOns)
            names.append(names.length() > 0 ? ", " : "").append(addOn.getAddonName());
        return names.toString();
    }

    /** The date text value re-written from inputFormat to outputFormat; "" when it does not parse. */
    public static String convertToRequiredFormat(String inputFormat, String outputFormat, String value) {
        try {
            // Uses the default locale and time zone. ("HH:mm", "hh:mm a", "14:30") gives "02:30
            // PM". Only a ParseException becomes ""; a null value or a bad pattern throws.
            return new SimpleDateFormat(outputFormat).format(new SimpleDateFormat(inputFormat).parse(value));
        } catch (ParseException e) {
            log(LOG_TAG, "convertToRequiredFormat : " + e);
            return "";
        }
    }

    /**
     * Same conversion as convertToRequiredFormat, but with the value as the first argument.
     */
    public static String formatDateStr(String value, String inputFormat, String outputFormat) {
        return convertToRequiredFormat(inputFormat, outputFormat, value);
    }

    /** e.g. 13, 5 -> "01:05 PM" */
    public static String getAmPmFormat(int hourOfDay, int minute) {
        // Today's date and the current seconds remain in the Calendar, but only hour and minute
        // appear in the output. The AM/PM text follows the default locale.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        return new SimpleDateFormat("hh:mm a").format(calendar.getTime());
    }

    public static void setupRecyclerViews(Context ctx, RecyclerView... recyclerViews) {
        for (RecyclerView recyclerView : recyclerViews)
            recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
    }


    // Home-module screens (AboutUs, Menu, Specials, EventsList, Videos, Staff2List, Reservation, ReviewDetail).
    /** + SALON_ID; GET -> {about_us (HTML)} */
    public static final String ABOUT_US = "https://booking-api.example/wssaloninfo/about_us/";
    /** + SALON_ID + "/" + module id; GET -> [{title, desc, link (web page), file (document URL)}] */
    public static final String MENU_LIST = "https://booking-api.example/wsmodules/menu_list/";
    /** + salon id + "/" + module id; GET -> [{title, description, image ("" for a text special)}] */
    public static final String SPECIALS_LIST = "https://booking-api.example/wsmodules/specials_list/";
    /** + salon id + "/" + module id; GET -> [{title, date, description}] */
    public static final String EVENTS_LIST = "https://booking-api.example/wsmodules/events_list/";
    /** + SALON_ID; GET -> [{title, url}] */
    public static final String VIDEOS_LIST = "https://booking-api.example/wsmodules/videos_list/";
    /** + SALON_ID + "/" + module id; GET -> [same fields as STAFF2_URL, show_staff_request_appt "Yes"/"No",
     * request_appt_type "1" book online, "2" request, "3" both] */
    public static final String STAFF2_MODULE_LIST = "https://booking-api.example/wsmodules/team_list/";
    /** + SALON_ID; POST {name, email, phone, date, time, service, stylist, notes} -> {status bool, message} */
    public static final String REQUEST_APPT = "https://booking-api.example/wsappts/request_appt/";
    /** + SALON_ID; POST {email, rating "1".."5", comments} -> {status bool, message} */
    public static final String ADD_REVIEW = "https://booking-api.example/wsreviews/add_review/";


    // Feedback, scratch off, loyalty, gift cards, referrals and shop screens.
    /** + SALON_ID; POST {name, email, comments} -> {status bool, message} */
    public static final String URL_FEEDBACK = "https://booking-api.example/wsfeedback/send_feedback/";
    /** + SALON_ID; POST {device_id, slc_id, salon_id} -> {status bool, prize (text under the card), message};
     * status false (e.g. already played): message only */
    public static final String URL_SCRATCH_OFF = "https://booking-api.example/wslottery/scratch_off/";
    /** + SALON_ID; POST {name, email, phone, slc_id} -> {status bool, message} */
    public static final String URL_LOYALTY_REGISTER = "https://booking-api.example/wsloyalty/register/";
    /** + SALON_ID; GET -> [{image (name under URL_GIFTCARD_IMAGES), title}] */
    public static final String URL_GIFTCARD_DESIGNS = "https://booking-api.example/wsgiftcards/designs/";
    /** + SALON_ID + "?salon_code=&amount="; payment page shown in amexpayment, which ends at
     * amex://success?transid=<id>, amex://error or amex://cancel */
    public static final String URL_GIFTCARD_PAYMENT = "https://booking-api.example/wsgiftcards/amex_payment/";
    /** + SALON_ID; POST {transid, amount, image, to_name, to_email, from_name, from_email, message} -> {status bool, message} */
    public static final String URL_GIFTCARD_SEND = "https://booking-api.example/wsgiftcards/send/";
    /** + SALON_ID; GET -> [{title, price, image (name under URL_GIFTCARD_IMAGES), url (page that sells it)}] */
    public static final String URL_GIFTCARDS_V2 = "https://booking-api.example/wsgiftcards/giftcards_v2/";
    /** + SALON_ID; POST {name, email} -> {status bool, message, description (HTML), referral_url, terms_conditions,
     * voucher_codes: [reward codes]} */
    public static final String URL_REFERRER_SIGNUP = "https://service.example/wsreferral/referrer_signup/";
    /** + SALON_ID; GET -> [{category_id, name}] */
    public static final String URL_PRODUCT_CATEGORIES = "https://booking-api.example/wsshop/categories/";
    /** + SALON_ID; POST {slc_id, name, email, phone} -> {status bool, message} */
    public static final String URL_GUEST_DETAILS = "https://booking-api.example/wsshop/guest_details/";


    // Client account and booking screens (Registration, MyProfile, MyWallet, AppointmentList, AvailableApptList, SericeRivision).
    /** + SALON_ID; POST {type (1 e-mail, 2 Facebook, 3 Google, 4 Twitter), first_name, last_name, email, phone, password,
     * facebook_id, gmail, twitter_name} -> {status bool, message}; the new client then logs in through INTEGRATION_USERLOGIN */
    public static final String INTEGRATION_REGISTER = "https://booking-api.example/integration/register/";
    /** + SALON_ID; POST {slc_id, client_id} -> {status bool, message, first_name, last_name, email, phone} */
    public static final String INTEGRATION_MY_PROFILE = "https://booking-api.example/integration/my_profile/";
    /** + SALON_ID; POST {slc_id, client_id, first_name, last_name, email, phone} -> {status bool, message} */
    public static final String INTEGRATION_UPDATE_PROFILE = "https://booking-api.example/integration/update_profile/";
    /** + SALON_ID; POST {slc_id, client_id} -> {status bool, message, wallet {wallet_title, wallet_type, wallet_description,
     * unique_code, color_code "#rrggbb"}} */
    public static final String INTEGRATION_MY_WALLET = "https://booking-api.example/integration/my_wallet/";
    /** + SALON_ID; POST {email, slc_id} -> {status bool, message, appointments: [{service, stylist, date, time, status}]}:
     * the appointments the client (REQUEST_APPT's email) requested or booked, with their status */
    public static final String URL_APPOINTMENT_REQUESTS = "https://booking-api.example/wsappts/appointment_requests/";
    /** + SALON_ID; POST {avail_appts_id, email, slc_id} -> {status bool, message}; a booked opening leaves LASTMIN_APPTS_DYN */
    public static final String URL_BOOK_LAST_MINUTE_APPT = "https://booking-api.example/API/book_last_minute_appt/";
    /** + SALON_ID; the legacy booking's confirmation (BOOKING_CONFIRMATION_REST when pref onlinebookingtype is "1");
     * POST {ServiceIds, EmployeeIds, StartLength (comma lists, one per opening of the slot), AppointmentDate, ClientId,
     * GapLength, FinishLength, AppointmentType, CheckInTime, CheckOutTime, ResourceId, Genderid} -> {status "1", message,
     * AppointmentId} */
    public static final String BOOKING_CONFIRMATION = "https://booking-api.example/API/bookingconfirmation/";
    public static final String BOOKING_CONFIRMATION_REST = "https://booking-api.example/API/bookingconfirmation_rest/";
}
