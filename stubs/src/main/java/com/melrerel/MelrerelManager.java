// Stand-in for the Melrerel marketing SDK (com.melrerel), which no registry serves.
// Written from this project's callers; not the vendor's code. It accepts calls and sends nothing.
package com.melrerel;

public final class MelrerelManager {
    private MelrerelManager() {
    }

    public static void setDebug(boolean debug) {
    }
}
