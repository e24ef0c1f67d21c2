/*
 * Picks either a web login screen or a native one and sets up its builder from what the user wants
 * to do after signing in. buildAfterLoginAction turns raw menu, game and analytics inputs into an
 * AfterLoginAction. isWebLogin decides which builder kind builder() returns. newInstance then maps
 * that action onto the builder's options before building. Both builder branches in newInstance run
 * the same steps.
 */
package com.bralevo.unified.login

import com.bralevo.middle.data.Repository
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.middle.userservice.LaunchGame
import com.bralevo.middle.userservice.MenuItemAction
import com.bralevo.middle.userservice.None
import com.bralevo.middle.userservice.OpenAccount
import com.bralevo.middle.userservice.OpenDeposit
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.login.nativelogin.LoginFragment
import com.bralevo.unified.login.weblogin.WebLoginFragment
import kotlinx.coroutines.runBlocking

object LoginFragmentFactory {
    /**
     * Cases are checked in order, so game info wins over everything. For example, a non-null
     * gameInfo with action OpenCashier gives LaunchGame, not OpenDeposit. A null analytics map
     * becomes an empty one.
     */
    fun buildAfterLoginAction(
        action: ActionType?,
        gameInfo: GameInfo?,
        menuItemStyle: MenuItemWrapperStyle?,
        analyticsParams: Map<String, String>?
    ): AfterLoginAction =
        when {
            gameInfo != null -> LaunchGame(gameInfo, analyticsParams.orEmpty())
            action == ActionType.OpenAccount -> OpenAccount(menuItemStyle?.id)
            action == ActionType.OpenCashier -> OpenDeposit
            // Reached only when there is no game and the action is neither account nor cashier, so
            // a style id alone becomes a plain menu item action.
            menuItemStyle?.id != null -> MenuItemAction(menuItemStyle.id!!)
            else -> None
        }

    /**
     * The web builder always turns search off. The native one does so only when extraButtons is
     * true, together with blocking the back button and the menu.
     */
    fun builder(
        repository: Repository,
        getUrls: GetUrls,
        extraButtons: Boolean = false
    ) = if (isWebLogin(repository, getUrls)) {
        WebLoginFragment.Builder().apply {
                noLoginButton()
                noSearch()
                if (extraButtons) {
                    blockBackButton()
                    blockMenu()
                }
            }
    } else {
        LoginFragment.Builder().apply {
                noLoginButton()
                if (extraButtons) {
                    this.noSearch()
                    blockBackButton()
                    blockMenu()
                }
            }
    }

    // Web login is used when enabled for the licensee, or when a referrer is set and a cached login URL exists.
    fun isWebLogin(repository: Repository, getUrls: GetUrls): Boolean =
        (repository.installerConfig?.data?.cRefferer?.isNotEmpty() == true && runBlocking {
            // runBlocking holds the calling thread until the cache lookup returns. Because of the
            // && short-circuit, the lookup runs only when the installer referrer is non-empty.
            getUrls.getUrlFromCache(
                UrlType.LOGIN.id
            )
        }.isNullOrEmpty().let { !it })
                || repository.licenseeSettings.isWebLoginEnabled

    /**
     * Always passes extraButtons as false, so back and menu are never blocked here. Both branches
     * below still call noSearch themselves.
     */
    fun newInstance(
        repository: Repository,
        getUrls: GetUrls,
        selectBottomNavigationItem: Boolean = false,
        action: AfterLoginAction?,
        exitAction: ActionType?
    ) =
        builder(repository, getUrls, false).let {
            // Each branch configures the same shared options and then picks the post-login screen.
            // Any other builder type is built with no extra options.
            when (it) {
                is WebLoginFragment.Builder -> {
                    it.withSelectBottomNavigationItem(selectBottomNavigationItem)
                        .withExitAction(exitAction)
                        .withAfterLoginAction(action)
                        .withBack()
                        .noSearch()
                    // The action decides which screen opens after login. For example, OpenAccount
                    // with menuItemId set shows the account, enables the menu and selects that
                    // item. OpenDeposit shows the cashier with the menu.
                    when (action) {
                        is LaunchGame -> it
                            .withGameInfo(action.gameInfo)
                            .withAnalyticsParams(action.analyticParams)
                            .build()

                        is OpenAccount -> {
                            it.showMyAccount()
                                .withMenu()
                            // The menu item is applied only when an id is present; OpenAccount
                            // built from a style without an id skips it.
                            action.menuItemId?.let { menuItemId -> it.withMenuItem(menuItemId) }
                            it.build()
                        }

                        OpenDeposit -> it.showCashier().withMenu().build()
                        is MenuItemAction -> it.withMenuItem(action.menuItemId).withMenu().build()
                        else -> {
                            // A null or None action builds with only the shared options set above.
                            it.build()
                        }
                    }
                }

                is LoginFragment.Builder -> {
                    // Same option order and action mapping as the web branch, applied to the
                    // native builder.
                    it.withSelectBottomNavigationItem(selectBottomNavigationItem)
                        .withExitAction(exitAction)
                        .withAfterLoginAction(action)
                        .withBack()
                        .noSearch()
                    when (action) {
                        is LaunchGame -> it
                            .withGameInfo(action.gameInfo)
                            .withAnalyticsParams(action.analyticParams)
                            .build()

                        is OpenAccount -> {
                            it.showMyAccount()
                                .withMenu()
                            action.menuItemId?.let { menuItemId -> it.withMenuItem(menuItemId) }
                            it.build()
                        }

                        OpenDeposit -> it.showCashier().withMenu().build()
                        is MenuItemAction -> it.withMenuItem(action.menuItemId).withMenu().build()
                        else -> {
                            it.build()
                        }
                    }
                }

                else -> it.build()
            }
        }
}
