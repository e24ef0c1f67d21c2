/*
 * Downloads up to five JSON config layers in parallel, merges them in a fixed order, processes
 * references and parses the result into Configs. When the requested assets URL type exists, CDN
 * paths are resolved against baseConfigsPath and the casino name becomes GameWrapperFactory's
 * environment name. A null callback marks the home load: shared styles are applied, configs are
 * published to the repository, and then translations, games info, built-in game content and
 * adapter.js are loaded together. With a callback, only the game content section is handed back.
 */
package com.bralevo.middle.configmanager

import com.bralevo.nativeclient.model.GamesProvider
import org.json.JSONObject
import com.bralevo.game.GameWrapperFactory
import com.bralevo.middle.model.config.Configs
import com.bralevo.middle.model.config.GameContentConfig
import com.bralevo.middle.model.menu.applyCommonStyle
import com.bralevo.utils.Utils
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun ConfigManager.loadAndParseConfigsInIo(
    onConfigsObtained: ((GameContentConfig) -> Unit)?,
    sharedBaseConfigUrl: String,
    filesLoader: FilesLoader,
    baseJsonUrl: String,
    baseConfigsPath: String,
    envJsonUrl: String,
    contentUrl: String,
    sharedConfigsPath: String,
    assetsUrlsType: String,
) = coroutineScope {
    // Home mode is chosen only by the callback being null.
    val isHome = onConfigsObtained == null
    // Every download starts before any is awaited, so they run concurrently; an empty URL skips
    // its download and leaves that layer null.
    val sharedJson = sharedBaseConfigUrl.takeIf { it.isNotEmpty() }?.let { filesLoader.loadFileAsAsync(it) }
    val baseJson = filesLoader.loadFileAsAsync(baseJsonUrl)
    val brandJson = filesLoader.loadFileAsAsync("$baseConfigsPath/brand.json")
    val envJson = filesLoader.loadFileAsAsync(envJsonUrl)
    val contentJson = contentUrl.takeIf { it.isNotEmpty() }?.let { filesLoader.loadFileAsAsync(it) }

    // All downloads are awaited before the configs are merged in order
    val sharedConfig = sharedJson?.await()
    val baseConfig = baseJson.await()
    val brandConfig = brandJson.await()
    val envConfig = envJson.await()
    val contentConfig = contentJson?.await()
    // Layers are merged in the order shared, base, brand, env, content, so reordering changes
    // which layer a value comes from.
    val allConfigStr =
        sharedConfig.mergeWith(baseConfig).mergeWith(brandConfig).mergeWith(envConfig).mergeWith(contentConfig)
            .let { jsonReferencesProcessorImpl.processReferences(it) }
            .also { repository.rawConfig = it }
    // Parses the same reference-processed string just stored as rawConfig.
    val allConfigData = configJsonParser.fromJson(allConfigStr, Configs::class.java)
    // The app's own (native) games are started from their records: the core class each names.
    JSONObject(allConfigStr).optJSONObject("Game_Content")?.let { GamesProvider.getInstance().setExternalGames(it, "") }

    // If assetsUrls has no entry for assetsUrlsType, the CDN paths and environment name are left
    // as they were.
    allConfigData.assetsUrls
        ?.get(assetsUrlsType)
        ?.let {
            allConfigData.licenseeEnvironmentConfig.apply {
                gamesCdnPath = Utils.resolveRelativePath(it.gameCdn, baseConfigsPath)
                gamesAssetsCdnPath = Utils.resolveRelativePath(it.gameAssetsCdn, baseConfigsPath)
                lobbyAssetsCdnPath = Utils.resolveRelativePath(it.lobbyAssetsCdn, baseConfigsPath)
                configsCdnPath = Utils.resolveRelativePath(it.configsCdn, baseConfigsPath)
            }

            // Passing the casino name from the configs to GameWrapperFactory as its environment name
            GameWrapperFactory.environmentName =
                allConfigData.licenseeEnvironmentConfig.casinoName
        }

    // Shared styles are applied before configs reach the repository and the language manager.
    if (isHome) {
        allConfigData.lobbyLayout.applySharedConfig(
            allConfigData.lobbyCommon.getConfigStyle(
                "shared:shared_"
            )
        )
        allConfigData.menuConfig.run {
            lobbyMenuStyle?.let {
                // The !! throws when the side navigation bar style is missing, but only if
                // lobbyMenuStyle is non-null.
                it.applyCommonStyle(
                    allConfigData.lobbyCommon.requireConfigStyle(
                        "menu_style:android_side_navigation_bar"
                    )!!
                )
            }
        }
        repository.configs = allConfigData
        languageManager.setRepository(repository)
    } else {
        // The configs field is not set on this path, though rawConfig already was.
        onConfigsObtained?.invoke(allConfigData.gameContent)
    }

    if (isHome) {
        // The four loads run concurrently; awaitAll fails as soon as any one of them fails.
        listOf(
            loadTranslationsAsync(context, filesLoader, sharedConfigsPath, baseConfigsPath),
            loadGamesInfoAsync(context, filesLoader, sharedConfigsPath, baseConfigsPath),
            loadBuiltInGameContentAsync(context),
            loadAdapterJsAsync(filesLoader, "$baseConfigsPath/adapter.js")
        ).awaitAll()
        // Runs only after all four loads have completed.
        gamesRepository.setGameContentConfig(allConfigData.gameContent)
    }
}
