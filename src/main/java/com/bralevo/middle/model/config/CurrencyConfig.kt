package com.bralevo.middle.model.config

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.commons.model.CurrencyFormat
import java.util.Locale

@SuppressWarnings("unused")
class CurrencyConfig(@SerializedName("currencySymbolByCode") val currencies: Map<String, String>,
                     @SerializedName("defaultCommonFormat")  val defaultCommonFormat: CurrencyFormat,
                     @SerializedName("languageToCurrencyMapping") val languageToCurrencyMapping: Map<String, Map<String, CurrencyFormat>>,
                     @SerializedName("defaultFormatByCurrency") val defaultFormatByCurrency: Map<String, CurrencyFormat>)
{

    /**
     * Returns a formatting object @CurrencyFormat for the specified argument currencyCode code using languageCode that depends on the argument lang.
     *
     *
     * If no format is mapped for the language and currency, the default format for the currency is used, otherwise the default common format object
     *
     * @param currencyCode currencyCode code, not null
     * @param langCode language code, not null
     * @return a formatting object [CurrencyFormat] for the specified currencyCode code applied using language code that depends on the argument lang
     */
    fun getCurrencyFormat(currencyCode: String, langCode: String = Locale.getDefault().language) : CurrencyFormat
    {
        // Both codes are lowercased, so the map keys must be lowercase. For example, ("USD", "EN")
        // looks up languageToCurrencyMapping["en"]["usd"]. langCode defaults to the device
        // locale's language.
        val lang = langCode.lowercase()
        var format: CurrencyFormat?
        if (languageToCurrencyMapping[lang]?.get(currencyCode.lowercase()).also { format = it } != null)
            return format!!
        // Falls back to the currency's own format, then to defaultCommonFormat, so the result is
        // never null.
        if (defaultFormatByCurrency[currencyCode.lowercase()].also { format = it } != null)
            return format!!
        return defaultCommonFormat
    }

    /**
     * Returns sign for the specified currencyCode code, or the code itself if no sign is configured
     * @param currencyCode - currencyCode code, not null
     * @return sign for the specified currencyCode code
     */
    fun getCurrencySign(currencyCode: String): String {
        // "EUR" looks up the key "eur" and returns "EUR" unchanged when no sign is configured.
        return currencies[currencyCode.lowercase()] ?: currencyCode
    }
}
