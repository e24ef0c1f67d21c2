/*
 * Detects the special more-from menu entry by its fixed id.
 */
@file:JvmName("MenuItemWrapperStyleKt")

package com.bralevo.middle.model.menu

const val ID_MORE_FROM_BUTTON = "menu_app_element:more_from_button"

fun MenuItemWrapperStyle.isMenuItemMoreFromButton() = id == ID_MORE_FROM_BUTTON
