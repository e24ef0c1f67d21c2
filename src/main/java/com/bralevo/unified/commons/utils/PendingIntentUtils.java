package com.bralevo.unified.commons.utils;

import android.app.PendingIntent;

/**
 * PendingIntent flags as this Android version needs them: immutable from API 23 on.
 */
public final class PendingIntentUtils {
    private PendingIntentUtils() {
    }

    public static int getUpdateCurrentFlag() {
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    public static int getOneShotFlag() {
        return PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
    }
}
