/*
 * Maps a raw string to the MenuVisibility with exactly that value, else INDEFINITE.
 */
@file:JvmName("MenuVisibilityKt")

package com.bralevo.middle.model.menu

fun String.from(): MenuVisibility {
    MenuVisibility.values().forEach { visibility ->
        if (visibility.value == this) { return visibility }
    }
    return MenuVisibility.INDEFINITE
}
