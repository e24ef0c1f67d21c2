/*
 * Maps the JSON lists logged_in, logged_out, persistent and game_launch to type-name lists;
 * property names differ from the keys, so the annotations must stay.
 */
package com.bralevo.unified.commons.model.subscriptions

import com.google.gson.annotations.SerializedName

class WaitingMessagesSubscriptionsConfig(
    @SerializedName("logged_in") val loggedInTypes: List<String> = listOf(),
    @SerializedName("logged_out") val loggedOutTypes: List<String> = listOf(),
    @SerializedName("persistent") val persistent: List<String> = listOf(),
    @SerializedName("game_launch") val gameLaunch: List<String> = listOf()
)
