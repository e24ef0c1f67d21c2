/*
 * Builds menu rows by mapping each item kind to its view class, passing through the context,
 * parent, item style and menu style. It also supplies extra dependencies: valueProvider goes only
 * to the switch and two-state buttons, and the user-info row gets the middle layer's user service.
 * Each call creates a new view; nothing is cached.
 */
package com.bralevo.unified.menu.defaultmenu

import android.content.Context
import android.view.ViewGroup
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.commons.menu.MenuItemValueProvider
import com.bralevo.unified.menu.MenuItemBuilder
import com.bralevo.unified.menu.MenuItemView

/**
 * middleLayer is read only for its userService when building the user-info row; valueProvider may
 * be null and is passed on as-is.
 */
class DefaultItemBuilder(
        val middleLayer: IMiddleLayer,
        val valueProvider: MenuItemValueProvider?
) : MenuItemBuilder() {

    override fun buildButtonItem(
            context: Context,
            parent: ViewGroup,
            menuItemStyle: MenuItemWrapperStyle,
            menuStyle: MenuStyle
    ): MenuItemView {
        // No valueProvider is given here, so the ButtonView constructor's default of null applies.
        return ButtonView(context, parent, menuItemStyle, menuStyle)
    }

    override fun buildDividerItem(
            context: Context,
            parent: ViewGroup,
            menuItemStyle: MenuItemWrapperStyle,
            menuStyle: MenuStyle
    ): MenuItemView {
        return DividerView(context, parent, menuItemStyle, menuStyle)
    }

    override fun buildLogoItem(context: Context, parent: ViewGroup, menuItemStyle: MenuItemWrapperStyle, menuStyle: MenuStyle): MenuItemView {
        return LogoView(context, parent, menuItemStyle, menuStyle)
    }

    override fun buildLogoMenuButtonItem(
            context: Context,
            parent: ViewGroup,
            menuItemStyle: MenuItemWrapperStyle,
            menuStyle: MenuStyle
    ): MenuItemView {
        return MenuLogoButtonView(context, parent, menuItemStyle, menuStyle)
    }

    override fun buildMenuButtonLogoItem(context: Context, parent: ViewGroup, menuItemStyle: MenuItemWrapperStyle, menuStyle: MenuStyle): MenuItemView {
        return MenuButtonLogoView(context, parent, menuItemStyle, menuStyle)
    }

    override fun buildPlaceHolderItem(
            context: Context,
            parent: ViewGroup,
            menuItemStyle: MenuItemWrapperStyle,
            menuStyle: MenuStyle
    ): MenuItemView {
        return PlaceholderView(context, parent, menuItemStyle, menuStyle)
    }

    override fun buildSwitchButtonItem(context: Context, parent: ViewGroup, menuItemStyle: MenuItemWrapperStyle, menuStyle: MenuStyle): MenuItemView {
        // The nullable valueProvider is forwarded unchanged; switch and two-state views are the
        // only ones that receive it.
        return SwitchButtonView(context, parent, menuItemStyle, menuStyle, valueProvider)
    }

    override fun buildTwoStateButtonItem(
            context: Context,
            parent: ViewGroup,
            menuItemStyle: MenuItemWrapperStyle,
            menuStyle: MenuStyle
    ): MenuItemView {
        return TwoStateButtonView(context, parent, menuItemStyle, menuStyle, valueProvider)
    }

    override fun buildUserInfoItem(
            context: Context,
            parent: ViewGroup,
            menuItemStyle: MenuItemWrapperStyle,
            menuStyle: MenuStyle
    ): MenuItemView {
        // userService is read on each call, so every user-info row gets whatever the middle layer
        // returns at that time.
        return UserInfoView(context, parent, menuItemStyle, menuStyle, middleLayer.userService)
    }

}
