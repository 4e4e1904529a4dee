// Replacement salon web services: referrals, loyalty sign-up, scratch-off, feedback, gift cards and
// the shop (data/rewards.json; clients from data/clients.json).
package salonserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

class RewardRoutes {

    static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter LONG = DateTimeFormatter.ofPattern("MMM dd, yyyy hh:mm a", Locale.US);
    static final DateTimeFormatter SHORT = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.US);
    static final Random RANDOM = new Random();

    static void register(SalonServer s) {
        JsonObject d = s.data;
        JsonObject settings = d.getAsJsonObject("referral_settings");

        // the logged-in client's referrer record, its counts and the programme's texts
        s.route("/wsreferral/referrer_info/", r -> {
            JsonObject ref = clientReferrer(d, r);
            if (ref == null)
                return fail("Please login to refer your friends.");
            Map<String, Object> m = ok();
            m.put("referrer_details", Map.of("email", person(d, ref, "email"), "name", person(d, ref, "name")));
            m.put("referral_settings", settings);
            m.put("total_referrals_count", all(d, "referrals", x -> x.get("referrer_id").getAsInt() == ref.get("id").getAsInt()).size());
            int total = 0;
            for (JsonObject w : rewardsOf(d, ref))
                total += w.get("amount").getAsInt();
            m.put("rewards_total_amount", total);
            m.put("id", ref.get("id").getAsInt());
            return m;
        });
        s.route("/wsreferral/referrals/", r -> {
            JsonObject ref = clientReferrer(d, r);
            if (ref == null)
                return fail("Please login to see your referrals.");
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject x : referralsOf(d, ref)) {
                boolean redeemed = x.get("redeemed").getAsBoolean();
                list.add(Map.of("isRemindButton", !redeemed, "recepient_name", str(x, "name"),
                        "recepient_email", str(x, "email"), "source", str(x, "source"), "isRedeemed", redeemed ? "Yes" : "No",
                        "dateAdded", LocalDateTime.parse(str(x, "added"), STORED).format(LONG)));
            }
            Map<String, Object> m = ok();
            m.put("referral_details", list);
            m.put("message", "You have not referred any friends yet.");
            return m;
        });
        s.route("/wsreferral/rewards/", r -> {
            JsonObject ref = clientReferrer(d, r);
            if (ref == null)
                return fail("Please login to see your rewards.");
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject w : rewardsOf(d, ref))
                list.add(Map.of("voucherCode", str(w, "voucher"), "RewardAmount", w.get("amount").getAsString(),
                        "dateAdded", LocalDate.parse(str(w, "added")).format(SHORT), "reward_title", str(w, "title"),
                        "reward_description", str(w, "description"), "rewardExpiryDate", LocalDate.parse(str(w, "expires")).format(SHORT)));
            Map<String, Object> m = ok();
            m.put("reward_details", list);
            m.put("message", "You have no referral rewards yet.");
            return m;
        });
        // POST {email}: the friends a referrer (found by e-mail) referred
        s.route("/wsreferral/referred_friends/", r -> {
            JsonObject ref = referrerByEmail(d, r.param("email"));
            if (ref == null)
                return Map.of("status", false, "msg", "No referrer found with this email address.");
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject x : referralsOf(d, ref))
                list.add(Map.of("referred_name", str(x, "name"), "referred_email", str(x, "email"), "source", str(x, "source"),
                        "redeemed", x.get("redeemed").getAsBoolean() ? "Yes" : "No",
                        "added_on", LocalDateTime.parse(str(x, "added"), STORED).format(SHORT)));
            return Map.of("status", true, "msg", list.isEmpty() ? "You have not referred any friends yet." : "", "referred_persons", list);
        });
        // POST {voucher_codes '["c1","c2"]'}: the codes that are still good (known, not redeemed, not expired)
        s.route("/wsreferral/check_vouchers/", r -> {
            JsonArray codes;
            try {
                codes = JsonParser.parseString(r.param("voucher_codes")).getAsJsonArray();
            } catch (RuntimeException e) {
                return fail("voucher_codes must be a JSON array of codes");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement c : codes) {
                JsonObject w = first(d, "referral_rewards", x -> str(x, "voucher").equalsIgnoreCase(c.getAsString()));
                if (w != null && !w.get("redeemed").getAsBoolean() && !LocalDate.parse(str(w, "expires")).isBefore(LocalDate.now()))
                    list.add(Map.of("voucher", str(w, "voucher"), "title", str(w, "title"),
                            "desc", str(w, "description") + " Valid until " + LocalDate.parse(str(w, "expires")).format(SHORT) + "."));
            }
            Map<String, Object> m = ok();
            m.put("vouchers", list);
            return m;
        });
        s.route("/wsreferral/info/", r -> "<html><body><h2>" + str(settings, "referrals_title") + "</h2><p>"
                + str(settings, "reward_description") + "</p><p>" + str(settings, "referrals_description") + "</p><p>"
                + str(settings, "terms_conditions") + "</p></body></html>");
        // POST {name, email}: signs a referrer up without an account, or finds them again
        s.route("/wsreferral/referrer_signup/", r -> {
            String name = r.param("name").trim(), email = r.param("email").trim();
            if (name.isEmpty())
                return fail("Please enter your name.");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                return fail("Please enter a valid email address.");
            JsonObject ref = referrerByEmail(d, email);
            if (ref == null) {
                ref = newReferrer(d);
                ref.addProperty("name", name);
                ref.addProperty("email", email);
            }
            List<String> codes = new ArrayList<>();
            for (JsonObject w : rewardsOf(d, ref))
                codes.add(str(w, "voucher"));
            Map<String, Object> m = ok();
            m.put("description", str(settings, "reward_description") + "<br>" + str(settings, "referrals_description"));
            m.put("referral_url", "https://service.example/wsreferral/join/" + r.segments()[0] + "/" + ref.get("id").getAsInt());
            m.put("terms_conditions", str(settings, "terms_conditions"));
            m.put("voucher_codes", codes);
            return m;
        });
        // the referral e-mail: the friend is added to the sender's referrals
        s.route("/wsloyalty/loyaltyShareEmail/", r -> {
            JsonObject ref = referrerByEmail(d, r.param("sender_email"));
            String to = r.param("receiver_email").trim();
            if (ref == null)
                return fail("We could not find your referral account.");
            if (r.param("receiver_name").trim().isEmpty() || !to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                return fail("Please enter your friend's name and a valid email address.");
            if (to.equalsIgnoreCase(person(d, ref, "email")))
                return fail("You cannot refer yourself.");
            if (first(d, "clients", x -> str(x, "email").equalsIgnoreCase(to)) != null)
                return fail(to + " is already a client of " + salonName(d) + ".");
            if (first(d, "referrals", x -> str(x, "email").equalsIgnoreCase(to)) != null)
                return fail(to + " has already been referred.");
            JsonObject x = new JsonObject();
            x.addProperty("referrer_id", ref.get("id").getAsInt());
            x.addProperty("name", r.param("receiver_name").trim());
            x.addProperty("email", to);
            x.addProperty("source", "Email");
            x.addProperty("added", LocalDateTime.now().format(STORED));
            x.addProperty("redeemed", false);
            d.getAsJsonArray("referrals").add(x);
            JsonObject mail = new JsonObject();
            mail.addProperty("from", r.param("sender_email"));
            mail.addProperty("to", to);
            mail.addProperty("referral_url", r.param("referral_url"));
            d.getAsJsonArray("referral_emails").add(mail);
            return ok("Your referral email has been sent to " + r.param("receiver_name").trim() + ".");
        });
        s.route("/wsloyalty/register/", r -> {
            String email = r.param("email").trim();
            if (r.param("name").trim().isEmpty() || email.isEmpty() || r.param("phone").trim().isEmpty())
                return fail("Please enter your name, email and phone number.");
            if (first(d, "loyalty_members", x -> str(x, "email").equalsIgnoreCase(email)) != null)
                return fail(email + " is already a member of our loyalty program.");
            JsonObject m = new JsonObject();
            for (String k : new String[]{"name", "email", "phone", "slc_id"})
                m.addProperty(k, r.param(k).trim());
            m.addProperty("joined", LocalDate.now().toString());
            d.getAsJsonArray("loyalty_members").add(m);
            return ok("Thank you for joining the " + salonName(d) + " loyalty program!");
        });
        // one card a device a day; the server draws the prize
        s.route("/wslottery/scratch_off/", r -> {
            String device = r.param("device_id");
            if (device.isEmpty())
                return fail("Your device could not be identified.");
            if (first(d, "scratch_plays", x -> str(x, "device_id").equals(device) && str(x, "date").equals(LocalDate.now().toString())) != null)
                return fail("You have already played today. Come back tomorrow for another card!");
            JsonArray prizes = d.getAsJsonArray("scratch_prizes");
            String prize = prizes.get(RANDOM.nextInt(prizes.size())).getAsString();
            JsonObject play = new JsonObject();
            play.addProperty("device_id", device);
            play.addProperty("slc_id", r.param("slc_id"));
            play.addProperty("date", LocalDate.now().toString());
            play.addProperty("prize", prize);
            d.getAsJsonArray("scratch_plays").add(play);
            Map<String, Object> m = ok("Congratulations! You won: " + prize + ". Show this card at the front desk to redeem it.");
            m.put("prize", prize);
            return m;
        });
        s.route("/wsfeedback/send_feedback/", r -> {
            if (r.param("name").trim().isEmpty() || r.param("email").trim().isEmpty() || r.param("comments").trim().isEmpty())
                return fail("Please enter your name, email and feedback.");
            JsonObject f = new JsonObject();
            for (String k : new String[]{"name", "email", "comments"})
                f.addProperty(k, r.param(k).trim());
            f.addProperty("date", LocalDateTime.now().format(STORED));
            d.getAsJsonArray("feedback_received").add(f);
            return ok("Thank you for your feedback!");
        });
        s.route("/wsgiftcards/designs/", r -> d.getAsJsonArray("giftcard_designs"));
        s.route("/wsgiftcards/giftcards_v2/", r -> d.getAsJsonArray("giftcards_v2"));
        // after the payment page: the paid card is issued and e-mailed to the recipient
        s.route("/wsgiftcards/send/", r -> {
            String transid = r.param("transid").trim();
            double amount;
            try {
                amount = Double.parseDouble(r.param("amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (transid.isEmpty())
                return fail("We could not find your payment.");
            if (first(d, "giftcards_sold", x -> str(x, "transid").equals(transid)) != null)
                return fail("This payment has already been used for a gift card.");
            if (amount <= 0)
                return fail("Please enter the amount.");
            if (first(d, "giftcard_designs", x -> str(x, "image").equals(r.param("image"))) == null)
                return fail("Please choose a gift card design.");
            if (r.param("to_name").trim().isEmpty() || r.param("to_email").trim().isEmpty())
                return fail("Please enter the recipient's name and email address.");
            JsonObject card = new JsonObject();
            card.addProperty("code", "GC" + (1001 + d.getAsJsonArray("giftcards_sold").size()));
            for (String k : new String[]{"transid", "amount", "image", "to_name", "to_email", "from_name", "from_email", "message"})
                card.addProperty(k, r.param(k).trim());
            card.addProperty("date", LocalDate.now().toString());
            d.getAsJsonArray("giftcards_sold").add(card);
            return ok(String.format(Locale.US, "Your $%.2f gift card has been sent to %s (%s).", amount, r.param("to_name").trim(), r.param("to_email").trim()));
        });
        s.route("/wsshop/categories/", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement c : d.getAsJsonArray("shop_categories"))
                list.add(Map.of("category_id", str(c.getAsJsonObject(), "category_id"), "name", str(c.getAsJsonObject(), "name")));
            return list;
        });
        // the shop's catalogue, under both of the hosts the app names
        SalonServer.Route shop = r -> shop(d, r);
        s.route("/index.php", shop);
        s.route("/store/shop/index.php", shop);
    }

    /** route=ws/fetchsubcategory&path=<cat>: its sub-categories; path=<cat>_<sub>: its products.
     * route=ws/productdetail&product_id=: one product. */
    static Object shop(JsonObject d, SalonServer.Request r) {
        String base = "http://shop.example/store/shop/index.php?route=ws/";
        if (r.param("route").equals("ws/productdetail")) {
            JsonObject p = first(d, "shop_products", x -> str(x, "product_id").equals(r.param("product_id")));
            if (p == null)
                throw new IllegalArgumentException("no product " + r.param("product_id"));
            return p;
        }
        if (!r.param("route").equals("ws/fetchsubcategory"))
            throw new IllegalArgumentException("no shop route " + r.param("route"));
        String path = r.param("path");
        List<Map<String, Object>> list = new ArrayList<>();
        JsonObject cat = first(d, "shop_categories", x -> str(x, "category_id").equals(path));
        if (cat != null) {
            for (JsonElement e : cat.getAsJsonArray("subcategories")) {
                String id = str(e.getAsJsonObject(), "subcategory_id");
                list.add(Map.of("name", str(e.getAsJsonObject(), "name"), "subcategory_id", id,
                        "href", base + "fetchsubcategory&amp;path=" + path + "_" + id));
            }
            return list;
        }
        for (JsonObject p : all(d, "shop_products", x -> str(x, "path").equals(path))) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"product_id", "name", "description", "price", "weight", "thumb"})
                m.put(k, str(p, k));
            m.put("href", base + "productdetail&amp;path=" + path + "&amp;product_id=" + str(p, "product_id"));
            list.add(m);
        }
        return list;
    }

    /** The referrer record of the client named by slc_id and client_id (made on first use), or null. */
    static JsonObject clientReferrer(JsonObject d, SalonServer.Request r) {
        JsonObject client = first(d, "clients", x -> str(x, "slc_id").equals(r.param("slc_id")) && str(x, "client_id").equals(r.param("client_id")));
        if (client == null)
            return null;
        JsonObject ref = first(d, "referrers", x -> str(x, "client_id").equals(str(client, "client_id")));
        if (ref == null) {
            ref = newReferrer(d);
            ref.addProperty("client_id", str(client, "client_id"));
        }
        return ref;
    }

    /** name or email of a referrer: a client's from clients.json, the others' own. */
    static String person(JsonObject d, JsonObject ref, String key) {
        JsonObject client = first(d, "clients", x -> str(x, "client_id").equals(str(ref, "client_id")));
        if (client == null)
            return str(ref, key);
        return key.equals("name") ? str(client, "first_name") + " " + str(client, "last_name") : str(client, key);
    }

    static JsonObject referrerByEmail(JsonObject d, String email) {
        return first(d, "referrers", x -> person(d, x, "email").equalsIgnoreCase(email.trim()));
    }

    static JsonObject newReferrer(JsonObject d) {
        JsonArray refs = d.getAsJsonArray("referrers");
        int id = 501;
        for (JsonElement e : refs)
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        JsonObject ref = new JsonObject();
        ref.addProperty("id", id);
        refs.add(ref);
        return ref;
    }

    static List<JsonObject> referralsOf(JsonObject d, JsonObject ref) {
        return all(d, "referrals", x -> x.get("referrer_id").getAsInt() == ref.get("id").getAsInt());
    }

    static List<JsonObject> rewardsOf(JsonObject d, JsonObject ref) {
        return all(d, "referral_rewards", x -> x.get("referrer_id").getAsInt() == ref.get("id").getAsInt());
    }

    static List<JsonObject> all(JsonObject d, String key, Predicate<JsonObject> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray(key))
            if (p.test(e.getAsJsonObject()))
                list.add(e.getAsJsonObject());
        return list;
    }

    static JsonObject first(JsonObject d, String key, Predicate<JsonObject> p) {
        List<JsonObject> list = all(d, key, p);
        return list.isEmpty() ? null : list.get(0);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String salonName(JsonObject d) {
        return d.getAsJsonObject("salon").get("salon_name").getAsString();
    }

    static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", true);
        return m;
    }

    static Map<String, Object> ok(String message) {
        Map<String, Object> m = ok();
        m.put("message", message);
        return m;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", false);
        m.put("message", message);
        return m;
    }
}
