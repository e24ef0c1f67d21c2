package com.bralevo.middle.analytics

/**
 * What the trackers are told of the player: the customer id.
 */
class TrackerData private constructor(override val customerId: String?) : ITrackerData {

    class Builder {
        var cId: String? = null

        fun build(): TrackerData = TrackerData(cId)
    }
}
