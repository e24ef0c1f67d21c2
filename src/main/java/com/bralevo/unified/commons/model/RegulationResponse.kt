/*
 * Holds regulation settings that Gson maps to and from JSON, with each property bound to its key
 * by @SerializedName. toString renders the whole object as JSON, including currency when it has
 * been set.
 */
package com.bralevo.unified.commons.model

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

data class RegulationResponse(
    @SerializedName("autoplay") val autoplay: IntArray,
    @SerializedName("autospin") val autospin: Boolean,
    @SerializedName("autoplayRestart") val autoplayRestart: Boolean,
    @SerializedName("confirmDialog") val confirmDialog: Boolean,
    @SerializedName("marvelJackpot") val marvelJackpot: Boolean,
    @SerializedName("spinStopDisabled") var spinStopDisabled: Boolean,
    @SerializedName("untilFeature") val untilFeature: Boolean,
    @SerializedName("turboMode") var turboMode: Boolean,
    @SerializedName("min_spin_duration") val minSpinDuration: Long,
    @SerializedName("currencyFormat") var currencyFormat: GameCurrencyFormat,
    @SerializedName("timebasedJackpotEnabled") val timebasedJackpotEnabled: Boolean,
    @SerializedName("turboModeEnabled") var turboModeEnabled: Boolean,
    @SerializedName("spinStopButtonEnabled") var spinStopButtonEnabled: Boolean,
    @SerializedName("skipWinLineTogglingEnabled") val skipWinLineTogglingEnabled: Boolean,
    @SerializedName("classifier") val classifier: String,
    @SerializedName("closeFSBButtonEnabled") val isCloseFsbButtonEnabled: Boolean = false,
    @SerializedName("jackpotTickersAvailable") var jackpotTickersAvailable: Boolean = false,
    @SerializedName("helpRegulations") var helpRegulations: String = "",
    @SerializedName("noDoubleAndDealInOneClick") var noDoubleAndDealInOneClick: Boolean = false
) {
    /**
     * Declared in the body rather than the constructor, so equals, hashCode, copy and componentN
     * ignore it. Gson still writes it in toString whenever it is not null.
     */
    var currency: String? = null
    
    override fun toString(): String {
        val instance = GsonBuilder()
        instance.disableHtmlEscaping()
        return instance.create().toJson(this)
    }
}
