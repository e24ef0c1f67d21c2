/*
 * Combines the navigator and callback contracts of every screen into one type, so a single host
 * object can take all navigation requests. It adds the shared lobby menu, back handling,
 * bottom-navigation control and entry points that open the sportsbook wrapper or a menu fragment
 * from a menu item style. Several inherited callbacks get empty default bodies, so implementers
 * override only what their host supports. VerticalBackStackManagerStrategy holds a reference of
 * this type and calls showBottomNavigationView after restoring a vertical tab's back stack.
 */
package com.bralevo.unified.navigation

import android.os.Bundle

import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.LobbyActivity
import com.bralevo.unified.MenuActivity
import com.bralevo.unified.about.AboutContract
import com.bralevo.unified.bingo.BingoLobbyContract
import com.bralevo.unified.category.CategoryContract
import com.bralevo.unified.chat.ChatContract
import com.bralevo.unified.common.GoToMainNavigator
import com.bralevo.unified.commons.IWindowSessionManager
import com.bralevo.unified.externalpage.ExternalPageContract
import com.bralevo.unified.gamedetails.GameDetailsContract
import com.bralevo.unified.gamemanagement.auto.GameManagementAutoContract
import com.bralevo.unified.gamemanagement.manual.GameManagementManualContract
import com.bralevo.unified.games.GamesWithExplanationContract
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.inappsearch.SearchContract
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.autologin.AutoLoginContract
import com.bralevo.unified.main.MainScreenContract
import com.bralevo.unified.menu.LobbyMenu
import com.bralevo.unified.moreapp.MoreAppsContract
import com.bralevo.unified.mygames.MyGamesContract
import com.bralevo.unified.promotions.PromotionsContract
import com.bralevo.unified.promotions.details.MoreInfoContract
import com.bralevo.unified.promotions.tabs.PromotionTabsContract
import com.bralevo.unified.settings.SettingsContract
import com.bralevo.unified.sportswrapper.SportsWrapperContract
import com.bralevo.unified.submenu.SubmenuContract

/**
 * Implementers must still provide preparedToHideLoadingView from VerticalsLoadingViewNavigator and
 * both tab callbacks from TabSelectionNavigator, which have no defaults.
 */
interface GlobalNavigator : MainScreenContract.Navigator,
                            GameDetailsContract.Navigator,
                            CategoryContract.Navigator,
                            BaseLoginContract.BaseLoginContainer,
                            SearchContract.Navigator,
                            SettingsContract.Navigator,
                            AboutContract.Navigator,
                            PromotionsContract.Navigator,
                            MoreInfoContract.Navigator,
                            MoreAppsContract.Navigator,
                            ExternalPageContract.Navigator,
                            AutoLoginContract.Navigator,
                            SubmenuContract.Navigator,
                            HeaderFragment.Callback,
                            ChatContract.Navigator,
                            GameManagementAutoContract.Navigator,
                            IWindowSessionManager.BonusListener,
                            LobbyActivity,
                            MyGamesContract.Navigator,
                            SportsWrapperContract.Navigator,
                            MenuActivity,
                            GoToMainNavigator,
                            GameManagementManualContract.Navigator,
                            GamesWithExplanationContract.Navigator,
                            BingoLobbyContract.Navigator,
                            VerticalsLoadingViewNavigator,
                            TabSelectionNavigator,
                            PromotionTabsContract.Navigator {

    // Nullable, so callers must cope with no lobby menu being present.
    var menu: LobbyMenu?

    fun handleBackPress()

    fun postMenuAction(callback: () -> Unit)

    // VerticalBackStackManagerStrategy passes the back stack name it has just restored, and only
    // when that name matches a vertical tab bar menu item.
    fun showBottomNavigationView(backStackToShow: String)

    // backStackName defaults to null and the transition animation is on unless a caller turns it
    // off.
    fun openSportsbookWrapper(menuItemStyle: MenuItemWrapperStyle,
                              backStackName: String? = null,
                              showTransitionAnimation: Boolean = true)

    // Same values as openSportsbookWrapper but without defaults, so every caller passes the back
    // stack name and animation flag explicitly.
    fun showMenuFragment(menuItemStyle: MenuItemWrapperStyle,
                         backStackName: String?,
                         showTransitionAnimation: Boolean)

    fun selectBottomNavigationItem(id: String): Boolean

    fun isBottomNavigationItemSelected(id: String): Boolean

    fun checkBottomNavigationItem(id: String): Boolean

    //region Default methods

    override fun launchApp(isFirstLaunch: Boolean) {}


    // No-op default; every login value is nullable, so an overriding host must handle any of them
    // being absent.
    override fun showAutoLogin(loginCode: String?,
                               userName: String?,
                               password: String?,
                               secondFactorPassword: String?,
                               extras: Bundle?) {
    }

    override fun navigateToForceUpdateScreen() {}

    override fun showBonusMessages() {}

    override fun showMyAccount(
            menuItemStyle: MenuItemWrapperStyle?,
            isReturnEnabled: Boolean,
            backStackName: String?,
            showTransitionAnimation: Boolean
    ) {
    }

    override fun showSearch() {}

    override fun showMyAccountNavigationStrategy(strategy: String?) {}

    // These four repeat the no-op defaults of VerticalsLoadingViewNavigator, so hosts without a
    // loading view need not override them.
    override fun showLoadingView() {}

    override fun prepareToHideLoadingView() {}

    override fun hideLoadingView() {}

    override fun forceHideLoadingView() {}

    // The qualified super call keeps SubmenuContract.Navigator's behaviour and forwards both
    // arguments unchanged; Kotlin needs this explicit choice when more than one supertype could
    // supply the member.
    override fun handleMenuAction(menuItemStyle: MenuItemWrapperStyle, backStack: String?) {
        super<SubmenuContract.Navigator>.handleMenuAction(menuItemStyle, backStack)
    }


    //endregion
}
