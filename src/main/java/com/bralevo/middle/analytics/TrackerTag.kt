package com.bralevo.middle.analytics

import com.bralevo.middle.model.sdk.TagInfo

/**
 * A user tag as one tracker sets it.
 */
data class TrackerTag(
    val name: String,
    val value: String,
    val type: TagInfo.Type
)
