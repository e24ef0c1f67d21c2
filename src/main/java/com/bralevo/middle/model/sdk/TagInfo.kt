package com.bralevo.middle.model.sdk

import com.google.gson.annotations.SerializedName

/**
 * A tag an SDK config sets for an action ("tags"): name and value may hold placeholders.
 */
class TagInfo(
    @SerializedName("name") val name: String = "",
    @SerializedName("value") val value: String = "",
    @SerializedName("type") val type: Type = Type.string
) {
    @Suppress("EnumEntryName")
    enum class Type {
        numeric,
        string,
        timestamp
    }
}
