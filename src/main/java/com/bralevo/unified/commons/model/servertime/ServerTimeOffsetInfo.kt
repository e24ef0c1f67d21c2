/*
 * Holds a server timestamp, its time zone name and an offset.
 */
package com.bralevo.unified.commons.model.servertime

data class ServerTimeOffsetInfo(
    val offsetFromCurrentTimezone: Long = 0,
    val serverTimeZone: String = "",
    val serverTimestamp: Long = 0
)
