package com.bralevo.game.services;

/**
 * Returns concrete instance of requested service.
 */

public class ServiceProvider {

    /**
     * Create new instance of tracker service for specified analytics provider.
     * @param analyticsTrackerId analytics provider id
     * @return analytics tracker - always the stub implementation of the service.
     */
    public AnalyticsTracker createAnalyticsTracker(String analyticsTrackerId) {
        // The ID is ignored, and every call returns a new Stub instead of a shared instance.
        return  new AnalyticsTracker.Stub();
    }
}
