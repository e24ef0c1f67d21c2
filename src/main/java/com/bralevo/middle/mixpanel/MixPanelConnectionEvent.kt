package com.bralevo.middle.mixpanel

/**
 * A connection to one of the backend's services, as MixPanel is told of it: which service and
 * whether it succeeded.
 */
class MixPanelConnectionEvent(val details: Details) {

    data class Details(
        val targetService: String,
        val success: Boolean
    )
}
