/*
 * Menu layouts, each paired with the string value that from() matches.
 */
package com.bralevo.middle.model.menu

enum class MenuMode(val value: String) {
    SIDE_BAR_MENU("side_bar_menu"),
    BOTTOM_BAR_MENU("bottom_bar_menu"),
    VERTICAL_BAR_MENU("vertical_bar_menu")
}
