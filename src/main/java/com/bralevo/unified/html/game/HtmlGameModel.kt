/*
 * Supplies an HTML game screen with the data and actions it needs, built from one lobby game entry
 * and the lobby interface. Its main path is getGameUrl: pick the game id and a URL format, let the
 * lobby fill the placeholders, then append engine-specific query parameters and rewrite the real=
 * value in addAdditionalParams. Real/demo mode is kept both here and on the lobby through
 * setRealMode, which the init block calls once. setCurrentUrl must run before isUrlToGame can spot
 * in-page links to another game, and page opening, htcmd handlers and most flags go to the lobby
 * or the web view client.
 */
package com.bralevo.unified.html.game

import android.app.Activity
import android.net.Uri
import android.webkit.URLUtil

import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.GameEngine
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.commons.webkit.HtcmdCommandHandler
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient

class HtmlGameModel(
    val context: Activity,
    private val webViewClient: UnifiedWebViewClient,
    val lobby: GamesLobbyInterface,
    private val gameInfo: LobbyGameInfo,
    realMode: Boolean
) : HtmlGameContract.Model {

    /**
     * Mirrors lobby.isRealMode; change it only through setRealMode so the two stay in step.
     */
    private var isRealMode: Boolean = realMode

    @GameEngine.Type
    private val engineType = gameInfo.engineType

    private val gameId = gameInfo.id

    /**
     * Set by setCurrentUrl and null until then; while it is null, isUrlToGame returns null.
     */
    private var currentUri: Uri? = null

    private val integrationType = gameInfo.integrationType

    /**
     * The QSP postfix and GPAS prefix classify games by id, the viewport and swipeUpOff pairs are
     * appended for engine type 3, and the game key is read from links in isUrlToGame.
     */
    companion object {
        const val QSP_GAME_POSTFIX = "_qsp"
        const val GPAS_GAME_PREFIX = "gpas_"
        const val VIEWPORT_PARAM_NAME = "viewport"
        const val VIEWPORT_PARAM_VALUE = "css"
        const val SWIPEUPOFF_PARAM_NAME = "swipeUpOff"
        const val SWIPEUPOFF_PARAM_VALUE = ""
        const val GAME_PARAMETER_KEY = "game"
    }

    /**
     * Pushes the initial mode to the lobby as well, since the property initializer only sets the
     * local field.
     */
    init {
        setRealMode(realMode)
    }

    override fun getGameId(): String {
        return gameId
    }

    override fun getIntegrationType(): GameInfo.IntegrationType? {
        return integrationType
    }

    override suspend fun getGameUrl(): String {
        val hasConnection = AndroidUtils.hasConnection(context)
        // Only real-mode play needs a connection; demo mode goes on offline.
        if (!hasConnection && isRealMode) throw HtmlGameContract.NoInternetException()
        //Get game id
        val finalGameId =
            if (gameInfo.engineType == 4 &&
                !gameInfo.liveGameId.isNullOrEmpty()
            ) gameInfo.liveGameId ?: gameId
            else gameId

        // finalGameId above is liveGameId only for engine type 4 with a non-empty liveGameId. The
        // technology's gameLaunchUrl is the preferred format, and an empty one counts as absent.
        val launchURL = lobby.getGameTechnologySetting(gameInfo.gameTechnology).gameLaunchUrl
        var gameUrlFormat = launchURL?.ifEmpty { null }

        //Get game page URL
        val gameUrl = gameInfo.gameURL

        // White label builds may launch the game by its own URL
        if (lobby.isWhiteLabelBuild() && !gameUrl.isNullOrEmpty()) {
            // A complete valid URL skips the lobby placeholder step; otherwise the game URL itself
            // becomes the format.
            if (URLUtil.isValidUrl(gameUrl)) return addAdditionalParams(engineType, gameUrl)
            gameUrlFormat = gameUrl
        }

        //Get game page URL
        val finalUrlFormat = gameUrlFormat ?: getUrlType(gameInfo.gameTechnology)

        // Format fallback order: gameLaunchUrl, then the white-label game URL, then the
        // technology's launchUrl or its placeholder string. The lobby fills the format's
        // placeholders, using the token overrides for engine types 3 and 4.
        val loginURL =
            lobby.getUrl(
                finalUrlFormat,
                finalGameId,
                lobby.getGameVersionById(finalGameId),
                gameInfo.tableId,
                gameInfo.networkId,
                gameInfo.physicalTableId,
                getOverriddenPlaceholders(engineType)
            )
        return addAdditionalParams(engineType, loginURL)
    }

    override fun isRealMode(): Boolean {
        return isRealMode
    }

    override fun setCurrentUrl(url: String) {
        currentUri = Uri.parse(url)
    }

    /**
     * Maps the temptoken placeholder to {htmltoken} for engine type 3 and to {livetoken} for
     * engine type 4; any other type gets an empty map.
     */
    fun getOverriddenPlaceholders(@GameEngine.Type engineType: Int): Map<String, String> {
        val overriddenPlaceholdersMap = mutableMapOf<String, String>()
        when (engineType) {
            3 -> {
                overriddenPlaceholdersMap["temptoken"] = "{htmltoken}"
            }
            4 -> {
                overriddenPlaceholdersMap["temptoken"] = "{livetoken}"
            }
        }

        return overriddenPlaceholdersMap
    }

    /**
     * Bingo and bingo slots games skip the extra query parameters but still get the real= rewrite
     * below.
     */
    fun addAdditionalParams(@GameEngine.Type engineType: Int, url: String): String {
        val uriBuilder = Uri.parse(url).buildUpon()
        val addParams = getAdditionalQueryParams(engineType)
        if (gameInfo.gameTechnology != GameInfo.GameTechnology.BINGO.value &&
            gameInfo.gameTechnology != GameInfo.GameTechnology.BINGO_SLOTS.value
        ) {
            addParams.forEach { (paramName, paramValue) ->
                uriBuilder.appendQueryParameter(
                    paramName,
                    paramValue
                )
            }
        }

        // 1 in real mode, 2 for a logged-in player in demo when the lobby allows logged-in demo
        // and the game is not quick spin, otherwise 0.
        val realParamValue = when {
            isRealMode -> 1
            lobby.userInfo.isLoggedIn && lobby.isDemoModeLoggedInEnabled && !isQuickSpinGame() -> {
                // 2 - demo game of a logged in player
                2
            }
            else -> 0
        }
        // The greedy prefix makes the last real= followed by a digit the one replaced, and only
        // that first digit changes; e.g. ...?real=0&x=1 in real mode becomes ...?real=1&x=1. A URL
        // with no such pair comes back unchanged.
        val correctedUrl =
            uriBuilder.build().toString().replaceFirst("(^.*real=)(\\d)(.*\$)".toRegex(), "\$1" + realParamValue + "\$3")
        return correctedUrl
    }

    fun getAdditionalQueryParams(@GameEngine.Type engineType: Int): Map<String, String> {
        val addParams = hashMapOf<String, String>()
        // Only engine type 3 gets extra parameters; any other type gets an empty map.
        if (engineType == 3) {
            addParams[VIEWPORT_PARAM_NAME] = VIEWPORT_PARAM_VALUE
            addParams[SWIPEUPOFF_PARAM_NAME] = SWIPEUPOFF_PARAM_VALUE
        }
        return addParams
    }

    /**
     * Quick spin by technology or by an id ending in _qsp; such games never get real=2.
     */
    fun isQuickSpinGame(): Boolean {
        return (GameInfo.GameTechnology.QSP.value == gameInfo.gameTechnology) || gameId.endsWith(
            QSP_GAME_POSTFIX
        )
    }

    override fun isGpasGame(): Boolean {
        return (GameInfo.GameTechnology.GPAS.value == gameInfo.gameTechnology) || gameId.startsWith(
            GPAS_GAME_PREFIX
        )
    }

    /**
     * With no launchUrl configured, a readable placeholder string naming the technology is used as
     * the format instead.
     */
    fun getUrlType(gameTechnology: String): String {
        return lobby.getGameTechnologySetting(gameTechnology).launchUrl
            ?: "LAUNCH_URL_FOR_${gameTechnology}_IS_EMPTY"
    }


    override fun openUrl(params: ExternalPageParams) {
        // Tags the outgoing page with this game's id when the params carry urlParams.
        params.urlParams?.putString("game_code", gameId)
        lobby.openUrl(context, params)
    }

    override fun setRealMode(value: Boolean) {
        lobby.isRealMode = value
        isRealMode = value
    }

    override suspend fun getUrl(pageType: String): String {
        return lobby.getUrl(pageType, gameId = gameId)
    }

    /**
     * History pages and deposit pages have their own lobby routes; any other type opens as an
     * external page.
     */
    override fun openPage(pageType: String) {
        when {
            UrlType.isHistoryType(pageType) -> lobby.openGameHistory(context, gameId)
            lobby.isDepositUrl(pageType) -> lobby.openDepositPage(context, false)
            else -> lobby.openUrl(context, ExternalPageParams(pageType))
        }
    }

    override fun isIgtMode(): Boolean {
        return gameInfo.integrationType == GameInfo.IntegrationType.IGT
    }

    override fun isRedirectMode(): Boolean {
        return gameInfo.integrationType == GameInfo.IntegrationType.REDIRECT
    }

    /**
     * Finds a link inside an engine type 3 game page that points at a different game. It needs the
     * same host and path as the current page, a game query value other than this game's id, and
     * the lobby confirming that game exists; it returns that id, else null.
     */
    override fun isUrlToGame(url: String?): String? {
        if (engineType == 3) {
            currentUri?.let {
                val uri = Uri.parse(url)
                if (it.host == uri.host && it.path == uri.path) {
                    uri.getQueryParameter(GAME_PARAMETER_KEY)?.let { gameId ->
                        if (gameId != this.gameId && lobby.isGameExists(gameId, true)) {
                            return gameId
                        }
                    }
                }
            }
        }
        return null
    }

    override fun isGameExists(nextGameId: String): Boolean {
        return lobby.isGameExists(nextGameId, false)
    }

    override fun isLoggedIn(): Boolean {
        return lobby.userInfo.isLoggedIn
    }

    override fun getGameTechnology(): GameInfo.GameTechnology {
        // Enum valueOf throws IllegalArgumentException when the uppercased technology names no
        // constant.
        return GameInfo.GameTechnology.valueOf(gameInfo.gameTechnology.uppercase())
    }

    override fun isGameInstalled(nextGameId: String?): Boolean {
        // A null id throws NullPointerException here, before any lookup.
        nextGameId!!
        val params = LaunchGameParams(nextGameId).apply { htmlGameLaunch = true }
        return lobby.isGameInstalled(nextGameId, params)
    }

    /**
     * True only for the NGM, GPAS, bingo and bingo slots technologies.
     */
    override fun isWebServerRequired(): Boolean {
        return (gameInfo.gameTechnology == GameInfo.GameTechnology.NGM.value) ||
            (gameInfo.gameTechnology == GameInfo.GameTechnology.GPAS.value) ||
            (gameInfo.gameTechnology == GameInfo.GameTechnology.BINGO.value) ||
            (gameInfo.gameTechnology == GameInfo.GameTechnology.BINGO_SLOTS.value)
    }

    override suspend fun hasGameAdvisor(): Boolean {
        return lobby.hasGameAdvisor(gameId)
    }

    override fun isRealityCheckEnabled(): Boolean {
        return lobby.licenseeSettings.realityCheck.isInGameEnabled
    }

    /**
     * Live either by technology or by engine type 4.
     */
    override fun isLiveGame(): Boolean {
        return GameInfo.GameTechnology.LIVE.value == gameInfo.gameTechnology ||
            engineType == 4
    }

    override fun registerHtcmdCommandHandler(
        commandName: String,
        commandHandler: HtcmdCommandHandler
    ) {
        // Handlers are kept by the web view client, not by this model.
        webViewClient.registerHtcmdCommandHandler(commandName, commandHandler)
    }

    override fun unregisterHtcmdCommandHandler(handler: HtcmdCommandHandler?) {
        webViewClient.unregisterHtcmdCommandHandler(handler)
    }

}
