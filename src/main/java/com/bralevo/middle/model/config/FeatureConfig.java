/*
 * Holds the feature switches that Gson parses from the server's configuration JSON. Each field is
 * filled from the key in its @SerializedName and read through a getter; the class has no setters.
 * The implicit no-argument constructor lets Gson run the field initialisers, so a missing key
 * leaves the initial value: false for most flags, true for offlineModeEnabled and
 * autoLoginEnabled, and null for the one String. Gson also skips a JSON null for a primitive
 * field, so null keeps the initial value too.
 */
package com.bralevo.middle.model.config;

import com.google.gson.annotations.SerializedName;

public class FeatureConfig {

    /**
     * The key and the field name differ here; the value is read through isTouchIdEnabled, so
     * searching by key will not find the getter.
     */
    @SerializedName("fingerprint_enabled")
    private boolean touchIdEnabled;
    @SerializedName("last_login_enabled")
    private boolean lastLoginEnabled;
    @SerializedName("demo_mode_enabled")
    private boolean demoModeEnabled;
    @SerializedName("system_search_enabled")
    private boolean systemSearchEnabled;
    @SerializedName("server_time_enabled")
    private boolean serverTimeEnabled;
    @SerializedName("game_advisor_enabled")
    private boolean gameAdvisorEnabled;
    /**
     * The only non-boolean field; it stays null when the key is absent, and any string sent is
     * kept unchecked.
     */
    @SerializedName("game_advisor_simplified_category")
    private String gameAdvisorSimplifiedCategory;
    @SerializedName("quick_game_switching_enabled")
    private boolean quickGameSwitchingEnabled;
    @SerializedName("web_login_enabled")
    private boolean webLoginEnabled;
    @SerializedName("popup_login_enabled")
    private boolean popupLoginEnabled;
    @SerializedName("popup_change_password_enabled")
    private boolean popupChangePasswordEnabled;
    @SerializedName("web_forgot_password_enabled")
    private boolean webForgotPasswordEnabled;
    @SerializedName("lobby_balance_popup_switch_enabled")
    private boolean lobbyBalancePopupSwitchEnabled;
    @SerializedName("in_game_lobby_enabled")
    private boolean inGameLobbyEnabled;
    @SerializedName("extended_balance_enabled")
    private boolean extendedBalanceEnabled;
    @SerializedName("convert_login_to_uppercase")
    private boolean convertLoginToUpperCase;
    /**
     * Named in the negative, as is gamesAutoRearrangingDisabled; when the key is absent, the field
     * stays false.
     */
    @SerializedName("html_game_page_timeout_disabled")
    private boolean htmlGamePageTimeoutDisabled;
    @SerializedName("more_from_page_enabled")
    private boolean moreFromPageEnabled;
    @SerializedName("copy_games_from_previous_builds")
    private boolean copyGamesFromPreviousBuilds;
    @SerializedName("native_cashier_submenu_enabled")
    private boolean nativeCashierSubmenuEnabled;
    @SerializedName("open_cashier_after_sign_up")
    private boolean openCashierAfterSignUp;
    @SerializedName("login_via_facebook_enabled")
    private boolean loginViaFbEnabled;
    @SerializedName("restore_username_enabled")
    private boolean restoreUserNameEnabled;
    @SerializedName("sticky_login_panel")
    private boolean stickyLoginPanel;
    @SerializedName("js_interface_enabled")
    private boolean jsInterfaceEnabled;
    @SerializedName("show_clock_on_external_page_from_game")
    private boolean showClockOnExternalPageFromGame;
    @SerializedName("hide_time_status_bar_on_external_page_from_game")
    private boolean hideTimeStatusBarOnExternalPageFromGame;
    @SerializedName("config_game_details_enabled")
    private boolean configGameDetailsEnabled;
    // Suspend bonus messages on web views.
    @SerializedName("suspended_bonus_messages_on_web_view_enabled")
    private boolean suspendBonusMessagesOnWebView;
    @SerializedName("offline_mode_enabled")
    // True by default when the server doesn't send the flag.
    private boolean offlineModeEnabled = true;
    @SerializedName("auto_login_enabled")
    // True by default when the server doesn't send the flag.
    private boolean autoLoginEnabled = true;
    @SerializedName("maintenance_page_enabled")
    private boolean maintenancePageEnabled;
    @SerializedName("recently_downloaded_toast_enabled")
    private boolean recentlyDownloadedToastEnabled;
    @SerializedName("suggested_games_enabled")
    private boolean suggestedGamesEnabled;
    @SerializedName("external_config_enabled")
    private boolean externalConfigEnabled;
    @SerializedName("games_auto_rearranging_disabled")
    private boolean gamesAutoRearrangingDisabled;
    /**
     * The key, the field and the getter areDownloadControlsClickable all name the same value
     * differently.
     */
    @SerializedName("game_tile_download_controls_clickable")
    private boolean gameControlsClickable;
    @SerializedName("ignore_ssl_errors")
    private boolean ignoreSslErrors;
    @SerializedName("toaster_messages_enabled")
    private boolean toasterMessagesEnabled;
    @SerializedName("open_deposit_in_external_browser")
    private boolean openDepositInExternalBrowser;

    public boolean isTouchIdEnabled() {
        return touchIdEnabled;
    }

    public boolean isLastLoginEnabled() {
        return lastLoginEnabled;
    }

    public boolean isDemoModeEnabled() {
        return demoModeEnabled;
    }

    public boolean isSystemSearchEnabled() {
        return systemSearchEnabled;
    }

    public boolean isServerTimeEnabled() {
        return serverTimeEnabled;
    }

    public boolean isGameAdvisorEnabled() {
        return gameAdvisorEnabled;
    }

    public boolean isQuickGameSwitchingEnabled() {
        return quickGameSwitchingEnabled;
    }

    public boolean isWebLoginEnabled() {
        return webLoginEnabled;
    }

    public boolean isPopupLoginEnabled() {
        return popupLoginEnabled;
    }

    public boolean isPopupChangePasswordEnabled() {
        return popupChangePasswordEnabled;
    }

    public boolean isWebForgotPasswordEnabled() {
        return webForgotPasswordEnabled;
    }

    public boolean isLobbyBalancePopupSwitchEnabled() {
        return lobbyBalancePopupSwitchEnabled;
    }

    public boolean isInGameLobbyEnabled() {
        return inGameLobbyEnabled;
    }

    public boolean isExtendedBalanceEnabled() {
        return extendedBalanceEnabled;
    }

    public boolean isConvertLoginToUpperCase() {
        return convertLoginToUpperCase;
    }

    public boolean isHtmlGamePageTimeoutDisabled() {
        return htmlGamePageTimeoutDisabled;
    }

    public boolean isMoreFromPageEnabled() {
        return moreFromPageEnabled;
    }

    public boolean isCopyGamesFromPreviousBuilds() {
        return copyGamesFromPreviousBuilds;
    }

    public boolean isNativeCashierSubmenuEnabled() {
        return nativeCashierSubmenuEnabled;
    }

    public boolean isOpenCashierAfterSignUp() {
        return openCashierAfterSignUp;
    }

    public boolean isLoginViaFbEnabled() {
        return loginViaFbEnabled;
    }

    public boolean isRestoreUserNameEnabled() {
        return restoreUserNameEnabled;
    }

    public boolean isStickyLoginPanel() {
        return stickyLoginPanel;
    }

    public boolean isJsInterfaceEnabled() {
        return jsInterfaceEnabled;
    }

    /**
     * Uses a "should" prefix instead of "is", as the next getter does, and returns the flag
     * unchanged.
     */
    public boolean shouldShowClockOnExternalPageFromGame() {
        return showClockOnExternalPageFromGame;
    }

    public boolean shouldHideTimeStatusBarOnExternalPageFromGame() {
        return hideTimeStatusBarOnExternalPageFromGame;
    }

    public boolean isConfigGameDetailsEnabled() {
        return configGameDetailsEnabled;
    }

    public boolean isSuspendBonusMessagesOnWebView() {
        return suspendBonusMessagesOnWebView;
    }

    /**
     * Because Gson skips null for this primitive, only an explicit false from the server turns it
     * off.
     */
    public boolean isOfflineModeEnabled() {
        return offlineModeEnabled;
    }

    /**
     * Follows the same rule as isOfflineModeEnabled: absent or null keeps true, and only an
     * explicit false gives false.
     */
    public boolean isAutoLoginEnabled() {
        return autoLoginEnabled;
    }

    public boolean isMaintenancePageEnabled() {
        return maintenancePageEnabled;
    }

    public boolean isRecentlyDownloadedToastEnabled() {
        return recentlyDownloadedToastEnabled;
    }

    public boolean isSuggestedGamesEnabled() {
        return suggestedGamesEnabled;
    }

    public boolean isExternalConfigEnabled() {
        return externalConfigEnabled;
    }

    public boolean isGamesAutoRearrangingDisabled() {
        return gamesAutoRearrangingDisabled;
    }

    /**
     * May return null; callers that compare or split it should guard against that.
     */
    public String getGameAdvisorSimplifiedCategory() {
        return gameAdvisorSimplifiedCategory;
    }

    /**
     * The getter name differs from its field and key, so look for "download controls" when tracing
     * uses.
     */
    public boolean areDownloadControlsClickable() {
        return gameControlsClickable;
    }

    public boolean isIgnoreSslErrors() {
        return ignoreSslErrors;
    }

    public boolean isToasterMessagesEnabled() {
        return toasterMessagesEnabled;
    }

    public boolean isOpenDepositInExternalBrowser() {
        return openDepositInExternalBrowser;
    }
}
