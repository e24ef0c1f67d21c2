package com.bralevo.unified.dialogs.slovakia

const val SB = "SB"
const val CASINO = "Casino"
const val TOTAL_WIN = "totalwins"
const val TOTAL_BET = "totalbets"

/**
 * The minutes and seconds are fixed, so 14:37:12 formats as 14:00:00.
 */
const val pattern = "yyyy-MM-dd HH:00:00"
