/*
 * Adapts bottom-tab back stack handling to a vertical tab bar built from the middle layer's menu
 * configuration. A back stack name may be a prefix and a menu item id joined by a space, and
 * lookups use the part after the first space. The outgoing stack is saved only when the target is
 * a vertical tab or an inner tab of the vertical tab named by the bottom back stack entry, and
 * only with at least two entries. After a vertical tab's stack is restored, the GlobalNavigator is
 * asked to show bottom navigation.
 */
package com.bralevo.unified.navigation.backstack

import androidx.fragment.app.FragmentManager

import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.header.verticalbar.VerticalBarNavigationFragment
import com.bralevo.unified.navigation.GlobalNavigator

class VerticalBackStackManagerStrategy(
    private val middleLayer: IMiddleLayer,
    private val supportFragmentManager: FragmentManager,
    private val globalNavigator: GlobalNavigator
) : BottomBackStackManagerStrategy(supportFragmentManager) {

    override val minimalBackStackEntryCount: Int = 2

    /**
     * Resolved on first use; the !! throws if the menu configuration has no vertical tab bar
     * style.
     */
    private val menuStyle: MenuStyle by lazy { middleLayer.repository.menuConfig.verticalTabBarMenuStyle!! }

    override fun switchBackStack(backStackToHide: String, backStackToShow: String): Boolean {
        val isAdded = super.switchBackStack(backStackToHide, backStackToShow)
        val isVerticalNavStrategy = menuStyle.getMenuItemStyleById(backStackToShow) != null
        if (isVerticalNavStrategy) {
            globalNavigator.showBottomNavigationView(backStackToShow)
        }
        return isAdded
    }

    override fun doesNotContainBackStackPendingTransaction(backStackToShow: String?): Boolean {
        // True when the back stack belongs to a vertical tab or to an inner tab of the current vertical tab
        var isEquals = menuStyle.getMenuItemStyleById(getMenuItemId(backStackToShow)) != null
        if (!isEquals) {
            isEquals = findCurrentVerticalTabStyle()?.innerTabBarMenuStyle
                ?.getMenuItemStyleById(getMenuItemId(backStackToShow)) != null
        }
        return isEquals
    }

    fun findCurrentOpenedVerticalTabStyle() : MenuItemWrapperStyle? {
        val fragmentList : List<VerticalBarNavigationFragment> =
            supportFragmentManager.fragments.filterIsInstance<VerticalBarNavigationFragment>()
        return menuStyle.getMenuItemStyleById(fragmentList.firstOrNull()?.tag)
    }

    /**
     * runCatching turns an empty back stack into a null name instead of an exception.
     */
    fun findCurrentVerticalTabStyle() =
        menuStyle.getMenuItemStyleById(runCatching{ supportFragmentManager.getBackStackEntryAt(0).name }.getOrNull())

    /**
     * An exact match wins; otherwise a saved name such as "sports live" matches a lookup of
     * "live". With no match the input is returned as is, and null becomes an empty string.
     */
    override fun findSavedBackStack(backStackToFind: String?): String {
        val fullKeyFind = savedBackStackList.firstOrNull { it == backStackToFind }
        if (fullKeyFind == null) {
            return savedBackStackList.firstOrNull { it.substringAfter(BACK_STACK_SEPARATOR) == backStackToFind }
                ?: backStackToFind ?: ""
        }
        return fullKeyFind
    }

    private fun getMenuItemId(backStack: String?):String? {
        return if(backStack?.contains(BACK_STACK_SEPARATOR) == true) {
             backStack.substringAfter(BACK_STACK_SEPARATOR)
        } else backStack
    }

    companion object {
        const val BACK_STACK_SEPARATOR = " "
    }

}
