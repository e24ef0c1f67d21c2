package com.bralevo.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * STAND-IN backend, not product code: the leaderboards the stand-in runs for its player. Two
 * leaderboards for all games: 1 is active and joined (rank 3, 4 of 10 events), 2 starts in 20
 * minutes and is not joined. Times are "yyyy-MM-dd'T'HH:mm:ss" in this machine's zone, as the
 * app reads them. The player's primary widget tag names leaderboard 1 until the app sets another.
 */
final class Leaderboards {
    static final String PRIMARY_TAG = "pub/casino/client/widgets/primary";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final Gateway.Connection conn;
    private String primaryTagValue = "type=leaderboard;leaderboard_id=1";

    Leaderboards(Gateway.Connection conn) {
        this.conn = conn;
    }

    /** True when the message was a leaderboard or player-tag request and has been answered. */
    boolean handle(String name, JsonObject req, JsonElement umid) {
        switch (name) {
            case "LEADERBOARD_SubscribeSummaryNotificationsRequest": {
                JsonArray list = new JsonArray();
                list.add(leaderboard(1));
                list.add(leaderboard(2));
                JsonObject d = new JsonObject();
                d.add("leaderboards", list);
                conn.send("LEADERBOARD_SubscribeSummaryNotificationsResponse", d, umid);
                return true;
            }
            case "LEADERBOARD_DetailsRequest": {
                long id = req.has("leaderboardId") ? req.get("leaderboardId").getAsLong() : 1L;
                JsonObject details = leaderboard(id == 2L ? 2 : 1);
                details.add("competitorsTable", new JsonArray());
                details.add("prizes", new JsonArray());
                details.addProperty("prizeDescription", "Free spins");
                JsonObject d = new JsonObject();
                d.add("leaderboardDetails", details);
                conn.send("LEADERBOARD_DetailsResponse", d, umid);
                return true;
            }
            case "GetPlayerTagsRequest":
                conn.send("GetPlayerTagsResponse", tags(), umid);
                return true;
            case "SetPlayerTagsRequest": {
                if (req.has("tags")) {
                    for (JsonElement t : req.getAsJsonArray("tags")) {
                        JsonObject tag = t.getAsJsonObject();
                        if (PRIMARY_TAG.equals(Gateway.str(tag, "name"))) primaryTagValue = Gateway.str(tag, "value");
                    }
                }
                conn.send("SetPlayerTagsResponse", tags(), umid);
                return true;
            }
            default:
                return false;
        }
    }

    private JsonObject tags() {
        JsonObject tag = new JsonObject();
        tag.addProperty("name", PRIMARY_TAG);
        tag.addProperty("type", "text");
        tag.addProperty("value", primaryTagValue);
        JsonArray list = new JsonArray();
        list.add(tag);
        JsonObject d = new JsonObject();
        d.add("tags", list);
        return d;
    }

    /** The summary fields of leaderboard 1 or 2 (details add their tables to it). */
    private static JsonObject leaderboard(int id) {
        boolean active = id == 1;
        LocalDateTime now = LocalDateTime.now().withNano(0);
        LocalDateTime start = active ? now.minusHours(1) : now.plusMinutes(20);
        LocalDateTime end = start.plusDays(1);
        JsonObject o = new JsonObject();
        o.addProperty("leaderboardId", (long) id);
        o.addProperty("name", "stub_lb_" + id);
        o.addProperty("displayName", active ? "Stub Sprint" : "Stub Weekend");
        o.addProperty("description", "Stand-in leaderboard " + id);
        o.addProperty("leaderboardStartTime", TIME.format(start));
        o.addProperty("leaderboardEndTime", TIME.format(end));
        o.addProperty("registrationStartTime", TIME.format(start.minusDays(1)));
        o.addProperty("registrationEndTime", TIME.format(end));
        o.addProperty("registrationStatus", "IN_PROGRESS");
        o.addProperty("status", active ? "ACTIVE" : "NOT_STARTED");
        o.addProperty("joined", active);
        o.addProperty("participantsCount", 12);
        o.addProperty("maxParticipantsCount", 100);
        o.addProperty("rank", active ? 3 : 0);
        o.addProperty("score", active ? 120 : 0);
        o.addProperty("eventCount", active ? 4 : 0);
        o.addProperty("eventCountLimit", 10);
        o.addProperty("remainingEventCount", active ? 6 : 10);
        o.addProperty("widgetIconUrl", "http://127.0.0.1/leaderboards/" + id + ".png");
        o.addProperty("useCasinoDefaultURL", true);
        JsonObject context = new JsonObject();
        context.addProperty("gamingContextType", "ALL_GAMING_CONTEXT");
        context.add("gamingContexts", new JsonArray());
        o.add("gamingContextInfo", context);
        o.add("leaderboardRules", new JsonArray());
        o.add("customAttributes", new JsonArray());
        return o;
    }
}
