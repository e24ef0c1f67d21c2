/*
 * Keeps the app's languages: the supported set comes from the licensee settings in the repository,
 * and a language the user picked is saved in Settings. setRepository must run first, because it
 * fills the list and lookup map and restores the saved choice. The current language is the user's
 * pick when the selector is enabled and a pick exists; otherwise it is the language the licensee
 * settings give for the device locale. The per-purpose getters then translate that language's ISO
 * code through mappings in the languages config.
 */
package com.bralevo.middle.language

import android.content.Context
import com.bralevo.middle.data.Repository
import com.bralevo.middle.settings.Settings

class LanguageManagerIml(private val settings: Settings) : LanguageManager {

    companion object {
        const val SELECTED_APP_LANGUAGE = "SelectedAppLanguage"
        const val DEFAULT_LANG = "default"
    }

    private lateinit var repository: Repository

    private var selectedLanguage: Language? = null
    private val languagesMap = mutableMapOf<String, Language>()
    private val languages = mutableListOf<Language>()

    override fun getDefaultLanguage(): Language {
        // Throws if the configured default language is not among the supported languages.
        return languagesMap[repository.configs.licenseeSettings.language.defaultLanguage]!!
    }

    /**
     * Resolution order is the exact ISO code, then the "default" entry, then the ISO code
     * unchanged. With the mapping {"default" to "en"}, "pt" gives "en"; with an empty mapping,
     * "pt" stays "pt".
     */
    private fun getLangFromMap(langIso: String, langMap: Map<String, String>): String {
        return when {
            langMap.containsKey(langIso) -> langMap[langIso] ?: error("")
            langMap.containsKey(DEFAULT_LANG) -> langMap[DEFAULT_LANG] ?: error("")
            else -> langIso
        }
    }

    override fun getLanguageForEzPush(context: Context): String {
        val iso = getLocalizedLanguage(context).isoCode
        return getLangFromMap(iso, repository.languagesConfig.ezPushMapping)
    }

    override fun getLanguageForJsonRequest(context: Context): String {
        val iso = getLocalizedLanguage(context).isoCode
        return getLangFromMap(iso, repository.languagesConfig.externalJsonMapping)
    }

    override fun getLanguageForUrlRequest(context: Context): String {
        val iso = getLocalizedLanguage(context).isoCode
        return getLangFromMap(iso, repository.languagesConfig.urlRequestMapping)
    }

    override fun getLanguageForUrlTemplate(context: Context): String {
        val iso = getLocalizedLanguage(context).isoCode
        return getLangFromMap(iso, repository.languagesConfig.urlTemplateMapping)
    }

    override fun getLanguageWithCountryCode(context: Context): String? {
        return repository
            .configs
            .licenseeSettings
            .getLanguageWithCountryCode(context.resources.configuration.locale)
    }

    override fun getLocalizedLanguage(context: Context): Language {
        return when {
            // A saved choice is ignored while the selector is disabled, but it stays stored and
            // applies again if the selector is switched on.
            languageSelectorEnabled() && languageSelected() -> selectedLanguage!!
            else -> languagesMap[repository
                .configs
                .licenseeSettings
                .getLanguageForLocale(context)]!!
        }
    }

    override fun getSelectedLanguage(): Language? {
        return selectedLanguage
    }

    override fun getSupportedLanguages(): List<Language> {
        // Returns the same list that initLanguages clears and refills, so a held reference sees
        // later reloads.
        return languages
    }

    /**
     * Lets callers check before use, since any other member that reads repository throws while it
     * is uninitialized.
     */
    override fun hasRepository(): Boolean = this::repository.isInitialized

    private fun initLanguages() {
        val isoList = repository.configs.licenseeSettings.language.supportedLanguages
        // Clearing first stops entries from piling up when setRepository is called more than once.
        languages.clear()
        languagesMap.clear()

        for (iso in isoList) {
            Language(iso).also {
                languages.add(it)
                languagesMap[iso] = it
            }
        }

        // The saved ISO code is restored only when it is still supported; otherwise no language
        // counts as selected.
        selectedLanguage = settings.getCustomString(SELECTED_APP_LANGUAGE)?.let { languagesMap[it] }
    }

    override fun languageSelected(): Boolean {
        return selectedLanguage != null
    }

    override fun languageSelectorEnabled(): Boolean {
        return repository.configs.licenseeSettings.language.isLanguageSelectorEnabled
    }

    override fun selectLanguage(language: Language) {
        selectedLanguage = language
        // The language is not checked against the supported set, and its code is saved so the next
        // initLanguages can restore it.
        settings.setCustomValue(SELECTED_APP_LANGUAGE, language.isoCode)
    }

    override fun setRepository(repository: Repository) {
        this.repository = repository
        initLanguages()
    }
}
