// Replacement for the salon's web services (which can't be had): a small HTTP server on loopback
// that answers every URL the app calls, routed by path alone (the app calls one service under
// several hosts), from its own data files in stubs/server/data, and keeps what clients change
// (bookings, cancels, settings, ...) in memory for as long as it runs.
package salonserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class SalonServer {

    /** One request: the path after the route's prefix, and the query and form fields. */
    public static class Request {
        public final String rest;
        public final Map<String, String> params;
        public final String body;

        Request(String rest, Map<String, String> params, String body) {
            this.rest = rest;
            this.params = params;
            this.body = body;
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** The path after the prefix, split on "/", empty parts left out. */
        public String[] segments() {
            return rest.replaceAll("^/+|/+$", "").isEmpty() ? new String[0] : rest.replaceAll("^/+|/+$", "").split("/+");
        }
    }

    public interface Route {
        /** Returns the answer: a String as it is, anything else as JSON. */
        Object answer(Request request) throws Exception;
    }

    public static final Gson GSON = new Gson();

    /** The salon's data, from every file of the data folder; routes read and change it. */
    public final JsonObject data = new JsonObject();
    private final TreeMap<String, Route> routes = new TreeMap<>();
    private HttpServer http;

    public SalonServer(File dataDir) throws IOException {
        for (File f : dataDir.listFiles((d, n) -> n.endsWith(".json")))
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(Files.readString(f.toPath())).getAsJsonObject().entrySet())
                data.add(e.getKey(), e.getValue());
        SalonRoutes.register(this);
        ModuleRoutes.register(this);
        AccountRoutes.register(this);
        BookingRoutes.register(this);
        RewardRoutes.register(this);
    }

    /** Serves request paths that start with this path (the longest registered prefix wins). */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public SalonServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    /** scheme://host:port of this server, the value of the app's salon.server setting. */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        if (!body.trim().startsWith("{"))
            parseForm(body, params);
        int status = 200;
        String answer;
        Map.Entry<String, Route> hit = routes.floorEntry(path);
        while (hit != null && !path.startsWith(hit.getKey()))
            hit = routes.lowerEntry(hit.getKey());
        try {
            if (hit == null)
                throw new IllegalArgumentException("no route for " + path);
            Object o = hit.getValue().answer(new Request(URLDecoder.decode(path.substring(hit.getKey().length()), StandardCharsets.UTF_8), params, body));
            answer = o instanceof String ? (String) o : GSON.toJson(o);
        } catch (Exception e) {
            status = 404;
            answer = "{\"status\":false,\"message\":\"" + e.getMessage() + "\"}";
        }
        System.out.println("salon server: " + ex.getRequestMethod() + " " + path + " " + params + " -> " + status);
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty())
            return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Runs the server alone: java salonserver.SalonServer [port]. */
    public static void main(String[] args) throws IOException {
        SalonServer s = new SalonServer(new File("stubs/server/data")).start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("salon server at " + s.address());
    }
}
