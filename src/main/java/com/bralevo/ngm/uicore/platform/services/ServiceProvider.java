/*
 * Hands out a new logging-only analytics Stub on every call and ignores the tag.
 */
package com.bralevo.ngm.uicore.platform.services;

public class ServiceProvider {
    public AnalyticsTracker createAnalyticsTracker(String tag) {
        return new AnalyticsTracker.Stub();
    }
}
