package com.bralevo.unified.commons.utils

import android.os.SystemClock

/**
 * Named stopwatches of the app (configuration download, session): started once, read in
 * milliseconds.
 */
object Duration {
    private val starts = HashMap<String, Long>()

    @JvmStatic
    fun start(name: String) {
        synchronized(starts) { starts[name] = SystemClock.elapsedRealtime() }
    }

    /** Milliseconds since [name] was started; 0 if it never was. */
    @JvmStatic
    fun duration(name: String): Long {
        val start = synchronized(starts) { starts[name] } ?: return 0
        return SystemClock.elapsedRealtime() - start
    }
}
