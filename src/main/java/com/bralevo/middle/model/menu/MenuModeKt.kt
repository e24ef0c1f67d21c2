/*
 * Predicates that test a MenuMode, and parsing of one from a string.
 */
@file:JvmName("MenuModeKt")

package com.bralevo.middle.model.menu

/**
 * True for vertical bars as well as bottom bars.
 */
fun MenuMode.containsBottomBarMenu() = isItVerticalBarMenu() || isItBottomBarMenu()

fun MenuMode.isIt(menuMode: MenuMode) = this == menuMode

fun MenuMode.isItVerticalBarMenu() = isIt(MenuMode.VERTICAL_BAR_MENU)

fun MenuMode.isItBottomBarMenu() = isIt(MenuMode.BOTTOM_BAR_MENU)

fun MenuMode.isItSideBarMenu() = isIt(MenuMode.SIDE_BAR_MENU)

/**
 * Exact match on value; null or unknown strings give SIDE_BAR_MENU.
 */
fun String?.from(): MenuMode {
    MenuMode.values().forEach {
        if (it.value == this) {
            return it
        }
    }
    return MenuMode.SIDE_BAR_MENU
}
