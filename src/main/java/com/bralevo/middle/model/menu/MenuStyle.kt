/*
 * Holds a menu's style on top of Style: animation, mode, stickiness and an ordered map of item
 * styles keyed by id. Lookup by id checks top-level keys first, then searches recursively into
 * submenus opened by OpenMenu actions, returning the top-level item whose subtree holds the match.
 * getChildStyleList resolves many ids through that lookup.
 */
package com.bralevo.middle.model.menu

import com.google.gson.annotations.SerializedName
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.OrderedJSONObject

open class MenuStyle: Style {

    companion object {
        const val MENU_APP_ELEMENT_MENU_SEPARATOR_IMAGE = "menu_app_element:menu_separator_image"
        const val MENU_APP_ELEMENT_MY_ACCOUNT = "menu_app_element:my_account"
        const val ANDROID_SIDE_NAVIGATION_BAR = "menu_style:android_side_navigation_bar"
        const val BUTTON_ACTION_SIDE_NAVIGATION_BAR = "button_action:side_navigation_bar"
        const val BACKGROUND_SIDE_NAVIGATION_BAR = "view:background_side_navigation_bar"
        const val BACKGROUND_DIVIDER_SIDE_NAVIGATION_BAR = "view:background_divider_side_navigation_bar"
    }

    constructor(other: Style) : super(other)

    constructor() : super()

    @SerializedName("boolean:flip_animation_enabled")
    var flipAnimationEnabled: Boolean = false

    @SerializedName("string:menu_mode")
    var menuMode: String? = null

    @SerializedName("boolean:is_sticky")
    var isSticky: Boolean = true

    /**
     * Gson accepts any of these four keys when reading and writes only the first.
     */
    @SerializedName(value = "menu_app_content:content",
        alternate = ["tabbar_content:content", "game_ui_menu_content:content", "vertical_bar_content:content"])
    var menuContent: OrderedJSONObject<MenuItemWrapperStyle> = OrderedJSONObject()

    fun getMenuItemStyleById(menuItemStyleId : String?) : MenuItemWrapperStyle? {
        if (menuContent.containsKey(menuItemStyleId)) {
            return menuContent.get(menuItemStyleId)
        }
        menuContent.values.forEach { childStyle ->
            if (menuItemStyleId != null && getChildMenuItemStyleById(childStyle, menuItemStyleId) != null) {
                return childStyle
            }
        }
        return null
    }

    fun getChildMenuItemStyleById(parentItemStyle : MenuItemWrapperStyle, menuItemStyleId : String) : MenuItemWrapperStyle? {
        // Only the first non-null of button, imageView and view is inspected, so a submenu on a
        // lower-priority element is never searched.
        val itemStyle = parentItemStyle.button ?: (parentItemStyle.imageView ?: parentItemStyle.view)
        if (itemStyle != null && ActionType.OpenMenu == itemStyle.action?.actionType) {
            itemStyle.action?.submenuStyle?.menuContent?.let { children ->
                if (children.containsKey(menuItemStyleId)) {
                    return children[menuItemStyleId]
                }
                // A deeper match returns this direct child, not the matched item: for A opening B
                // opening C, a search for C from A yields B.
                children.values.forEach { childStyle ->
                    if (getChildMenuItemStyleById(childStyle, menuItemStyleId) != null) {
                        return childStyle
                    }
                }
            }
        }
        return null
    }

    /**
     * Keeps input order, skips ids that resolve to nothing, and adds an entry again for a repeated
     * id.
     */
    fun getChildStyleList(subMenuStyleId: List<String>): List<MenuItemWrapperStyle> {
        val childStyleList = mutableListOf<MenuItemWrapperStyle>()
        subMenuStyleId.forEach { styleId ->
            getMenuItemStyleById(styleId)?.let { childStyleList.add(it) }
        }
        return childStyleList
    }

}
