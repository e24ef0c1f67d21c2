package com.bralevo.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * STAND-IN backend, not product code: the UK reality check. Every stub.realityCheckSeconds
 * (default 0: off) of a player's session the stand-in sends the reality check dialog with the
 * actions "reset" (continue) and "stopgaming" (log out). The player's "reset" answer starts the
 * next interval; "stopgaming" ends them (the app logs out).
 */
final class RealityCheck {
    private final Gateway.Connection conn;
    private final long seconds = Long.getLong("stub.realityCheckSeconds", 0L);
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-reality-check");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> next;
    private int shown;

    RealityCheck(Gateway.Connection conn) {
        this.conn = conn;
    }

    synchronized void loggedIn() {
        schedule();
    }

    synchronized void loggedOut() {
        if (next != null) next.cancel(false);
        next = null;
    }

    /** The player's answer to the dialog: its id and the chosen action. */
    synchronized void answered(JsonObject req) {
        if ("reset".equals(Gateway.str(req, "input"))) schedule();
        else loggedOut();
    }

    private void schedule() {
        if (seconds <= 0) return;
        if (next != null) next.cancel(false);
        next = timer.schedule(this::show, seconds, TimeUnit.SECONDS);
    }

    private synchronized void show() {
        shown++;
        JsonArray actions = new JsonArray();
        actions.add("reset");
        actions.add("stopgaming");
        JsonObject d = new JsonObject();
        d.addProperty("dialogId", "rc" + shown);
        d.addProperty("message", "You have been playing for " + (seconds * shown) + " seconds.");
        d.add("actions", actions);
        d.addProperty("showDialogAt", "immediately");
        conn.send("UKRealityCheckResponsibleGamingResponse", d, (JsonElement) null);
    }
}
