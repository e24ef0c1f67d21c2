/*
 * Maps locales to the app's language codes and reads licensee language settings from BuildConfig
 * by reflection. Locale languages pass through languageMapping first. Chinese locales get their
 * code from the region, then from the script. Licensee values come from optional BuildConfig
 * string fields and are null when a field is absent.
 */
package com.bralevo.utils

import android.text.TextUtils
import com.bralevo.unified.BuildConfig
import java.util.Locale

object LanguageUtils {

    const val SIMPLIFIED_CHINESE_SCRIPT = "Hans"
    const val TRADITIONAL_CHINESE_SCRIPT = "Hant"

    const val CHINESE_LANGUAGE_CODE = "zh"
    const val SIMPLIFIED_CHINESE_LANGUAGE_CODE = "zh-cn"
    const val TRADITIONAL_CHINESE_LANGUAGE_CODE = "ch"
    @JvmField
    val TRADITIONAL_CHINESE_REGION_LIST: List<String> = listOf("TW", "HK", "MO")

    @JvmField
    val languageMapping: Map<String, String> = object : HashMap<String, String>() {
        init {
            // Norwegian Bokmål is served under the "no" code
            put("nb", "no")
        }
    }

    const val DEFAULT_LANGUAGE = "licensee_default_language"
    const val SUPPORTED_LANGUAGE = "licensee_supported_language"

    @JvmStatic
    fun getLanguageCodeForLocale(locale: Locale): String? = languageMapping[locale.language] ?: locale.language

    @JvmStatic
    fun getChineseLanguageCode(locale: Locale): String {
        with(locale) {
            if (!TextUtils.isEmpty(country) && TRADITIONAL_CHINESE_REGION_LIST.contains(country.uppercase())) {
                return TRADITIONAL_CHINESE_LANGUAGE_CODE
            } else if (!TextUtils.isEmpty(script)) {
                with(script) {
                    return when {
                        this == SIMPLIFIED_CHINESE_SCRIPT -> SIMPLIFIED_CHINESE_LANGUAGE_CODE
                        this == TRADITIONAL_CHINESE_SCRIPT -> TRADITIONAL_CHINESE_LANGUAGE_CODE
                        else -> SIMPLIFIED_CHINESE_LANGUAGE_CODE
                    }
                }
            } else return SIMPLIFIED_CHINESE_LANGUAGE_CODE
        }
    }

    @JvmStatic
    fun getLanguageForLicensee() = getBuildConfigValue(DEFAULT_LANGUAGE) as String?

    @JvmStatic
    fun getSupportedLanguageForLicensee() = (getBuildConfigValue(SUPPORTED_LANGUAGE) as String?)?.split(",")

    @JvmStatic
    fun isChineseLanguage(locale: Locale) = CHINESE_LANGUAGE_CODE.equals(locale.language, ignoreCase = true)

    /**
     * Reads a static field, hence the null receiver; a missing field gives null instead of an
     * exception.
     */
    fun getBuildConfigValue(fieldName: String): Any? = try {
        BuildConfig::class.java.getField(fieldName).get(null)
    } catch (e: ClassNotFoundException) {
        null
    } catch (e: NoSuchFieldException) {
        null
    } catch (e: IllegalAccessException) {
        null
    }
}
