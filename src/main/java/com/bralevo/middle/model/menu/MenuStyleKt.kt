/*
 * Copies shared side-navigation-bar styles from a common Style onto a MenuStyle, namely the button
 * and divider styles and, when present, the background color, then applies one of them to each
 * top-level item.
 */
@file:JvmName("MenuStyleKt")

package com.bralevo.middle.model.menu

import com.bralevo.middle.model.config.lobby.style.Style

fun MenuStyle.applyCommonStyle(commonStyle: Style) {
    commonStyle.content.get(MenuStyle.BUTTON_ACTION_SIDE_NAVIGATION_BAR)?.let {
        addContentStyle(MenuStyle.BUTTON_ACTION_SIDE_NAVIGATION_BAR, it as Style)
    }
    commonStyle.content.get(MenuStyle.BACKGROUND_DIVIDER_SIDE_NAVIGATION_BAR)?.let {
        addContentStyle(MenuStyle.BACKGROUND_DIVIDER_SIDE_NAVIGATION_BAR, it as Style)
    }
    backgroundColor = (commonStyle.content.get(MenuStyle.BACKGROUND_SIDE_NAVIGATION_BAR) as Style?)?.backgroundColor ?: backgroundColor

    menuContent.values.forEach { style ->
        val buttonStyle = getContentStyle(MenuStyle.BUTTON_ACTION_SIDE_NAVIGATION_BAR)
        val backgroundDividerStyle = getContentStyle(MenuStyle.BACKGROUND_DIVIDER_SIDE_NAVIGATION_BAR)
        if (style.id == MenuStyle.MENU_APP_ELEMENT_MENU_SEPARATOR_IMAGE) {
            // The separator image gets the divider style and all other items get the button style;
            // the missing one throws when an item needs it.
            style.applySharedConfigStyle(backgroundDividerStyle!!)
        } else {
            style.applySharedConfigStyle(buttonStyle!!)
        }
    }
}
