package com.bralevo.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * STAND-IN backend, not product code: the responsible-gaming session time limit. A player's session
 * lasts stub.sessionTimeSeconds (default 0: no limit) from the login; the first game login or round
 * request (bet, deal, spin) after it ran out gets the session time prompt, error notification 710 (messageId rg_sessiontime_prompt),
 * which offers the periods of stub.sessionExtensionPeriods (minutes, default 15,30,60). The player's
 * RespGamingSessionTimerExtendRequest lengthens the session by an offered period, kept on the
 * account (Backend.sessionExtensions).
 */
final class SessionTime {
    /** The requests that play: a game's login and its rounds. */
    private static final java.util.Set<String> GAME_REQUESTS = java.util.Set.of("TableGameLoginRequest", "SlotGameLoginRequest",
            "BlackJackBetRequest", "BlackJackDealRequest", "SpinRequest");
    private final Backend backend;
    private final Gateway.Connection conn;
    private final long seconds = Long.getLong("stub.sessionTimeSeconds", 0L);
    private final String periods = System.getProperty("stub.sessionExtensionPeriods", "15,30,60");
    private long endsAt; // epoch millis; 0: no limit running
    private boolean prompted;

    SessionTime(Backend backend, Gateway.Connection conn) {
        this.backend = backend;
        this.conn = conn;
    }

    synchronized void loggedIn() {
        endsAt = seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : 0;
        prompted = false;
    }

    /** A request: a game's, once the session's time ran out, gets the prompt (once, until the player extends). */
    synchronized void request(String name) {
        if (endsAt == 0 || prompted || System.currentTimeMillis() < endsAt || !GAME_REQUESTS.contains(name)) return;
        prompted = true;
        long played = (System.currentTimeMillis() - endsAt) / 1000 + seconds;
        JsonArray params = new JsonArray();
        for (String p : new String[] {"messageId", "rg_sessiontime_prompt",
                "message", "You have been playing for " + played + " seconds. Extend your session?",
                "extension_periods", periods, "behaviour", "logout", "displayType", "{info}"}) params.add(p);
        JsonObject d = new JsonObject();
        d.addProperty("errorCode", 710);
        d.add("errorParams", params);
        conn.send("ErrorNotification", d, (JsonElement) null);
    }

    /** The player's extension: an offered period lengthens the session from now. */
    synchronized void extend(JsonObject req) {
        int minutes = req.has("extendForMinutes") ? req.get("extendForMinutes").getAsInt() : 0;
        if (!prompted || !("," + periods.replace(" ", "") + ",").contains("," + minutes + ",")) return;
        backend.sessionExtensions.add(minutes);
        endsAt = System.currentTimeMillis() + minutes * 60_000L;
        prompted = false;
    }
}
