// Stand-in for the HockeyApp SDK (net.hockeyapp.android), which no registry serves.
// Written from this project's callers; not the vendor's code. It accepts calls and sends nothing.
package net.hockeyapp.android;

import android.content.Context;

public final class CrashManager {
    private CrashManager() {
    }

    public static void register(Context context, String appIdentifier) {
    }
}
