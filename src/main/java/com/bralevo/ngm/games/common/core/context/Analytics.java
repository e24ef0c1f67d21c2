package com.bralevo.ngm.games.common.core.context;

import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

/**
 * Player-action analytics of a core-2 game: categories and actions, optionally with a label or a
 * value; clicks, swipes and named events carry the game prefix (game code and mode).
 */
public final class Analytics {

    private static final Log log = Logger.getLogger(Analytics.class);

    private static String gamePrefix = "";

    private Analytics() {
    }

    public static void setGamePrefix(String prefix) {
        gamePrefix = prefix != null ? prefix : "";
    }

    public static String getGamePrefix() {
        return gamePrefix;
    }

    public static void log(String category, String action) {
        log.info("[Analytics] " + category + " / " + action);
    }

    public static void log(String category, String action, float value) {
        log.info("[Analytics] " + category + " / " + action + " / " + value);
    }

    public static void log(String category, String action, String label) {
        log.info("[Analytics] " + category + " / " + action + " / " + label);
    }

    public static void logClick(String element) {
        logEvent(element, "Click");
    }

    public static void logSwipe(String element) {
        logEvent(element, "Swipe");
    }

    public static void logEvent(String event, String params) {
        log.info("[Analytics] " + gamePrefix + "_" + event + " (" + params + ")");
    }
}
