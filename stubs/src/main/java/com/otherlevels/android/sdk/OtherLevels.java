// Stand-in for the OtherLevels push/marketing SDK (com.otherlevels.android.sdk), which no registry
// serves. Written from this project's callers; not the vendor's code. It accepts calls and sends nothing.
package com.otherlevels.android.sdk;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.otherlevels.android.sdk.tracking.tag.TagType;

/** Keeps the tracking id it is given; registerDeviceWithToken reports back at once. */
public class OtherLevels {
    private static OtherLevels instance;

    private String trackingId;

    private OtherLevels() {
    }

    public static synchronized void init(Application application, Options options) {
        if (instance == null) {
            instance = new OtherLevels();
        }
    }

    public static synchronized boolean isInitialised() {
        return instance != null;
    }

    public static synchronized OtherLevels getInstance() {
        if (instance == null) {
            throw new IllegalStateException("OtherLevels.init() has not been called");
        }
        return instance;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingID(String trackingId) {
        this.trackingId = trackingId;
    }

    public void displayFirebaseNotification(RemoteMessage remoteMessage) {
    }

    public void trackNotificationOpen(Intent intent) {
    }

    public void registerEvent(String name, String event) {
    }

    public void setTag(String name, String value, TagType type) {
    }

    public void registerDeviceWithToken(String token, RegistrationCallback callback) {
        callback.onRegistered(token);
    }

    /** Told when registerDeviceWithToken has finished. */
    public interface RegistrationCallback {
        void onRegistered(String token);
    }
}
