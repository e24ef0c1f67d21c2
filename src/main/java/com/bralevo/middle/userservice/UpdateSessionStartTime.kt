/*
 * Back-dates the session start on the elapsedRealtime clock: an elapsedRealtime of 50000 minus a
 * value of 20000 stores 30000.
 */
package com.bralevo.middle.userservice

import android.os.SystemClock

internal inline fun UserServiceImpl.updateSessionStartTime(value: Long) {
    lastUserSessionStartTime = SystemClock.elapsedRealtime() - value
}
