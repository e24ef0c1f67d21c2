/*
 * Holds language settings read by Gson: whether the selector is enabled, the supported languages
 * (empty by default) and an optional default language that stays null when unset.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

data class LanguageConfig(
    @SerializedName(value = "language_selector_enabled")
    val isLanguageSelectorEnabled: Boolean = false,
    @SerializedName(value = "supported_languages")
    val supportedLanguages: List<String> = emptyList(),
    @SerializedName(value = "default_language")
    val defaultLanguage: String? = null
)
