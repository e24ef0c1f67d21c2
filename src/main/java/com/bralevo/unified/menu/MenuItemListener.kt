package com.bralevo.unified.menu

import com.bralevo.middle.model.menu.MenuItemWrapperStyle

/**
 * Told when a menu item is tapped or its switch changes.
 */
interface MenuItemListener {
    fun onClick(menuItemStyle: MenuItemWrapperStyle)

    fun onSwitch(menuItemStyle: MenuItemWrapperStyle, isSwitchOn: Boolean)
}
