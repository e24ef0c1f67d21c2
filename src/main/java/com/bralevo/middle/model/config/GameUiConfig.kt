/*
 * Holds optional Style objects for game UI elements, each filled by Gson from a colon-joined key.
 * getAll collects some of the set styles into a map under those same string keys. Only seven of
 * the fourteen properties go into that map, and two styles are stored under two keys each. The
 * three computed properties read named entries from the content of gameMenuCommon. They yield null
 * whenever that style, its content or the entry is missing.
 */
package com.bralevo.middle.model.config

import com.google.gson.annotations.SerializedName
import com.bralevo.middle.model.config.lobby.style.Style

class GameUiConfig(
    @SerializedName(value = "footer:game_menu_footer") var gameMenuFooter: Style? = null,
    @SerializedName(value = "gameui_alert_blocked_games:blocked_game_dialog") var blockedGameDialogStyle: Style? = null,
    @SerializedName(value = "gameui_notification_golden_chips:game_quick_menu_golden_chips_notification_view") var goldenChipsNotification: Style? = null,
    @SerializedName(value = "gameui_common:game_menu_common") var gameMenuCommon: Style? = null,
    @SerializedName(value = "limitation_panel:gameui_limitation_panel") var limitationPanel: Style? = null,
    @SerializedName(value = "gameui_notification_free_spins:game_quick_menu_free_spin_bonus_notification_view") var freeSpinsNotification: Style? = null,
    @SerializedName(value = "session_panel:gameui_session_panel") var sessionPanel: Style? = null,
    @SerializedName(value = "searchbar:game_help_search_bar") var gameHelpSearch: Style? = null,
    @SerializedName(value = "netloss_cooldown_panel:gameui_netloss_cooldown_panel") var netLossCoolDownPanel: Style? = null,
    @SerializedName(value = "login_timer_panel:gameui_login_timer_panel") var loginTimerPanel: Style? = null,
    @SerializedName(value = "gameui_bring_money_it:bring_money_it", alternate = ["gameui_bring_money_es:bring_money_es"]) var bringMoneyDialog: Style? = null,
    @SerializedName(value = "gameui_game_mode_selector:spin_type_selector") var chooseModeDialog: Style? = null,
    @SerializedName(value = "gameui_bring_money_es:game_limitations_es") var spainGameLimitsDialog: Style? = null,
    @SerializedName(value = "gameui_responsible_gaming_button_sk:responsible_gaming_button_sk") var responsibleGamingButtonSk: Style? = null
) {
    // Builds a new HashMap on each call and skips null properties, so a config with nothing set
    // returns an empty map.
    fun getAll(): Map<String, Style> {
        val all = HashMap<String, Style>()
        gameMenuFooter?.let {
            all["footer:game_menu_footer"] = it
        }

        blockedGameDialogStyle?.let {
            all["gameui_alert_blocked_games:blocked_game_dialog"] = it
        }
        gameMenuCommon?.let {
            all["gameui_common:game_menu_common"] = it
        }
        goldenChipsNotification?.let {
            all["gameui_notification_golden_chips:game_quick_menu_golden_chips_notification_view"] = it
        }
        // Stored under both the serialized name and its alternate, so a lookup by either key finds
        // the dialog style.
        bringMoneyDialog?.let {
            all["gameui_bring_money_it:bring_money_it"] = it
            all["gameui_bring_money_es:bring_money_es"] = it
        }
        chooseModeDialog?.let {
            all["gameui_game_mode_selector:spin_type_selector"] = it
        }
        // One of these keys is not a serialized name of any property. The other is distinct from
        // the bringMoneyDialog alternate, so the two styles never overwrite each other.
        spainGameLimitsDialog?.let {
            all["alert_session_limits:game_limits_dialog"] = it
            all["gameui_bring_money_es:game_limitations_es"] = it
        }
        return all
    }

    // These getters are evaluated on every access, so they follow any later reassignment of
    // gameMenuCommon.
    val leaderboardNotificationIcon get() = gameMenuCommon?.content?.get("imageview:leaderboard_notification_icon")

    val menuNoticeBackground get() = gameMenuCommon?.content?.get("imageview:quick_menu_notice_background")

    val menuNoticeLabelStyle get() = gameMenuCommon?.content?.get("label:quick_menu_notice_label")
}
