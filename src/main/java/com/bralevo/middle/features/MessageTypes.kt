/*
 * Holds fixed type identifiers for client-integration notifications, an options request/response
 * pair and player-message dialog button actions as compile-time string constants. Three helpers
 * test an action type against the open-game, open-shop and open-map action identifiers by exact,
 * case-sensitive string equality.
 */
package com.bralevo.middle.features

object MessageTypes {
    const val COM_PT_CASINO_GAME_SUITE_CLOSE = "com.pt.casino.client.integration.gamesuite.CloseGameSuiteClientNotification"

    const val COM_PT_CASINO_CLOSE_CP_IFRAME = "{close-cp-iframe}"

    /**
     * The request and response identifiers for client options form a pair and differ only in their
     * final class-style segment.
     */
    const val COM_PT_CASINO_GAME_SUITE_OPTIONS_REQUEST = "com.pt.casino.client.integration.gamesuite.options.GetClientOptionsRequest"
    const val COM_PT_CASINO_GAME_SUITE_OPTIONS_RESPONSE = "com.pt.casino.client.integration.gamesuite.options.GetClientOptionsResponse"

    const val COM_PT_CASINO_PLATFORM_PLAYERMESSAGE_DIALOG_BUTTON_ACTION_OPEN_GAME = "com.pt.casino.platform.playermessage.DialogButtonActionOpenGame"
    const val COM_PT_CASINO_PLATFORM_PLAYERMESSAGE_DIALOG_BUTTON_ACTION_OPEN_SHOP = "com.pt.casino.platform.playermessage.DialogButtonActionOpenGameFeatureShop"
    const val COM_PT_CASINO_PLATFORM_PLAYERMESSAGE_DIALOG_BUTTON_ACTION_OPEN_CASHIER = "com.pt.casino.platform.playermessage.DialogButtonActionOpenCashier"
    const val COM_PT_CASINO_PLATFORM_PLAYERMESSAGE_DIALOG_BUTTON_ACTION_OPEN_MAP = "com.pt.casino.platform.playermessage.DialogButtonActionOpenGameSuiteMap"
    const val COM_PT_CASINO_PLATFORM_PLAYERMESSAGE_DIALOG_BUTTON_ACTION_OPEN_URL = "com.pt.casino.platform.playermessage.DialogButtonActionOpenUrl"

    const val COM_PT_CASINO_GAME_OPEN_GAME = "com.pt.casino.client.integration.gamesuite.OpenGameNotification"

    /**
     * Kotlin's == on a nullable String is null-safe, so a null actionType yields false instead of
     * throwing.
     */
    fun isOpenGameActionType(actionType: String?) = actionType == COM_PT_CASINO_PLATFORM_PLAYERMESSAGE_DIALOG_BUTTON_ACTION_OPEN_GAME
    fun isOpenGameFeatureShopActionType(actionType: String?) = actionType == COM_PT_CASINO_PLATFORM_PLAYERMESSAGE_DIALOG_BUTTON_ACTION_OPEN_SHOP
    fun isOpenGameSuiteMapActionType(actionType: String?) = actionType == COM_PT_CASINO_PLATFORM_PLAYERMESSAGE_DIALOG_BUTTON_ACTION_OPEN_MAP
}
