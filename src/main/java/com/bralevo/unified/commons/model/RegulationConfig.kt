/*
 * Holds regulation settings mapped from JSON by Gson field names, with defaults for every entry
 * except regulationResponse, which must be supplied. GeoComply settings are read through the
 * non-null geoComplyConfig accessor, not the private nullable field.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.commons.model.geocomply.GeoComplyConfig
import com.bralevo.unified.commons.model.regulation.panel.RegulationPanelConfig

class RegulationConfig(
        @SerializedName("type")
        val type: String = "COM",
        @SerializedName("geocomply")
        private val valGeoComplyConfig: GeoComplyConfig? = GeoComplyConfig(),
        @SerializedName("window_session_player_tags")
        val playerTags: List<String>? = null,
        @SerializedName("Game_Regulation_Responses")
        val regulationResponse: RegulationResponse,
        @SerializedName("regulation_panel_config")
        val panelConfig: RegulationPanelConfig = RegulationPanelConfig(),
        @SerializedName("regulation_button")
        val regulationButton: RegulationButtonConfig = RegulationButtonConfig(),
        @SerializedName("age_verification_in_demo_mode_enabled")
        val ageVerificationInDemoModeEnabled: Boolean = false
) {

    companion object {
        const val AUSTRALIA_COUNTRY_CODE = "AU"
    }

    /**
     * Falls back to a fresh GeoComplyConfig on every read while the stored value is null, e.g.
     * when the JSON gives null for geocomply.
     */
    val geoComplyConfig : GeoComplyConfig
        get() = valGeoComplyConfig ?: GeoComplyConfig()

    /**
     * Comparison ignores case, so "au" and "AU" both return false, while null or any other code
     * returns true.
     */
    fun isWatermarkOnLoadingScreenEnabled(countryCode: String?): Boolean = !AUSTRALIA_COUNTRY_CODE.equals(countryCode, true)
}
