package com.bralevo.unified.sportswrapper

import com.google.gson.annotations.SerializedName
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.commons.model.OrderedJSONObject

/**
 * The sports wrapper's config style ("screen_sports_wrapper:sports_wrapper"): on top of a screen
 * style, where its menu bar stands ("Top", else at the bottom), whether the bar scrolls, and the
 * bar's items. A plain [Style] of the configs is taken as a wrapper without menu items.
 */
class SportsWrapperStyle : Style {

    constructor(other: Style) : super(other) {
        if (other is SportsWrapperStyle) {
            menuPosition = other.menuPosition
            topBarScrollingEnable = other.topBarScrollingEnable
            menuStyle = other.menuStyle
        }
    }

    constructor() : super()

    @SerializedName("string:menu_position")
    var menuPosition: String? = null

    @SerializedName("boolean:top_bar_scrolling_enable")
    var topBarScrollingEnable: Boolean = false

    @SerializedName("menu_app_content:content")
    var menuStyle: OrderedJSONObject<MenuItemWrapperStyle> = OrderedJSONObject()
}
