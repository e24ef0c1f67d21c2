/*
 * Groups window session, waiting message and statistics subscription settings parsed from JSON; a
 * missing section falls back to an empty default config.
 */
package com.bralevo.unified.commons.model.subscriptions

import com.google.gson.annotations.SerializedName

class SubscriptionsConfig(
    @SerializedName("windowSession") val windowSession: WindowSessionSubscriptionsConfig = WindowSessionSubscriptionsConfig(),
    @SerializedName("waitingMessages") val waitingMessages: WaitingMessagesSubscriptionsConfig = WaitingMessagesSubscriptionsConfig(),
    @SerializedName("statistics") val statistics: StatisticsSubscriptionsConfig = StatisticsSubscriptionsConfig(),
)
