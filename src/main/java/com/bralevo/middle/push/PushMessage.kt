/*
 * Display fields for a notification; every field except extraVibration is nullable and has no
 * default.
 */
package com.bralevo.middle.push

data class PushMessage(
    val title: String?,
    val message: String?,
    val soundId: String?,
    val ledColor: String?,
    val iconUrl: String?,
    val extraVibration: Boolean = false
)
