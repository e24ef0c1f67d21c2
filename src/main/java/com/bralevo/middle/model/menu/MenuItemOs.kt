/*
 * Lists the platforms a menu item targets, matched by lowercase name.
 */
package com.bralevo.middle.model.menu

enum class MenuItemOs {
    all,
    android,
    ios
}
