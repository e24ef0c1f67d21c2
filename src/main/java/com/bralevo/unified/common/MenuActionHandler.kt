/*
 * Declares the screens a menu can open, each with back-stack and transition-animation options;
 * handleMenuAction takes a menu style as the entry point and does nothing unless an implementer
 * overrides it.
 */
package com.bralevo.unified.common

import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.userservice.AfterLoginAction

interface MenuActionHandler {

    /**
     * When omitted, the back-stack name falls back to the menu item's id, so callers get a
     * per-item entry name without passing one.
     */
    fun handleMenuAction(menuItemStyle: MenuItemWrapperStyle, backStackName: String? = menuItemStyle.id) { }

    fun showBingoLobby(
        addToBackStack: Boolean = false,
        backStackName: String? = null,
        showTransitionAnimation: Boolean = true
    )

    /**
     * Unlike the other openers, addToBackStack defaults to true here, and withBack has no default,
     * so every call must supply it.
     */
    fun openMyGames(
        addToBackStack: Boolean = true,
        withBack: Boolean,
        backStackName: String? = null,
        showTransitionAnimation: Boolean = true
    )

    fun openHome(addToBackStack: Boolean, backStackName: String? = null, showTransitionAnimation: Boolean = true)

    fun openPromotion(
        menuItemStyle: MenuItemWrapperStyle,
        addToBackStack: Boolean = false,
        backStackName: String? = null,
        showTransitionAnimation: Boolean = true
    )

    fun showLogin(
        loginAction: AfterLoginAction,
        selectBottomNavigationItem: Boolean = false,
        backStackName: String? = null,
        showTransitionAnimation: Boolean = true
    )

    fun openKambiSportsWrapper(
        addToBackStack: Boolean = false,
        backStackName: String? = null,
        showTransitionAnimation: Boolean = true
    )

    /**
     * Neither backStackName nor withBack has a default here, so both must be passed explicitly.
     */
    fun showExternalPage(
        menuItemStyle: MenuItemWrapperStyle,
        backStackName: String?,
        withBack: Boolean,
        showTransitionAnimation: Boolean = true)
}
