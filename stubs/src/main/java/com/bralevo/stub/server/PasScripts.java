package com.bralevo.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN backend, not product code: the login scripts that middle.userservice.pas.Pas posts to
 * (form body, answers PassResponseMessage JSON). errorCode 0 is success; a wrong user or password
 * gets errorCode 2 with a playerMessage, which Pas turns into the error the login screen shows; a player
 * who excluded themselves (SelfExcludeRequest) gets errorCode 4 with one while the exclusion lasts.
 */
final class PasScripts {
    static final int ERROR_BAD_CREDENTIALS = 2;
    static final int ERROR_NO_SESSION = 3;
    static final int ERROR_SELF_EXCLUDED = 4;
    /** The service type of the casino's temporary token (env.json's pass_tokens "Casino"). */
    static final String CASINO_SERVICE = "GamePlay";
    private static final String COOKIE = "stubsession";
    private final Backend backend;

    private static final String LICENSE = "stub-geocomply-license";
    /** Until when the player's last checked location holds (an hour after its packet passed, or -Dstub.geocomplyHoldSeconds). */
    private volatile long locationValidUntil;
    /** The GeoComply transactions given out and not yet answered by a packet. */
    private final java.util.Set<String> transactions = java.util.concurrent.ConcurrentHashMap.newKeySet();

    PasScripts(Backend backend) { this.backend = backend; }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> form = parse(StubServer.body(ex));
        form.putAll(parse(ex.getRequestURI().getRawQuery()));
        JsonObject out;
        if (path.endsWith("/Login.php")) {
            out = login(ex, form);
        } else if (path.endsWith("/GetTemporaryAuthenticationToken.php")) {
            out = tempToken(ex, form);
        } else if (path.endsWith("/ValidateLoginSession.php")) {
            out = session(ex) == null ? error(ERROR_NO_SESSION, "Not logged in")
                    : "Geolocation".equals(form.get("validationType")) ? geolocation(form)
                    : "PasswordChange".equals(form.get("validationType")) ? changePassword(session(ex), form) : ok();
        } else if (path.endsWith("/ForgotPassword.php")) {
            out = backend.userName.equalsIgnoreCase(form.getOrDefault("username", ""))
                    ? ok() : error(ERROR_BAD_CREDENTIALS, "Unknown username");
        } else if (path.endsWith("/pages/login") || path.endsWith("/pages/registration")) {
            LoginPages.serve(ex, path, form, backend);
            return;
        } else if (ChatPages.serves(path)) {
            ChatPages.serve(ex, path, form, backend);
            return;
        } else if (path.endsWith("/pages/html5_game")) {
            // the HTML game (Web Roulette), which talks to the lobby in UCIP messages
            StubServer.send(ex, 200, "text/html; charset=utf-8", StubServer.resource("pages/html5_game.html"));
            return;
        } else if (path.endsWith(".apk")) {
            // the app's update package: a placeholder naming the version asked for (its size also to a HEAD request)
            byte[] apk = ("stand-in " + path).getBytes(StandardCharsets.UTF_8);
            if ("HEAD".equals(ex.getRequestMethod())) {
                ex.getResponseHeaders().set("Content-Length", String.valueOf(apk.length));
                ex.sendResponseHeaders(200, -1);
                ex.close();
            } else {
                StubServer.send(ex, 200, "application/vnd.android.package-archive", apk);
            }
            return;
        } else {
            StubServer.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        StubServer.send(ex, 200, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject login(HttpExchange ex, Map<String, String> form) {
        String user = form.get("username");
        String viaToken = form.get("sessionToken");
        boolean good = form.containsKey("password")
                ? backend.checkPassword(user, form.get("password"))
                : viaToken != null && user != null && user.equalsIgnoreCase(backend.sessions.get(viaToken));
        if (!good) return error(ERROR_BAD_CREDENTIALS, "Invalid username or password");
        long excludedUntil = backend.excludedUntil(user);
        if (excludedUntil > System.currentTimeMillis()) { // while this player's own exclusion lasts
            return error(ERROR_SELF_EXCLUDED, "You have excluded yourself from play until " + java.time.format.DateTimeFormatter
                    .ofPattern("yyyy-MM-dd HH:mm 'UTC'").withZone(java.time.ZoneOffset.UTC).format(Instant.ofEpochMilli(excludedUntil)) + ".");
        }
        String sid = backend.newToken(backend.accountName(user));
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + sid + "; Path=/; HttpOnly");
        JsonObject out = ok();
        JsonObject name = new JsonObject();
        name.addProperty("username", backend.accountName(user));
        out.add("username", name);
        return out;
    }

    /** A password change of the session's player: the old password must match, the new one is kept. */
    private JsonObject changePassword(String user, Map<String, String> form) {
        if (!backend.checkPassword(user, form.get("oldPassword"))) return error(ERROR_BAD_CREDENTIALS, "Invalid password");
        backend.password = form.getOrDefault("newPassword", backend.password);
        return ok();
    }

    private JsonObject tempToken(HttpExchange ex, Map<String, String> form) {
        String user = session(ex);
        if (user == null) return error(ERROR_NO_SESSION, "Not logged in");
        JsonObject token = new JsonObject();
        String issued = backend.newToken(user);
        if (CASINO_SERVICE.equals(form.get("serviceType"))) backend.casinoTokens.add(issued);
        token.addProperty("sessionToken", issued);
        token.addProperty("issuerSystemId", form.getOrDefault("serviceType", ""));
        token.addProperty("maxIdlePeriod", 1800);
        JsonObject created = new JsonObject();
        created.addProperty("timestamp", Instant.now().toString());
        token.add("creationTime", created);
        JsonObject out = ok();
        out.add("sessionToken", token);
        out.addProperty("username", user);
        return out;
    }

    private String session(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies == null) return null;
        for (String header : cookies) {
            for (String c : header.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE)) return backend.sessions.get(kv[1]);
            }
        }
        return null;
    }

    /**
     * The geolocation step of a session: without a packet, a GeoComply check is required (a
     * transaction id and a license for the client), unless the last location still holds; with the client's
     * valid packet, the location passes and the next check is due when it no longer holds (an hour); a client failure (error) or a refused packet is answered with a user error.
     */
    private JsonObject geolocation(Map<String, String> form) {
        JsonObject out = ok();
        String refused = form.containsKey("error") ? "Your location could not be verified (" + form.get("error") + ")"
                : form.containsKey("geopacket") ? packetRefusal(form.get("geopacket"), form.get("transactionId")) : null;
        if (refused != null) {
            JsonObject userError = new JsonObject();
            userError.addProperty("templateId", "GEOLOCATION_FAILED");
            userError.addProperty("message", refused);
            JsonArray list = new JsonArray();
            list.add(userError);
            JsonObject errors = new JsonObject();
            errors.add("userError", list);
            out.add("userErrors", errors);
            return out;
        }
        JsonObject data = new JsonObject();
        data.addProperty("geolocationProvider", "geocomply");
        long valid = locationValidUntil - System.currentTimeMillis();
        if (form.containsKey("geopacket")) {
            long holds = Long.getLong("stub.geocomplyHoldSeconds", 3600L) * 1000L; // -Dstub.geocomplyHoldSeconds: how long a checked location holds
            locationValidUntil = System.currentTimeMillis() + holds;
            data.addProperty("nextCheckIn", holds);
        } else if (valid > 0) {
            data.addProperty("nextCheckIn", valid); // the last location still holds
        } else {
            String transaction = java.util.UUID.randomUUID().toString();
            transactions.add(transaction);
            data.addProperty("transactionId", transaction);
            data.addProperty("license", LICENSE);
        }
        JsonArray list = new JsonArray();
        list.add(data);
        JsonObject wrapper = new JsonObject();
        wrapper.add("SessionValidationByGeolocationData", list);
        out.add("sessionValidationData", wrapper);
        return out;
    }

    /**
     * Why the GeoComply client's packet is refused, or null: it must carry the license and a transaction this server
     * gave (once) for the player; with -Dstub.geocomplyRefused=true the player's location lies outside the area.
     */
    private String packetRefusal(String packet, String transaction) {
        JsonObject p;
        try {
            p = com.google.gson.JsonParser.parseString(packet).getAsJsonObject();
        } catch (RuntimeException notJson) {
            return "The location packet could not be read.";
        }
        String given = p.has("customFields") && p.getAsJsonObject("customFields").has("transactionId")
                ? p.getAsJsonObject("customFields").get("transactionId").getAsString() : null;
        if (!p.has("license") || !LICENSE.equals(p.get("license").getAsString()) || given == null
                || !given.equals(transaction) || !transactions.remove(given)) {
            return "The location packet is not valid.";
        }
        return Boolean.getBoolean("stub.geocomplyRefused") ? "You are outside the area where real-money play is allowed." : null;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", 0);
        o.addProperty("realMode", 1);
        return o;
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorText", message);
        o.addProperty("playerMessage", message);
        return o;
    }

    static Map<String, String> parse(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }
}
