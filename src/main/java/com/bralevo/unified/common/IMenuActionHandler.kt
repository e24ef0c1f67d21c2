/*
 * Fires a menu action given either its style or its id.
 */
package com.bralevo.unified.common

import com.bralevo.middle.model.menu.MenuItemWrapperStyle

interface IMenuActionHandler {
    fun fireMenuAction(menuItemStyle: MenuItemWrapperStyle)

    fun fireMenuAction(menuItemId: String)
}
