/*
 * Callbacks for picking the left or right tab from a menu item style, optionally with a flip
 * animation.
 */
package com.bralevo.unified.navigation

import com.bralevo.middle.model.menu.MenuItemWrapperStyle

interface TabSelectionNavigator {
    fun onLeftTabSelected(tabMenuItemWrapperStyle: MenuItemWrapperStyle, flipAnimationEnabled: Boolean)
    fun onRightTabSelected(tabMenuItemWrapperStyle: MenuItemWrapperStyle, flipAnimationEnabled: Boolean)
}
