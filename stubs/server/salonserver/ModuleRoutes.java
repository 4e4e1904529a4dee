// Replacement salon web services: the home screen's modules (service menus, specials, events, videos,
// team, galleries), about us, FAQ, the newsletter, reviews and the push-message inbox.
package salonserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

class ModuleRoutes {

    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}");

    static void register(SalonServer s) {
        JsonObject d = s.data;
        JsonObject salon = d.getAsJsonObject("salon");
        // the home screen's unread badge counts the inbox's messages
        List<String> ids = new ArrayList<>();
        for (JsonElement n : d.getAsJsonArray("notifications"))
            ids.add(n.getAsJsonObject().get("id").getAsString());
        salon.addProperty("salon_push_messages", String.join(",", ids));
        salon.addProperty("push_count", String.valueOf(ids.size()));

        s.route("/wssaloninfo/about_us/", r -> {
            seg(s, r, 1);
            return Map.of("about_us", d.get("about_us").getAsString());
        });
        s.route("/wsmodules/menu_list/", r -> module(d, "menus", seg(s, r, 2)[1]));
        s.route("/wsmodules/specials_list/", r -> module(d, "specials", seg(s, r, 2)[1]));
        s.route("/wsmodules/events_list/", r -> module(d, "events", seg(s, r, 2)[1]));
        s.route("/wsmodules/videos_list/", r -> {
            seg(s, r, 1);
            return d.getAsJsonArray("videos");
        });
        // the team of one module, or (staff_list) of every module: active members in staff order
        s.route("/wsmodules/team_list/", r -> team(module(d, "staff", seg(s, r, 2)[1])));
        s.route("/wssaloninfo/staff_list/", r -> {
            seg(s, r, 1);
            JsonArray all = new JsonArray();
            for (Map.Entry<String, JsonElement> m : d.getAsJsonObject("staff").entrySet())
                all.addAll(m.getValue().getAsJsonArray());
            return team(all);
        });
        s.route("/wssaloninfo/app_version/", r -> {
            seg(s, r, 1);
            return Map.of("status", true, "current_version", d.get("app_version").getAsString());
        });
        s.route("/wssaloninfo/newsletter/", r -> {
            seg(s, r, 1);
            String email = r.param("email").trim();
            if (!EMAIL.matcher(email).matches())
                return Map.of("msg", 0, "message", "Please enter a valid email address");
            if (!d.getAsJsonArray("newsletter").contains(new JsonPrimitive(email)))
                d.getAsJsonArray("newsletter").add(email);
            return Map.of("msg", 1);
        });

        // + salon / FAQ module: the questions; faq_details + salon / module / question: its answers
        s.route("/wsfaq/faq_list/", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement q : module(d, "faq", seg(s, r, 2)[1])) {
                JsonObject o = new JsonObject();
                o.add("menu_id", q.getAsJsonObject().get("menu_id"));
                o.add("menu_title", q.getAsJsonObject().get("menu_title"));
                out.add(o);
            }
            return out;
        });
        s.route("/wsfaq/faq_details/", r -> {
            String[] seg = seg(s, r, 3);
            for (JsonElement q : module(d, "faq", seg[1]))
                if (q.getAsJsonObject().get("menu_id").getAsString().equals(seg[2]))
                    return q.getAsJsonObject().getAsJsonArray("answers");
            return new JsonArray();
        });

        // + salon / push token / 2: the salon's messages, newest first
        s.route("/wspush/notifications/", r -> {
            seg(s, r, 1);
            List<JsonElement> sorted = new ArrayList<>();
            d.getAsJsonArray("notifications").forEach(sorted::add);
            if (sorted.isEmpty())
                return Map.of("status", false, "message", "No messages found");
            sorted.sort(Comparator.comparing((JsonElement n) -> n.getAsJsonObject().get("sent_on").getAsString()).reversed());
            JsonArray list = new JsonArray();
            sorted.forEach(list::add);
            return Map.of("status", true, "notifications", list);
        });

        s.route("/wsreviews/add_review/", r -> {
            seg(s, r, 1);
            String email = r.param("email").trim();
            int rating = r.param("rating").matches("[1-5]") ? Integer.parseInt(r.param("rating")) : 0;
            if (!EMAIL.matcher(email).matches())
                return Map.of("status", false, "message", "Please enter a valid email address");
            if (rating == 0)
                return Map.of("status", false, "message", "Please rate your visit from 1 to 5 stars");
            if (r.param("comments").trim().isEmpty())
                return Map.of("status", false, "message", "Please enter your comments");
            JsonObject review = new JsonObject();
            review.addProperty("email", email);
            review.addProperty("rating", rating);
            review.addProperty("comments", r.param("comments").trim());
            d.getAsJsonArray("reviews_received").add(review);
            return Map.of("status", true, "message", "Thank you for your review!");
        });

        // the pictures the salon's data names (images of specials, staff, galleries)
        s.route("/images/", r -> {
            if (!d.toString().contains("/images/" + r.rest + "\""))
                throw new IllegalArgumentException("no picture " + r.rest);
            return PICTURE;
        });

        // galleries: a module's tree of galleries (gallery_type "1") and images ("3"); id 0 is the module
        s.route("/wsgallery/multilevel_gallery_list/", r -> {
            String[] seg = seg(s, r, 2);
            JsonArray nodes = module(d, "galleries", seg[1]);
            if (seg.length >= 4 && seg[2].equals("child-galleries") && !seg[3].equals("0")) {
                JsonObject g = find(nodes, seg[3]);
                nodes = g != null && g.has("children") ? g.getAsJsonArray("children") : new JsonArray();
            }
            JsonArray out = new JsonArray();
            for (JsonElement n : nodes)
                out.add(entry(n.getAsJsonObject()));
            return out;
        });
        // + salon / module / gallery: the pictures of a gallery without sub-galleries
        s.route("/wsgallery/multilevel_gallery_view/", r -> {
            String[] seg = seg(s, r, 3);
            return images(find(module(d, "galleries", seg[1]), seg[2]));
        });
        // + salon / gallery: one gallery's pictures, in the album's field names
        s.route("/wsgallery/gallery_view/", r -> {
            String[] seg = seg(s, r, 2);
            JsonObject g = null;
            for (Map.Entry<String, JsonElement> m : d.getAsJsonObject("galleries").entrySet())
                if (g == null)
                    g = find(m.getValue().getAsJsonArray(), seg[1]);
            JsonArray out = new JsonArray();
            for (JsonElement i : images(g)) {
                JsonObject o = new JsonObject();
                o.add("gallery_image", i.getAsJsonObject().get("gallery_image"));
                o.addProperty("gallery_title", i.getAsJsonObject().get("title").getAsString());
                o.addProperty("gallery_description", i.getAsJsonObject().has("description") ? i.getAsJsonObject().get("description").getAsString() : "");
                out.add(o);
            }
            return out;
        });
    }

    /** A 1x1 BMP: the stand-in picture for each of the salon's images (its bytes are all ASCII). */
    static final String PICTURE = "BM:\0\0\0\0\0\0\0006\0\0\0(\0\0\0\1\0\0\0\1\0\0\0\1\0\30\0\0\0\0\0\4\0\0\0"
            + "\23\13\0\0\23\13\0\0\0\0\0\0\0\0\0\0\40\140\177\0";

    /** The path's segments; the first must be this salon's id and at least n must be there. */
    static String[] seg(SalonServer s, SalonServer.Request r, int n) {
        String[] seg = r.segments();
        if (seg.length < n)
            throw new IllegalArgumentException("missing path parts");
        if (!seg[0].equals(s.data.getAsJsonObject("salon").get("salon_id").getAsString()))
            throw new IllegalArgumentException("unknown salon " + seg[0]);
        return seg;
    }

    /** The items of one module of a kind; none for a module the salon doesn't have. */
    static JsonArray module(JsonObject d, String kind, String moduleId) {
        JsonElement items = d.getAsJsonObject(kind).get(moduleId);
        return items == null ? new JsonArray() : items.getAsJsonArray();
    }

    static JsonArray team(JsonArray staff) {
        List<JsonElement> active = new ArrayList<>();
        for (JsonElement m : staff)
            if (m.getAsJsonObject().get("status").getAsString().equals("1"))
                active.add(m);
        active.sort(Comparator.comparingInt(m -> m.getAsJsonObject().get("staff_order").getAsInt()));
        JsonArray out = new JsonArray();
        active.forEach(out::add);
        return out;
    }

    /** The gallery or image with this id anywhere in the tree, or null. */
    static JsonObject find(JsonArray nodes, String id) {
        for (JsonElement n : nodes) {
            JsonObject g = n.getAsJsonObject();
            if (g.get("gallery_id").getAsString().equals(id))
                return g;
            JsonObject hit = g.has("children") ? find(g.getAsJsonArray("children"), id) : null;
            if (hit != null)
                return hit;
        }
        return null;
    }

    /** A tree node as listed: its fields, and its children only when it has some. */
    static JsonObject entry(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.remove("images");
        if (o.has("children") && o.getAsJsonArray("children").size() == 0)
            o.remove("children");
        return o;
    }

    /** A gallery's pictures: its own images, or its image children. */
    static JsonArray images(JsonObject g) {
        JsonArray out = new JsonArray();
        if (g == null)
            return out;
        if (g.has("images"))
            return g.getAsJsonArray("images");
        if (g.has("children"))
            for (JsonElement c : g.getAsJsonArray("children"))
                if (c.getAsJsonObject().get("gallery_type").getAsString().equals("3"))
                    out.add(c);
        return out;
    }
}
