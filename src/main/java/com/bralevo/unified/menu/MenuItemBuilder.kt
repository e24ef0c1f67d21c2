/*
 * buildItemView sorts each menu config element into one of nine kinds and calls the matching
 * abstract builder that a subclass provides. The checks run in a fixed order and the first match
 * wins. An element's kind comes from the separator, button and image fields, the action type, and
 * the part of its id before the first colon.
 */
package com.bralevo.unified.menu

import android.content.Context
import android.view.ViewGroup
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.commons.menu.ActionType

/**
 * Makes the view of each menu item from the kind of its config element (id prefix and content).
 */
abstract class MenuItemBuilder {

    abstract fun buildButtonItem(context: Context, parent: ViewGroup, menuItemStyle: MenuItemWrapperStyle, menuStyle: MenuStyle): MenuItemView

    abstract fun buildDividerItem(context: Context, parent: ViewGroup, menuItemStyle: MenuItemWrapperStyle, menuStyle: MenuStyle): MenuItemView

    abstract fun buildLogoItem(context: Context, parent: ViewGroup, menuItemStyle: MenuItemWrapperStyle, menuStyle: MenuStyle): MenuItemView

    abstract fun buildLogoMenuButtonItem(context: Context, parent: ViewGroup, menuItemStyle: MenuItemWrapperStyle, menuStyle: MenuStyle): MenuItemView

    abstract fun buildMenuButtonLogoItem(context: Context, parent: ViewGroup, menuItemStyle: MenuItemWrapperStyle, menuStyle: MenuStyle): MenuItemView

    abstract fun buildPlaceHolderItem(context: Context, parent: ViewGroup, menuItemStyle: MenuItemWrapperStyle, menuStyle: MenuStyle): MenuItemView

    abstract fun buildSwitchButtonItem(context: Context, parent: ViewGroup, menuItemStyle: MenuItemWrapperStyle, menuStyle: MenuStyle): MenuItemView

    abstract fun buildTwoStateButtonItem(context: Context, parent: ViewGroup, menuItemStyle: MenuItemWrapperStyle, menuStyle: MenuStyle): MenuItemView

    abstract fun buildUserInfoItem(context: Context, parent: ViewGroup, menuItemStyle: MenuItemWrapperStyle, menuStyle: MenuStyle): MenuItemView

    fun buildItemView(context: Context, parent: ViewGroup, menuItemStyle: MenuItemWrapperStyle, menuStyle: MenuStyle): MenuItemView {
        // For example, "logo_top:item" gives "logo_top", and an id with no colon is used whole. A
        // null id matches none of the name checks below.
        val kind = menuItemStyle.id?.substringBefore(':') ?: ""
        return when {
            // Separators come first, so an element with a separator or a divider or separator kind
            // becomes a divider even if it has a button.
            menuItemStyle.separator != null || kind.contains("divider") || kind.contains("separator") ->
                buildDividerItem(context, parent, menuItemStyle, menuStyle)
            kind.contains("user_info") -> buildUserInfoItem(context, parent, menuItemStyle, menuStyle)
            kind.contains("placeholder") -> buildPlaceHolderItem(context, parent, menuItemStyle, menuStyle)
            // A logo kind with a button becomes a menu-button-logo item when its action opens the
            // menu, and a logo-menu-button item otherwise.
            kind.contains("logo") && menuItemStyle.button != null ->
                if (menuItemStyle.actionType == ActionType.OpenMenu) buildMenuButtonLogoItem(context, parent, menuItemStyle, menuStyle)
                else buildLogoMenuButtonItem(context, parent, menuItemStyle, menuStyle)
            // Also takes any element with an image and no button that the cases above did not
            // claim.
            kind.contains("logo") || (menuItemStyle.imageView != null && menuItemStyle.button == null) ->
                buildLogoItem(context, parent, menuItemStyle, menuStyle)
            // Kind checks match substrings, so an id part such as "big_two_state" also qualifies.
            kind.contains("two_state") -> buildTwoStateButtonItem(context, parent, menuItemStyle, menuStyle)
            // The switch action is considered only after every kind check has failed, and anything
            // left over becomes a plain button.
            menuItemStyle.actionType == ActionType.Switch -> buildSwitchButtonItem(context, parent, menuItemStyle, menuStyle)
            else -> buildButtonItem(context, parent, menuItemStyle, menuStyle)
        }
    }
}
