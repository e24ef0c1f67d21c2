// Stand-in for the Localytics analytics SDK (com.localytics.android), which no registry serves.
// Written from this project's callers; not the vendor's code. It accepts calls and sends nothing.
package com.localytics.android;

/** Session callbacks for callers to override; the stand-in opens no sessions, so none are made. */
public class AnalyticsListenerAdapter {
    public void localyticsSessionWillOpen(boolean onApplicationCreate, boolean onActivityCreate, boolean inForeground) {
    }
}
