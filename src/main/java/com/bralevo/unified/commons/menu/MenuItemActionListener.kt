/*
 * Callbacks for menu item clicks and switch toggles, with optional id and name.
 */
package com.bralevo.unified.commons.menu

interface MenuItemActionListener {
    fun onItemClick(action: Action, id: String?, name: String?)
    fun onItemSwitch(action: Action, isSwitchOn: Boolean, id: String? = "", name: String? = null)
}
