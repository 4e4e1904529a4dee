// Replacement salon web services: booking jobs. The online booking (services, UV options, artists,
// colours, add-ons, a day's free slots, the UV rule, booking), the legacy booking (service types,
// services, providers, openings, confirmation), last-minute openings, the booking terms,
// appointment requests and guest details. A slot is free when it lies in the salon's hours for its
// weekday, after now, and overlaps no "booked" appointment of its artist; a booking appends an
// appointment to the shared "appointments".
package salonserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class BookingRoutes {

    static final String OB = "/sunlyncob/public/api/onlinebooking/", UV = "0000000004", LASHES = "0000000146";
    static final DateTimeFormatter HHMM = DateTimeFormatter.ofPattern("HHmm"), US_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy"),
            AMPM = DateTimeFormatter.ofPattern("hh:mm a"), LONG_DATE = DateTimeFormatter.ofPattern("MMMM d, yyyy");

    /** A bookable thing: its service (for the name and the artists) and the entry with length, price, room. */
    static class Item {
        JsonObject service, entry;

        Item(JsonObject service, JsonObject entry) {
            this.service = service;
            this.entry = entry;
        }

        String id() {
            return str(service, "service_id");
        }

        int length() {
            return entry.get("length").getAsInt();
        }
    }

    static void register(SalonServer s) {
        JsonObject d = s.data;

        s.route(OB + "services", r -> {
            List<Object> services = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("booking_services"))
                services.add(pick(e.getAsJsonObject(), "service_id", "service_name", "service_description", "is_customized"));
            return ok("services", services);
        });
        s.route(OB + "serivcesUVData", r -> {
            List<Object> uv = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("uv_services"))
                uv.add(pick(e.getAsJsonObject(), "service_id", "display_name", "service_description", "price"));
            return ok("data", Map.of("servicesUV", uv));
        });
        // service_id: a service, or a UV option; service_UV_option_id: the eyelash option chosen
        s.route(OB + "employees_and_addons", r -> {
            Item it = find(d, r.param("service_id"));
            if (it != null && it.id().equals(LASHES) && !r.param("service_UV_option_id").isEmpty())
                it = find(d, r.param("service_UV_option_id"));
            if (it == null)
                return fail("Unknown service");
            List<Object> employees = new ArrayList<>(), options = new ArrayList<>();
            for (JsonObject a : artists(d, it.id(), "0"))
                employees.add(Map.of("employee_id", str(a, "employee_id"), "firstname", str(a, "firstname"),
                        "employee_name", str(a, "firstname") + " " + str(a, "lastname")));
            for (JsonElement o : list(it.service, "options"))
                options.add(pick(o.getAsJsonObject(), "id", "option_name", "option_description"));
            return ok("data", Map.of("employees", employees, "addons", list(it.entry, "addons"), "options", options));
        });
        s.route(OB + "colors_and_addons", r -> {
            Item it = find(d, r.param("service_id"));
            return it == null ? fail("Unknown service")
                    : ok("data", Map.of("colors", list(it.entry, "colors"), "addons", list(it.entry, "addons")));
        });
        s.route(OB + "slots", r -> {
            Item it = bookable(d, r);
            if (it == null)
                return fail("Unknown service");
            LocalDate today = LocalDate.now(), from, to;
            switch (r.param("date_type")) {
                case "Today": from = to = today; break;
                case "Tomorrow": from = to = today.plusDays(1); break;
                case "Week": from = today; to = today.plusDays(6); break;
                case "FirstAvailable": from = today; to = today.plusDays(21); break;
                default:
                    if (r.param("start_date").isEmpty())
                        return fail("Please select a date");
                    from = LocalDate.parse(r.param("start_date"));
                    to = r.param("end_date").isEmpty() ? from : LocalDate.parse(r.param("end_date"));
            }
            String[] range = r.param("time_type").equals("-1") ? new String[]{r.param("start_time"), r.param("end_time")}
                    : r.param("time_type").split("-");
            if (range.length < 2 || range[0].isEmpty() || range[1].isEmpty())
                return fail("Please select a time");
            LocalTime after = range[0].contains(":") ? LocalTime.parse(range[0]) : LocalTime.of(Integer.parseInt(range[0]), 0);
            LocalTime before = range[1].contains(":") ? LocalTime.parse(range[1])
                    : range[1].equals("0") ? LocalTime.MAX : LocalTime.of(Integer.parseInt(range[1]), 0);
            TreeMap<String, Object> slots = new TreeMap<>();
            boolean firstOnly = r.param("date_type").equals("FirstAvailable");
            for (LocalDate day = from; !day.isAfter(to) && !(firstOnly && !slots.isEmpty()); day = day.plusDays(1))
                for (JsonObject a : artists(d, it.id(), r.param("employee_id")))
                    for (LocalTime t : freeStarts(d, str(a, "employee_id"), day, it.length()))
                        if (!t.isBefore(after) && t.isBefore(before)) {
                            Map<String, Object> slot = new LinkedHashMap<>();
                            slot.put("service_id", it.id());
                            slot.put("service_name", str(it.service, "service_name"));
                            slot.put("service_price", "$" + str(it.entry, "price"));
                            slot.put("employee_id", str(a, "employee_id"));
                            slot.put("employee_name", str(a, "firstname"));
                            slot.put("schedule_date", day.toString());
                            slot.put("start_time", t.toString());
                            slot.put("end_time", t.plusMinutes(it.length()).toString());
                            slot.put("room_number", str(it.entry, "room"));
                            slots.putIfAbsent(day + " " + t, slot);
                        }
            return slots.isEmpty() ? fail("No slots are available on this date. Please choose another date.")
                    : ok("slots", new ArrayList<>(slots.values()));
        });
        // service_id: the UV or eyelash option chosen; status true refuses the slot
        s.route(OB + "client-selected-slot-data", r -> {
            String refusal = isUv(d, r.param("service_id")) ? uvConflict(d, r.param("slc_id"),
                    LocalDateTime.of(LocalDate.parse(r.param("schedule_date")), LocalTime.parse(r.param("start_time")))) : null;
            return refusal == null ? Map.of("status", false) : Map.of("status", true, "uv_tanning", refusal);
        });
        s.route(OB + "confirm-appointment", r -> {
            JsonObject client = byKey(d.getAsJsonArray("clients"), "client_id", r.param("client_id"));
            Item it = bookable(d, r);
            if (client == null)
                return fail("Please log in to book an appointment.");
            if (it == null)
                return fail("Unknown service");
            LocalDate day = LocalDate.parse(r.param("schedule_date"));
            LocalTime start = LocalTime.parse(r.param("start_time"));
            String emp = r.param("employee_id");
            if (artists(d, it.id(), emp).isEmpty() || !isFree(d, emp, day, start, it.length()))
                return fail("Sorry, this time is no longer available. Please choose another time.");
            String refusal = it.id().equals(UV) ? uvConflict(d, str(client, "slc_id"), day.atTime(start)) : null;
            if (refusal != null)
                return fail(refusal);
            JsonObject a = book(d, client, it.id(), str(it.service, "service_name"), emp, day, start, it.length());
            for (String k : new String[]{"room_number", "addon", "service_option", "color", "service_UV_option_id"})
                a.addProperty(k, r.param(k));
            return Map.of("status", true, "message", "Thank you, " + str(client, "first_name") + "! Your appointment is booked.\\n"
                    + str(a, "service") + " with " + str(a, "emp") + "\\n" + day.format(LONG_DATE) + " at " + start.format(AMPM));
        });

        // The legacy booking: its answers use status "1" / "0".
        s.route("/API/servicetypes/", r -> Map.of("status", "1", "message", "", "servicetypes", d.get("legacy_service_types")));
        s.route("/API/services/", r -> {
            List<Object> services = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("legacy_services"))
                if (str(e.getAsJsonObject(), "category_iid").equals(r.param("category_id"))) {
                    Map<String, Object> service = pick(e.getAsJsonObject(), "service_iid", "service_name");
                    List<Object> addons = new ArrayList<>();
                    for (JsonElement ad : list(e.getAsJsonObject(), "addons"))
                        addons.add(pick(ad.getAsJsonObject(), "addon_service_iid", "addon_servicename"));
                    service.put("addons", addons);
                    services.add(service);
                }
            return services.isEmpty() ? Map.of("status", "0", "message", "No services found in this category")
                    : Map.of("status", "1", "services", services);
        });
        s.route("/API/cherry_serviceproviders/", r -> {
            List<Object> providers = new ArrayList<>();
            for (String id : r.param("service_ids").split(",")) {
                JsonObject service = legacy(d, id)[0];
                List<Object> employees = new ArrayList<>();
                for (JsonObject a : artists(d, id, "0"))
                    employees.add(Map.of("employee_iid", str(a, "employee_id"), "firstname", str(a, "firstname"), "lastname", str(a, "lastname")));
                providers.add(Map.of("service_id", id, "service_name", str(service, "service_name"), "employees", employees));
            }
            return Map.of("status", "1", "serviceproviders", providers);
        });
        SalonServer.Route scan = r -> {
            String[] services = r.param("service_ids").split(","), employees = r.param("employee_ids").split(",");
            LocalTime after = r.param("start_time").isEmpty() ? LocalTime.MIN : LocalTime.parse(r.param("start_time"), HHMM);
            LocalTime until = r.param("end_time").isEmpty() ? LocalTime.MAX : LocalTime.parse(r.param("end_time"), HHMM);
            List<Object> openings = new ArrayList<>();
            for (LocalDate day = LocalDate.parse(r.param("from_date")); !day.isAfter(LocalDate.parse(r.param("to_date"))); day = day.plusDays(1)) {
                JsonArray hours = d.getAsJsonObject("opening_hours").getAsJsonArray(day.getDayOfWeek().toString());
                for (LocalTime t = LocalTime.parse(hours.get(0).getAsString()); t.isBefore(LocalTime.parse(hours.get(1).getAsString()));
                     t = t.plusMinutes(d.get("slot_step_minutes").getAsInt())) {
                    List<Object> group = t.isBefore(after) || t.isAfter(until) ? null : group(d, services, employees, day, t);
                    if (group != null)
                        openings.addAll(group);
                }
            }
            return Map.of("status", openings.isEmpty() ? "0" : "1", "num_services", services.length, "openings", openings);
        };
        s.route("/API/client_scanforopening/", scan);
        s.route("/API/client_scanforopening_rest/", scan);
        // ServiceIds, EmployeeIds, StartLength: one per opening of the slot; CheckInTime: the last one's start
        SalonServer.Route confirm = r -> {
            JsonObject client = byKey(d.getAsJsonArray("clients"), "client_id", r.param("ClientId"));
            if (client == null)
                return Map.of("status", "0", "message", "Please log in to book an appointment.");
            String[] services = r.param("ServiceIds").split(","), employees = r.param("EmployeeIds").split(","),
                    lengths = r.param("StartLength").split(",");
            LocalDate day = LocalDate.parse(r.param("AppointmentDate"));
            LocalTime[] starts = new LocalTime[services.length];
            starts[services.length - 1] = LocalTime.parse(r.param("CheckInTime"), HHMM);
            for (int i = services.length - 2; i >= 0; i--)
                starts[i] = starts[i + 1].minusMinutes(Integer.parseInt(lengths[i]));
            for (int i = 0; i < services.length; i++)
                if (!legacyArtist(d, services[i], employees[i]) || !isFree(d, employees[i], day, starts[i], Integer.parseInt(lengths[i])))
                    return Map.of("status", "0", "message", "Sorry, this time is no longer available. Please choose another time.");
            int first = 0;
            for (int i = 0; i < services.length; i++) {
                JsonObject a = book(d, client, services[i], str(legacy(d, services[i])[1], "service_name"), employees[i], day,
                        starts[i], Integer.parseInt(lengths[i]));
                first = first == 0 ? a.get("appt_id").getAsInt() : first;
            }
            return Map.of("status", "1", "message", "Your appointment on " + day.format(US_DATE) + " at " + starts[0].format(AMPM)
                    + " is booked. Appointment number:", "AppointmentId", String.valueOf(first));
        };
        s.route("/API/bookingconfirmation/", confirm);
        s.route("/API/bookingconfirmation_rest/", confirm);

        s.route("/API/bookonline_terms/", r -> Map.of("status", true, "terms", str(d, "booking_terms")));
        // + salon id + "/" [+ module id + "/"]: the openings still free
        s.route("/API/last_minute_appts/", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("last_minute_openings")) {
                JsonObject o = e.getAsJsonObject();
                LocalDate day = LocalDate.parse(str(o, "date"));
                LocalTime time = LocalTime.parse(str(o, "time"));
                if (isFree(d, str(o, "employee_id"), day, time, o.get("length").getAsInt()))
                    list.add(Map.of("avail_appts_id", str(o, "avail_appts_id"), "date", day.format(US_DATE), "time", time.format(AMPM),
                            "service", str(o, "service"), "with", str(o, "with"), "notes", str(o, "notes")));
            }
            return Map.of("msg", list.isEmpty() ? "false" : "true", "appt_list", list);
        });
        s.route("/API/book_last_minute_appt/", r -> {
            JsonObject o = byKey(d.getAsJsonArray("last_minute_openings"), "avail_appts_id", r.param("avail_appts_id"));
            JsonObject client = r.param("slc_id").isEmpty() ? byKey(d.getAsJsonArray("clients"), "email", r.param("email"))
                    : byKey(d.getAsJsonArray("clients"), "slc_id", r.param("slc_id"));
            if (client == null)
                return fail("We could not find your account. Please check your e-mail address or register.");
            LocalDate day = o == null ? null : LocalDate.parse(str(o, "date"));
            LocalTime time = o == null ? null : LocalTime.parse(str(o, "time"));
            if (o == null || !isFree(d, str(o, "employee_id"), day, time, o.get("length").getAsInt()))
                return fail("Sorry, this appointment is no longer available.");
            book(d, client, str(o, "service_id"), str(o, "service"), str(o, "employee_id"), day, time, o.get("length").getAsInt());
            return Map.of("status", true, "message", "Your appointment is booked: " + str(o, "service") + " with " + str(o, "with")
                    + " on " + day.format(US_DATE) + " at " + time.format(AMPM) + ".");
        });
        s.route("/wsappts/request_appt/", r -> {
            for (String k : new String[]{"name", "email", "phone", "date", "time", "service"})
                if (r.param(k).trim().isEmpty())
                    return fail("Please enter your name, e-mail, phone, the date and time you prefer and the service.");
            JsonArray requests = d.getAsJsonArray("appointment_requests");
            JsonObject q = new JsonObject();
            q.addProperty("request_id", requests.size() + 1);
            for (String k : new String[]{"name", "email", "phone", "date", "time", "service", "stylist", "notes"})
                q.addProperty(k, r.param(k));
            q.addProperty("status", "Pending");
            requests.add(q);
            return Map.of("status", true, "message", "Thank you, " + r.param("name") + "! Your request has been sent. We will call you to confirm your appointment.");
        });
        s.route("/wsshop/guest_details/", r -> {
            if (byKey(d.getAsJsonArray("clients"), "slc_id", r.param("slc_id")) == null)
                return fail("Please log in first.");
            JsonObject g = new JsonObject();
            for (String k : new String[]{"slc_id", "name", "email", "phone"})
                g.addProperty(k, r.param(k));
            d.getAsJsonArray("guests").add(g);
            return Map.of("status", true, "message", "Your guest's details are saved.");
        });
    }

    // The online booking's catalogue.

    /** The service, UV option or eyelash option with this id. */
    static Item find(JsonObject d, String id) {
        for (JsonElement e : d.getAsJsonArray("booking_services")) {
            JsonObject service = e.getAsJsonObject();
            if (str(service, "service_id").equals(id))
                return new Item(service, service);
            for (JsonElement o : list(service, "options"))
                if (str(o.getAsJsonObject(), "id").equals(id))
                    return new Item(service, o.getAsJsonObject());
        }
        JsonObject uv = byKey(d.getAsJsonArray("uv_services"), "service_id", id);
        return uv == null ? null : new Item(find(d, UV).service, uv);
    }

    /** What a slot or booking request is for: its service_id, and for UV and eyelash services its option. */
    static Item bookable(JsonObject d, SalonServer.Request r) {
        boolean optioned = r.param("service_id").equals(UV) || r.param("service_id").equals(LASHES);
        Item it = find(d, optioned ? r.param("service_UV_option_id") : r.param("service_id"));
        return it == null || !it.id().equals(r.param("service_id")) || !it.entry.has("length") ? null : it;
    }

    static boolean isUv(JsonObject d, String id) {
        return byKey(d.getAsJsonArray("uv_services"), "service_id", id) != null;
    }

    /** Why the client may not tan at this time: a UV session booked less than 24 hours apart; else null. */
    static String uvConflict(JsonObject d, String slcId, LocalDateTime at) {
        for (JsonElement e : d.getAsJsonArray("appointments")) {
            JsonObject a = e.getAsJsonObject();
            LocalDateTime t = LocalDateTime.of(LocalDate.parse(str(a, "date")), LocalTime.parse(str(a, "time")));
            if (str(a, "slc_id").equals(slcId) && str(a, "service_id").equals(UV) && str(a, "status").equals("booked")
                    && Math.abs(Duration.between(t, at).toMinutes()) < 24 * 60)
                return "You already have a UV tanning session on " + t.format(US_DATE) + " at " + t.format(AMPM)
                        + ". UV tanning sessions must be at least 24 hours apart. Please choose another day.";
        }
        return null;
    }

    /** The artists doing the service: all of them for employee id "0", else that one if it does. */
    static List<JsonObject> artists(JsonObject d, String serviceId, String employeeId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("artists")) {
            JsonObject a = e.getAsJsonObject();
            if (a.getAsJsonArray("services").toString().contains("\"" + serviceId + "\"")
                    && (employeeId.equals("0") || str(a, "employee_id").equals(employeeId)))
                found.add(a);
        }
        return found;
    }

    // The legacy booking's catalogue.

    /** {service, service or add-on} of a legacy service or add-on id. */
    static JsonObject[] legacy(JsonObject d, String iid) {
        for (JsonElement e : d.getAsJsonArray("legacy_services")) {
            JsonObject service = e.getAsJsonObject();
            if (str(service, "service_iid").equals(iid))
                return new JsonObject[]{service, service};
            JsonObject addon = byKey(service.getAsJsonArray("addons"), "addon_service_iid", iid);
            if (addon != null) {
                JsonObject named = addon.deepCopy();
                named.addProperty("service_name", str(addon, "addon_servicename"));
                return new JsonObject[]{service, named};
            }
        }
        throw new IllegalArgumentException("Unknown service " + iid);
    }

    /** Whether the artist does the legacy service (an add-on: its service). */
    static boolean legacyArtist(JsonObject d, String iid, String employeeId) {
        return !artists(d, str(legacy(d, iid)[0], "service_iid"), employeeId).isEmpty();
    }

    /** The openings of services one after the other from start (artist "0": the first free one), or null. */
    static List<Object> group(JsonObject d, String[] services, String[] employees, LocalDate day, LocalTime start) {
        List<Object> rows = new ArrayList<>();
        LocalTime t = start;
        for (int i = 0; i < services.length; i++) {
            JsonObject[] s = legacy(d, services[i]);
            int len = s[1].get("length").getAsInt();
            JsonObject artist = null;
            for (JsonObject a : artists(d, str(s[0], "service_iid"), employees[i]))
                if (artist == null && isFree(d, str(a, "employee_id"), day, t, len))
                    artist = a;
            if (artist == null)
                return null;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("cstarttime", t.toString());
            row.put("cmstarttime", t.format(HHMM));
            row.put("cmfinishtime", t.plusMinutes(len).format(HHMM));
            row.put("ddate", day.toString());
            row.put("employee", str(artist, "firstname") + " " + str(artist, "lastname"));
            row.put("iappttype", "1");
            row.put("iempid", str(artist, "employee_id"));
            row.put("igenderid", str(artist, "gender_id"));
            row.put("iresourceid", str(s[0], "resource_id"));
            row.put("iservid", services[i]);
            row.put("nfinishlen", "0");
            row.put("ngaplen", "0");
            row.put("nstartlen", String.valueOf(len));
            row.put("m_display_price", "$" + str(s[1], "price"));
            row.put("service", str(s[1], "service_name"));
            rows.add(row);
            t = t.plusMinutes(len);
        }
        return rows;
    }

    // Time and appointments.

    /** Whether the artist can take len minutes from start on day: in the salon's hours, after now, no booked overlap. */
    static boolean isFree(JsonObject d, String employeeId, LocalDate day, LocalTime start, int len) {
        JsonArray hours = d.getAsJsonObject("opening_hours").getAsJsonArray(day.getDayOfWeek().toString());
        LocalDateTime from = day.atTime(start), to = from.plusMinutes(len);
        if (hours == null || !from.isAfter(LocalDateTime.now()) || start.isBefore(LocalTime.parse(hours.get(0).getAsString()))
                || to.isAfter(day.atTime(LocalTime.parse(hours.get(1).getAsString()))))
            return false;
        for (JsonElement e : d.getAsJsonArray("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "status").equals("booked") && str(a, "staff_id").equals(employeeId) && str(a, "date").equals(day.toString())
                    && day.atTime(LocalTime.parse(str(a, "time"))).isBefore(to)
                    && from.isBefore(day.atTime(LocalTime.parse(str(a, "end_time")))))
                return false;
        }
        return true;
    }

    static List<LocalTime> freeStarts(JsonObject d, String employeeId, LocalDate day, int len) {
        List<LocalTime> starts = new ArrayList<>();
        JsonArray hours = d.getAsJsonObject("opening_hours").getAsJsonArray(day.getDayOfWeek().toString());
        for (LocalTime t = LocalTime.parse(hours.get(0).getAsString()); t.isBefore(LocalTime.parse(hours.get(1).getAsString()));
             t = t.plusMinutes(d.get("slot_step_minutes").getAsInt()))
            if (isFree(d, employeeId, day, t, len))
                starts.add(t);
        return starts;
    }

    /** Appends a booked appointment in the shared format. */
    static JsonObject book(JsonObject d, JsonObject client, String serviceId, String service, String staffId, LocalDate day,
                           LocalTime start, int len) {
        JsonArray appointments = d.getAsJsonArray("appointments");
        int id = 0;
        for (JsonElement e : appointments)
            id = Math.max(id, e.getAsJsonObject().get("appt_id").getAsInt());
        JsonObject a = new JsonObject();
        a.addProperty("appt_id", id + 1);
        a.addProperty("client_id", str(client, "client_id"));
        a.addProperty("slc_id", str(client, "slc_id"));
        a.addProperty("service_id", serviceId);
        a.addProperty("service", service);
        a.addProperty("staff_id", staffId);
        a.addProperty("emp", str(byKey(d.getAsJsonArray("artists"), "employee_id", staffId), "firstname"));
        a.addProperty("date", day.toString());
        a.addProperty("time", start.toString());
        a.addProperty("end_time", start.plusMinutes(len).toString());
        a.addProperty("status", "booked");
        appointments.add(a);
        return a;
    }

    // JSON.

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static JsonArray list(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    static JsonObject byKey(JsonArray array, String key, String value) {
        for (JsonElement e : array)
            if (str(e.getAsJsonObject(), key).equals(value))
                return e.getAsJsonObject();
        return null;
    }

    static Map<String, Object> pick(JsonObject o, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys)
            m.put(k, str(o, k));
        return m;
    }

    static Map<String, Object> ok(String key, Object value) {
        return Map.of("status", true, "message", "", key, value);
    }

    static Map<String, Object> fail(String message) {
        return Map.of("status", false, "message", message);
    }
}
