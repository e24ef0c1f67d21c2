package com.bralevo.unified.navigation.strategy

import android.os.Bundle
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.middle.userservice.MenuItemAction
import com.bralevo.middle.userservice.None
import com.bralevo.unified.navigation.GlobalNavigator

/**
 * How the lobby's navigation (bottom bar, drawer or vertical bar, as the menu config says) opens
 * the screens of its menu items. The host's [GlobalNavigator] opens the screens themselves.
 */
abstract class NavigationStrategy(
    private val middle: MiddleLayer,
    val globalNavigator: GlobalNavigator
) : GlobalNavigator by globalNavigator {

    /**
     * The menu whose items this navigation shows.
     */
    abstract fun getMenuStyle(): MenuStyle?

    abstract fun showCasino()

    abstract fun showSportsWrapper()

    /**
     * Selects the item in the navigation and opens its screen; false when the navigation did not
     * take it.
     */
    abstract fun selectMenuItem(menuItemStyle: MenuItemWrapperStyle?): Boolean

    /**
     * The item was picked in the navigation view.
     */
    abstract fun onMenuItemSelected(menuItemStyle: MenuItemWrapperStyle, backStackName: String? = menuItemStyle.id)

    /**
     * True when this navigation opened the item's screen itself, so the default menu action must
     * not run.
     */
    abstract fun isMenuItemOverridden(
        menuItemStyle: MenuItemWrapperStyle,
        backStackForUrl: Boolean,
        backStackName: String?
    ): Boolean

    /**
     * Called before an item's screen opens.
     */
    open fun onMenuItemOpen(menuItemStyle: MenuItemWrapperStyle) {}

    /**
     * Called when the drawer menu has closed.
     */
    open fun onMenuClosed() {}

    open fun restoreState(savedState: Bundle) {}

    open fun saveState(outState: Bundle) {}

    /**
     * True while [performMenuItemAction] opens an item's screen: it takes the place of the one shown
     * (the drawer's row that of the lobby's root, MainActivity.addFragment); a screen opened from
     * another goes over it (MainActivity.showScreen).
     */
    var openingMenuItem = false
        private set

    /**
     * Opens the item's screen: the navigation's own way when it overrides the item, else the
     * host's menu action.
     */
    fun performMenuItemAction(
        menuItemStyle: MenuItemWrapperStyle,
        backStackForUrl: Boolean = false,
        backStackName: String? = menuItemStyle.id
    ) {
        onMenuItemOpen(menuItemStyle)
        openingMenuItem = true
        if (!isMenuItemOverridden(menuItemStyle, backStackForUrl, backStackName)) {
            handleMenuAction(menuItemStyle, backStackName)
        }
        openingMenuItem = false
    }

    /**
     * The action that opens the item once the player has logged in.
     */
    fun makeAfterLoginAction(menuItemStyle: MenuItemWrapperStyle): AfterLoginAction =
        menuItemStyle.id?.let { MenuItemAction(it) } ?: None
}
