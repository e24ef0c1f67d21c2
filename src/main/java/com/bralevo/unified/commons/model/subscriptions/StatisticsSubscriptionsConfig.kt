/*
 * Lists statistic type names from the JSON key statisticTypes, empty by default.
 */
package com.bralevo.unified.commons.model.subscriptions

import com.google.gson.annotations.SerializedName

class StatisticsSubscriptionsConfig(@SerializedName("statisticTypes") val statisticTypes: List<String> = listOf())
