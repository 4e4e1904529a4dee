/*
 * Collects string keys for stored values, extras and request parameters, plus one int request
 * code, two fixed service ids and two UI labels. As interface fields, all of them are implicitly
 * public static final. Several constants share the same string value, so they name the same key.
 */
package com.fenvarix.beachbumtanning.constants;

public interface Keys {
    String UNIQUE_CODE = "unique_code";
    /**
     * The value "email" is also held by the lowercase email constant below, so the two are
     * interchangeable.
     */
    String EMAIL = "email";

    String referral_url = "referral_url";
    /**
     * The stored string is spelled differently from the constant's name. Changing the string would
     * make it a different key from the one used before.
     */
    String REMEMBER_EMAIL = "remeber_email";
    String REMEMBER_PASSWORD = "remeber_password";
    String REMEMBER_ME = "remember_me";
    String loginSalonId = "loginSalonId";
    String loginPushNotification = "loginPushNotification";

    String REM_TEXT = "REM_TEXT";
    String REM_EMAIL = "REM_EMAIL";
    String REM_PUSH = "REM_PUSH";
    String REM_SPECIAL = "REM_SPECIAL";
    String Notes = "Notes";
    String RoomNumber = "RoomNumber";
    String EmployeeNumber = "EmployeeNumber";
    String ServiceType = "ServiceType";
    String StartTime = "StartTime";
    String Date = "Date";
    /**
     * The constant's name and its value "registrationid" differ in spelling and case. Only the
     * value counts as the key.
     */
    String Registerationid = "registrationid";
    String ServiceID = "ServiceID";
    String ClientNumber = "ClientNumber";
    String MESSAGES_DELETED_KEY = "MESSAGES_DELETED_KEY";
    String Referral_Terms = "Referral_Terms";
    /**
     * This is the only int here; every other field is a String.
     */
    int REQUEST_APPT_REFRESH = 1;

    String SALON_HOURS = "salonHours";
    String STATUS = "status";
    String MSG = "msg";
    String IMAGE = "image";
    String SPECIAL_GEOFENCE = "specialGeofence";
    String SAVED_KEY = "SAVED_KEY";
    String employee_id = "employee_id";
    /**
     * This has the same value as CLIENT_ID further down, so both refer to one key.
     */
    String client_id = "client_id";
    /**
     * The value matches the lowercase slc_id below and Constants.IntentKeys.SLC_ID.
     */
    String SLC_ID = "slc_id";
    /**
     * These ten-digit ids are kept as strings, so the leading zeros are part of the value.
     */
    String UV_TANNING_SERVICE_ID = "0000000004";
    String EYE_LASHES_SERVICE_ID = "0000000146";
    String CUSTOMER_ID = "customer_id";
    String BOOKING_TYPES = "booking_types";
    String PUSH_LIST = "push_list";
    String CLIENT_ID = "client_id";
    String CLIENT_IMAGE = "client_image";
    String CLIENT_NAME = "client_name";

    String email = "email";
    String service_id = "service_id";
    String serviceID = "serviceID";
    String emp_name = "emp_name";
    String start_date = "start_date";
    String end_date = "end_date";
    String start_time = "start_time";
    String end_time = "end_time";
    String time_type = "time_type";
    String sender_name = "sender_name";
    String sender_email = "sender_email";
    String receiver_name = "receiver_name";
    String receiver_email = "receiver_email";
    String slc_id = "slc_id";
    String email_option = "email_option";
    String text_option = "text_option";
    String date_type = "date_type";
    String notes = "notes";
    String color = "color";
    String addon = "addon";
    String service = "service";
    String employee = "employee";
    String schedule_date = "schedule_date";
    String room_number = "room_number";
    String NAME = "name";
    String PHONE = "phone";
    /**
     * The value contains a space and capitals, so it is a separate key from salon_name, which is
     * "salon_name".
     */
    String SALON_NAME = "SALON NAME";
    String reviewEmail = "reviewEmail";
    String salon_id = "salon_id";
    String salon_name = "salon_name";
    String service_UV_option_id = "service_UV_option_id";
    String service_option = "service_option";
    String showEmployeeSection = "showEmployeeSection";

    /**
     * These two are display text, not keys.
     */
    String BOOK_ONLINE = "Book Online";
    String REQUEST_A_NEW_APPT = "Request a new Appt";
}
