package com.bralevo.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * STAND-IN backend, not product code: the player's wallet statistics, summed from the stakes and
 * wins the stand-in's games booked: lifetime totals and the totals between two times
 * ("yyyy-MM-dd HH:mm:ss", this machine's zone), per product.
 */
final class Wallet {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Backend backend;
    private final Gateway.Connection conn;

    Wallet(Backend backend, Gateway.Connection conn) {
        this.backend = backend;
        this.conn = conn;
    }

    /** True when the message was a wallet statistics request and has been answered. */
    boolean handle(String name, JsonObject req, JsonElement umid) {
        String product = Gateway.str(req, "product");
        switch (name) {
            case "UMSGW_GetPlayerLifetimeStatisticsRequest": {
                long[] sum = backend.totals(product, 0, Long.MAX_VALUE);
                JsonArray list = new JsonArray();
                JsonArray types = req.has("statisticsTypes") ? req.getAsJsonArray("statisticsTypes") : new JsonArray();
                for (JsonElement type : types) {
                    JsonObject s = new JsonObject();
                    s.addProperty("statisticsType", type.getAsString());
                    s.add("monetaryValue", money("totalwins".equals(type.getAsString()) ? sum[1] : sum[0]));
                    list.add(s);
                }
                JsonObject d = new JsonObject();
                d.add("statisticsList", list);
                conn.send("UMSGW_GetPlayerLifetimeStatisticsResponse", d, umid);
                return true;
            }
            case "UMSGW_GetTransactionTotalAmountsRequest": {
                long[] sum = backend.totals(product, millis(Gateway.str(req, "startDate"), 0), millis(Gateway.str(req, "endDate"), Long.MAX_VALUE));
                JsonObject d = new JsonObject();
                d.add("totalBet", money(sum[0]));
                d.add("totalWin", money(sum[1]));
                conn.send("UMSGW_GetTransactionTotalAmountsResponse", d, umid);
                return true;
            }
            default:
                return false;
        }
    }

    private JsonObject money(long cents) {
        JsonObject m = new JsonObject();
        m.addProperty("amount", String.format("%.2f", cents / 100.0));
        m.addProperty("currencyCode", backend.currency);
        return m;
    }

    private static long millis(String time, long otherwise) {
        return time == null ? otherwise : LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
