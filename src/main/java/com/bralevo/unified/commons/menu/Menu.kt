package com.bralevo.unified.commons.menu

interface Menu {
    /**
     * Shows the menu
     */
    fun show()

    /**
     * Hides menu
     */
    fun hide()

    /**
     * Checks if the menu is shown
     */
    fun isShown(): Boolean

    /**
     * Shows an item in a main menu by its corresponding action
     * @param action Action for which the corresponding menu item should be shown
     */
    fun showItemByAction(action: ActionType)

    /**
     * Hides an item in a main menu by its corresponding action
     * @param action Action for which the corresponding menu item should be hidden
     */
    fun hideItemByAction(action: ActionType)

    /**
     * Sets a listener for menu item actions
     * @param listener instance of MenuItemActionListener
     */
    fun setItemActionListener(listener: MenuItemActionListener?)

    /**
     * These are named after the Android resume and pause callbacks. Hosts forward their own
     * lifecycle here.
     */
    fun onResume()
    fun onPause()
}
