// Stand-in for the Adience SDK (com.adience.sdk), which no registry serves.
// Written from this project's callers; not the vendor's code. It accepts calls and sends nothing.
package com.adience.sdk;

import android.content.Context;

public final class SdkAgent {
    private SdkAgent() {
    }

    public static void appStarted(Context context) {
    }

    public static void appClosed(Context context) {
    }
}
