/*
 * Holds one menu entry's style together with its mutable enabled state.
 */
package com.bralevo.unified.submenu

import com.bralevo.middle.model.menu.MenuItemWrapperStyle

class SubmenuItem(val menuItemStyle: MenuItemWrapperStyle, var isEnabled: Boolean)
