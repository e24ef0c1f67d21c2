package com.bralevo.game.services;

import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

/**
 * Represents util class for tracking activities through provider API.
 */

public abstract class AnalyticsTracker {

    /**
     * Initialize tracker for some activity.
     * @param trackerId tracker to start
     * @param activityId ID of active/running activity
     */
    public abstract void startTrack(String trackerId, String activityId);

    /**
     * The same as above but passes null as activity ID.
     * @param trackerId tracker to start
     */
    public void startTrack(String trackerId) {
        // Implementations of the two-argument form must accept a null activity ID, because this
        // overload always passes one.
        startTrack(trackerId, null);
    }

    /**
     * Send event for tracking by certain provider.
     * @param category first level group of actions which shall be tracked
     * @param action second level group of actions which shall be tracked
     * @param label It can be used to add some description of the event
     * @param value value for tracking action. It also can be used to pass additional parameters
     * of tracked event/action.
     */
    public abstract void trackEvent(String category, String action, String label, float value);

    /**
     * The same as above but without a value.
     * @param category first level group of actions which shall be tracked
     * @param action second level group of actions which shall be tracked
     * @param label It can be used to add some description of the event
     */
    public abstract void trackEvent(String category, String action, String label);

    /**
     * The same as above but uses null as label and 0 as value.
     * @param category first level group of actions which shall be tracked
     * @param action second level group of actions which shall be tracked
     */
    public void trackEvent(String category, String action) {
        // This calls the four-argument overload, not the three-argument one, so a value of 0 is
        // still sent and the label is null.
        trackEvent(category, action, null, 0.f);
    }

    /**
     * Set the tracker as active or as inactive depending on passed value.
     * @param active Flag which sets tracker to active or inactive depending of the passed value.
     */
    public abstract void setActive(boolean active);

    /**
     * Stub implementation for analytics tracking utility. Only logs the start of tracking.
     */
    public static class Stub extends AnalyticsTracker {

        /**
         * A single static logger is shared by every Stub instance.
         */
        private static Log logger = Logger.getLogger(Stub.class);

        public Stub() {}

        @Override
        public void startTrack(String trackerId, String activityId) {
            // Java string concatenation prints a null activity ID as the text "null".
            logger.info("Start track. ID:" + trackerId + ", origin:" + activityId);
        }

        /**
         * Has no effect; the stub keeps no active state.
         */
        @Override
        public void setActive(boolean active) {
        }

        /**
         * Events are discarded; only startTrack produces any output in the stub.
         */
        @Override
        public void trackEvent(String category, String action, String label, float value) {
        }

        @Override
        public void trackEvent(String category, String action, String label) {
        }
    }
}
