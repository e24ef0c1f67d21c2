/*
 * Supplies a Boolean value for a menu item, looked up by action type.
 */
package com.bralevo.unified.commons.menu

interface MenuItemValueProvider {
    fun getBooleanValueByAction(action: ActionType?): Boolean
}
