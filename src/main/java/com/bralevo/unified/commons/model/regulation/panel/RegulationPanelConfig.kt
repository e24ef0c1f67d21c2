/*
 * Groups the panel's nested settings and two top-level switches so one Gson parse of a JSON object
 * fills every section.
 */
package com.bralevo.unified.commons.model.regulation.panel

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor; Gson uses it, and missing
 * keys keep their defaults, including fresh nested objects.
 */
data class RegulationPanelConfig(
    @SerializedName("date")
    val date: RegulationPanelDateConfig = RegulationPanelDateConfig(),

    @SerializedName("time")
    val time: RegulationPanelTimeConfig = RegulationPanelTimeConfig(),

    @SerializedName("timer")
    val timer: RegulationPanelTimerConfig = RegulationPanelTimerConfig(),

    @SerializedName("regulation_logo")
    val regulationLogo: RegulationLogoConfig = RegulationLogoConfig(),

    @SerializedName("regulation_label")
    val regulationLabel: RegulationLabelConfig = RegulationLabelConfig(),

    @SerializedName("help_search_enabled")
    val helpSearchEnabled: Boolean = false,

    @SerializedName("net_position_enabled")
    val isNetPositionEnabled: Boolean = false,
)
