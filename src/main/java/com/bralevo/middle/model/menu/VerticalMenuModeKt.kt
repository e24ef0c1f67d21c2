/*
 * Maps a string to the VerticalMenuMode with that exact value, else BUTTON_MENU.
 */
@file:JvmName("VerticalMenuModeKt")

package com.bralevo.middle.model.menu

fun String.menuMode(): VerticalMenuMode {
    VerticalMenuMode.values().forEach {
        if (it.value == this) { return it }
    }
    return VerticalMenuMode.BUTTON_MENU
}
