/*
 * Wraps one menu entry whose visible child is a button, an image view or a plain view. Name,
 * action and action type are read from that child first and from the wrapper itself second.
 * applySharedValues runs the base class first and then fills this item's unset fields from a
 * shared wrapper style.
 */
package com.bralevo.middle.model.menu

import com.google.gson.annotations.SerializedName
import com.bralevo.middle.model.LobbyAction
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.menu.ActionType

class MenuItemWrapperStyle : Style {
    constructor() : super()

    /**
     * Copies the menu-level fields after super(other). submenuChildList refers to the same list
     * instance rather than a new one.
     */
    constructor(other: MenuItemWrapperStyle) : super(other) {
        name = other.name
        filter = other.filter
        os = other.os
        isRequireLogin = other.isRequireLogin
        isHideMenuOnClick = other.isHideMenuOnClick
        isHideMenuOnClick = other.isHideMenuOnClick
        separator = other.separator
        submenuChildList = other.submenuChildList
    }

    /**
     * Name of the menu item, searched in order:
     * 1. children buttons
     * 2. itself
     */
    var name: String? = null
        get() = getPrimaryChild()?.text ?: field ?: text

    @SerializedName("button_action:button_")
    var button: MenuItemStyle? = null

    @SerializedName("imageview:imageview_")
    var imageView: MenuItemStyle? = null

    @SerializedName("separator:separator_")
    var separator: Style? = null

    @SerializedName("view:view")
    var view: MenuItemStyle? = null

    @SerializedName("string:os")
    var os: MenuItemOs? = null

    /**
     * Gson also accepts boolean:is_should_logged_in as the key for this flag.
     */
    @SerializedName(value = "boolean:require_login", alternate = ["boolean:is_should_logged_in"])
    var isRequireLogin: Boolean = false

    @SerializedName("boolean:hide_menu_on_click")
    var isHideMenuOnClick: Boolean = true

    @SerializedName("string:visibility")
    var menuVisibility: String = ""

    @SerializedName("tabbar:tab_bar")
    var innerTabBarMenuStyle: MenuStyle? = null

    @SerializedName("string:forbidden_id")
    var forbiddenId: String? = null

    @SerializedName("array:child_list")
    var submenuChildList: List<String>? = null

    @SerializedName("boolean:main_screen_default")
    var mainScreenDefault: Boolean = false

    @SerializedName("boolean:extra_bottom_space")
    var extraBottomSpace: Boolean = false

    /**
     * Uses the same order as name: the primary child's action first, then the wrapper's own
     * action.
     */
    fun getMenuItemWrapperAction(): LobbyAction? {
        return getPrimaryChild()?.action ?: action
    }

    override fun applySharedValues(sharedStyle: Style) {
        super.applySharedValues(sharedStyle)
        if (sharedStyle is MenuItemWrapperStyle) {
            if (name == null) name = sharedStyle.name
            if (filter == null) filter = sharedStyle.filter
            if (os == null) os = sharedStyle.os
            // False is the default and counts as unset, so a shared true is taken.
            if (!isRequireLogin) isRequireLogin = sharedStyle.isRequireLogin
            // True is the default and counts as unset: an item still at true takes the shared
            // value, while an explicit false is kept.
            if (isHideMenuOnClick) isHideMenuOnClick = sharedStyle.isHideMenuOnClick
        }
    }

    /**
     * Action type of the menu item, searched in order:
     * 1. children buttons
     * 2. itself
     */
    val actionType: ActionType? get() = getPrimaryChild()?.action?.actionType ?: action?.actionType

    /**
     * The order is button, then image view, then view; the result is null when none of them is
     * set.
     */
    fun getPrimaryChild(): MenuItemStyle? = button ?: imageView ?: view

    fun setAction(menuAction: ActionType) {
        // A null action stays null. Otherwise the action is replaced by the copy built from the
        // enum name of the action type.
        action = action?.copy(menuAction.name) as LobbyAction?
    }
}
