// Stand-in for the XtremePush SDK (ie.imobile.extremepush), which no registry serves.
// Written from this project's callers; not the vendor's code.
package ie.imobile.extremepush;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Accepts the SDK's calls and sends nothing; the device id is a fixed stand-in value. */
public class PushConnector {
    /** Set by Builder.create(); null until then. */
    public static PushConnector mPushConnector;

    private PushConnector() {
    }

    public static void addToExclusionList(String activityName) {
    }

    public void setUser(String user) {
    }

    public void setExternalId(String externalId) {
    }

    public HashMap<String, String> getDeviceInfo(Context context) {
        HashMap<String, String> info = new HashMap<>();
        info.put("XPushDeviceID", "stand-in-xpush-" + context.getPackageName());
        return info;
    }

    public void markPushAsRead(String id) {
    }

    public void onRotation(Activity activity) {
    }

    public void hitTag(String tag) {
    }

    public void hitTag(String tag, String value) {
    }

    public void hitEvent(String event) {
    }

    public void hitEvent(String event, String value) {
    }

    public void hitEvent(String event, Map<String, String> values) {
    }

    public static class Builder {
        public Builder(String appKey, String senderId) {
        }

        public Builder turnOnDebugLogs(boolean on) {
            return this;
        }

        public Builder setDeliveryReceiptsEnabled(boolean enabled) {
            return this;
        }

        public Builder setEnableStartSession(boolean enabled) {
            return this;
        }

        public Builder setServerUrl(String url) {
            return this;
        }

        public void create(Application application) {
            mPushConnector = new PushConnector();
        }
    }
}
