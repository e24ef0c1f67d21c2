// Stand-in for the HockeyApp SDK (net.hockeyapp.android), which no registry serves.
// Written from this project's callers; not the vendor's code. It accepts calls and sends nothing.
package net.hockeyapp.android;

import android.app.Activity;

public final class Tracking {
    private Tracking() {
    }

    public static void startUsage(Activity activity) {
    }

    public static void stopUsage(Activity activity) {
    }
}
