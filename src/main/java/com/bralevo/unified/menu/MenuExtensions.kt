/*
 * Extension properties that pick one navigation entry from a possibly null LobbyMenu, taking the
 * first item that matches. Most fall back to a new MenuItemWrapperStyle holding just the matching
 * LobbyAction, so callers still get an item when the menu is null or lacks one.
 */
package com.bralevo.unified.menu

import com.bralevo.middle.model.LobbyAction
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.commons.menu.ActionType

/**
 * No fallback here, so this is null when the menu, its list or a default-flagged item is missing.
 */
val LobbyMenu?.mainScreenDefaultItem: MenuItemWrapperStyle?
    get() = this?.navigationMenuItems?.firstOrNull { it.mainScreenDefault }

val LobbyMenu?.myGamesMenuItem: MenuItemWrapperStyle?
    get() = this?.navigationMenuItems?.firstOrNull { it.action?.actionType == ActionType.OpenMyGames } ?: MenuItemWrapperStyle().apply {
        action = LobbyAction(ActionType.OpenMyGames.name)
    }

val LobbyMenu?.homeMenuItem: MenuItemWrapperStyle?
    get() = this?.navigationMenuItems?.firstOrNull { it.actionType == ActionType.Home } ?: MenuItemWrapperStyle().apply {
        action = LobbyAction(ActionType.Home.name)
    }

val LobbyMenu?.promotionsItem: MenuItemWrapperStyle?
    get() = this?.navigationMenuItems?.firstOrNull { it.action?.actionType == ActionType.OpenPromotions } ?: MenuItemWrapperStyle().apply {
        action = LobbyAction(ActionType.OpenPromotions.name)
    }

/**
 * The fallback is a style looked up by id in menuStyle, so unlike its siblings this can still
 * return null.
 */
val LobbyMenu?.myAccountItem: MenuItemWrapperStyle?
    get() = this?.navigationMenuItems?.firstOrNull { it.action?.actionType == ActionType.OpenMore } ?: this?.menuStyle?.getMenuItemStyleById("menu_app_element:my_account")

val LobbyMenu?.gameManagementItem: MenuItemWrapperStyle?
    get() = this?.navigationMenuItems?.firstOrNull { it.action?.actionType == ActionType.OpenGameManagement } ?: MenuItemWrapperStyle().apply {
        action = LobbyAction(ActionType.OpenGameManagement.name)
    }
