package com.bralevo.unified.common

import android.os.Bundle
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.webkit.DepositNavigator
import com.bralevo.unified.commons.webkit.ExternalPageNavigator
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView

/**
 * Working with navigation
 */
interface ICommonNavigator : HeaderContract.Navigator, ExternalPageNavigator, DepositNavigator {

    /**
     * Running specified game
     *
     * @param params params for launching game
     */
    fun runGame(params: LaunchGameParams)

    /**
     * Running specified game in demo mode.
     *
     * @param gameInfo        game information
     * @param options         additional launch options
     * @param analyticsParams additional analytics params
     */
    fun runGameForDemo(gameInfo: GameInfo, options: Bundle?, analyticsParams: Map<String, String>?)

    /**
     * Default bodies here and below do nothing, so implementers may leave launchApp, showSearch,
     * showAutoLogin and navigateToForceUpdateScreen unhandled.
     */
    override fun launchApp(popBackStack: Boolean) {}

    override fun showSearch() {}

    /**
     * Handler for promotion view open
     *
     * @param promotionItem promotion to showing
     */
    fun handlePromotionClick(promotionItem: PromotionItem)

    /**
     * Opening specified url in browser
     *
     * @param url     url to showing
     */
    fun openUrlInBrowser(url: String)

    /**
     * Showing details game screen
     *
     * @param gameInfo       game info for showing
     * @param animatedView   animated view
     * @param gameSource     analytics parameter
     */
    fun showGameDetails(
        gameInfo: LobbyGameInfo,
        animatedView: IGameItemView? = null,
        gameSource: String,
    )

    /**
     * This has no default body, so every implementation must handle opening another app by its
     * package name.
     */
    fun openExternalApp(packageName: String)

    /**
     * All credentials and extras are nullable, and the default body ignores them.
     */
    override fun showAutoLogin(login: String?, password: String?, token: String?, pin: String?, extras: Bundle?) {}

    override fun navigateToForceUpdateScreen() {}

}
