/*
 * Navigation for a two-level menu, where each vertical tab carries its own inner tab bar.
 * Selections go to BottomBarNavigationStrategy first, and only unhandled ones are resolved here by
 * finding the vertical tab that owns the requested action. Lookups read
 * middle.repository.menuConfig.verticalTabBarMenuStyle, while getMenuStyle exposes only the inner
 * menu of the vertical tab currently opened in the back stack manager. Opening a tab selects the
 * vertical tab at once and posts the inner item's check and selection through postMenuAction.
 */
package com.bralevo.unified.navigation.strategy

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.navigation.GlobalNavigator
import com.bralevo.unified.navigation.backstack.VerticalBackStackManagerStrategy

class VerticalBarNavigationStrategy(
    private val middle: MiddleLayer,
    globalNavigator: GlobalNavigator,
    private val backStackManagerStrategy: VerticalBackStackManagerStrategy,
) : BottomBarNavigationStrategy(middle, globalNavigator, backStackManagerStrategy) {

    override fun getMenuStyle(): MenuStyle? =
        backStackManagerStrategy.findCurrentOpenedVerticalTabStyle()?.innerTabBarMenuStyle

    override fun selectMenuItem(menuItemStyle: MenuItemWrapperStyle?): Boolean {
        // The vertical search runs only when the base class returns false.
        if (super.selectMenuItem(menuItemStyle)) return true
        return when {
            // Home items are never searched here, and actions are compared by enum name.
            menuItemStyle?.action?.actionType?.name == ActionType.Home.name -> false
            else -> menuItemStyle?.action?.actionType?.let { showVerticalTab(it) } ?: false
        }
    }

    override fun showCasino() {
        // Unlike selectMenuItem, this bypasses the Home exclusion by calling showVerticalTab
        // directly.
        showVerticalTab(ActionType.Home)
    }

    override fun showSportsWrapper() {
        // The web wrapper is tried only when no vertical tab contains the native sports wrapper.
        if (!showVerticalTab(ActionType.OpenSportsWrapper)) {
            showVerticalTab(ActionType.OpenWebSportsWrapper)
        }
    }

    // Opens the vertical tab whose inner tab bar contains an item with the given action, then selects that item.
    fun showVerticalTab(tabActionType: ActionType): Boolean {
        val orderedContent = middle.repository.menuConfig.verticalTabBarMenuStyle?.menuContent?.orderedContent ?: return false
        for (style in orderedContent) {
            // Vertical tabs are scanned in menu order, so the first tab holding a matching inner
            // item wins.
            style.innerTabBarMenuStyle?.menuContent?.orderedContent?.firstOrNull {
                it.actionType == tabActionType
            }?.let { tabMenuWrapper ->
                onMenuItemSelected(style)
                // True is returned even if the posted block later finds a null inner id and
                // selects nothing.
                postMenuAction {
                    tabMenuWrapper.id?.let {
                        checkBottomNavigationItem(it)
                        onMenuItemSelected(tabMenuWrapper)
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * Requires verticalTabBarMenuStyle to be non-null; otherwise `!!` throws NullPointerException.
     */
    fun getMenuItemStyleById(menuItemStyle: MenuItemWrapperStyle): MenuItemWrapperStyle? =
        middle.repository.menuConfig.verticalTabBarMenuStyle!!.getMenuItemStyleById(menuItemStyle.id)

    override fun isMenuItemOverridden(
        menuItemStyle: MenuItemWrapperStyle,
        backStackForUrl: Boolean,
        backStackName: String?
    ): Boolean {
        // Items absent from the vertical configuration keep the base behaviour.
        getMenuItemStyleById(menuItemStyle) ?: return super.isMenuItemOverridden(menuItemStyle, backStackForUrl, backStackName)
        // A true result from switchNavigationBackStack ends the call with nothing else shown.
        if (backStackManagerStrategy.switchNavigationBackStack(backStackManagerStrategy.findCurrentVerticalTabStyle()?.id, menuItemStyle.id)) return true
        val firstVerticalScreenToShow = getFirstVerticalScreenToShow(menuItemStyle)
        // Joins both ids with a space, e.g. ids "A" and "B" give "A B", which is passed as the
        // second argument.
        val s = "${menuItemStyle.id} ${firstVerticalScreenToShow.id}"
        onMenuItemSelected(firstVerticalScreenToShow, s)
        postMenuAction { checkBottomNavigationItem(firstVerticalScreenToShow.id.toString()) }
        return true
    }

    // Prefers the inner tab marked as main screen default, otherwise the first inner tab.
    fun getFirstVerticalScreenToShow(menuItemStyle: MenuItemWrapperStyle) =
        getMenuItemStyleById(menuItemStyle)?.innerTabBarMenuStyle?.menuContent?.orderedContent?.run {
            // For inner tabs [A, B flagged default, C] this gives B, and with no flag it gives A;
            // an empty list or missing item throws.
            firstOrNull { it.mainScreenDefault } ?: first()
        }!!
}
