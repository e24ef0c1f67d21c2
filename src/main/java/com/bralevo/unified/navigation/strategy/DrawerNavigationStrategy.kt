/*
 * Drives navigation for a drawer menu using the repository's lobby menu style. A direct selection
 * runs the item's action immediately, while onMenuItemSelected only remembers the item and
 * onMenuClosed runs and then forgets it, so a drawer pick takes effect after the drawer closes. My
 * Games is the only action type this strategy overrides.
 */
package com.bralevo.unified.navigation.strategy

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.navigation.GlobalNavigator

class DrawerNavigationStrategy(
    private val middle: MiddleLayer,
    globalNavigator: GlobalNavigator
): NavigationStrategy(middle, globalNavigator) {

    private var lastSelectedMenuItem: MenuItemWrapperStyle? = null

    override fun showCasino() {
        selectHomeMenuItem()
    }

    override fun showSportsWrapper() {
        openKambiSportsWrapper()
    }

    /**
     * The !! throws when no lobby style is configured.
     */
    override fun getMenuStyle(): MenuStyle? = middle.repository.menuConfig.lobbyMenuStyle!!

    override fun selectMenuItem(menuItemStyle: MenuItemWrapperStyle?): Boolean {
        menuItemStyle?.let {
            performMenuItemAction(it)
            return true
        }
        return false
    }

    override fun onMenuItemSelected(menuItemStyle: MenuItemWrapperStyle, backStackName: String?) {
        lastSelectedMenuItem = menuItemStyle
    }

    /**
     * Clearing after running means a later close without a new selection does nothing.
     */
    override fun onMenuClosed() {
        lastSelectedMenuItem?.let {
            performMenuItemAction(it)
        }
        lastSelectedMenuItem = null
    }

    override fun isMenuItemOverridden(menuItemStyle: MenuItemWrapperStyle, backStackForUrl: Boolean, backStackName: String?): Boolean {
        if (ActionType.OpenMyGames == menuItemStyle.actionType){
            openMyGames(false, false, backStackName) // named by its item, as the other rows' screens
            return true
        }
        return false
    }
}
