package com.bralevo.unified.commons.model.filter

import com.google.gson.annotations.SerializedName

/**
 * To whom filtered content is shown: by login state, language, country, platform, regulation and
 * licensee feature; an empty list puts no limit.
 */
class Filter {
    @SerializedName("user_state")
    var allowedUserState: Visibility? = null

    @SerializedName("allowed_languages")
    var allowedLanguages: List<String>? = null

    @SerializedName("blocked_languages")
    var blockedLanguages: List<String>? = null

    @SerializedName("allowed_countries")
    var allowedCountries: List<String>? = null

    @SerializedName("blocked_countries")
    var blockedCountries: List<String>? = null

    @SerializedName("allowed_platforms")
    var allowedPlatforms: List<String>? = null

    @SerializedName("blocked_platforms")
    var blockedPlatforms: List<String>? = null

    @SerializedName("allowed_regulations")
    var allowedRegulations: List<String>? = null

    @SerializedName("blocked_regulations")
    var blockedRegulations: List<String>? = null

    @SerializedName("required_features")
    var requiredFeatures: List<String>? = null

    /** A copy of this filter (its lists shared: they are never changed in place). */
    fun copy(): Filter = Filter().also {
        it.allowedUserState = allowedUserState
        it.allowedLanguages = allowedLanguages
        it.blockedLanguages = blockedLanguages
        it.allowedCountries = allowedCountries
        it.blockedCountries = blockedCountries
        it.allowedPlatforms = allowedPlatforms
        it.blockedPlatforms = blockedPlatforms
        it.allowedRegulations = allowedRegulations
        it.blockedRegulations = blockedRegulations
        it.requiredFeatures = requiredFeatures
    }
}
