package com.bralevo.unified.html.protocols.platform

/**
 * The platform's side of the client platform messages (see platform.model): what a game asks of
 * the lobby through them.
 */
interface ClientPlatform {
    fun onAutoPlay(isAutoPlayStart: Boolean)
    fun onGameBusy(isBusy: Boolean)
    fun onGameLogOut()
    fun onGamePromptReload()
    fun onGameReadyTakeMessage()
    fun onLaunchGame(gameId: String)
    fun onPlayForReal()
    fun showGameLoadingProgress(percent: Int)
    fun showGameReady()
    fun showPage(pageType: String)
    fun saveWindowId(windowId: String?)
    fun onGetAllLocalStorageValuesRequest(frameName: String?)
    fun setLocalStorageValue(key: String?, value: String?)
}
