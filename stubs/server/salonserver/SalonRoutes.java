// Replacement salon web services: the salon's own data (what the home screen loads at start) and
// the push-token registration.
package salonserver;

import com.google.gson.JsonObject;

import java.util.Map;

class SalonRoutes {

    static void register(SalonServer s) {
        JsonObject salon = s.data.getAsJsonObject("salon");
        s.route("/wssaloninfo/salon_data/", r -> salon);
        s.route("/wssaloninfo/contact_us/", r -> Map.of("config_contactus", salon.get("config_contactus").getAsString(),
                "config_emailid", salon.get("config_emailid").getAsString()));
        // + token + "/2/": remembers which device holds the token
        s.route("/wspush/register_token/", r -> {
            String[] seg = r.segments();
            s.data.getAsJsonObject("push_tokens").addProperty(seg[seg.length - 2], r.param("uniqueAddress"));
            return Map.of("status", true);
        });
    }
}
