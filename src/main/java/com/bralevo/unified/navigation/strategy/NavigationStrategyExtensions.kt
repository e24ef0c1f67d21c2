/*
 * Extension helpers that pick a specific item from the strategy's menu and pass it to
 * selectMenuItem, returning its result, plus variants for the account screen, forced display of an
 * item and the selection after logout.
 */
package com.bralevo.unified.navigation.strategy

import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.menu.gameManagementItem
import com.bralevo.unified.menu.homeMenuItem
import com.bralevo.unified.menu.mainScreenDefaultItem
import com.bralevo.unified.menu.myGamesMenuItem
import com.bralevo.unified.menu.promotionsItem

const val NAVIGATION_TAG = "Navigation"

fun NavigationStrategy.selectDefaultMenuItem() = selectMenuItem(menu.mainScreenDefaultItem)

fun NavigationStrategy.selectHomeMenuItem() = selectMenuItem(menu.homeMenuItem)

fun NavigationStrategy.selectMyGamesMenuItem() = selectMenuItem(menu.myGamesMenuItem)

fun NavigationStrategy.selectGameManagementMenuItem() = selectMenuItem(menu.gameManagementItem)

fun NavigationStrategy.selectPromotionsMenuItem() = selectMenuItem(menu.promotionsItem)

// Falls back to the default "my account" screen when the id is missing or unknown in the current menu.
fun NavigationStrategy.selectMyAccountMenuItem(menuItemId: String?) {
    if (menuItemId == null) {
        showMyAccount()
    } else {
        // The id is looked up in getMenuStyle(), which subclasses may point at a narrower menu, so
        // an id that exists elsewhere in the app can still fall back.
        getMenuStyle()?.getMenuItemStyleById(menuItemId)?.let { onMenuItemSelected(it) }
            ?: showMyAccount()
    }
}

fun NavigationStrategy.forceShowMenuItem(menuItemStyle: MenuItemWrapperStyle) {
    // Items without an id are ignored entirely.
    val id = menuItemStyle.id ?: return
    // An already selected bottom item is passed straight to onMenuItemSelected; any other item
    // goes through the full selectMenuItem path.
    if (isBottomNavigationItemSelected(id)) {
        onMenuItemSelected(menuItemStyle)
    } else {
        selectMenuItem(menuItemStyle)
    }
}

fun NavigationStrategy.selectMenuItemOnLogout() {
    // If both items are missing, selectMenuItem receives null.
    val mainScreenDefaultItem = menu.mainScreenDefaultItem
        ?: menu.homeMenuItem
    selectMenuItem(mainScreenDefaultItem)
}
