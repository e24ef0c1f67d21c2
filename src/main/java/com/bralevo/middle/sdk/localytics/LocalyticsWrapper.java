/*
 * Turns on the Localytics SDK only when the app key string resource is non-empty. Until init has
 * done that, the push and new-intent calls do nothing.
 */
package com.bralevo.middle.sdk.localytics;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.localytics.android.Localytics;
import com.bralevo.middle.R;

public class LocalyticsWrapper {

    /**
     * Only init sets this, and nothing here resets it, so it stays true once set.
     */
    private static boolean isInitialized;

    public static void init(Application application) {
        String localyticsKey = application.getString(R.string.localytics_app_key);
        if (!TextUtils.isEmpty(localyticsKey)) {
            isInitialized = true;
            Localytics.autoIntegrate(application);
        }
    }

    public static void registerPush(String pushSenderId) {
        if(isInitialized()) {
            Localytics.registerPush(pushSenderId);
        }
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        if(isInitialized()) {
            Localytics.onNewIntent(activity, intent);
        }
    }

    public static boolean isInitialized() {
        return isInitialized;
    }

}
