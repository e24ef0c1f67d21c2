/*
 * Drives navigation for a bottom tab bar, reading the tab-bar menu style from the repository and
 * sharing a bottom back-stack manager with its factory. Selecting an item checks login first, then
 * marks the tab and runs its action, while opening an item prunes fragments through the manager.
 * isMenuItemOverridden decides whether a back-stack switch or a per-action screen handles an item,
 * and returns false only for unlisted action types. The last opened item survives recreation
 * through saveState and restoreState under one bundle key.
 */
package com.bralevo.unified.navigation.strategy

import android.os.Bundle
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.navigation.GlobalNavigator
import com.bralevo.unified.navigation.backstack.BottomBackStackManagerStrategy

open class BottomBarNavigationStrategy(
    private val middle: MiddleLayer,
    globalNavigator: GlobalNavigator,
    private val backStackManagerStrategy: BottomBackStackManagerStrategy) : NavigationStrategy(middle, globalNavigator) {

    /**
     * Kept across recreation through the bundle and compared with backStackName in
     * isMenuItemOverridden.
     */
    private var lastOpenedMenuItem: String? = null

    companion object {
        const val LAST_OPENED_MENU_ITEM = "LAST_OPENED_MENU_ITEM"
    }

    override fun showCasino() {
        selectHomeMenuItem()
    }

    override fun showSportsWrapper() {
        // Selects the first tab whose action opens the sports wrapper, by its id; nothing happens
        // when the menu content or such a tab is missing.
        getMenuStyle()?.menuContent?.orderedContent
            ?.firstOrNull { it.action?.actionType == ActionType.OpenSportsWrapper }
            ?.id?.let {
                selectBottomNavigationItem(it)
            }
    }

    /**
     * The !! throws when no tab-bar style is configured, so despite the nullable return type this
     * never returns null.
     */
    override fun getMenuStyle(): MenuStyle? = middle.repository.menuConfig.tabBarMenuStyle!!

    override fun restoreState(savedState: Bundle) {
        lastOpenedMenuItem = savedState.getString(LAST_OPENED_MENU_ITEM)
    }

    override fun saveState(outState: Bundle) {
        outState.putString(LAST_OPENED_MENU_ITEM, lastOpenedMenuItem)
    }

    override fun selectMenuItem(menuItemStyle: MenuItemWrapperStyle?): Boolean {
        // A null item or id gives false; an item needing login shows login with this selection
        // queued as the after-login action and gives false; otherwise true only when
        // checkBottomNavigationItem accepts the id.
        menuItemStyle?.id?.let { bottomMenuItem ->
            if (middle.userService.isLoginRequiredFor(menuItemStyle)) {
                showLogin(makeAfterLoginAction(menuItemStyle))
                return false
            }
            if (checkBottomNavigationItem(bottomMenuItem)) {
                performMenuItemAction(menuItemStyle)
                return true
            }
        }
        return false
    }

    override fun onMenuItemOpen(menuItemStyle: MenuItemWrapperStyle) {
        backStackManagerStrategy.removeUnwantedFragments()
    }

    override fun onMenuItemSelected(menuItemStyle: MenuItemWrapperStyle, backStackName: String?) {
        performMenuItemAction(menuItemStyle, backStackName = backStackName)
    }

    override fun isMenuItemOverridden(menuItemStyle: MenuItemWrapperStyle, backStackForUrl: Boolean, backStackName: String?): Boolean {
        // If the current tab's fragment tag contains backStackName, the item is treated as already
        // shown; with a null backStackName the empty string is used, which any tag contains, so
        // any existing current tag returns true.
        backStackManagerStrategy.findCurrentBottomTabFragmentTag()?.let {
            if (it.contains(backStackName ?: "")) return true
        }
        // backStackName takes priority over the item id as the tab to switch to.
        val itemId = backStackName ?: menuItemStyle.id
        val switchNavigationBackStack = backStackManagerStrategy.switchNavigationBackStack(backStackManagerStrategy.findCurrentBottomTabFragmentTag(), itemId)
        // True only for a non-null name without spaces: "home" gives true, "home tab" gives false,
        // null gives false.
        val isFullUrl = backStackName?.contains(" ")?.not() ?: false
        when {
            // A successful back-stack switch only marks the tab; no screen is opened.
            switchNavigationBackStack -> itemId?.let {
                checkBottomNavigationItem(it)
            }

            // The same item again with no action opens nothing but still counts as handled.
            lastOpenedMenuItem == backStackName && menuItemStyle.actionType == null -> {
                lastOpenedMenuItem = backStackName
            }

            // The remaining branches open the screen for the item's action type with backStackName
            // and isFullUrl; an unlisted type returns false so the caller handles it.
            menuItemStyle.actionType == ActionType.Home -> openHome(true, backStackName, isFullUrl)
            menuItemStyle.actionType == ActionType.OpenMyGames -> openMyGames(true, false, backStackName, isFullUrl)
            menuItemStyle.actionType == ActionType.OpenBingoLobby -> showBingoLobby(true ,backStackName, isFullUrl)
            menuItemStyle.actionType == ActionType.OpenSportsWrapper -> openKambiSportsWrapper(true, backStackName, isFullUrl)
            menuItemStyle.actionType == ActionType.OpenWebSportsWrapper -> openSportsbookWrapper(menuItemStyle, backStackName, isFullUrl)
            menuItemStyle.actionType == ActionType.OpenAccount -> showMyAccount(menuItemStyle, true, backStackName, isFullUrl)
            menuItemStyle.actionType == ActionType.OpenPromotions -> openPromotion(menuItemStyle, true, backStackName, isFullUrl)
            menuItemStyle.actionType == ActionType.OpenMore -> showMenuFragment(menuItemStyle, backStackName, isFullUrl)
            menuItemStyle.actionType == ActionType.OpenGameManagement -> showGameManagementScreen(false, backStackName, isFullUrl)
            menuItemStyle.actionType == ActionType.OpenUrl  -> showExternalPage(menuItemStyle,  backStackName,  false, isFullUrl)
            else -> return false
        }
        return true
    }


}
