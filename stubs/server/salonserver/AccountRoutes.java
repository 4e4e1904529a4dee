// Replacement salon web services: account jobs (sign-in, sign-up, the client's appointments and
// their cancel, memberships, points, last receipt, prescriptions, stylists, profile, wallet,
// password, notification settings and locations).
package salonserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every route handler reads and changes the one JsonObject held in the server's data field, in
 * place. A registration, cancellation, password change or saved setting is therefore seen by later
 * requests to the same server. Handlers answer with a map built by ok() or fail(), a custom map,
 * or a page text.
 */
class AccountRoutes {

    /**
     * The page texts object is looked up once here, and each page string is read from it when its
     * request arrives.
     */
    static void register(SalonServer s) {
        JsonObject d = s.data;
        JsonObject pages = d.getAsJsonObject("account_pages");
        String online = "/sunlyncob/public/api/onlinebooking/";

        s.route("/integration/user_login/", r -> {
            // On success the reply carries the ids under "clientid" (no underscore) and "slc_id",
            // plus the upcoming appointments only. The past ones come from client_appointments.
            JsonObject c = login(d, r);
            if (c == null)
                return fail("Invalid login details.");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", true);
            m.put("clientid", str(c, "client_id"));
            m.put("slc_id", str(c, "slc_id"));
            m.put("name", str(c, "first_name") + " " + str(c, "last_name"));
            m.put("profile_image", str(c, "profile_image"));
            m.put("appt_type", str(c, "appt_type"));
            m.put("appointments", appointments(d, c, true));
            return m;
        });
        // Only checks that an account with that e-mail exists; nothing is changed. An empty e-mail
        // matches no account, so it fails.
        s.route("/integration/forgot_password/", r -> byEmail(d, r.param("email")) == null
                ? fail("No account was found for " + r.param("email") + ".")
                : ok("Your password has been sent to " + r.param("email") + "."));
        // The three required fields are checked before the duplicate e-mail check, so an empty
        // e-mail gives the fill-in message.
        s.route("/integration/register/", r -> {
            if (r.param("email").isEmpty() || r.param("password").isEmpty() || r.param("first_name").isEmpty())
                return fail("Please fill in all the fields.");
            if (byEmail(d, r.param("email")) != null)
                return fail("An account with this email already exists. Please log in.");
            // The new number is one above the highest existing client number and never below 100.
            // Each client_id has its first character dropped before parsing: with C101 and C107
            // present, n = 108, giving C108 and SLC108. Every client_id must be one character
            // followed by digits, or parseInt throws.
            int n = 100;
            for (JsonElement e : d.getAsJsonArray("clients"))
                n = Math.max(n, Integer.parseInt(str(e.getAsJsonObject(), "client_id").substring(1)) + 1);
            JsonObject c = new JsonObject();
            c.addProperty("client_id", "C" + n);
            c.addProperty("slc_id", "SLC" + n);
            for (String k : new String[]{"first_name", "last_name", "email", "phone", "password"})
                c.addProperty(k, r.param(k));
            c.addProperty("appt_type", "sunlync");
            c.addProperty("profile_image", "");
            c.addProperty("facebook_id", r.param("facebook_id"));
            c.addProperty("gmail", r.param("gmail"));
            c.addProperty("twitter_name", r.param("twitter_name"));
            // New accounts start with zero points and both e-mail and text opt-ins set to "1".
            c.addProperty("points", 0);
            c.addProperty("optin_email", "1");
            c.addProperty("optin_sms", "1");
            d.getAsJsonArray("clients").add(c);
            return ok("Thank you for registering, " + r.param("first_name") + ". You can now log in.");
        });
        // Answers with the page text itself rather than a status map.
        s.route("/integration/login_help/", r -> pages.get("login_help").getAsString());

        // The client's appointments, grouped by location: upcoming ones, and the past ones apart.
        s.route("/integration/client_appointments/", r -> {
            // The client is found by slc_id alone; client_id isn't checked here.
            JsonObject c = find(d, "slc_id", r.param("slc_id"));
            if (c == null)
                return fail("Please log in again.");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", true);
            m.put("message", "");
            m.put("appt_type", str(c, "appt_type"));
            m.put("appointments", appointments(d, c, true));
            m.put("past_appointments", appointments(d, c, false));
            return m;
        });
        // Checks run in this order: unknown appointment, already cancelled, then the 24-hour rule.
        // Only after all three pass is the status changed in place, so appointments() then reports
        // it as Cancelled with can_cancel "0".
        s.route(online + "cancel-appointment", r -> {
            JsonObject a = appointment(d, r);
            if (a == null)
                return fail("Appointment not found.");
            if (str(a, "status").equals("cancelled"))
                return fail("This appointment has already been cancelled.");
            // The start must be strictly later than now plus 24 hours. An appointment 23 hours
            // away, or exactly 24, is refused.
            if (!start(a).isAfter(LocalDateTime.now().plusHours(24)))
                return fail("Appointments within 24 hours can't be cancelled online. Please call the salon.");
            a.addProperty("status", "cancelled");
            return ok("Your " + str(a, "service") + " appointment has been cancelled.");
        });
        // An appointment too near to cancel online: the salon is asked to cancel it.
        s.route(online + "cancel-appointment-message", r -> {
            // Has no time check and doesn't change the status. It only sets cancel_requested, so a
            // repeated request succeeds again.
            JsonObject a = appointment(d, r);
            if (a == null || str(a, "status").equals("cancelled"))
                return fail("Appointment not found.");
            a.addProperty("cancel_requested", true);
            return ok("Your request to cancel has been sent to the salon. We will call you to confirm.");
        });
        // what REQUEST_APPT stored for the e-mail, with the salon's status of each request
        s.route("/wsappts/appointment_requests/", r -> {
            // The e-mail is matched ignoring case. An empty result still answers status true, with
            // the message set.
            List<Object> list = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("appointment_requests"))
                if (str(e.getAsJsonObject(), "email").equalsIgnoreCase(r.param("email")))
                    list.add(e);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", true);
            m.put("message", list.isEmpty() ? "No appointment requests found." : "");
            m.put("appointments", list);
            return m;
        });

        // Memberships: past when expired or used up.
        s.route(online + "client-membership-data", r -> {
            // Only this client's memberships are listed. An empty list answers with fail, not with
            // an empty data array.
            List<Object> list = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("memberships")) {
                JsonObject m = e.getAsJsonObject();
                if (!str(m, "client_id").equals(r.param("client_id")))
                    continue;
                // A deep copy is edited so that removing client_id and adding status leave the
                // stored membership untouched.
                JsonObject o = m.deepCopy();
                o.remove("client_id");
                // expiration_date must be an ISO date for LocalDate.parse. The expiry day itself
                // still counts as valid. Expiry is tested before use, so a membership that is both
                // expired and used up shows "Expired". Otherwise any stored status is kept as is.
                if (LocalDate.parse(str(m, "expiration_date")).isBefore(LocalDate.now()))
                    o.addProperty("status", "Expired");
                else if (str(m, "remaining").equals("0"))
                    o.addProperty("status", "Used");
                list.add(o);
            }
            if (list.isEmpty())
                return fail("You have no memberships or packages.");
            return Map.of("status", true, "message", "", "data", list);
        });
        // Both client_id and slc_id must belong to the same client. The points are sent as a
        // number.
        s.route("/wsloyalty/client_points/", r -> {
            JsonObject c = find(d, "client_id", r.param("client_id"));
            if (c == null || !str(c, "slc_id").equals(r.param("slc_id")))
                return fail("Client not found.");
            return Map.of("status", true, "client_reward_points", c.get("points").getAsInt());
        });
        s.route("/integration/last_receipt/", r -> {
            JsonObject c = byEmail(d, r.param("email"));
            // Unlike the other account routes, this one signs in again with e-mail and password
            // instead of the stored ids.
            if (c == null || !str(c, "password").equals(r.param("password")))
                return fail("Invalid email or password.");
            if (!c.has("last_receipt"))
                return fail("No receipts found.");
            JsonObject rc = c.getAsJsonObject("last_receipt");
            // Prices are summed as BigDecimal from their strings, so the decimals stay exact. For
            // services priced "25.00" and "10.50" with tax "2.84", the subtotal is 35.50 and the
            // total 38.34; toPlainString keeps the two decimals.
            BigDecimal subtotal = BigDecimal.ZERO;
            for (JsonElement e : rc.getAsJsonArray("services"))
                subtotal = subtotal.add(new BigDecimal(str(e.getAsJsonObject(), "price")));
            BigDecimal total = subtotal.add(new BigDecimal(str(rc, "tax")));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", true);
            m.put("message", "");
            m.put("services", rc.get("services"));
            m.put("gc_bal", str(rc, "gc_bal"));
            // The loyalty points are the client's current balance, not a value stored with the
            // receipt.
            m.put("loyalty_pts", c.get("points").getAsString());
            m.put("subtotal", subtotal.toPlainString());
            m.put("total", total.toPlainString());
            m.put("tax", str(rc, "tax"));
            m.put("tender", str(rc, "tender"));
            return m;
        });
        // + SALON_ID + "/" + client id
        s.route("/integration/client_prescriptions/", r -> {
            // The second path segment is taken as the client id. With fewer than two segments, no
            // client is found.
            String[] seg = r.segments();
            JsonObject c = seg.length < 2 ? null : find(d, "client_id", seg[1]);
            if (c == null)
                return fail("Client not found.");
            List<Object> list = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("prescriptions")) {
                JsonObject p = e.getAsJsonObject();
                if (!str(p, "client_id").equals(str(c, "client_id")))
                    continue;
                JsonObject o = p.deepCopy();
                o.remove("client_id");
                o.addProperty("guest", str(c, "first_name") + " " + str(c, "last_name"));
                // A staff_id with no stylist profile gives a blank stylist name, since str()
                // returns "" for a null object.
                o.addProperty("stylist", str(stylist(d, str(p, "staff_id")), "name"));
                o.addProperty("slc_id", str(c, "slc_id"));
                list.add(o);
            }
            return Map.of("status", true, "prescriptions", list);
        });
        // The stylists who served or will serve the client.
        s.route("/integration/my_stylists/", r -> {
            // An unknown slc_id isn't rejected with a message. It answers status false with an
            // empty stylist list.
            JsonObject c = find(d, "slc_id", r.param("slc_id"));
            // Keyed by staff_id, so each stylist appears once, in the order of their first
            // appointment in the data. Past, upcoming and cancelled appointments all count, and
            // staff without a profile are left out.
            Map<String, JsonObject> staff = new LinkedHashMap<>();
            for (JsonElement e : d.getAsJsonArray("appointments"))
                if (c != null && str(e.getAsJsonObject(), "client_id").equals(str(c, "client_id"))
                        && stylist(d, str(e.getAsJsonObject(), "staff_id")) != null)
                    staff.put(str(e.getAsJsonObject(), "staff_id"), stylist(d, str(e.getAsJsonObject(), "staff_id")));
            return Map.of("status", c != null, "stylists", staff.values());
        });
        s.route("/integration/my_profile/", r -> {
            // Both slc_id and client_id must match the same client, via client().
            JsonObject c = client(d, r);
            if (c == null)
                return fail("Please log in again.");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", true);
            m.put("message", "");
            for (String k : new String[]{"first_name", "last_name", "email", "phone"})
                m.put(k, str(c, k));
            return m;
        });
        s.route("/integration/update_profile/", r -> {
            JsonObject c = client(d, r), other = byEmail(d, r.param("email"));
            if (c == null)
                return fail("Please log in again.");
            // Only an e-mail held by a different client is refused. A client keeping their own
            // e-mail passes, because other is then the same object as c.
            if (other != null && other != c)
                return fail("This email is used by another account.");
            // All four fields are overwritten with the request's values, including any that are
            // empty.
            for (String k : new String[]{"first_name", "last_name", "email", "phone"})
                c.addProperty(k, r.param(k));
            return ok("Your profile has been updated.");
        });
        s.route("/integration/my_wallet/", r -> {
            JsonObject c = client(d, r);
            if (c == null || !c.has("wallet"))
                return fail("There is no card in your wallet yet.");
            return Map.of("status", true, "message", "", "wallet", c.get("wallet"));
        });
        s.route("/integration/change_password", r -> {
            // The client is found by slc_id alone, and the old password must match exactly before
            // the new one is stored.
            JsonObject c = find(d, "slc_id", r.param("slc_id"));
            if (c == null)
                return fail("Please log in again.");
            if (!str(c, "password").equals(r.param("old_password")))
                return fail("Your current password is incorrect.");
            c.addProperty("password", r.param("new_password"));
            return ok("Your password has been changed.");
        });

        // Notification settings: the e-mail and text opt-ins of the client with that e-mail.
        s.route("/wspush/save_settings/", r -> {
            // The account is found by e-mail, ignoring case. The two option values are stored
            // exactly as sent.
            JsonObject c = byEmail(d, r.param("email"));
            if (c == null)
                return fail("Please log in to save your preferences.");
            c.addProperty("optin_email", r.param("email_option"));
            c.addProperty("optin_sms", r.param("text_option"));
            return ok("Your preferences have been saved.");
        });
        // + SALON_ID + "/" + slc_id
        s.route("/integration/client_profile/", r -> {
            // The second path segment is taken as the slc_id.
            String[] seg = r.segments();
            JsonObject c = seg.length < 2 ? null : find(d, "slc_id", seg[1]);
            if (c == null)
                return fail("Client not found.");
            return Map.of("status", true, "optin_email", str(c, "optin_email"), "optin_sms", str(c, "optin_sms"));
        });
        // The salon's locations by city, each checked when the client gets its pushes.
        s.route("/wssaloninfo_states/salon_locations_city_wise/", r -> {
            // An unknown client, or one who never saved locations, gets an empty selection, so
            // every location comes back unchecked.
            JsonObject c = find(d, "slc_id", r.param("slc_id"));
            JsonArray chosen = c != null && c.has("push_locations") ? c.getAsJsonArray("push_locations") : new JsonArray();
            // A TreeMap sorts the cities alphabetically, while the locations within a city keep
            // their order in the data.
            Map<String, List<Object>> cities = new TreeMap<>();
            for (JsonElement e : d.getAsJsonArray("salon_locations")) {
                JsonObject l = e.getAsJsonObject();
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("groupCity", str(l, "city"));
                o.put("location_name", str(l, "location_name"));
                o.put("salon_id", str(l, "salon_id"));
                o.put("salon_name", str(l, "salon_name"));
                // JsonArray.contains compares JSON elements by value, so the stored id and the
                // location's salon_id must be the same JSON type to count as checked.
                o.put("checked", chosen.contains(l.get("salon_id")) ? "1" : "0");
                cities.computeIfAbsent(str(l, "city"), k -> new ArrayList<>()).add(o);
            }
            List<Object> states = new ArrayList<>();
            cities.forEach((city, list) -> states.add(Map.of("groupCity", city, "locations", list)));
            return Map.of("status", true, "states", states);
        });
        // Answers with a numeric status, 0 or 1, unlike the boolean status of the other account
        // routes.
        s.route("/wspush/save_client_locations/", r -> {
            JsonObject c = find(d, "slc_id", r.param("slc_id"));
            if (c == null)
                return Map.of("status", 0, "message", "Please log in to choose your locations.");
            if (r.param("checked_salon").isEmpty())
                return Map.of("status", 0, "message", "Please select at least one location.");
            JsonArray ids = new JsonArray();
            // Every id is checked before anything is stored. One unknown id aborts the whole save
            // and keeps the previous selection.
            for (String id : r.param("checked_salon").split(",")) {
                if (find(d.getAsJsonArray("salon_locations"), "salon_id", id) == null)
                    return Map.of("status", 0, "message", "Unknown location " + id + ".");
                ids.add(id);
            }
            // Replaces the earlier selection entirely. For "3,7" it stores two ids and reports 2
            // location(s); a repeated id is stored and counted twice.
            c.add("push_locations", ids);
            return Map.of("status", 1, "message", "You will get notifications from " + ids.size() + " location(s).");
        });
        // The website terms and the app terms are separate page texts, each sent in its own reply
        // shape.
        s.route("/wssaloninfo/website_settings/", r -> Map.of("Terms", pages.get("website_terms").getAsString()));
        s.route("/API/terms/", r -> Map.of("status", 1, "terms", pages.get("app_terms").getAsString()));
    }

    /**
     * Success reply: status true plus a message for the app to show.
     */
    static Map<String, Object> ok(String message) {
        return Map.of("status", true, "message", message);
    }

    /**
     * Failure reply: status false plus the message explaining why.
     */
    static Map<String, Object> fail(String message) {
        return Map.of("status", false, "message", message);
    }

    /**
     * Gives "" for a null object, a missing key or a JSON null, so callers can compare without
     * null checks. A value that is an object or array makes getAsString throw.
     */
    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static JsonObject find(JsonArray array, String key, String value) {
        // An empty search value never matches, so a missing parameter can't pick a record whose
        // field is blank. The first match in array order wins.
        for (JsonElement e : array)
            if (!value.isEmpty() && str(e.getAsJsonObject(), key).equals(value))
                return e.getAsJsonObject();
        return null;
    }

    /**
     * Searches the clients array.
     */
    static JsonObject find(JsonObject d, String key, String value) {
        return find(d.getAsJsonArray("clients"), key, value);
    }

    /**
     * Compares e-mails ignoring case. An empty e-mail matches no client.
     */
    static JsonObject byEmail(JsonObject d, String email) {
        for (JsonElement e : d.getAsJsonArray("clients"))
            if (!email.isEmpty() && str(e.getAsJsonObject(), "email").equalsIgnoreCase(email))
                return e.getAsJsonObject();
        return null;
    }

    /** The client of the request's slc_id and client_id. */
    static JsonObject client(JsonObject d, SalonServer.Request r) {
        JsonObject c = find(d, "slc_id", r.param("slc_id"));
        return c != null && str(c, "client_id").equals(r.param("client_id")) ? c : null;
    }

    /** type 1: e-mail and password; 2 Facebook id, 3 Google account, 4 Twitter name. */
    static JsonObject login(JsonObject d, SalonServer.Request r) {
        // Only type 1 checks a password. Types 2 to 4 match a client by the social id alone, and
        // an empty id matches nobody because of find(). Any other type gives null, which the login
        // route reports as invalid details.
        switch (r.param("type")) {
            case "1":
                JsonObject c = byEmail(d, r.param("email"));
                return c != null && str(c, "password").equals(r.param("password")) ? c : null;
            case "2":
                return find(d, "facebook_id", r.param("facebook_id"));
            case "3":
                return find(d, "gmail", r.param("gmail"));
            case "4":
                return find(d, "twitter_name", r.param("twitter_name"));
            default:
                return null;
        }
    }

    /**
     * Gives null when no stylist profile has that staff_id.
     */
    static JsonObject stylist(JsonObject d, String staffId) {
        return find(d.getAsJsonArray("stylist_profiles"), "staff_id", staffId);
    }

    /**
     * The date and time are joined with "T" and parsed as ISO. The date must be yyyy-MM-dd and the
     * time HH:mm or HH:mm:ss, such as 09:30; anything else throws.
     */
    static LocalDateTime start(JsonObject a) {
        return LocalDateTime.parse(str(a, "date") + "T" + str(a, "time"));
    }

    /** The client's appointment of the request's appointment_id. */
    static JsonObject appointment(JsonObject d, SalonServer.Request r) {
        // The appointment must belong to the request's client_id, so another client's appointment
        // id is not found.
        for (JsonElement e : d.getAsJsonArray("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "appt_id").equals(r.param("appointment_id")) && str(a, "client_id").equals(r.param("client_id")))
                return a;
        }
        return null;
    }

    /** [{locationName, appointments: [...]}] of the client's upcoming or past appointments, by time. */
    static List<Object> appointments(JsonObject d, JsonObject c, boolean upcoming) {
        // A single now is used for both the upcoming/past split and the 24-hour cancel rule, so
        // the two can't disagree within one reply.
        LocalDateTime now = LocalDateTime.now();
        // The salon's own location name is used for appointments that have no location_name.
        String home = str(find(d.getAsJsonArray("salon_locations"), "salon_id", str(d.getAsJsonObject("salon"), "salon_id")), "location_name");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("appointments"))
            if (str(e.getAsJsonObject(), "client_id").equals(str(c, "client_id")) && start(e.getAsJsonObject()).isAfter(now) == upcoming)
                mine.add(e.getAsJsonObject());
        // The list is sorted by start time, ascending. Because groups are created in this order,
        // each location's group comes in order of its earliest appointment.
        mine.sort((a, b) -> start(a).compareTo(start(b)));
        Map<String, List<Object>> byLocation = new LinkedHashMap<>();
        for (JsonObject a : mine) {
            String location = str(a, "location_name").isEmpty() ? home : str(a, "location_name");
            boolean cancelled = str(a, "status").equals("cancelled");
            Map<String, Object> o = new HashMap<>();
            // appt_id must be numeric, or getAsInt throws. ap_id and apd_id carry the same id as
            // strings.
            o.put("appt_id", a.get("appt_id").getAsInt());
            o.put("ap_id", str(a, "appt_id"));
            o.put("apd_id", str(a, "appt_id"));
            for (String k : new String[]{"service", "emp", "staff_id", "service_id", "time", "end_time"})
                o.put(k, str(a, k));
            // The stored ISO date is sent reformatted as MM/dd/yyyy.
            o.put("date", LocalDate.parse(str(a, "date")).format(DateTimeFormatter.ofPattern("MM/dd/yyyy")));
            o.put("location_name", location);
            // Uses the same strict 24-hour rule as the cancel route. A cancelled appointment is
            // never cancellable.
            o.put("can_cancel", !cancelled && start(a).isAfter(now.plusHours(24)) ? "1" : "0");
            o.put("service_type", "S");
            o.put("appt_status", cancelled ? "Cancelled" : "Booked");
            byLocation.computeIfAbsent(location, k -> new ArrayList<>()).add(o);
        }
        List<Object> groups = new ArrayList<>();
        // Each group pairs a location name with its appointments, in the shape [{locationName,
        // appointments}].
        byLocation.forEach((location, list) -> groups.add(Map.of("locationName", location, "appointments", list)));
        return groups;
    }
}
