/*
 * Forwards app start and close events to SdkAgent, but only when the boolean resource
 * adience_enabled is true; that flag is read from resources again on every call.
 */
package com.bralevo.nativeclient;

import android.content.Context;

import com.adience.sdk.SdkAgent;

public class AdienceHelper {

    private AdienceHelper() {}

    public static void appStarted(Context context) {
        if (adienceEnabled(context)) {
            SdkAgent.appStarted(context);
        }
    }

    public static void appClosed(Context context) {
        if (adienceEnabled(context)) {
            SdkAgent.appClosed(context);
        }
    }

    private static boolean adienceEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.adience_enabled);
    }
}
