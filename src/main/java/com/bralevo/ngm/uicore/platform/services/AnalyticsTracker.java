/*
 * Declares analytics calls whose short overloads forward to the full ones, and supplies a Stub
 * that logs only track starts and ignores every other call.
 */
package com.bralevo.ngm.uicore.platform.services;

import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

public abstract class AnalyticsTracker {

    public void startTrack(String trackingId) {
        // Passes a null origin, which the Stub prints as the text null when it concatenates it
        // into its log line.
        startTrack(trackingId, null);
    }

    public abstract void startTrack(String trackingId, String originPath);

    public abstract void setActive(boolean active);

    public void trackEvent(String category, String action) {
        // Forwards with a null label and a value of 0 to the four-argument form, so this path
        // never reaches the three-argument trackEvent.
        trackEvent(category, action, null, 0);
    }

    public abstract void trackEvent(String category, String action, String label);

    public abstract void trackEvent(String category, String action, String label, float value);

    public static class Stub extends AnalyticsTracker {
        private static Log logger = Logger.getLogger(Stub.class);

        @Override
        public void startTrack(String trackingId, String originPath) {
            logger.info("Start track. ID:" + trackingId + ", origin:" + originPath);
        }

        @Override
        public void setActive(boolean active) {
        }

        @Override
        public void trackEvent(String category, String action, String label, float value) {
        }

        @Override
        public void trackEvent(String category, String action, String label) {
        }
    }
}
