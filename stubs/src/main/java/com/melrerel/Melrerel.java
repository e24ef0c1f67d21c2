// Stand-in for the Melrerel marketing SDK (com.melrerel), which no registry serves.
// Written from this project's callers; not the vendor's code. It accepts calls and sends nothing.
package com.melrerel;

import android.os.Bundle;

public final class Melrerel {
    private Melrerel() {
    }

    public static void parseExtraFields(Bundle extras) {
    }

    public static void onStart() {
    }

    public static void onStop() {
    }
}
