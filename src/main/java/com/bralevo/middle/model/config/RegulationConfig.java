/*
 * Holds regulation settings read from JSON through Gson @SerializedName keys and exposes them
 * mostly through plain getters, plus three lookups that compute their result. getLanguageForLocale
 * and getLanguageWithCountryCode match a device Locale against supportedLanguages in different
 * ways, and isWatermarkOnLoadingScreenEnabled decides from a caller-supplied country code alone.
 * There are no setters, so after deserialization an instance is only read.
 */
package com.bralevo.middle.model.config;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.bralevo.unified.commons.model.GameLockScreen;
import com.bralevo.unified.commons.model.RegulationFooter;
import com.bralevo.unified.commons.model.RegulationType;
import com.bralevo.utils.LanguageUtils;

import java.util.Locale;
import java.util.Map;

public class RegulationConfig {
    /**
     * The only country code for which isWatermarkOnLoadingScreenEnabled returns false; it is
     * compared ignoring case.
     */
    private static final String AUSTRALIA_COUNTRY_CODE = "AU";

    /**
     * Starts as COM, which remains whenever the JSON carries no type key.
     */
    @SerializedName("type")
    private RegulationType type = RegulationType.COM;

    @SerializedName("regulation_footer")
    private java.util.List<RegulationFooter> regulationFooter;

    @SerializedName("login_type")
    private int loginType;

    @SerializedName("registration_type")
    private int registrationType;

    @SerializedName("cashier_type")
    private int cashierType;

    @SerializedName("forgot_password_type")
    private int forgotPasswordType;

    @SerializedName("location_check_enabled")
    private boolean locationCheckEnabled; // location check enabled or disabled

    @SerializedName("location_check_type")
    private int
            locationCheckType;

    @SerializedName("country_codes_black_list")
    private java.util.List<String> countryCodesBlackList;

    @SerializedName("country_codes_white_list")
    private java.util.List<String> countryCodesWhiteList;

    /**
     * Starts as an empty string, so an absent licensee_name key gives "" rather than null.
     */
    @SerializedName("licensee_name")
    private String licenseeName = "";

    @SerializedName("supported_langueges")
    private java.util.List<String> supportedLanguages; // supported languages list

    @SerializedName("default_language")
    private String defaultLanguage;

    @SerializedName("gameLockScreen")
    private GameLockScreen gameLockScreen;

    @SerializedName("language_selector_enabled")
    private boolean languageSelectorEnabled;

    @SerializedName("show_login_on_start")
    private boolean showLoginOnStart;

    @SerializedName("external_cashier")
    private boolean externalCashier;

    @SerializedName("show_local_time")
    private boolean showLocalTime;

    @SerializedName("show_user_name_in_game")
    private boolean showUserName;

    @SerializedName("url_template_enabled")
    private boolean urlTemplateEnabled;

    @SerializedName("splash_video_url")
    private String splashVideoUrl;

    @SerializedName("extended_balance_enabled")
    private boolean extendedBalanceEnabled;

    @SerializedName("reality_check_in_lobby_enabled")
    private boolean realityCheckInLobbyEnabled;

    @SerializedName("skip_terms_and_conditions_dialog")
    private boolean skipTermsAndConditionsDialog;

    @SerializedName("nickname_support")
    private boolean nicknameSupport;

    @SerializedName("balances")
    private Map<String, String> balances;

    @SerializedName("enable_multiple_games")
    private boolean enableMultipleGames;

    @SerializedName("last_login_enabled")
    private boolean lastLoginEnabled;

    public RegulationType getType() {
        return type;
    }

    public java.util.List<RegulationFooter> getRegulationFooter() {
        return regulationFooter;
    }

    public int getLoginType() {
        return loginType;
    }

    public int getRegistrationType() {
        return registrationType;
    }

    public int getCashierType() {
        return cashierType;
    }

    public int getForgotPasswordType() {
        return forgotPasswordType;
    }

    public boolean isLocationCheckEnabled() {
        return locationCheckEnabled;
    }

    public int getLocationCheckType() {
        return locationCheckType;
    }

    public java.util.List<String> getCountryCodesBlackList() {
        return countryCodesBlackList;
    }

    public java.util.List<String> getCountryCodesWhiteList() {
        return countryCodesWhiteList;
    }

    public String getLicenseeName() {
        return licenseeName;
    }

    public java.util.List<String> getSupportedLanguages() {
        return supportedLanguages;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public GameLockScreen getGameLockScreen() {
        return gameLockScreen;
    }

    public boolean isLanguageSelectorEnabled() {
        return languageSelectorEnabled;
    }

    public boolean showLoginOnStart() {
        return showLoginOnStart;
    }

    public boolean isExternalCashier() {
        return externalCashier;
    }

    public boolean showLocalTime() {
        return showLocalTime;
    }

    /**
     * Resolves the language for a locale, preferring the device language when the list supports
     * it, else the configured default, else the device language anyway.
     */
    public String getLanguageForLocale(Locale locale) {
        // Chinese locales get their code from a separate LanguageUtils method; every other locale
        // uses the general mapping, and the result must be non-null for the case conversions
        // below.
        final String deviceLang =
                LanguageUtils.isChineseLanguage(locale) ? LanguageUtils.getChineseLanguageCode(locale) :
                        LanguageUtils.getLanguageCodeForLocale(locale);

        // The default language is the starting result; when it is null the device language is used
        // even if it is not in the supported list.
        String result = getDefaultLanguage();
        if (result == null) {
            result = deviceLang;
        }
        // Both the all-lower and the all-upper spelling are tried, so the list may hold either
        // form, but a mixed-case entry such as "Pt" matches neither. Example: default "en", device
        // "de", list ["DE"] gives "de", the device spelling rather than the list entry; with list
        // ["fr"] the result is "en".
        if (supportedLanguages.contains(deviceLang.toLowerCase(Locale.ROOT)) ||
                supportedLanguages.contains(deviceLang.toUpperCase(Locale.ROOT))) {
            result = deviceLang;
        }
        return result;
    }

    /**
     * Looks for an exact locale-string entry such as "en_US" in supportedLanguages, with no
     * fallback to the default language.
     */
    public String getLanguageWithCountryCode(Locale locale) {
        // Locale.toString joins language and country with an underscore, for example "en_US", and
        // gives an empty string for a locale with neither.
        String deviceLang = locale.toString();
        if (!TextUtils.isEmpty(deviceLang)) {
            for (String language : supportedLanguages) {
                if (deviceLang.equalsIgnoreCase(language)) {
                    // Returns the list's own spelling, so a list entry "en_us" is returned for the
                    // device string "en_US".
                    return language;
                }
            }
        }
        // Null means no entry matched or the locale string was empty; callers must handle it.
        return null;
    }

    public boolean showUserName() {
        return showUserName;
    }

    public boolean isUrlTemplateEnabled() {
        return urlTemplateEnabled;
    }

    public boolean isExtendedBalanceEnabled() {
        return extendedBalanceEnabled;
    }

    public String getSplashVideoUrl() {
        return splashVideoUrl;
    }

    /**
     * Uses none of the config fields: any code other than AU in any case gives true, including
     * null, because equalsIgnoreCase(null) is false.
     */
    public boolean isWatermarkOnLoadingScreenEnabled(String countryCode) {
        return !AUSTRALIA_COUNTRY_CODE.equalsIgnoreCase(countryCode);
    }

    public boolean isRealityCheckInLobbyEnabled() {
        return realityCheckInLobbyEnabled;
    }

    public boolean isSkipTermsAndConditionsDialog() {
        return skipTermsAndConditionsDialog;
    }

    public Map<String, String> getBalances() {
        return balances;
    }

    public boolean isEnableMultipleGames() {
        return enableMultipleGames;
    }

    public boolean isLastLoginEnabled() {
        return lastLoginEnabled;
    }

    public boolean isNicknameSupport() {
        return nicknameSupport;
    }
}
