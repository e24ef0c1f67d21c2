package com.bralevo.ngm.game.common.core;

import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

/**
 * Game analytics: configured from the JMM's "analytics" object; each event is written to the
 * game log with its category, action and value. Nothing is sent while it is not configured.
 */
public final class Analytics {

    private static final Log log = Logger.getLogger(Analytics.class);

    private static JsonObject config;

    private Analytics() {
    }

    public static void init(JsonObject cfg) {
        config = cfg;
    }

    public static boolean isEnabled() {
        return config != null;
    }

    public static void log(String category, String action, float value) {
        if (config != null) {
            log.info("[Analytics] " + category + " / " + action + " / " + value);
        }
    }

    public static void log(String category, String action) {
        if (config != null) {
            log.info("[Analytics] " + category + " / " + action);
        }
    }
}
