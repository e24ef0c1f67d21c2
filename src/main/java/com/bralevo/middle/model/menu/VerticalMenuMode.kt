package com.bralevo.middle.model.menu

/**
 *
 * Mode for vertical menu
 *
 * [value] – Mode for vertical menu
 *  TAB_MENU – Tab menu
 *  BUTTON_MENU – Button menu
 *  TEXT_MENU – Text menu
 */
enum class VerticalMenuMode(val value: String) {
    /**
     * For unknown strings, menuMode() falls back to BUTTON_MENU, not TEXT_MENU.
     */
    TEXT_MENU("text_menu"),
    TAB_MENU("tab_menu"),
    BUTTON_MENU("button_menu")
}
