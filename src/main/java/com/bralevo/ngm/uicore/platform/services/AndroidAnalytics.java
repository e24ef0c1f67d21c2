/*
 * Accepts analytics events with a long value and drops them, since logEvent has an empty body.
 */
package com.bralevo.ngm.uicore.platform.services;

public class AndroidAnalytics {
    public void logEvent(String category, String action, String label, long value) {
    }
}
