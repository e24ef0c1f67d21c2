/*
 * Holds element styles keyed by config-type strings, in insertion order, and resolves lookups with
 * a fallback to the shared entry stored under CONFIG_SHARED. Styles are put into the map first.
 * initialize() then hands the shared style to every other entry through
 * Style.applySharedConfigStyle. Entries added after initialize() runs do not receive the shared
 * style. The companion constants are the keys, and lookups match them as whole strings by exact
 * equality.
 */
package com.bralevo.middle.model.config.lobby

import androidx.annotation.StringDef
import com.bralevo.middle.model.config.lobby.style.Style

/**
 * Provides fast access to the configured element styles by their config type.
 *
 * It is highly recommended to use [requireConfigStyle] method instead of nullable [getConfigStyle].
 */
class LobbyCommonStyles : LinkedHashMap<String, Style>() {

    /**
     * Retrieve named style from this config
     *
     * @throws IllegalStateException if returned null
     * @param [key] any of defined names
     * @return [Style] or throws exception
     */
    fun requireConfigStyle(key: String): Style =
        getConfigStyle(key) ?: error("$key style is mandatory but is absent")

    /**
     * Falls back to the shared style when the key has no entry. For example, if CONFIG_HOME is
     * absent but CONFIG_SHARED is present, the shared style is returned. Null comes back only when
     * both are absent. Because requireConfigStyle goes through this method, it throws only when
     * neither the key nor the shared entry exists.
     */
    fun getConfigStyle(@ConfigType configType: String): Style? {
        return get(configType) ?: get(CONFIG_SHARED)
    }

    /**
     * Reads the shared entry directly, with no fallback, so null means no shared style was
     * configured.
     */
    fun getSharedStyle(): Style? = get(CONFIG_SHARED)

    /**
     * Returns the map's key view rather than a snapshot, so it reflects later puts and removals
     * and iterates in insertion order.
     */
    fun getElementsIds(): Collection<String> = keys

    /**
     * Uses the fallback lookup, so a config without a footer entry yields the shared style instead
     * of null.
     */
    fun getFooter(): Style? = getConfigStyle(CONFIG_FOOTER)

    /**
     * Apply shared style to all nested styles
     */
    fun initialize() {
        // When no shared entry exists the whole pass is skipped and styles stay as loaded. The
        // shared entry itself is excluded so it is never merged into itself. Iteration follows
        // insertion order.
        this.apply {
            get(CONFIG_SHARED)?.let { sharedStyle ->
                forEach { (name, style) ->
                    if (name != CONFIG_SHARED) {
                        // Each style receives its own map key together with the shared style, so
                        // what gets merged can depend on which config type the style was stored
                        // under.
                        style.applySharedConfigStyle(name, sharedStyle)
                    }
                }
            }
        }
    }

    /**
     * SOURCE retention means this check exists only for lint on annotated parameters such as
     * getConfigStyle's. Nothing is validated at runtime, and requireConfigStyle's parameter
     * carries no annotation. The listed values are a subset of the companion constants.
     * CONFIG_FOOTER and CONFIG_NEW_GAME_INFO, for example, are not listed.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        CONFIG_SHARED,
        CONFIG_SPORTS_WRAPPER,
        CONFIG_HOME,
        CONFIG_LAUNCH_SCREEN,
        CONFIG_MY_GAMES_PAGE,
        CONFIG_PROMOTIONS_PAGE,
        CONFIG_EXTERNAL_PAGE,
        CONFIG_BINGO,
        CONFIG_CATEGORY_PAGE,
        CONFIG_FAVORITES_PAGE,
        CONFIG_BINGO_INFO,
        CONFIG_SEARCH_PAGE,
        CONFIG_LOGIN_PAGE,
        CONFIG_FORGOT_PASSWORD_PAGE,
        CONFIG_LANGUAGE_SELECTOR,
        CONFIG_SETTINGS_PAGE,
        CONFIG_CHANGE_PASSWORD_PAGE,
        CONFIG_ACCOUNT_CHECK,
        CONFIG_MORE_APPS,
        CONFIG_GAME_SPLASH_SCREEN,
        CONFIG_ABOUT_PAGE,
        CONFIG_AUTOPLAY_DIALOG,
        CONFIG_BLOCKED_GAME_DIALOG,
        CONFIG_SHARE_DIALOG,
        CONFIG_FINGERPRINT_DIALOG,
        CONFIG_ALERT,
        CONFIG_TOASTER_MESSAGE,
        CONFIG_TOASTER_ENGAGEMENT_MESSAGE,
        CONFIG_GEOCOMPLY_DIALOG,
        CONFIG_PHONE_VERIFICATION_DIALOG,
        CONFIG_3DOTS_MENU,
        CONFIG_MY_GAMES_PAGE_READY_AND_FAVORITE,
        CONFIG_PROMOTIONS_AND_EXTERNAL,
        CONFIG_GAME_INFO,
        CONFIG_VIRTUAL_CARD_DIALOG
    )
    /**
     * Lint accepts only the constants listed above where this annotation is applied.
     */
    annotation class ConfigType

    companion object {
        const val CONFIG_NONE = ""

        /**
         * These values are compared whole against the map's keys. Renaming one changes which
         * configured entry it resolves to.
         */
        const val CONFIG_HOME = "screen_home:home"
        const val CONFIG_LAUNCH_SCREEN = "screen_launch:launch"
        const val CONFIG_GAME_INFO = "screen_game_info:game_info"
        const val CONFIG_NEW_GAME_INFO = "screen_game_info:new_game_info"
        const val CONFIG_SPORTS_WRAPPER = "screen_sports_wrapper:sports_wrapper"
        const val CONFIG_MY_GAMES_PAGE = "screen_my_games:my_games_new"
        const val CONFIG_MY_GAMES_PAGE_READY_AND_FAVORITE = "screen_tabs:my_games_ready_and_favorite"
        const val CONFIG_PROMOTIONS_PAGE = "screen_promotions:promotions"
        const val CONFIG_PROMOTIONS_AND_EXTERNAL = "screen_tabs:promotions_and_external"
        const val CONFIG_EXTERNAL_PAGE = "webview_navbar:external_page"
        const val CONFIG_BINGO = "screen_bingo_list:bingo_list"
        const val CONFIG_CATEGORY_PAGE = "screen_category:category"
        const val CONFIG_FAVORITES_PAGE = "screen_favorites:favorites_new"
        const val CONFIG_BINGO_INFO = "screen_bingo_game_info:bingo_game_info"
        const val CONFIG_SEARCH_PAGE = "screen_search:search"
        const val CONFIG_SEARCH_PAGE_WITH_GAMES_PREVIEW = "screen_search:search_with_games_preview"
        const val CONFIG_LOGIN_PAGE = "screen_login:login"
        const val CONFIG_FORGOT_PASSWORD_PAGE = "screen_forgot_password:forgot_password"
        const val CONFIG_LANGUAGE_SELECTOR = "screen_language:language_selector"
        const val CONFIG_SETTINGS_PAGE = "screen_settings:settings"
        const val CONFIG_CHANGE_PASSWORD_PAGE = "screen_change_password:change_password"
        const val CONFIG_VIRTUAL_CARD_DIALOG = "screen_virtual_card:virtual_card"
        const val CONFIG_ACCOUNT_CHECK = "account_check"
        const val CONFIG_MORE_APPS = "screen_more:more"
        const val CONFIG_UPDATE_SCREEN = "screen_update:update_screen"
        const val CONFIG_GAME_SPLASH_SCREEN = "screen_splash:game_splash_screen"
        const val CONFIG_ABOUT_PAGE = "screen_about:about"
        const val CONFIG_IN_GAME_LOBBY_PAGE = "screen_in_game_lobby:in_game_lobby"
        const val CONFIG_ICE2017_APP_CONFIGURE_PAGE = "screen_ice_config:ice2017_configure"
        const val CONFIG_GAME_ADVISOR = "screen_advisor:game_advisor"
        const val CONFIG_GAME_MANAGEMENT_MANUAL_PAGE = "screen_game_management_manual:game_management"
        const val CONFIG_GAME_MANAGEMENT_AUTOMATICALLY_PAGE =
            "screen_game_management_auto:game_management_automatically"
        const val CONFIG_CHAT = "screen_chat:chat"
        const val CONFIG_SESSION_PANEL = "session_panel:lobby_session_panel"
        const val CONFIG_GAME_LIMITS_DIALOG = "alert_session_limits:game_limits_dialog"
        const val CONFIG_GAME_TIME_LIMIT_ERROR_DIALOG = "alert_session_limits_end:time_limit_error_dialog"
        const val CONFIG_GAME_UI_LIMITATION_PANEL = "limitation_panel:gameui_limitation_panel"
        const val CONFIG_AUTOPLAY_DIALOG = "popup_autoplay_limits:autoplay_dialog"
        const val CONFIG_BLOCKED_GAME_DIALOG = "screen_blocked_games:block_game_dialog"
        const val CONFIG_SHARE_DIALOG = "popup_shared:share_dialog"
        const val CONFIG_ALERT_RECONNECTION = "alert:alert_reconnection"
        const val CONFIG_FINGERPRINT_DIALOG = "popup_touch_id:touch_id_dialog"
        /**
         * Used as a complete key even though the value ends with a separator. No prefix matching
         * happens in this class.
         */
        const val CONFIG_ALERT = "alert:alert_"
        const val CONFIG_TOASTER_MESSAGE = "toaster:toaster_message"
        const val CONFIG_TOASTER_ENGAGEMENT_MESSAGE = "toaster:toaster_engagement_message"
        const val CONFIG_RECENTLY_DOWNLOADED_TOAST = "toast:recently_downloaded_toast"
        const val CONFIG_SEARCH_ICON = "imageview:search_icon"
        const val CONFIG_GEOCOMPLY_DIALOG = "alert_geocomply:alert_geocomply_"
        const val CONFIG_FOOTER = "footer:footer_"
        /**
         * This key is the fallback for getConfigStyle and the source that initialize() applies to
         * all other entries. Changing the value changes both behaviours at once.
         */
        const val CONFIG_SHARED = "shared:shared_"
        const val CONFIG_PHONE_VERIFICATION_DIALOG = "alert_phone_verification:alert_phone_verification_"
        const val CONFIG_3DOTS_MENU = "3_dots_menu"

        // dialogs styling for Italy
        const val CONFIG_IT_BRING_MONEY = "italy_bring_money_dialog"
        const val CONFIG_IT_CHOOSE_MODE = "italy_choose_mode_dialog"

        /**
         * Like the other constants, this is not in ConfigType, so lint does not accept it where
         * that annotation is required.
         */
        const val CONFIG_LOBBY_REGULATION_BUTTON = "lobby_regulation_button:lobby_regulation_button_"
    }
}
