/*
 * Holds window session action type names and integer player data entries, both empty by default.
 */
package com.bralevo.unified.commons.model.subscriptions

import com.google.gson.annotations.SerializedName

class WindowSessionSubscriptionsConfig(
    @SerializedName("actionTypes") val actionTypes: List<String> = listOf(),
    @SerializedName("playerData") val playerData: List<Int> = listOf()
)
