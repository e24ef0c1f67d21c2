/*
 * Routes messages from an embedded HTML game to the host app. It does this through one receiver
 * object per integration protocol (UCIP, IGT, Scientific Games, NetEnt, Evolution) plus a
 * ClientPlatform handler. Each callback becomes a call on the view, the game wrapper's busy
 * manager, the lobby or the message manager's sender. Callbacks from different protocols meet in
 * the shared helpers at the bottom (loading overlay, game ready, closing, page opening, sound,
 * game switching), so changing one helper changes every protocol that calls it. Callers obtain the
 * right receiver for a game's integration type through getReceiver.
 */
package com.bralevo.unified.html.protocols

import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.game.GameWrapper
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.html.game.HtmlMessageView
import com.bralevo.unified.html.model.GameError
import com.bralevo.unified.html.protocols.evolution.EvolutionProtocol
import com.bralevo.unified.html.protocols.igt.IGTProtocol
import com.bralevo.unified.html.protocols.netent.NetEntProtocol
import com.bralevo.unified.html.protocols.platform.ClientPlatform
import com.bralevo.unified.html.protocols.scientificgames.ScientificGamesProtocol
import com.bralevo.unified.html.protocols.ucip.UCIPHelper
import com.bralevo.unified.html.protocols.ucip.UniversalClientIntegrationProtocol
import com.bralevo.unified.html.protocols.ucip.model.receive.entity.error.Error

/**
 * One instance serves the single game identified by gameId. That id keys every busy-manager lookup
 * and every lobby game-info lookup below.
 */
class MessageHandler(
    private val view: HtmlMessageView,
    private val gameWrapper: GameWrapper,
    private val messageManager: MessageManager,
    private val gameId: String
) {

    /**
     * Read once at construction. Later calls use this reference rather than re-reading
     * gameWrapper.lobby, except in the UCIP initialization request.
     */
    private val lobby: GamesLobbyInterface =
        gameWrapper.lobby

    
    /**
     * Handles client-platform messages that are not tied to a specific integration protocol. Most
     * methods forward to the shared helpers or straight to the view or lobby.
     */
    val protocolHandler: ClientPlatform =
        object : ClientPlatform {
            override fun onAutoPlay(isAutoPlayStart: Boolean) {
                if (isAutoPlayStart) {
                    onAutoPlayStart()
                } else {
                    onAutoPlayEnd()
                }
            }

            override fun onGameBusy(isBusy: Boolean) {
                // A busy flag from the platform is treated as round state, the same signal the
                // wager and round callbacks of other protocols send.
                gameWrapper.busyManager.forGame(gameId).notifyRoundState(isBusy)
            }

            override fun onGameLogOut() {
                // Logs out first, then closes with the default goToHomePage of false, so a logout
                // does not request the home page.
                gameWrapper.logOut()
                onCloseGame()
            }

            override fun onGamePromptReload() {
                view.onReload()
            }

            override fun onGameReadyTakeMessage() {
                messageManager.sender.onGameReady()
            }

            override fun onLaunchGame(gameId: String) {
                // The game id from the message is converted to an IMS id before launch, because
                // LaunchGameParams is built from the converted id.
                val imsGameId = lobby.convertToImsGameId(gameId)
                gameWrapper.launchGame(
                    LaunchGameParams(imsGameId).apply {
                        htmlGameLaunch = true
                        // Tags the launch as coming from the in-game lobby, unlike onSwitchGame,
                        // which tags it with a game id.
                        analyticsParams = hashMapOf("{game_source}" to "in-game lobby")
                    }
                )
            }

            override fun onPlayForReal() {
                this@MessageHandler.onPlayForReal()
            }

            override fun showGameLoadingProgress(percent: Int) {
                // Both steps run on every progress message, so the overlay is re-shown even if it
                // was already visible before the percentage is set.
                onShowGameLoading(true)
                onShowGameLoadingProgress(percent)
            }

            override fun showGameReady() {
                // onGameReady hides the overlay again as well; the explicit hide here keeps the
                // order hide-then-loaded.
                onShowGameLoading(false)
                onGameReady()
            }

            override fun showPage(pageType: String) {
                // No url is passed, so onOpenPage receives null and the view resolves the page
                // from its type alone.
                onOpenPage(pageType)
            }

            override fun saveWindowId(windowId: String?) {
                view.saveWindowId(windowId)
            }

            override fun onGetAllLocalStorageValuesRequest(frameName: String?) {
                messageManager.sender.onGetAllLocalStorageValuesRequest(frameName)
            }

            override fun setLocalStorageValue(key: String?, value: String?) {
                lobby.gamePreferences.saveLocalStorageValue(key!!, value!!)
            }
        }

    /**
     * UCIP receiver. Unlike the other receivers, it starts with messagesRunning false and only
     * turns it on once the game sends its initialization request.
     */
    val ucipHandler: UniversalClientIntegrationProtocol.Receiver =
        object : UniversalClientIntegrationProtocol.Receiver {
            // Set true by initializationRequest and false by either close path. setMessagesRunning
            // can also overwrite it from outside.
            private var messagesRunning = false

            override fun autoPlayEndNotification() {
                // Autoplay is recorded both in the busy manager for this game and on the game
                // wrapper through onAutoPlayEnd; the same pairing appears in the start handler and
                // in the NetEnt receiver.
                gameWrapper.busyManager.forGame(gameId).notifyAutoplayState(false)
                onAutoPlayEnd()
            }

            override fun autoPlayStartNotification() {
                gameWrapper.busyManager.forGame(gameId).notifyAutoplayState(true)
                onAutoPlayStart()
            }

            override fun balanceUpdateNotification() {

            }

            override fun betUpdateNotification() {

            }

            override fun bettingPeriodEndNotification() {

            }

            override fun bettingPeriodStartNotification() {

            }

            override fun closeGameCommand() {
                messagesRunning = false
                // A close command from the game passes goToHomePage true, whereas a close response
                // passes false. In both cases messages stop being flagged as running before the
                // close is issued.
                onCloseGame(true)
            }

            override fun closeGameErrorResponse() {

            }

            override fun closeGameResponse() {
                messagesRunning = false
                onCloseGame()
            }

            override fun customActionCommand() {

            }

            override fun gameChangeNotification(gameCode: String, options: Map<String, String>?) {
                onSwitchGame(gameCode, options)
            }

            override fun gameReadyNotification() {
                onGameReady()
            }

            override fun gameRoundEndNotification() {

            }

            override fun gameRoundStartNotification() {

            }

            override fun initializationRequest(version: String, availableFeatures: Set<String>) {
                // Marked running before the reply is sent, so the flag is already true when the
                // response and the view notification happen.
                messagesRunning = true
                // Keeps only the game's offered features that the filter accepts against the
                // lobby's UCIP integration. If the lobby has no UCIP integration interface, null
                // is passed as the supported set.
                val features = UCIPHelper.filterSupportedFeatures(
                    availableFeatures,
                    gameWrapper.lobby.getGameIntegrationInterface(GameInfo.IntegrationType.UCIP)?.supportedFeatures
                ).toList()
                // The reply echoes the game's version together with the filtered feature list, and
                // the view is then told the same values.
                messageManager.sender.ucipTransmitter.initializationResponse(
                    version, features
                )
                onInitializationRequest(version, features)
            }

            override fun isMessagesRunning(): Boolean {
                return messagesRunning
            }

            override fun loadingEndNotification() {
                view.setLoadingVisible(false)
            }

            override fun loadingProgressNotification(progress: Int) {
                onShowGameLoadingProgress(progress)
            }

            override fun loadingStartNotification() {
                // For GPAS and GPAS_HTML games the overlay is shown and then hidden in the same
                // call. For those technologies a loading start therefore ends with the overlay
                // hidden; for other technologies it stays visible until loading end or game ready.
                onShowGameLoading(true)

                if (lobby.getLobbyGameInfo(gameId)?.gameTechnology == GameInfo.GameTechnology.GPAS.value
                    || lobby.getLobbyGameInfo(gameId)?.gameTechnology == GameInfo.GameTechnology.GPAS_HTML.value) {
                    // to close busy screen
                    view.setLoadingVisible(false)
                }
            }

            override fun onErrorNotification(error: Error) {
                // The UCIP error's type and description are copied into a GameError for the view.
                view.onErrorReceived(GameError(error.type, error.description))
            }

            override fun onGameRound(isRunning: Boolean) {
                gameWrapper.busyManager.forGame(gameId).notifyRoundState(isRunning)
            }

            override fun openPageCommand(pageId: String, url: String) {
                onOpenPage(pageId, url)
            }

            override fun openSuitePage(suite: String, subpage: String) {
                gameWrapper.showSuitePage(suite, subpage)
            }

            override fun pauseNotification(pause: Boolean) {

            }

            override fun playForRealCommand() {
                onPlayForReal()
            }

            override fun setMessagesRunning(isMessagesRunning: Boolean) {
                messagesRunning = isMessagesRunning
            }

            override fun soundUpdateNotification(isMute: Boolean) {
                // UCIP reports mute, while onSoundUpdate takes enabled, hence the inversion. For
                // example, isMute true stores sound enabled false.
                onSoundUpdate(!isMute)
            }

            override fun switchGameCommand(gameCode: String, options: Map<String, String>?) {
                // Shares onSwitchGame with gameChangeNotification, so a notification and a command
                // with the same code and options take the same path.
                onSwitchGame(gameCode, options)
            }

            override fun uiStateNotification(isBusy: Boolean) {
                // UI busy state is reported separately from round and autoplay state.
                gameWrapper.busyManager.forGame(gameId).notifyUiState(isBusy)

                // For GPAS technologies a UI state message also clears the loading overlay if it
                // is still showing, whatever the isBusy value.
                if (lobby.getLobbyGameInfo(gameId)?.gameTechnology == GameInfo.GameTechnology.GPAS.value
                    || lobby.getLobbyGameInfo(gameId)?.gameTechnology == GameInfo.GameTechnology.GPAS_HTML.value) {
                    // remove busy screen when uiStateNotification() arrives
                    if (view.isLoadingVisible()) {
                        view.setLoadingVisible(false)
                    }
                }
            }
        }

    /**
     * IGT receiver. Its messagesRunning flag starts true and changes only through
     * setMessagesRunning; the same holds for the SG, NetEnt and Evolution receivers.
     */
    val igtHandler: IGTProtocol.Receiver =
        object : IGTProtocol.Receiver {
            private var messagesRunning = true

            override fun audioEnabled(isEnabled: Boolean) {
                onSoundUpdate(isEnabled)
            }

            override fun closeGame() {
                onCloseGame()
            }

            override fun gameInit() {
                onGameReady()
            }

            override fun insufficientFunds() {
                // Insufficient funds sends the player to deposit, as Evolution's showDeposit does.
                view.openDeposit()
            }

            override fun isMessagesRunning(): Boolean {
                return messagesRunning
            }

            override fun setMessagesRunning(isMessagesRunning: Boolean) {
                messagesRunning = isMessagesRunning
            }

            override fun wagerComplete() {
                // Wager start and complete map to round state true and false for this game.
                gameWrapper.busyManager.forGame(gameId).notifyRoundState(false)
            }

            override fun wagerStarted() {
                gameWrapper.busyManager.forGame(gameId).notifyRoundState(true)
            }
        }

    val sgHandler: ScientificGamesProtocol.Receiver =
        object : ScientificGamesProtocol.Receiver {
            private var messagesRunning = true

            override fun gameAnimationComplete() {
                // The animation start and end bracket a round, so they set round state true and
                // false.
                gameWrapper.busyManager.forGame(gameId).notifyRoundState(false)
            }

            override fun gameAnimationStart() {
                gameWrapper.busyManager.forGame(gameId).notifyRoundState(true)
            }

            override fun gameRevealed() {
                onGameReady()
            }

            override fun isMessagesRunning(): Boolean {
                return messagesRunning
            }

            override fun redirect(url: String?) {
                // A null url is ignored and no redirect happens.
                url?.let {
                    view.redirect(it)
                }
            }

            override fun reload(url: String?) {

            }

            override fun setMessagesRunning(isMessagesRunning: Boolean) {
                messagesRunning = isMessagesRunning
            }
        }

    val netEntHandler: NetEntProtocol.Receiver =
        object : NetEntProtocol.Receiver {
            private var messagesRunning = true

            override fun audioToggle(state: Boolean) {
                onSoundUpdate(state)
            }

            override fun autoplayStarted() {
                gameWrapper.busyManager.forGame(gameId).notifyAutoplayState(true)
                onAutoPlayStart()
            }

            override fun autoplayStopped() {
                gameWrapper.busyManager.forGame(gameId).notifyAutoplayState(false)
                onAutoPlayEnd()
            }

            override fun gameError() {

            }

            override fun gameReady() {
                onGameReady()
            }

            override fun gameRoundEnded() {
                gameWrapper.busyManager.forGame(gameId).notifyRoundState(false)
            }

            override fun gameRoundStarted() {
                gameWrapper.busyManager.forGame(gameId).notifyRoundState(true)
            }

            override fun goToLobby() {
                onCloseGame()
            }

            override fun isMessagesRunning(): Boolean {
                return messagesRunning
            }

            override fun setMessagesRunning(isMessagesRunning: Boolean) {
                messagesRunning = isMessagesRunning
            }
        }

    val evolutionHandler: EvolutionProtocol.Receiver =
        object : EvolutionProtocol.Receiver {
            private var messagesRunning = true

            override fun applicationReady() {
                // The Evolution transmitter subscribes before the game is marked loaded.
                messageManager.sender.evolutionTransmitter.subscribe()
                onGameReady()
            }

            override fun applicationUnload() {

            }

            override fun isMessagesRunning(): Boolean {
                return messagesRunning
            }

            override fun setMessagesRunning(isMessagesRunning: Boolean) {
                messagesRunning = isMessagesRunning
            }

            override fun showBusy(interruptAllowed: Boolean) {
                // Busy is the inverse of interruptAllowed. For example, showBusy(false) reports
                // the round as running, and showBusy(true) reports it as not running.
                gameWrapper.busyManager.forGame(gameId).notifyRoundState(!interruptAllowed)
            }

            override fun showDeposit() {
                view.openDeposit()
            }

            override fun showResponsibleGaming() {
                // Opens the responsible-gaming page by its UrlType id with no url.
                onOpenPage(UrlType.RESPONSIBLE_GAMING.id)
            }
        }


    /**
     * Declared after all five handlers so their initializers have already run; Kotlin initializes
     * properties in declaration order, and moving this map above them would store nulls.
     * ClientPlatform is not in the map.
     */
    private val receivers: HashMap<GameInfo.IntegrationType, BaseReceiver> = hashMapOf(
        GameInfo.IntegrationType.UCIP to ucipHandler,
        GameInfo.IntegrationType.IGT to igtHandler,
        GameInfo.IntegrationType.SG to sgHandler,
        GameInfo.IntegrationType.NET_ENT to netEntHandler,
        GameInfo.IntegrationType.EVOLUTION to evolutionHandler
    )





    /**
     * Returns null for a null type and for any type without an entry, for example an integration
     * type other than the five mapped here.
     */
    fun getReceiver(integrationType: GameInfo.IntegrationType?): BaseReceiver? {
        return receivers[integrationType]
    }



    protected fun onAutoPlayEnd() {
        gameWrapper.isAutoPlay = false
    }

    protected fun onAutoPlayStart() {
        gameWrapper.isAutoPlay = true
    }

    /**
     * Closing is delegated to the message manager; goToHomePage defaults to false, and only the
     * UCIP close command passes true.
     */
    protected fun onCloseGame(goToHomePage: Boolean = false) {
        messageManager.closeGameCommand(goToHomePage)
    }

    protected fun onGameReady() {
        // The view is told the game has loaded and the overlay is then hidden. Every protocol's
        // ready callback lands here.
        view.onGameLoaded()
        view.setLoadingVisible(false)
    }

    protected fun onInitializationRequest(version: String, features: List<String>) {
        view.onInitializationRequest(version, features)
    }

    protected fun onOpenPage(pageType: String, url: String? = null) {
        // The page type "lobby" closes the game with false instead of opening a page, so any url
        // is dropped. Every other type is opened with the gameWrapper's ignoreNavigation verdict
        // for that type.
        if (pageType == "lobby") {
            view.closeGame(false)
        } else {
            view.openPage(pageType, url, gameWrapper.ignoreNavigation(pageType))
        }
    }

    protected fun onPlayForReal() {
        view.playForReal()
    }

    protected fun onShowGameLoading(isVisible: Boolean) {
        view.setLoadingVisible(isVisible)
    }

    protected fun onShowGameLoadingProgress(progress: Int) {
        view.setLoadingViewProgress(progress)
    }

    protected fun onSoundUpdate(isEnabled: Boolean) {
        // Stored on the lobby, so the sound setting is shared beyond this one game.
        lobby.isSoundEnabled = isEnabled
    }

    protected fun onSwitchGame(gameCode: String, options: Map<String, String>?) {
        // an empty game code falls back to the launch alias from the options
        val resolvedGameCode = if (gameCode.isEmpty()) options?.get("launchAlias") ?: "" else gameCode
        val imsGameId = lobby.convertToImsGameId(resolvedGameCode)
        // The game is launched if it exists in the lobby. Failing that, it is launched if a
        // launchAlias option is present and the resolved code is a live game. For example,
        // gameCode "" with options {"launchAlias" to "abc"} resolves to "abc". If "abc" is not
        // found as a regular game but is live, it is launched; with no launchAlias and an unknown
        // code, the view shows an error.
        if (lobby.isGameExists(resolvedGameCode, false)
            || (options?.get("launchAlias") != null
                    && lobby.isLiveGame(resolvedGameCode, true))) {
            val launchParams = LaunchGameParams(imsGameId).apply {
                // The new game inherits the lobby's current real or fun mode.
                isRealMode = lobby.isRealMode
                htmlGameLaunch = true
                analyticsParams = hashMapOf("{game_source}" to this.gameId)
            }
            view.switchGame(launchParams)
        } else {
            view.showError()
        }
    }
}
