package com.bralevo.unified.navigation.strategy

import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.menu.getGameManagementItem
import com.bralevo.unified.menu.getHomeMenuItem
import com.bralevo.unified.menu.getMainScreenDefaultItem
import com.bralevo.unified.menu.getMyGamesMenuItem
import com.bralevo.unified.menu.getPromotionsItem

const val NAVIGATION_TAG = "Navigation"

fun NavigationStrategy.selectDefaultMenuItem() = selectMenuItem(menu.getMainScreenDefaultItem())

fun NavigationStrategy.selectHomeMenuItem() = selectMenuItem(menu.getHomeMenuItem())

fun NavigationStrategy.selectMyGamesMenuItem() = selectMenuItem(menu.getMyGamesMenuItem())

fun NavigationStrategy.selectGameManagementMenuItem() = selectMenuItem(menu.getGameManagementItem())

fun NavigationStrategy.selectPromotionsMenuItem() = selectMenuItem(menu.getPromotionsItem())

// Falls back to the default "my account" screen when the id is missing or unknown in the current menu.
fun NavigationStrategy.selectMyAccountMenuItem(menuItemId: String?) {
    if (menuItemId == null) {
        showMyAccount()
    } else {
        menuStyle?.getMenuItemStyleById(menuItemId)?.let { onMenuItemSelected(it) }
            ?: showMyAccount()
    }
}

fun NavigationStrategy.forceShowMenuItem(menuItemStyle: MenuItemWrapperStyle) {
    // Items without an id cannot be matched against the bottom bar, so they are ignored.
    val id = menuItemStyle.id ?: return
    // An already selected bottom item is shown again directly through onMenuItemSelected;
    // otherwise selectMenuItem handles it.
    if (isBottomNavigationItemSelected(id)) {
        onMenuItemSelected(menuItemStyle)
    } else {
        selectMenuItem(menuItemStyle)
    }
}

fun NavigationStrategy.selectMenuItemOnLogout() {
    // Without a main screen default item the home item is used; if both are missing,
    // selectMenuItem receives null.
    val mainScreenDefaultItem = menu.getMainScreenDefaultItem()
        ?: menu.getHomeMenuItem()
    selectMenuItem(mainScreenDefaultItem)
}
