/*
 * Loads remote configuration, translations and per-game titles and descriptions through a
 * FilesLoader, then hands the results to Repository and to the GameInfo and I18N singletons. The
 * public suspend entry points switch to Dispatchers.IO and pass their arguments on to the matching
 * ...InIo functions. The Async loaders return a Deferred from asyncIO, so a caller can start
 * several and await them together. Within each loader the common shared files are applied first
 * and the CDN or licensee files after them, and the localized file is fetched before the default
 * one. Constructing any instance sets the companion-wide loadPhpURL, which all instances share.
 */
package com.bralevo.middle.configmanager

import android.content.Context
import com.bralevo.middle.R
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.language.LanguageManager
import com.bralevo.middle.model.config.GameContentConfig
import com.bralevo.middle.model.config.LoadUrls
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.game.GameInfo
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.asyncIO
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigManager(
    internal val repository: Repository,
    internal val gamesRepository: GamesRepository,
    internal val languageManager: LanguageManager,
    internal val multiDomain: MultiDomain,
    val context: Context,
    internal val configJsonParser: ConfigJsonParser,
    private val jsonMerger: JsonMerger,
    internal val jsonReferencesProcessorImpl: JsonReferencesProcessor
) {

    init {
        // This writes the companion lateinit field, so each new instance overwrites it, and
        // reading loadPhpURL before any ConfigManager exists throws
        // UninitializedPropertyAccessException.
        loadPhpURL = getLoadPhpUrl(context)
    }

    /**
     * Runs the base path through multiDomain, then appends "/" and the file name with every "{1}"
     * replaced by locale; for example, path p, "translations/{1}.json" and "en" give processUrl(p)
     * + "/translations/en.json".
     */
    private fun constructUrlWithLocale(pathTo: String, fileName: String, locale: String): String {
        return multiDomain.processUrl(pathTo) +
                "/" + fileName.replace("{1}", locale)
    }

    /**
     * Blank covers whitespace too, so "  " yields defaultStr, and the result is null when str is
     * blank and defaultStr is null.
     */
    internal fun defaultIfEmpty(str: String?, defaultStr: String?): String? =
        if (str.isNullOrBlank()) defaultStr else str

    internal suspend fun downloadLoadPHP(filesLoader: FilesLoader, url: String): LoadUrls =
        withContext(Dispatchers.IO) {
            downloadLoadPhpInIo(filesLoader, url)
        }

    internal suspend fun loadAdapterJsAsync(
        filesLoader: FilesLoader,
        pathToAdapterJs: String
    ): Deferred<Unit> =
        asyncIO {
            // When external config is off, the Deferred completes without touching
            // repository.adapterJs; a loadFile failure is not caught here.
            if (repository.configs.licenseeSettings.isExternalConfigEnabled) {
                val adapterJsContent = filesLoader.loadFile(pathToAdapterJs)
                repository.adapterJs = adapterJsContent
            }
        }

    internal suspend fun loadAndParseConfigs(
        filesLoader: FilesLoader,
        baseJsonUrl: String,
        baseConfigsPath: String,
        envJsonUrl: String,
        contentUrl: String,
        sharedConfigsPath: String,
        sharedBaseConfigUrl: String,
        assetsUrlsType: String,
        onConfigsObtained: ((GameContentConfig) -> Unit)?
    ): Unit = withContext(Dispatchers.IO) {
        // The argument order differs from this function's own parameters (onConfigsObtained and
        // sharedBaseConfigUrl come first), so any reordering must match the callee's signature.
        loadAndParseConfigsInIo(
            onConfigsObtained,
            sharedBaseConfigUrl,
            filesLoader,
            baseJsonUrl,
            baseConfigsPath,
            envJsonUrl,
            contentUrl,
            sharedConfigsPath,
            assetsUrlsType
        )
    }

    internal suspend fun loadBuiltInGameContentAsync(context: Context): Deferred<Unit> =
        asyncIO { loadBuiltInGameContent(context) }

    /**
     * Triggers loading of "configs" json files
     */
    suspend fun loadConfigs(
        context: Context,
        filesLoader: FilesLoader,
        loadPhpUrlLocal: String?,
        envUrl: String?,
        contentUrl: String?,
        onConfigsObtained: ((GameContentConfig) -> Unit)?
    ): Unit = withContext(Dispatchers.IO) {
        // The context parameter shadows the constructor property of the same name, so the caller's
        // context is what gets passed on.
        loadConfigsInIo(
            loadPhpUrlLocal,
            filesLoader,
            envUrl,
            contentUrl,
            context,
            onConfigsObtained
        )
    }

    internal suspend fun loadGamesInfoAsync(
        context: Context,
        filesLoader: FilesLoader,
        commonSharedConfigsPath: String,
        configsCdn: String
    ): Deferred<Unit> = asyncIO {
        // The default and localized iso codes may be equal, in which case the loaders below reuse
        // the locale content instead of downloading the same file twice.
        val defaultLang = languageManager.defaultLanguage.isoCode
        val localizedLang = languageManager.getLocalizedLanguage(context).isoCode
        // Descriptions use a prefixed name: GAME_DESCRIPTION_PREFIX with "en" gives
        // "gameDescriptions_en", so the path becomes
        // "translations/gameDescriptions/gameDescriptions_en.json".
        val commonDescDefaultUrl =
            constructUrlWithLocale(
                commonSharedConfigsPath,
                GAME_DESCRIPTION_CONFIG,
                String.format(GAME_DESCRIPTION_PREFIX, defaultLang)
            )
        val commonDescLocaleUrl =
            constructUrlWithLocale(
                commonSharedConfigsPath,
                GAME_DESCRIPTION_CONFIG,
                String.format(GAME_DESCRIPTION_PREFIX, localizedLang)
            )
        val cdnDescDefaultUrl =
            constructUrlWithLocale(
                configsCdn,
                GAME_DESCRIPTION_CONFIG,
                String.format(GAME_DESCRIPTION_PREFIX, defaultLang)
            )
        val cdnDescLocaleUrl =
            constructUrlWithLocale(
                configsCdn,
                GAME_DESCRIPTION_CONFIG,
                String.format(GAME_DESCRIPTION_PREFIX, localizedLang)
            )

        // Title files use the bare iso code, so "en" gives "translations/gameTitles/en.json".
        val commonTitleDefaultUrl =
            constructUrlWithLocale(
                commonSharedConfigsPath,
                GAME_TITLE_LOCALIZATION_CONFIG_PATH,
                defaultLang
            )
        val commonTitleLocaleUrl =
            constructUrlWithLocale(
                commonSharedConfigsPath,
                GAME_TITLE_LOCALIZATION_CONFIG_PATH,
                localizedLang
            )
        val cdnTitleDefaultUrl =
            constructUrlWithLocale(
                configsCdn,
                GAME_TITLE_LOCALIZATION_CONFIG_PATH,
                defaultLang
            )
        val cdnTitleLocaleUrl =
            constructUrlWithLocale(
                configsCdn,
                GAME_TITLE_LOCALIZATION_CONFIG_PATH,
                localizedLang
            )
        // The games' descriptions: the common shared ones, then the CDN's over them
        loadLocalizedGameDescriptions(filesLoader, commonDescDefaultUrl, commonDescLocaleUrl, localizedLang)
        loadLocalizedGameDescriptions(filesLoader, cdnDescDefaultUrl, cdnDescLocaleUrl, localizedLang)
        // The common title config URL goes through multiDomain.processUrl, while the CDN one below
        // is plain string concatenation on configsCdn.
        val commonTitleDefaultConfigUrl =
            multiDomain.processUrl(commonSharedConfigsPath) + "/" + GAME_TITLE_CONFIG
        val cdnTitleConfigLocaleUrl = configsCdn + "/" + GAME_TITLE_CONFIG
        // Each title config has its own try block. If the common load throws, the CDN config is
        // still loaded. The CDN titles are always applied after the common ones.
        try {
            val titleObject =
                filesLoader.loadFile(commonTitleDefaultConfigUrl)
            GameInfo.get().setDefaultGameTitles(titleObject)
        } catch (ex: Exception) {
            Logger.e(
                TAG,
                "Failed to load default game titles json [$commonTitleDefaultConfigUrl]. " + ex.message,
                ex
            )
        }
        try {
            val cdnTitleObject =
                filesLoader.loadFile(cdnTitleConfigLocaleUrl)
            // Both title configs go to setDefaultGameTitles, so this CDN call is the later of the
            // two.
            GameInfo.get().setDefaultGameTitles(cdnTitleObject)
        } catch (ex: Exception) {
            Logger.e(
                TAG,
                "Failed to load default game titles json [$commonTitleDefaultConfigUrl]" +
                        " [$cdnTitleConfigLocaleUrl]. " + ex.message,
                ex
            )
        }
        // With title translation off, only the title configs above are applied and no per-language
        // title files are fetched.
        if (!repository.licenseeSettings.isTranslateGameTitles) {
            return@asyncIO
        }
        // 1. Loads game titles translations from commonSharedConfig
        loadLocalizedGameTitles(
            filesLoader,
            commonTitleDefaultUrl,
            commonTitleLocaleUrl,
            localizedLang
        )

        // 2. Loads game titles translations from configsCDN and set it as localized
        loadLocalizedGameTitles(
            filesLoader,
            cdnTitleDefaultUrl,
            cdnTitleLocaleUrl,
            localizedLang
        )
    }

    /**
     * Fetches the locale file first; when the two URLs match ignoring case, it reuses that content
     * as the default. It returns false only when both are null and the default step did not throw;
     * if the default load throws, setGameDescriptions still runs with a null default and the
     * result is true.
     */
    private suspend fun loadLocalizedGameDescriptions(
        filesLoader: FilesLoader,
        defUrl: String,
        localeUrl: String,
        currentLang: String
    ): Boolean {
        var gameDescriptionsObjectLocale: String? = null
        try {
            gameDescriptionsObjectLocale = filesLoader.loadFile(localeUrl)
        } catch (ex: Exception) {
            Logger.e(
                TAG,
                "Failed to load game descriptions locale json [$localeUrl]. ${ex.message}",
                ex
            )
        }
        var gameDescriptionsObjectDefault: String? = null
        try {
            gameDescriptionsObjectDefault =
                if (defUrl.equals(localeUrl, true)) {
                    gameDescriptionsObjectLocale
                } else filesLoader.loadFile(defUrl)
            // This check is skipped when loading the default file throws, because control jumps to
            // the catch.
            if (gameDescriptionsObjectLocale == null && gameDescriptionsObjectDefault == null) {
                return false
            }
        } catch (ex: Exception) {
            Logger.e(
                TAG,
                "Failed to load game descriptions default json [$defUrl]. ${ex.message}",
                ex
            )
        }
        GameInfo.get().setGameDescriptions(
            currentLang,
            gameDescriptionsObjectLocale,
            gameDescriptionsObjectDefault
        )
        return true
    }

    /**
     * Follows the same locale-then-default flow as the description loader. The difference is that
     * the locale content is also handed to setDefaultGameTitles as soon as it loads. Both strings
     * then go to setGameTitlesWithLocale.
     */
    private suspend fun loadLocalizedGameTitles(
        filesLoader: FilesLoader,
        defUrl: String,
        localeUrl: String,
        currentLang: String
    ): Boolean {
        var gameDescriptionsObjectLocale: String? = null
        try {
            gameDescriptionsObjectLocale = filesLoader.loadFile(localeUrl)
            // The assignment above happens before this call, so if setDefaultGameTitles throws,
            // the locale content is still passed to setGameTitlesWithLocale.
            GameInfo.get().setDefaultGameTitles(gameDescriptionsObjectLocale)
        } catch (ex: Exception) {
            Logger.e(
                TAG,
                "Failed to load game descriptions locale json [$localeUrl]. ${ex.message}",
                ex
            )
        }
        var gameDescriptionsObjectDefault: String? = null
        try {
            gameDescriptionsObjectDefault =
                if (defUrl.equals(localeUrl, true)) {
                    gameDescriptionsObjectLocale
                } else filesLoader.loadFile(defUrl)
            if (gameDescriptionsObjectLocale == null && gameDescriptionsObjectDefault == null) {
                return false
            }
        } catch (ex: Exception) {
            Logger.e(
                TAG,
                "Failed to load game descriptions default json [$defUrl]. ${ex.message}",
                ex
            )
        }
        GameInfo.get().setGameTitlesWithLocale(
            currentLang,
            gameDescriptionsObjectLocale,
            gameDescriptionsObjectDefault
        )
        return true
    }

    /**
     * The common translations must yield at least one of the locale or default file; the licensee
     * pair may both be null and is passed on as is.
     */
    internal suspend fun loadTranslationsAsync(
        context: Context,
        filesLoader: FilesLoader,
        commonSharedConfigsPath: String,
        licenseeTranslationsPath: String
    ): Deferred<Unit> =
        asyncIO {
            val defaultLang = languageManager.defaultLanguage.isoCode
            val localizedLang = languageManager.getLocalizedLanguage(context).isoCode
            // Load commonSharedConfig translations for default language as backup
            // load default common translation
            val commonDefaultUrl =
                constructUrlWithLocale(commonSharedConfigsPath, TRANSLATION_FILE_NAME, defaultLang)

            val commonLocaleUrl =
                constructUrlWithLocale(commonSharedConfigsPath, TRANSLATION_FILE_NAME, localizedLang)
            val licenseeDefaultUrl =
                constructUrlWithLocale(
                    licenseeTranslationsPath,
                    LICENSEE_TRANSLATION_FILE_NAME,
                    defaultLang
                )
            val licenseeLocaleUrl =
                constructUrlWithLocale(
                    licenseeTranslationsPath,
                    LICENSEE_TRANSLATION_FILE_NAME,
                    localizedLang
                )

            // Results are looked up by URL; when the locale and default URLs are equal, both
            // lookups return the same content.
            val commonTranslationFiles = loadTranslationsWithLocale(
                filesLoader,
                commonLocaleUrl,
                commonDefaultUrl
            )
            val localizedCommonTranslations = commonTranslationFiles[commonLocaleUrl]
            val defCommonTranslations = commonTranslationFiles[commonDefaultUrl]
            if (localizedCommonTranslations == null && defCommonTranslations == null) {
                // Throwing here leaves I18N untouched, because both setter calls come after this
                // check.
                throw RuntimeException("No localization file.")
            }

            val licenseeTranslationFiles = loadTranslationsWithLocale(
                filesLoader,
                licenseeLocaleUrl,
                licenseeDefaultUrl
            )
            val localizedLicenseeTranslations = licenseeTranslationFiles[licenseeLocaleUrl]
            val defLicenseeTranslations = licenseeTranslationFiles[licenseeDefaultUrl]

            // Common files are set before the licensee files.
            I18N.get().setFiles(
                localizedLang,
                localizedCommonTranslations,
                defCommonTranslations
            )
            I18N.get()
                .setLicenseeFiles(localizedLicenseeTranslations, defLicenseeTranslations)
        }

    /* This function loads localised translations and return corresponding map with their urls as keys */
    private suspend fun loadTranslationsWithLocale(
        filesLoader: FilesLoader,
        localeUrl: String,
        defaultUrl: String
    ): Map<String, String?> {
        // Failures are swallowed without logging and simply leave that entry null.
        val translations = HashMap<String, String?>()
        var localizedTranslations: String? = null
        try {
            localizedTranslations = filesLoader.loadFile(localeUrl)
        } catch (ignored: Exception) {
        }

        var defaultTranslations: String? = null
        try {
            defaultTranslations =
                if (defaultUrl.equals(
                        localeUrl,
                        true
                    )
                ) localizedTranslations else filesLoader.loadFile(defaultUrl)
        } catch (ignored: Exception) {
        }

        // When the URLs are equal, the second put replaces the first with the same value; URLs
        // that differ only in case give two keys holding the same content.
        translations[localeUrl] = localizedTranslations
        translations[defaultUrl] = defaultTranslations

        return translations
    }

    /**
     * Merges new into old when both are non-empty,
     * otherwise returns whichever one is present
     */
    internal fun String?.mergeWith(new: String?): String {
        val old = this
        if (new != null && new.isNotEmpty()) {
            return if (old != null && old.isNotEmpty())
                jsonMerger.merge(old, new)
            else new
        }
        return old ?: ""
    }

    companion object {
        const val TAG = "ConfigManager"
        const val TRANSLATION_FILE_NAME = "translations/{1}.json"
        /**
         * Uses the same pattern as TRANSLATION_FILE_NAME; the two are told apart only by the base
         * path they are joined to.
         */
        const val LICENSEE_TRANSLATION_FILE_NAME = "translations/{1}.json"
        const val GAME_DESCRIPTION_CONFIG = "translations/gameDescriptions/{1}.json"
        /**
         * A String.format pattern whose result fills the "{1}" in GAME_DESCRIPTION_CONFIG.
         */
        const val GAME_DESCRIPTION_PREFIX = "gameDescriptions_%s"

        const val GAME_TITLE_LOCALIZATION_CONFIG_PATH = "translations/gameTitles/{1}.json"
        const val GAME_TITLE_CONFIG = "translations/gameTitlesConfig.json"

        /**
         * Shared by all instances and assigned in the init block.
         */
        lateinit var loadPhpURL: String

        const val BUILT_IN_GAME_CONTENT: String = "built_in_game_list.json"

        /**
         * Looks up a String resource named "configsUrlFromCI", with the text of
         * R.string.configs_CDN as the fallback argument; that text is read on every call.
         */
        fun getLoadPhpUrl(context: Context): String =
            AndroidUtils.getResourceValueByName(
                context,
                "configsUrlFromCI",
                String::class.java, context.getString(R.string.configs_CDN)
            )

        /**
         * Works the same way as getLoadPhpUrl, using the "assetsStructureFromCI" name and
         * R.string.assets_structure as the fallback.
         */
        fun getAssetsStructure(context: Context): String =
            AndroidUtils.getResourceValueByName(
                context,
                "assetsStructureFromCI",
                String::class.java, context.getString(R.string.assets_structure)
            )
    }
}
