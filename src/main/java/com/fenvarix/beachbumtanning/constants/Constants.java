/*
 * Holds app-wide string keys, log-message prefixes and integer codes. Two nested interfaces group
 * the intent extra names and the PayPal mode strings. Most fields are final compile-time
 * constants, but a block of salon and appointment keys is declared without final.
 */
package com.fenvarix.beachbumtanning.constants;

public class Constants {


    public static final String LOYALTY_POINTS = "loyalty_points";
    public static final String REFERRAL_TYPES = "referrals_type";
    public static final String salon_address = "salon_address";
    public static final String salon_contact_no = "salon_contact_no";
    public static final String GOTO_SPECIALS = "GOTO_SPECIALS";
    public static final String UNIQUE_ADDRESS = "uniqueAddress";
    /**
     * These strings end in ": " so that a value can follow them in a log line, giving for example
     * "WS Call :: RequestUrl : " plus the URL.
     */
    public static final String MULTI_PART_ENTITY = "WS Call :: MultipartEntity : ";
    public static final String REQUEST_URL = "WS Call :: RequestUrl : ";
    public static final String REQUEST_PARAMS = "WS Call :: RequestParams : ";
    public static final String POSTMAN_PARAMS = "WS Call :: PostmanParams : ";
    public static final String RESPONSE = "WS Call :: Response : ";
    /**
     * A single semicolon is the character that separates service names joined into one string.
     */
    public static final String SERVICE_NAMES_DELIMITER = ";";
    public static final String _11720 = "11720";
    public static final String _22741 = "22741";
    public static final String _22740 = "22740";
    public static final String REVIEW_ENABLED = "review_enabled";
    /**
     * Fields of a nested interface are implicitly public static final, so these behave like the
     * constants above.
     */
    public interface IntentKeys {
        String MENU_ID = "menu_id";
        String SLC_ID = "slc_id";
        String SERVICE_NAME = "service_name";
        String SHOW_CHECK_IN = "SHOW_CHECK_IN";
        String FROM_STAFF = "fromStaff";
        String FROM_TEAM_MENU = "fromTeamMenu";
        String TITLE = "title";
        String SHOW_OPTED_IN_ALERT = "SHOW_OPTED_IN_ALERT";
        String SHOW_SUB_FOOTER = "show_sub_footer";
    }

    /**
     * Unlike the fields above, these are not final, so any code can reassign them at runtime, and
     * each read sees the current value.
     */
    public static String  salon_zip = "salon_zip";
    public static String  salon_city ="salon_city";
    public static String  salon_state ="salon_state";
    public static String  salon_latitude ="salon_latitude";
    public static String salon_longitude ="salon_longitude";
    public static String show_cancel_appt = "show_cancel_appt";
    public static String show_reschedule_appt = "show_reschedule_appt";
    /**
     * The static final int fields are compile-time constants, so classes that use them copy the
     * value in when compiled. Changing a number therefore needs every user recompiled.
     */
    public static final int AMEX_CONST = 4444;
    public final static int PAYPAL_CONST = 1008;
    public final static int AUTH_NET_CONST = 1007;
    public final static int CPAY_CONST = 1009;
    public final static int TEST_CONST = 1010;
    public final static int PRODUCTION_CONST = 1011;
    public final static int BLUEFIN_CONST = 1012;
    public final static int STRIPE_CONST = 1013;

    public final static String REVIEW_TYPE= "review_type";

    /**
     * The values are the exact strings "Live" and "Test", capitalised.
     */
    public interface PaypalTypes {
        String LIVE = "Live";
        String TEST = "Test";
    }
}
