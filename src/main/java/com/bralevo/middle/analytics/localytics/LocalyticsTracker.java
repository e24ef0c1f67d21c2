/*
 * Forwards analytics to the Localytics SDK. init resolves an app key and, only when one is found,
 * registers the SDK's activity lifecycle callbacks, turns on SDK logging and installs a session
 * listener. Screen tags, customer ids and events reach Localytics only after a successful init;
 * otherwise those calls do nothing. Generic tags are never forwarded, and screen tags also depend
 * on the tagsEnabled flag read from the SdkInfo.
 */
package com.bralevo.middle.analytics.localytics;

import android.app.Application;
import android.text.TextUtils;

import com.localytics.android.AnalyticsListenerAdapter;
import com.localytics.android.Localytics;
import com.localytics.android.LocalyticsActivityLifecycleCallbacks;
import com.bralevo.middle.analytics.AbstractTracker;
import com.bralevo.middle.model.sdk.EventParam;
import com.bralevo.middle.analytics.ScreenTag;
import com.bralevo.middle.analytics.ITrackerData;
import com.bralevo.middle.analytics.TrackerEvent;
import com.bralevo.middle.analytics.TrackerTag;
import com.bralevo.middle.model.sdk.SdkInfo;
import com.bralevo.unified.utils.Logger;

public class LocalyticsTracker extends AbstractTracker  {

    private static final String LOG_TAG = "Localytics";
    private boolean initialized;

    private boolean tagsEnabled;

    public LocalyticsTracker(SdkInfo sdkInfo) {
        super(sdkInfo);
        tagsEnabled = sdkInfo.getTagsEnabled();
    }

    @Override
    public void init(Application application) {

        String key;
        // The first non-empty key wins: the top-level SdkInfo key, then the production key, then
        // the production Android key.
        if(!TextUtils.isEmpty(getSdkInfo().getKey()))
            key = getSdkInfo().getKey();
        else if(!TextUtils.isEmpty(getSdkInfo().getProduction().getKey()))
            key = getSdkInfo().getProduction().getKey();
        else key = getSdkInfo().getProduction().getKeyAndroid();

        // An empty resolved key leaves the tracker uninitialized, and every later tracking call
        // checks this flag.
        initialized = !TextUtils.isEmpty(key);

        if(initialized) {
            application.registerActivityLifecycleCallbacks(new LocalyticsActivityLifecycleCallbacks(application, key));

            Localytics.setLoggingEnabled(true);

            // Each time a session is about to open, custom dimension 0 is set to the logged-out
            // value, before anything else can update it.
            Localytics.setAnalyticsListener(new AnalyticsListenerAdapter(){
                @Override
                public void localyticsSessionWillOpen(boolean onApplicationCreate, boolean onActivityCreate, boolean inForeground)
                {
                    super.localyticsSessionWillOpen(onApplicationCreate, onActivityCreate, inForeground);
                    Localytics.setCustomDimension(0, "LOGGED IN - FALSE");
                }
            });
        }
    }

    @Override
    public EventParam replaceTrackerSpecificPlaceholders(EventParam event) {
        return event;
    }

    @Override
    public void sendTrackerTag(TrackerTag tag) {
        //locallytics doesn't support tags
    }

    @Override
    public void tagTrackerScreen(ScreenTag screen) {
        String s = screen.getName();
        if(initialized) {
            // Screen tags are sent only when both the SDK is initialized and tags are enabled in
            // the SdkInfo; otherwise a debug line is logged.
            if (tagsEnabled) {
                Logger.INSTANCE.d(LOG_TAG, "tagScreen " + s);
                Localytics.tagScreen(s);
            }else{
                Logger.INSTANCE.d(LOG_TAG, "tagScreen is disabled");
            }
        }
    }

    @Override
    public void updateWithTrackerData(ITrackerData userData) {
        if(initialized){
            Localytics.setCustomerId(userData.getCustomerId());
        }
    }

    @Override
    public void sendTrackerEvent(TrackerEvent event) {
        if(initialized) {
            Logger.INSTANCE.d(LOG_TAG, "sendTrackerEvent " + event);
            Localytics.tagEvent(event.getName(), event.getParams());
        }
    }
}
