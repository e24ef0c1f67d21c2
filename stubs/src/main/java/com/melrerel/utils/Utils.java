// Stand-in for the Melrerel marketing SDK (com.melrerel), which no registry serves.
// Written from this project's callers; not the vendor's code. It accepts calls and sends nothing.
package com.melrerel.utils;

import android.util.Log;

public final class Utils {
    private Utils() {
    }

    public static void Debug(String message) {
        Log.d("Melrerel", message);
    }
}
