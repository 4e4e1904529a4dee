/*
 * Defines the web-service endpoint URLs. Most are BASE_URL with a path appended, joined at compile
 * time, so changing BASE_URL moves all of them. The salon-location and loyalty URLs are absolute
 * and do not change with it.
 */
package com.fenvarix.beachbumtanning.constants;

public interface WsUrls {
    /**
     * When these URLs pass through NetworkGlobals' request helpers, serverUrl can swap this scheme
     * and host for the salon.server system property.
     */
    String BASE_URL = "https://203.0.113.10/sunlyncob/public/api/onlinebooking";
    String API_SERVICES = BASE_URL + "/services";
    String API_SERIVCESUVDATA = BASE_URL + "/serivcesUVData";
    String API_DISPLAY_SLOTS = BASE_URL + "/slots";
    String API_EMPLOYEES_AND_ADDONS = BASE_URL + "/employees_and_addons";
    String API_COLORS_AND_ADDONS = BASE_URL + "/colors_and_addons";
    String API_CLIENT_SELECTED_SLOT_DATA = BASE_URL + "/client-selected-slot-data";
    String API_SALON_LOCATIONS = "https://bookingplatform.example/wssalonlocationmap/salonLocation";
    /**
     * Unlike the other URLs, this one ends in a slash, so anything appended to it starts right
     * after that slash.
     */
    String API_LOYALTYSHAREEMAIL = "https://bookingplatform.example/wsloyalty/loyaltyShareEmail/";
    String API_MEMBERSHIP = BASE_URL + "/client-membership-data";
    String API_MAKE_BOOKING = BASE_URL + "/confirm-appointment";
    String API_CANCEL_APPOINTMENT = BASE_URL + "/cancel-appointment";
    String API_CANCEL_APPOINTMENT_MESSAGE = BASE_URL + "/cancel-appointment-message";
}
