/*
 * Groups the style of each menu variant read from JSON. Each key has a type prefix before the
 * colon, as in tabbar:tab_bar, and any style may be null when its key is missing.
 */
package com.bralevo.middle.model.menu

import com.google.gson.annotations.SerializedName

class MenuConfig(
    @SerializedName(value = "string:menu_mode") var menuMode: String? = null,
    @SerializedName(value = "tabbar:tab_bar") val tabBarMenuStyle: MenuStyle?,
    @SerializedName(value = "vertical_tabbar:vertical_bar") val verticalTabBarMenuStyle: MenuStyle?,
    @SerializedName(value = "menu_app:menu") val lobbyMenuStyle: MenuStyle?,
    @SerializedName(value = "game_ui_menu:game_menu_html5") val htmlMenuStyle: HtmlMenuStyle?,
    @SerializedName(value = "cashier_submenu") val cashierSubmenuStyle: MenuStyle?,
    @SerializedName(value = "game_ui_menu:game_menu") val inGameMenuStyle: MenuStyle?,
)
