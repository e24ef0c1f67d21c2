package com.bralevo.middle.analytics

import com.bralevo.middle.model.sdk.EventParam

/**
 * An analytics event as one tracker sends it: the app's [action], the tracker's event [name] and
 * its parameters.
 */
data class TrackerEvent(
    val action: String,
    val name: String,
    val params: Map<String, EventParam>
)
