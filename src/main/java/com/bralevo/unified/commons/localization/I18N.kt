package com.bralevo.unified.commons.localization

import com.bralevo.unified.utils.Logger
import org.json.JSONException
import org.json.JSONObject

/**
 * Translations of the lobby: licensee files win over common files, localized over default; a key
 * found nowhere is returned as it is.
 */
class I18N {

    var currentLocale: String = ""
        private set

    private val commonLocalized: MutableMap<String, String> = mutableMapOf()
    private val commonDefault: MutableMap<String, String> = mutableMapOf()
    private val licenseeLocalized: MutableMap<String, String> = mutableMapOf()
    private val licenseeDefault: MutableMap<String, String> = mutableMapOf()

    companion object {
        @Volatile private var instance: I18N? = null

        @JvmStatic
        fun get(): I18N {
            return instance ?: synchronized(this) { instance ?: I18N().also { instance = it } }
        }

        /** The translation of [key]; "" for no key. */
        @JvmStatic
        operator fun get(key: String?): String = key?.let { get().translate(it) } ?: ""

        @JvmStatic
        fun getFormatted(key: String, vararg args: Any?): String {
            val format = get(key)
            return try {
                String.format(format, *args)
            } catch (e: Exception) {
                format
            }
        }
    }

    private fun parseJsonToMap(json: String?, dest: MutableMap<String, String>) {
        dest.clear()
        json ?: return
        try {
            val obj = JSONObject(json)
            for (key in obj.keys()) {
                dest[key] = obj.optString(key)
            }
        } catch (e: JSONException) {
            Logger.e(e)
        }
    }

    fun setFiles(locale: String?, localizedJson: String?, defaultJson: String?): I18N {
        currentLocale = locale ?: ""
        parseJsonToMap(localizedJson, commonLocalized)
        parseJsonToMap(defaultJson, commonDefault)
        return this
    }

    fun setLicenseeFiles(localizedJson: String?, defaultJson: String?): I18N {
        parseJsonToMap(localizedJson, licenseeLocalized)
        parseJsonToMap(defaultJson, licenseeDefault)
        return this
    }

    fun translate(key: String): String {
        return licenseeLocalized[key]
            ?: commonLocalized[key]
            ?: licenseeDefault[key]
            ?: commonDefault[key]
            ?: key
    }

    fun contains(key: String): Boolean = translate(key) != key

    /**
     * The language selector's title in the language [isoCode] ("LOBBY_CHOOSE_LANGUAGE_EN"), else
     * the one of the current language ("LOBBY_CHOOSE_LANGUAGE").
     */
    fun getChooseLanguageTitle(isoCode: String): String {
        val key = "LOBBY_CHOOSE_LANGUAGE_" + isoCode.uppercase()
        val title = translate(key)
        return if (title != key) title else translate("LOBBY_CHOOSE_LANGUAGE")
    }

    /**
     * The language's title: its translation ("LANGUAGE_EN") where the files have one, else the
     * language's own name.
     */
    fun getLanguageTitle(isoCode: String): String {
        val key = "LANGUAGE_" + isoCode.uppercase()
        val title = translate(key)
        if (title != key) return title
        val locale = java.util.Locale.forLanguageTag(isoCode)
        return locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
    }
}
