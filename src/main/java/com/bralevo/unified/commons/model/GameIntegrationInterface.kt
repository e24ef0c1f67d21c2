package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

/**
 * supportedFeatures - set of supported features.
 *
 * - a feature is either a simple feature (single string) or a priority list of features (list of strings)
 * - in a priority list the first item is the most prioritised feature
 */
data class GameIntegrationInterface(@SerializedName("supported_features") val supportedFeatures: GameIntegrationInterfaceFeatures)
