package com.bralevo.middle.analytics

/**
 * A screen as one tracker tags it: the app's screen [action], the tracker's screen [name] and the
 * event's placeholders.
 */
data class ScreenTag(
    val action: String,
    val name: String,
    val placeholders: Map<String, String?>
)
