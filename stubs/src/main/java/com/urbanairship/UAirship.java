// Stand-in for the Urban Airship SDK (com.urbanairship), which no registry serves.
// Written from this project's callers; not the vendor's code. It accepts calls and sends nothing.
package com.urbanairship;

import android.app.Application;

import com.urbanairship.analytics.CustomEvent;

/**
 * takeOff ignores its arguments and makes one shared instance; addEvent and the tag editor's
 * addTag and apply discard what they get, where the Airship SDK would record and upload it.
 */
public class UAirship {
    private static UAirship shared;

    private final PushManager pushManager = new PushManager();
    private final Analytics analytics = new Analytics();
    private final Channel channel = new Channel();

    private UAirship() {
    }

    public static synchronized void takeOff(Application application, AirshipConfigOptions options) {
        if (shared == null) {
            shared = new UAirship();
        }
    }

    public static synchronized UAirship shared() {
        if (shared == null) {
            throw new IllegalStateException("UAirship.takeOff() has not been called");
        }
        return shared;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    public Channel getChannel() {
        return channel;
    }

    public static class PushManager {
        private boolean userNotificationsEnabled;

        public boolean isUserNotificationsEnabled() {
            return userNotificationsEnabled;
        }

        public void setUserNotificationsEnabled(boolean enabled) {
            this.userNotificationsEnabled = enabled;
        }
    }

    public static class Analytics {
        public void addEvent(CustomEvent event) {
        }
    }

    public static class Channel {
        public TagEditor editTags() {
            return new TagEditor();
        }
    }

    public static class TagEditor {
        public TagEditor addTag(String tag) {
            return this;
        }

        public void apply() {
        }
    }
}
