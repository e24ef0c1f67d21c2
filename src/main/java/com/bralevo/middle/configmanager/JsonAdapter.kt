/*
 * Builds a JavaScript adapter page from a template held in the repository, runs it in an
 * off-screen WebView, and applies the JSON the script sends back as the app's configuration. The
 * template is filled with the root config, a JSON file fetched from a URL, a Google Play build
 * flag and an assets base URL. processJson is the single entry point: it resolves asset library
 * URLs, fills the template, and waits up to 20 seconds on the main thread for the script to reply
 * through the inner interface object. The reply's "root_config" section replaces the repository
 * configs, and its "Error" section replaces the error config.
 */
package com.bralevo.middle.configmanager

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.bralevo.game.GameLayer
import com.bralevo.game.download.GameDownloadInfoProvider
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.model.config.Configs
import com.bralevo.middle.model.config.ErrorConfig
import com.bralevo.middle.model.config.lobby.style.applyCommonGameInfoStyle
import com.bralevo.middle.model.menu.applyCommonStyle
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.onError
import com.bralevo.unified.utils.corouatines.onSuccess
import com.bralevo.utils.AppUtils
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONException
import org.json.JSONObject

class JsonAdapter(private val context: Context,
                  private val getUrls: GetUrls,
                  private val repository: Repository,
                  private val gamesRepository: GamesRepository,
                  private val mGameDownloadInfoProvider: GameDownloadInfoProvider,
                  private val gameLayer: GameLayer,
                  private val gson: ConfigJsonParser) {

    companion object {
        private val TAG = JsonAdapter::class.java.simpleName

        /**
         * Placeholder texts in the adapter template; they are replaced by the fetched JSON file
         * and by the serialized root config.
         */
        private const val BET365_JSON_KEY = "bet365json_json"
        private const val ROOT_JSON_KEY = "root_config_json"

        /**
         * Replacement happens only when the template contains these exact texts; for example, the
         * first becomes "var isGooglePlayBuild = true;" on a Google Play build.
         */
        private const val GOOGLE_PLAY_BUILD = "var isGooglePlayBuild = false;"
        private const val IMAGE_LIBRARY = "var assetsBaseURL;"

        private const val START_JAVASCRIPT_TAG = "<script type=\"text/javascript\">"
        private const val END_JAVASCRIPT_TAG = "</script>"

        /**
         * Name under which WebAppInterface is exposed to page scripts, which reply by calling
         * jsInterface.messageHandlers(...).
         */
        private const val JS_INTERFACE = "jsInterface"
    }

    /**
     * Resolved in processJson; they keep their previous values when no URLs come back.
     */
    private var gamesAssetsLibrary: String? = ""
    private var lobbyAssetsLibrary: String? = ""

    /**
     * Thrown with a localized message when the adapter script does not reply in time.
     */
    internal class JsonAdapterException(message: String?) : Exception(message)

    //loads JSON file by url
    private suspend fun loadJson(filesLoader: FilesLoader): String = withContext(Dispatchers.IO) {
        /**
         * Runs on the IO dispatcher; a null URL or a null file content throws
         * NullPointerException, which propagates out of processJson.
         */
        val imsUrlJson = getUrls.getUrl(UrlType.IMS_URL_JSON)
        Logger.d("$TAG: imsUrlJson=", imsUrlJson)

        filesLoader.loadFile(imsUrlJson!!)!!
    }

    /**
     * Returns at once when external config is disabled; failures in loadJson, a missing adapterJs,
     * a timeout or an empty reply propagate, while JSONException from the reply is only logged.
     */
    suspend fun processJson(filesLoader: FilesLoader) = withContext(Dispatchers.IO) {
        if (!repository.licenseeSettings.isExternalConfigEnabled) {
            return@withContext
        }

        val keys: List<String> = listOf(
            UrlType.GAMES_ASSETS_LIBRARY.id,
            UrlType.LOBBY_ASSETS_LIBRARY.id,
            UrlType.IMAGE_LIBRARY.id)
        var urlsFromFiles: Map<String, String>

        // Any failure while fetching URLs counts as no URLs, so the asset library resolution below
        // is skipped.
        try {
            urlsFromFiles = getUrls.getUrls(keys) ?: HashMap()
        } catch (e: Exception) {
            // On case if JSON could not be loaded.
            urlsFromFiles = HashMap()
        }

        if (urlsFromFiles.isNotEmpty()) {
            // Each key is looked up through repository.urlsMapping, falling back to the UrlType id
            // when no mapping exists.
            gamesAssetsLibrary =
                urlsFromFiles[repository.urlsMapping[UrlType.GAMES_ASSETS_LIBRARY.id]
                    ?: UrlType.GAMES_ASSETS_LIBRARY.id]
            lobbyAssetsLibrary =
                urlsFromFiles[repository.urlsMapping[UrlType.LOBBY_ASSETS_LIBRARY.id]
                    ?: UrlType.LOBBY_ASSETS_LIBRARY.id]

            if (gamesAssetsLibrary.isNullOrBlank()) {
                gamesAssetsLibrary = repository.licenseeEnvironmentConfig.gamesAssetsCdnPath
            }

            // Lobby fallback order: lobby library from the file, then image library from the file,
            // then lobbyAssetsCdnPath.
            if (lobbyAssetsLibrary.isNullOrBlank()) {
                lobbyAssetsLibrary =
                    urlsFromFiles[repository.urlsMapping[UrlType.IMAGE_LIBRARY.id]
                        ?: UrlType.IMAGE_LIBRARY.id]
            }

            if (lobbyAssetsLibrary.isNullOrBlank()) {
                lobbyAssetsLibrary = repository.licenseeEnvironmentConfig.lobbyAssetsCdnPath
            }

            // The games CDN path is overwritten with the resolved value only when the external
            // image library is enabled.
            if (repository.licenseeSettings.isExternalImageLibraryEnabled) {
                repository.licenseeEnvironmentConfig.gamesAssetsCdnPath = gamesAssetsLibrary!!
            }
        }

        val json: String = loadJson(filesLoader)

        val adapterJsUri = repository.adapterJs
        // A null adapterJs throws IllegalStateException; an empty one passes but leaves
        // compoundJson null, which later fails the coroutine with "adapterJs is empty".
        checkNotNull(adapterJsUri) { "Json adapter  is missed in configs" }

        var compoundJson = if (adapterJsUri.isNotEmpty()) {
            // rawConfig is parsed and re-serialized before it is inserted; invalid raw config
            // throws JSONException here, outside the catch below.
            val rootJsonContent = JSONObject(repository.rawConfig)
            val googlePlayBuild = GOOGLE_PLAY_BUILD.replace(
                "false",
                AppUtils.isGooglePlayBuild(context).toString()
            )

            // A lobby library of "/assets/" gives var assetsBaseURL = "/assets/";, and a null
            // value inserts the text null.
            val assetsLibraryString = "var assetsBaseURL = \"$lobbyAssetsLibrary\";"

            adapterJsUri.replace(ROOT_JSON_KEY, rootJsonContent.toString())
                .replace(BET365_JSON_KEY, json)
                .replace(GOOGLE_PLAY_BUILD, googlePlayBuild)
                .replace(IMAGE_LIBRARY, assetsLibraryString)

        } else {
            null
        }

        compoundJson = try {
            // The limit covers switching threads, creating the WebView and running the script; on
            // timeout the block is cancelled and the finally clause still destroys the WebView.
            val timeoutValue = 20L // use suspendCancellableCoroutine
            withTimeout(TimeUnit.SECONDS.toMillis(timeoutValue)) {
                // The WebView is created and driven on the main thread.
                withContext(Dispatchers.Main) {
                    var createdWebView: WebView? = null
                    try {
                    // Suspends until the page script calls messageHandlers, which resumes this
                    // continuation through the interface object.
                    suspendCancellableCoroutine<String> { continuation ->
                        if (compoundJson.isNullOrEmpty()) {
                            continuation.onError(Throwable("adapterJs is empty"))
                        } else {
                            val webView = WebView(context)
                            createdWebView = webView
                            webView.settings.javaScriptEnabled = true
                            webView.settings.defaultTextEncodingName = "utf-8"
                            val webAppInterface = WebAppInterface()
                            webAppInterface.continuation = continuation
                            // A blank page is loaded first; the interface added next becomes
                            // visible to scripts on the following page load, which
                            // loadDataWithBaseURL supplies.
                            webView.loadUrl("about:blank")
                            webView.addJavascriptInterface(webAppInterface, JS_INTERFACE)

                            // Content without a closing script tag is treated as a bare script and
                            // wrapped; otherwise it is loaded as a full HTML document.
                            if (!compoundJson!!.contains(END_JAVASCRIPT_TAG)) {
                                val script = "$START_JAVASCRIPT_TAG$compoundJson$END_JAVASCRIPT_TAG"
                                webView.loadDataWithBaseURL(
                                    null, script, "text/html; charset=utf-8", "utf-8", null
                                )
                            } else {
                                webView.loadDataWithBaseURL(
                                    null, compoundJson, "text/html; charset=utf-8", "utf-8", null
                                )
                            }
                        }
                    }
                    } finally {
                        // createdWebView stays null when the content was empty, so nothing is
                        // destroyed in that case.
                        createdWebView?.destroy()
                    }
                }
            }
        } catch (e: TimeoutCancellationException) {
            // Only a timeout is converted; other failures propagate unchanged.
            throw JsonAdapterException(I18N.get("LOBBY_JSON_VALIDATION_ERROR"))
        }
        Logger.d("$TAG: compoundJson=", compoundJson)

        // The script may reply with the literal text "null", which is rejected here like an empty
        // reply.
        if (compoundJson.isNullOrEmpty() || "null" == compoundJson) {
            throw Throwable("Error parsing adapterJs")
        }

        val jsonObject: JSONObject?
        try {
            jsonObject = JSONObject(compoundJson)

            // The download info reset and the default CDN flag change happen only after the reply
            // parses as a JSON object.
            mGameDownloadInfoProvider.reset()
            gamesRepository.setUseDefaultCdn(false)

            if (jsonObject.has("root_config")) {
                // The current environment config is captured before it is replaced, so its four
                // CDN paths override the values from the parsed config.
                val licenseeEnvironmentConfig = repository.configs.licenseeEnvironmentConfig
                var configs = gson.fromJson(jsonObject.get("root_config").toString(), Configs::class.java)
                // The shared style comes from the configs still in the repository, before they are
                // replaced below.
                configs.lobbyLayout.applySharedConfig(repository.configs.lobbyCommon.getConfigStyle("shared:shared_"))
                configs.lobbyCommon.initialize()
                configs.licenseeEnvironmentConfig.run {
                    gamesAssetsCdnPath = licenseeEnvironmentConfig.gamesAssetsCdnPath
                    lobbyAssetsCdnPath = licenseeEnvironmentConfig.lobbyAssetsCdnPath
                    gamesCdnPath = licenseeEnvironmentConfig.gamesCdnPath
                    configsCdnPath = licenseeEnvironmentConfig.configsCdnPath
                }

                configs.menuConfig.lobbyMenuStyle?.apply {
                    applyCommonStyle(repository.commonStyles.requireConfigStyle("menu_style:android_side_navigation_bar"))
                }

                configs.lobbyCommon.getConfigStyle("screen_game_info:new_game_info")?.apply {
                    applyCommonGameInfoStyle(repository.commonStyles.requireConfigStyle("screen_game_info:new_game_info"))
                }
                configs.lobbyCommon.getConfigStyle("screen_game_info:game_info")?.apply {
                    applyCommonGameInfoStyle(repository.commonStyles.requireConfigStyle("screen_game_info:game_info"))
                }

                // Must come before the next line, which reads gameContent from the new configs.
                repository.configs = configs

                gamesRepository.setGameContentConfig(repository.configs.gameContent, gamesAssetsLibrary)
                // Runs only after the new configs and game content are in place.
                gameLayer.recentlyPlayed.refreshCachedGamesList()
            }

            // Handled independently of root_config; the reply may carry either section, both or
            // neither.
            if (jsonObject.has("Error")) {
                repository.errorConfig = gson.fromJson(
                    jsonObject.get("Error").toString(),
                    ErrorConfig::class.java
                )
            }

        } catch (exception: JSONException) {
            // A malformed reply is logged and swallowed, leaving the repository configs unchanged.
            Logger.e(TAG, "Error in adapterJs in JSON: " + exception.message)
        }
    }

    /**
     * messageHandlers is the only method on this class that page scripts can call, because it
     * alone carries the JavascriptInterface annotation.
     */
    private inner class WebAppInterface {

        var continuation: Continuation<String>? = null

        @JavascriptInterface
        fun messageHandlers(value: String) {
            // Every occurrence of the text u003C in the reply is turned into < before the
            // continuation resumes.
            continuation?.onSuccess(value.replace("u003C".toRegex(), "<"))
        }
    }
}
