/*
 * Holds the shared state of the game-suite web client (play mode, current subpage, sound flag,
 * language) and uses it to build launch parameters and to fill bracketed placeholders in strings.
 * It also builds the JSON client-options reply, asks the game service for pending suite features,
 * and routes incoming suite messages through RequestConsumer. The mode is kept current only after
 * setUserStateFlow has been called. The page is set only by toMapPage or toShopPage, and
 * replacePlaceholders reads it.
 */
package com.bralevo.middle.features.krise

import com.bralevo.casino.client.game.proxy.api.platform.IGameService
import com.bralevo.casino.gateway.game.messages.common.GameSuitePendingFeaturesErrorResponse
import com.bralevo.casino.gateway.game.messages.common.GameSuitePendingFeaturesResponse
import com.bralevo.gameplatform.GameLaunchMode
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.network.Network
import com.bralevo.middle.userservice.BrokenGamesInfo
import com.bralevo.middle.userservice.KriseGames
import com.bralevo.middle.userservice.NoBrokenGames
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LicenseeSettings
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import com.bralevo.unified.utils.corouatines.withErrorReturn
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import org.json.JSONArray
import org.json.JSONObject

object SuiteHelper {

    /**
     * Default suite, used by suiteParamsForLobby when no suite is given and checked by
     * isSuiteActionSupported.
     */
    const val KINGDOM_RISE_SUITE_NAME = "kingdoms_rise"
    const val modeReal = "real"
    const val modeFun = "fun"

     /**
      * Read once on first access, so a later locale change does not reach replacePlaceholders.
      */
     val language by lazy { I18N.get().currentLocale }
     private var sound: Boolean? = null

    /**
     * Stays "fun" until the user-state flow emits; it is shared by suiteParamsForLobby and
     * replacePlaceholders.
     */
    var mode = SuiteHelper.modeFun

    const val kriseType = "krise"

    var lastVisitedPage: String? = null
    const val map = "gamesuitemap"
    const val SUBPAGE_MAP = "gamesuitemap"
    const val shop = "featureshop"
    const val SUBPAGE_SHOP = "featureshop"
    /**
     * Placeholder names appear in strings wrapped in square brackets, e.g. "[mode]".
     */
    const val modePlaceholder = "mode"
    const val pagePlaceholder = "subpage"
    const val gameSuitePlaceholder = "gamesuite"
    const val languagePlaceholder = "language"
    const val soundPlaceholder = "soundmuted"
    private var page: String? = null

     /**
      * Applied first in replacePlaceholders, so "[clientType]" becomes "casino".
      */
     val defaultPlaceholders: Map<String, String> by lazy {
        hashMapOf(
            "clientType" to "casino",
            "clientPlatform" to "mobile"
        )
    }

    /**
     * Each emission sets mode from the login flag. An error is logged and ends collection, and
     * calling this twice starts two collectors.
     */
    fun setUserStateFlow(flow: MutableStateFlow<UserState>) {
        flow
            .onEach {
                mode = if (it.isLoggedIn) SuiteHelper.modeReal else SuiteHelper.modeFun
            }
            .onCompletion {
            }
            .catch {
                Logger.e(it)
            }
            .launchIn(ioScopeNonCancelable)
    }

    /**
     * Any launch mode other than REAL_MODE maps to "fun".
     */
    fun suiteParams(suite: String, gameLaunchMode: GameLaunchMode) = mapOf(
        "mode" to if (gameLaunchMode == GameLaunchMode.REAL_MODE) modeReal else modeFun,
        gameSuitePlaceholder to suite
    )

    /**
     * Unlike suiteParams, the mode here comes from the current user state.
     */
    fun suiteParamsForLobby(suite: String?) = mapOf(
        "mode" to mode,
        gameSuitePlaceholder to (suite ?: KINGDOM_RISE_SUITE_NAME)
    )

    /**
     * For example, "kingdoms_rise" looks up "KINGDOMS_RISE_TITLE". If the lookup returns the key
     * itself, it counts as untranslated and yields an empty string.
     */
    fun suiteTitleForName(suite: String): String {
        val literalHeader = "${suite}_title".uppercase(Locale.ROOT)
        return I18N.get(literalHeader).let { if (it == literalHeader) "" else it }
    }

    /**
     * Replaces any existing "games" entry with {"available": [brand game ids]}.
     */
    fun addGpasGames(response: JSONObject, gamesRepository: GamesRepository) {
        val games = JSONObject()
        response.put("games", games)
        val available = JSONArray()
        gamesRepository.brandGamesIds.forEach { available.put(it) }
        games.put("available", available)
    }

    /**
     * The string is changed only if it holds a bracketed token. Known values are replaced without
     * regard to case, and leftovers are then removed. For example,
     * "a?lang=[language]&s=[soundmuted]" with sound null becomes "a?lang=en". "[gamesuite]" and an
     * unset "[subpage]" are removed too.
     */
    fun replacePlaceholders(string: String): String {
        var result = string
        if (string.contains("[A-Za-z =]*\\[[A-Za-z ]*\\]".toRegex())) {
            defaultPlaceholders.forEach {
                result = result.replace("[${it.key}]", it.value, true)
            }
            result = result
                .replace("[$languagePlaceholder]", language, true)
            page?.let {
                result = result.replace("[$pagePlaceholder]", it, true)
            }
            result = result
                .replace("[$modePlaceholder]", mode, true)
            sound?.let {
                result = result.replace("[$soundPlaceholder]", "$it", true)
            }
            // Drop any placeholders that are still unresolved
            result = result
                .replace("\\&[A-Za-z =]*\\[[A-Za-z ]*\\]".toRegex(), "")
                .replace("[A-Za-z =]*\\[[A-Za-z ]*\\]".toRegex(), "")
        }
        return result
    }

    /**
     * True for every suite except kingdoms_rise, which also needs isKriseEnabled. A null suite
     * returns true.
     */
    fun isSuiteActionSupported(licenseeSettings: LicenseeSettings, suite: String?): Boolean {
        return licenseeSettings.isKriseEnabled || suite != KINGDOM_RISE_SUITE_NAME
    }

    /**
     * Only sends the request; the result is not handled here.
     */
    fun makeBalanceRequest(network: Network) {
        network.networkManager.getServiceImplementation(IGameService::class.java).playerGameSuitInfo()
    }

    /**
     * soundLevel is fixed at 100. The user block is added only when the token is non-null and
     * non-empty.
     */
    suspend fun makeClientOptionsResponse(
        userService: UserService,
        gamesRepository: GamesRepository
    ): String {
        val response = JSONObject().apply {
            put("_type", "com.pt.casino.client.integration.gamesuite.options.GetClientOptionsResponse")
            put("sound", JSONObject())
            getJSONObject("sound").apply {
                put("muted", sound)
                put("soundLevel", 100)
            }
            val sessionToken = userService.getNonIdToken()
            if (!sessionToken.isNullOrEmpty()) {
                put("user", JSONObject())
                getJSONObject("user").apply {
                    put("sessionToken", sessionToken)
                }
            }
        }
        addGpasGames(response, gamesRepository)

        return response.toString()
    }

    /**
     * Runs on the IO dispatcher, and the network call gets a 10 000 ms limit.
     */
    suspend fun getKRisePendingGames(middleLayer: IMiddleLayer): BrokenGamesInfo = withContext(Dispatchers.IO) {
        val gameIds = withErrorReturn(emptyList<String>()) {
            val timeoutMs = TimeUnit.SECONDS.toMillis(10)
            val response = withTimeout(timeoutMs) {
                middleLayer.network.networkManager.apiCall(
                    GameSuitePendingFeaturesResponse::class.java,
                    GameSuitePendingFeaturesErrorResponse::class.java
                ) {
                    it.getServiceImplementation(IGameService::class.java).gameSuitePendingFeatures()
                }
            }

            val pendingJson = JSONObject(response!!.data.pendingFeaturesJson)
            val pendingGameIds = ArrayList<String>()
            // A reply with no "pendingFeatures" key, or with game codes the repository does not
            // know, adds nothing.
            if (pendingJson.has("pendingFeatures")) {
                val pendingFeatures = pendingJson.getJSONArray("pendingFeatures")
                for (i in 0 until pendingFeatures.length()) {
                    val gameCode = pendingFeatures.getJSONObject(i).getString("gameCode")
                    val gameInfo = middleLayer.gamesRepository.getLobbyGame(gameCode)
                    if (gameInfo != null) {
                        pendingGameIds.add(gameInfo.id)
                    }
                }
            }
            pendingGameIds
        }
        // Only the first resolved id is reported. With ids [a, b] the result is KriseGames(a), and
        // an empty list gives NoBrokenGames.
        if (gameIds.isEmpty()) NoBrokenGames else KriseGames(gameIds[0])
    }

    /**
     * Sets both the page used for "[subpage]" and lastVisitedPage, then returns SuiteHelper
     * itself.
     */
    fun toMapPage() = SuiteHelper.apply {
        page = map
        lastVisitedPage = map
    }

    fun toShopPage() = SuiteHelper.apply {
        page = shop
        lastVisitedPage = shop
    }

    /**
     * Callable as a String handler. Subclasses supply makeRequest (sends a reply to the client),
     * openGame and close, and invoke decides which one to call from the message.
     */
    abstract class RequestConsumer(
        val userService: UserService,
        val gamesRepository: GamesRepository,
        private val uiScope: CoroutineScope
    ) : (String) -> Unit {
        abstract fun makeRequest(request: String)

        abstract fun openGame(gameId: String)

        abstract fun close()

        override fun invoke(t: String) {
            Logger.i("SuiteHelper", t)

            // "undefined" is ignored, and a body that fails to parse leaves jsonObject null.
            if (t != "undefined") {
                var jsonObject: JSONObject? = null
                try {
                    jsonObject = JSONObject(t)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // A message with an unknown "_type" is ignored.
                if (jsonObject != null && jsonObject.has("_type")) {
                    val type = jsonObject.get("_type")

                    if (type == "com.pt.casino.client.integration.gamesuite.options.GetClientOptionsRequest") {
                        // The reply is built off the UI thread on a fresh Job. makeRequest then
                        // runs back in uiScope.
                        val context = Dispatchers.IO + Job()
                        uiScope.launch(EmptyCoroutineContext) {
                            try {
                                val response = withContext(context) {
                                    makeClientOptionsResponse(userService, gamesRepository)
                                }
                                Logger.i("SuiteHelper", "Client options response ready")
                                makeRequest(response)
                            } catch (e: Throwable) {
                                if (e is CancellationException) {
                                    // Rethrow cancellations, wrapped with the calling class name
                                    throw CancellationException(
                                        "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                                        e
                                    )
                                } else {
                                    Logger.e(e)
                                }
                            }
                        }
                    } else if (type == "com.pt.casino.client.integration.gamesuite.CloseGameSuiteClientNotification") {
                        close()
                    } else if (type == "com.pt.casino.client.integration.gamesuite.OpenGameNotification") {
                        // Parses the raw message again to read gameCode. A missing key throws out
                        // of invoke.
                        val gameCode = JSONObject(t).getString("gameCode")
                        openGame(gameCode)
                    }
                } else if (t == "{close-cp-iframe}") {
                    close()
                }
            }
        }

    }
}
