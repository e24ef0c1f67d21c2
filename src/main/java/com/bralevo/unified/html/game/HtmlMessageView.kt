/*
 * Callbacks a game screen implements to react to messages from the HTML game page: launching,
 * closing or switching games, errors, navigation, and the loading indicator with its progress.
 */
package com.bralevo.unified.html.game

import com.bralevo.unified.commons.game.GameWrapper
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.html.model.GameError

interface HtmlMessageView {
    val gameWrapper: GameWrapper
    fun playForReal()
    fun openDeposit()
    fun onErrorReceived(gameError: GameError)
    fun onCloseGameCommand(goToHomePage: Boolean)
    fun closeGame(showCloseDialog: Boolean)
    fun switchGame(params: LaunchGameParams)
    /**
     * Receives the page's version and feature names when it asks to initialise.
     */
    fun onInitializationRequest(version: String, features: List<String>)
    fun openPage(pageType: String, url: String?, ignoreNavigation: Boolean)
    fun onReload()
    fun redirect(url: String)
    fun setLoadingViewProgress(progress: Int)
    fun onGameLoaded()
    fun saveWindowId(windowSessionId: String?)
    fun showError()
    fun isLoadingVisible(): Boolean
    fun setLoadingVisible(value: Boolean)
}
