/*
 * Holds the licensee's feature settings as Gson maps them from the JSON keys named in the
 * @SerializedName annotations; each field starts with a default that stays when its key is absent.
 * Every boolean field defaults to false, most nested settings start as objects built here, and a
 * few fields start null, so their getters can return null. The getters hand out the held objects,
 * lists and maps themselves. getLanguageForLocale picks the device's language by trying the
 * country-tagged match of getLanguageWithCountryCode, then the bare language, then the language
 * settings' default.
 */
package com.bralevo.unified.commons.model;

import android.content.Context;

import com.bralevo.middle.features.mygamesscreentype.MyGamesScreenType;
import com.bralevo.middle.features.promotionsscreentype.PromotionsScreenType;
import com.bralevo.unified.commons.model.subscriptions.SubscriptionsConfig;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The licensee's settings of the configs ("Licensee_Settings"): which features are on and how
 * they behave. A key the configs lack keeps its default.
 */
public class LicenseeSettings {
    /**
     * With the key absent, clientType and the other nested settings keep the objects built here,
     * so their getters return an object; an explicit JSON null on a non-primitive field is still
     * written through by Gson and replaces the default with null.
     */
    @SerializedName("client_type")
    private ClientType clientType = new ClientType(false, null, null, null);
    @SerializedName("status_bar")
    private StatusBar statusBar = new StatusBar(false, false, false);
    @SerializedName("touch_id")
    private TouchId touchId = new TouchId(false, 0, 0L);
    @SerializedName("web_login_enabled")
    private boolean webLoginEnabled = false;
    @SerializedName("subscriptions")
    private SubscriptionsConfig subscriptions = new SubscriptionsConfig();
    @SerializedName("popup_login_enabled")
    private boolean popupLoginEnabled = false;
    @SerializedName("offline_mode_enabled")
    private boolean offlineModeEnabled = false;
    @SerializedName("krise_enabled")
    private boolean kriseEnabled = false;
    @SerializedName("external_config_enabled")
    private boolean externalConfigEnabled = false;
    @SerializedName("extended_balance_enabled")
    private boolean extendedBalanceEnabled = false;
    /**
     * Starts null, so getBrokenGameConfig returns null whenever the configs lack this key.
     */
    @SerializedName("broken_game_config")
    private BrokenGameConfig brokenGameConfig = null;
    @SerializedName("toasts")
    private ToastsConfig toasts = new ToastsConfig(false, false);
    @SerializedName("leaderboards")
    private LeaderBoardsConfig leaderBoards = new LeaderBoardsConfig(false, false);
    /**
     * Read by the two language methods at the end of this class, which call getSupportedLanguages
     * and getDefaultLanguage on it, so a JSON null here makes them throw a NullPointerException.
     */
    @SerializedName("language")
    private LanguageConfig language = new LanguageConfig(false, java.util.Collections.<String>emptyList(), null);
    @SerializedName("popup_messages_enabled")
    private boolean popupMessagesEnabled = false;
    @SerializedName("popup_change_password_enabled")
    private boolean popupChangePasswordEnabled = false;
    @SerializedName("automatic_game_management_enabled")
    private boolean automaticGameManagementEnabled = false;
    /**
     * Starts null, not empty: getDialogSubscriptionTypes returns a list only when the configs give
     * one.
     */
    @SerializedName("dialog_subscription_types")
    private List<String> dialogSubscriptionTypes = null;
    @SerializedName("chat")
    private ChatConfig chat = new ChatConfig(null, null);
    @SerializedName("biometric_auth_alert_user_property_type")
    private String biometricAuthAlertUserPropertyType = "";
    @SerializedName("status_bar_on_external_page_from_game")
    private StatusBarOnExternalPageFromGame statusBarOnExternalPageFromGame = new StatusBarOnExternalPageFromGame(false, false);
    /**
     * Starts null; getSplashVideoUrl returns null when no URL is configured.
     */
    @SerializedName("splash_video_url")
    private String splashVideoUrl = null;
    @SerializedName("slovakian_after_login_popup")
    private SlovakianAfterLoginPopupConfig slovakianAfterLoginPopup = new SlovakianAfterLoginPopupConfig(false, 5L);
    @SerializedName("show_user_name")
    private boolean showUserName = false;
    @SerializedName("show_login_on_start")
    private boolean showLoginOnStart = false;
    @SerializedName("show_after_login_popup")
    private boolean showAfterLoginPopup = false;
    @SerializedName("server_time_zone")
    private ServerTimeZoneConfig serverTimeZone = new ServerTimeZoneConfig(false, "z", "");
    @SerializedName("restore_username")
    private RestoreUsername restoreUsername = new RestoreUsername(false, false);
    @SerializedName("reality_check")
    private RealityCheckConfig realityCheck = new RealityCheckConfig(false, false);
    @SerializedName("rate_us")
    private RateUs rateUs = new RateUs(false);
    /**
     * This field and the next two start null, so their getters return null when the configs omit
     * them; for the two enum fields, a string Gson cannot match to a constant also leaves null.
     */
    @SerializedName("promotions_screen_type")
    private PromotionsScreenType promotionsScreenType = null;
    @SerializedName("open_the_box_back_url")
    private String openTheBoxBackUrl = null;
    @SerializedName("my_games_screen_type")
    private MyGamesScreenType myGamesScreenType = null;
    @SerializedName("location_check")
    private LocationCheckConfig locationCheck = new LocationCheckConfig(false, 0);
    @SerializedName("licensee_dialog")
    private LicenseeScopeDialog licenseeDialog = null;
    @SerializedName("last_login")
    private LastLogin lastLogin = new LastLogin(false, false, null, null, "dd/MM/yyyy HH:mm");
    @SerializedName("user_verification_enabled")
    private boolean userVerificationEnabled = false;
    @SerializedName("translate_game_titles")
    private boolean translateGameTitles = false;
    @SerializedName("suspend_bonus_messages_on_webview")
    private boolean suspendBonusMessagesOnWebView = false;
    @SerializedName("sticky_login_panel")
    private boolean stickyLoginPanel = false;
    @SerializedName("phone_verification_enabled")
    private boolean phoneVerificationEnabled = false;
    @SerializedName("password_toggle_active")
    private boolean passwordToggleActive = false;
    @SerializedName("open_cashier_after_sign_up")
    private boolean openCashierAfterSignUp = false;
    @SerializedName("native_cashier_submenu_enabled")
    private boolean nativeCashierSubmenuEnabled = false;
    @SerializedName("login_via_fb_enabled")
    private boolean loginViaFbEnabled = false;
    @SerializedName("games_auto_rearranging_disabled")
    private boolean gamesAutoRearrangingDisabled = false;
    @SerializedName("header_old_style")
    private boolean headerOldStyle = false;
    @SerializedName("external_image_library_enabled")
    private boolean externalImageLibraryEnabled = false;
    @SerializedName("external_cashier")
    private boolean externalCashier = false;
    @SerializedName("check_url_enabled")
    private boolean checkUrlEnabled = false;
    @SerializedName("auto_login_enabled")
    private boolean autoLoginEnabled = false;
    @SerializedName("after_login_popup_enabled")
    private boolean afterLoginPopupEnabled = false;
    @SerializedName("iovation")
    private Iovation iovation = new Iovation(false, false);
    @SerializedName("gamstop_templates")
    private List<String> gamstopTemplates = null;
    @SerializedName("game_adviser")
    private GameAdviser gameAdviser = new GameAdviser(false, null);
    @SerializedName("default_date_format")
    private String defaultDateFormat = "dd/MM/yyyy";
    /**
     * The JSON key is camelCase "defaultBalanceType", unlike the snake_case keys around it, and
     * Gson matches it exactly; with the key absent the value is "playable_balance".
     */
    @SerializedName("defaultBalanceType")
    private String defaultBalanceType = "playable_balance";
    @SerializedName("country_codes")
    private CountryCodesConfig countryCodes = new CountryCodesConfig(null, null);
    @SerializedName("about_info_extra_info_enabled")
    private boolean aboutInfoExtraInfoEnabled = false;
    /**
     * Starts as an empty LinkedHashMap, which keeps insertion order; when the key is present Gson
     * stores the map it builds instead. getBalances returns this map itself, so a caller's change
     * is seen by every later reader.
     */
    @SerializedName("balances")
    private Map<String, String> balances = new java.util.LinkedHashMap<String, String>();
    @SerializedName("default_currency_code")
    private String defaultCurrencyCode = "EUR";

    public ClientType getClientType() {
        return clientType;
    }

    public StatusBar getStatusBar() {
        return statusBar;
    }

    public TouchId getTouchId() {
        return touchId;
    }

    public boolean isWebLoginEnabled() {
        return webLoginEnabled;
    }

    public SubscriptionsConfig getSubscriptions() {
        return subscriptions;
    }

    public boolean isPopupLoginEnabled() {
        return popupLoginEnabled;
    }

    public boolean isOfflineModeEnabled() {
        return offlineModeEnabled;
    }

    public boolean isKriseEnabled() {
        return kriseEnabled;
    }

    public boolean isExternalConfigEnabled() {
        return externalConfigEnabled;
    }

    public boolean isExtendedBalanceEnabled() {
        return extendedBalanceEnabled;
    }

    public BrokenGameConfig getBrokenGameConfig() {
        return brokenGameConfig;
    }

    public ToastsConfig getToasts() {
        return toasts;
    }

    public LeaderBoardsConfig getLeaderBoards() {
        return leaderBoards;
    }

    public LanguageConfig getLanguage() {
        return language;
    }

    public boolean isPopupMessagesEnabled() {
        return popupMessagesEnabled;
    }

    public boolean isPopupChangePasswordEnabled() {
        return popupChangePasswordEnabled;
    }

    public boolean isAutomaticGameManagementEnabled() {
        return automaticGameManagementEnabled;
    }

    /**
     * Returns the held list, or null when the configs give none; null and an empty list are not
     * the same answer here.
     */
    public List<String> getDialogSubscriptionTypes() {
        return dialogSubscriptionTypes;
    }

    public ChatConfig getChat() {
        return chat;
    }

    public String getBiometricAuthAlertUserPropertyType() {
        return biometricAuthAlertUserPropertyType;
    }

    public StatusBarOnExternalPageFromGame getStatusBarOnExternalPageFromGame() {
        return statusBarOnExternalPageFromGame;
    }

    public String getSplashVideoUrl() {
        return splashVideoUrl;
    }

    public SlovakianAfterLoginPopupConfig getSlovakianAfterLoginPopup() {
        return slovakianAfterLoginPopup;
    }

    public boolean getShowUserName() {
        return showUserName;
    }

    public boolean getShowLoginOnStart() {
        return showLoginOnStart;
    }

    public boolean getShowAfterLoginPopup() {
        return showAfterLoginPopup;
    }

    public ServerTimeZoneConfig getServerTimeZone() {
        return serverTimeZone;
    }

    public RestoreUsername getRestoreUsername() {
        return restoreUsername;
    }

    public RealityCheckConfig getRealityCheck() {
        return realityCheck;
    }

    public RateUs getRateUs() {
        return rateUs;
    }

    public PromotionsScreenType getPromotionsScreenType() {
        return promotionsScreenType;
    }

    public String getOpenTheBoxBackUrl() {
        return openTheBoxBackUrl;
    }

    public MyGamesScreenType getMyGamesScreenType() {
        return myGamesScreenType;
    }

    public LocationCheckConfig getLocationCheck() {
        return locationCheck;
    }

    /**
     * Returns null when the configs have no licensee_dialog key.
     */
    public LicenseeScopeDialog getLicenseeDialog() {
        return licenseeDialog;
    }

    public LastLogin getLastLogin() {
        return lastLogin;
    }

    public boolean isUserVerificationEnabled() {
        return userVerificationEnabled;
    }

    public boolean isTranslateGameTitles() {
        return translateGameTitles;
    }

    public boolean isSuspendBonusMessagesOnWebView() {
        return suspendBonusMessagesOnWebView;
    }

    public boolean isStickyLoginPanel() {
        return stickyLoginPanel;
    }

    public boolean isPhoneVerificationEnabled() {
        return phoneVerificationEnabled;
    }

    public boolean isPasswordToggleActive() {
        return passwordToggleActive;
    }

    public boolean isOpenCashierAfterSignUp() {
        return openCashierAfterSignUp;
    }

    public boolean isNativeCashierSubmenuEnabled() {
        return nativeCashierSubmenuEnabled;
    }

    public boolean isLoginViaFbEnabled() {
        return loginViaFbEnabled;
    }

    public boolean isGamesAutoRearrangingDisabled() {
        return gamesAutoRearrangingDisabled;
    }

    /** True: screens show the older header (title bar with back and edit buttons). */
    public boolean isHeaderOldStyle() {
        return headerOldStyle;
    }

    public boolean isExternalImageLibraryEnabled() {
        return externalImageLibraryEnabled;
    }

    public boolean isExternalCashier() {
        return externalCashier;
    }

    public boolean isCheckUrlEnabled() {
        return checkUrlEnabled;
    }

    public boolean isAutoLoginEnabled() {
        return autoLoginEnabled;
    }

    public boolean isAfterLoginPopupEnabled() {
        return afterLoginPopupEnabled;
    }

    public Iovation getIovation() {
        return iovation;
    }

    /**
     * Returns null when the configs have no gamstop_templates key, like
     * getDialogSubscriptionTypes.
     */
    public List<String> getGamstopTemplates() {
        return gamstopTemplates;
    }

    public GameAdviser getGameAdviser() {
        return gameAdviser;
    }

    public String getDefaultDateFormat() {
        return defaultDateFormat;
    }

    public String getDefaultBalanceType() {
        return defaultBalanceType;
    }

    public CountryCodesConfig getCountryCodes() {
        return countryCodes;
    }

    public boolean getAboutInfoExtraInfoEnabled() {
        return aboutInfoExtraInfoEnabled;
    }

    public Map<String, String> getBalances() {
        return balances;
    }

    public String getDefaultCurrencyCode() {
        return defaultCurrencyCode;
    }

    /**
     * The supported language for the device's [context] locale: its language when the licensee
     * supports it, else the default language.
     */
    public String getLanguageForLocale(Context context) {
        // Only the first locale of the device's list is tried; Configuration.getLocales needs API
        // level 24 or later.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        List<String> supported = language.getSupportedLanguages();
        // The country-tagged match comes first: for device locale pt_BR and supported ["en",
        // "pt-BR"] this returns "pt-BR" before the bare "pt" is looked at.
        String withCountry = getLanguageWithCountryCode(locale);
        if (withCountry != null) {
            return withCountry;
        }
        // The bare language must equal a list entry exactly, case included, unlike the
        // case-insensitive tag match: device de_AT with supported ["en", "de"] fails the tag
        // "de-AT" and returns "de" here. A null locale skips this step.
        if (locale != null && supported.contains(locale.getLanguage())) {
            return locale.getLanguage();
        }
        // Reached for a null locale or an unsupported language, for example fr_FR with supported
        // ["en"]; the language settings' default is returned as it is.
        return language.getDefaultLanguage();
    }

    /**
     * The supported language written with the country ("pt-BR") for [locale], if the licensee
     * supports that one.
     */
    public String getLanguageWithCountryCode(Locale locale) {
        // A null locale gives null, which getLanguageForLocale reads as no tagged match.
        if (locale == null) {
            return null;
        }
        // Joins language and country with a hyphen in the casing Locale gives, e.g. "pt-BR"; a
        // locale with no country gives "en-", which matches only an entry spelled that way.
        String tag = locale.getLanguage() + "-" + locale.getCountry();
        for (String supported : language.getSupportedLanguages()) {
            // Case is ignored and the list's own spelling is returned: an entry "PT-br" matches
            // the tag "pt-BR" and "PT-br" comes back. The first matching entry wins.
            if (supported.equalsIgnoreCase(tag)) {
                return supported;
            }
        }
        // No entry matched, which includes an empty supported list.
        return null;
    }
}
