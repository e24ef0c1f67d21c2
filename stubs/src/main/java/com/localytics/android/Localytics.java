// Stand-in for the Localytics analytics SDK (com.localytics.android), which no registry serves.
// Written from this project's callers; not the vendor's code. It accepts calls and sends nothing.
package com.localytics.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.Map;

public final class Localytics {
    private Localytics() {
    }

    public static void autoIntegrate(Application application) {
    }

    public static void registerPush(String senderId) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void setLoggingEnabled(boolean enabled) {
    }

    public static void setAnalyticsListener(AnalyticsListenerAdapter listener) {
    }

    public static void setCustomDimension(int dimension, String value) {
    }

    public static void setCustomerId(String customerId) {
    }

    public static void tagScreen(String screen) {
    }

    public static void tagEvent(String event, Map<String, ?> attributes) {
    }
}
