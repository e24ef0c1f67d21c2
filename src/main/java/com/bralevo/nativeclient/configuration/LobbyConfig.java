/*
 * Static holder for lobby settings: runtime flags, resource-backed booleans, stored preferences
 * and a table of default URLs keyed by UrlIds. The money formatter is built once in the static
 * initializer from the regulation record's currency format. So RegulationsProvider must already
 * return a record with a currency format when this class first loads. URL lookups fill the default
 * table from string resources on first use, and callers can override entries with non-empty
 * values. Fixed query parameters are appended each time a URL is read.
 */
package com.bralevo.nativeclient.configuration;

import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.model.RegulationsProvider;
import com.bralevo.nativeclient.model.regulations.HelpRegulations;
import com.bralevo.nativeclient.model.regulations.RegulationRecord;
import com.bralevo.nativeclient.model.regulations.RegulationResponse;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Configuration class for the lobby.
 */
public class LobbyConfig {

    private static String username = "";
    public static final String GAME_NAME = "irm3";
    public static final String STATE = "undefined";
    private static final String LANGUAGE = "en";
    private static Map<String, String> defaultUrls;

    // null until set explicitly; falls back to the resource value
    private static Boolean webViewMode;
    private static boolean lockBackButton = false;
    private static boolean regulationMode = false;
    private static boolean busy = false;
    /**
     * Captured once when the class loads; later calls use this same record object.
     */
    private static RegulationRecord regulations = RegulationsProvider.getInstance().getRegulationRecord();
    public static boolean isLoginShow = false;

    private static DecimalFormat MONEY_FORMATTER;

    static {
        // Fraction sets both the minimum and maximum digits and the decimal separator is always
        // shown. With fraction 2 and separator ",", 12.5 formats as "12,50"; with fraction 0, 12.6
        // gives "13,". Only the first character of each separator string is used, and an empty
        // string makes charAt(0) throw, failing class initialization.
        RegulationResponse config = regulations.getRegulationResponse();
        MONEY_FORMATTER = new DecimalFormat();
        MONEY_FORMATTER.setMinimumFractionDigits(config.getCurrencyFormat().getFraction());
        MONEY_FORMATTER.setMaximumFractionDigits(config.getCurrencyFormat().getFraction());
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setGroupingSeparator(config.getCurrencyFormat().getGroupSeparator().charAt(0));
        dfs.setDecimalSeparator(config.getCurrencyFormat().getDecimalSeparator().charAt(0));
        MONEY_FORMATTER.setDecimalFormatSymbols(dfs);
        MONEY_FORMATTER.setDecimalSeparatorAlwaysShown(true);
    }

    public static boolean shouldStartSplashScreen() {
    	// getIdentifier returns 0 when no raw "intro_video" exists in the package that owns the
    	// version-name string.
    	int videoResource = NativeClient.app().getResources().getIdentifier("intro_video", "raw",
    			NativeClient.app().getResources().getResourcePackageName(R.string.com_pt_versionName));
        boolean shouldStart = (AndroidUtils.getResourceBooleanById(R.bool.showSplashScreen) && videoResource != 0);
        // The error is logged whenever the video is missing, even if splash is disabled by the
        // resource flag.
        if(videoResource == 0){
        	NCLog.e("No video resource found!");
        }
        return shouldStart;
    }

    public static boolean shouldStartLanguageChooserScreen() {
        boolean isLangChooserAllow = AndroidUtils.getResourceBooleanById(R.bool.isLangChooserAllow);
        // The chooser is shown only when no language has been stored yet and the resource allows
        // it.
        return LobbyPreferences.restoreLang() == null && isLangChooserAllow;
    }

    public static boolean isBusy() {
        return busy;
    }

    /**
     * An explicit setWebViewMode value wins; until one is made, the resource flag decides.
     */
    public static boolean isWebViewMode() {
        return (webViewMode != null ? webViewMode.booleanValue() : AndroidUtils
                .getResourceBooleanById(R.bool.isWebViewLobbyEnabled));
    }

    public static boolean isFullScrollMode() {
        return AndroidUtils.getResourceBooleanById(R.bool.isFullScrollMode);
    }

    public static boolean isTopSpacingEnabled() {
        return AndroidUtils.getResourceBooleanById(R.bool.isTopSpacingEnabled);
    }

    public static boolean isLobbySwitchAvailable() {
        return AndroidUtils.getResourceBooleanById(R.bool.isLobbySwitchAvailable);
    }

    public static boolean isDoNotShowAgain() {
        return LobbyPreferences.restoreExitDialogState();
    }

    public static boolean isBackButtonLocked() {
        return lockBackButton;
    }

    /**
     * The value is stored as given, and isDoNotShowAgain returns whatever was stored last.
     */
    public static void setDoNotShowAgain(boolean showAgain) {
        LobbyPreferences.storeExitDialogState(showAgain);
    }

    public static boolean isRegulationMode() {
        return regulationMode;
    }

    public static void setBusy(boolean aBusy) {
        busy = aBusy;
    }

    public static void setWebViewMode(boolean mode) {
        webViewMode = mode;
    }

    public static void setRegulationMode(boolean regulationMode) {
        LobbyConfig.regulationMode = regulationMode;
    }

    public static void setUsername(String uname) {
        username = uname;
    }

    public static void setBackButtonLock(boolean lock) {
        lockBackButton = lock;
    }

    public static String getLanguage() {
        return LANGUAGE;
    }

    /**
     * An id with no table entry gives a null URL, which StringBuffer appends as the text "null".
     */
    public static String getDefaultUrl(String urlId, String username) {
        initDefaultUrls();
        return getUrlWithParams(defaultUrls.get(urlId), username);
    }

    public static String getUsername() {
        return username;
    }

    public static void alterLobbyViewMode() {
        // Flips the effective mode, so if the resource default is true, the first call stores an
        // explicit false.
        if (LobbyConfig.isWebViewMode()) {
            LobbyConfig.setWebViewMode(false);
        } else {
            LobbyConfig.setWebViewMode(true);
        }
    }

    /**
     * The currency sign comes from the current user state and is prefixed only when the format
     * asks for it; otherwise the number is returned with no sign.
     */
    public static String formatMoney(double money) {
        boolean isSymbol = regulations.getRegulationResponse().getCurrencyFormat().isSymbolPrefix();
        return isSymbol ? (UserStateManager.getInstance().getState().getCurrencySign() + MONEY_FORMATTER
                .format(money)) : MONEY_FORMATTER.format(money);

    }

    public static String getRegulationsString() {
        RegulationResponse resp = regulations.getRegulationResponse();
        // Attaches the current help regulations to the shared response object itself before
        // serializing, so the stored record also keeps them.
        resp.setHelpRegulations(HelpRegulations.get());
        return resp.toString();
    }

    /**
     * Filled only on first use; values set earlier through setDefaultUrl cannot exist before this
     * runs, because setDefaultUrl calls it first.
     */
    private static void initDefaultUrls() {
        if (defaultUrls == null) {
            defaultUrls = new HashMap<String, String>();
            defaultUrls.put(UrlIds.SUPPORT_URL,
                    AndroidUtils.getResourceStringById(R.string.support_url));
            defaultUrls.put(UrlIds.WITHDRAW_URL,
                    AndroidUtils.getResourceStringById(R.string.withdraw_url));
            defaultUrls.put(UrlIds.DEPOSIT_URL,
                    AndroidUtils.getResourceStringById(R.string.deposit_url));
            defaultUrls.put(UrlIds.LOBBY_URL, AndroidUtils.getResourceStringById(R.string.lobby_url));
            defaultUrls.put(UrlIds.LOGIN_URL, AndroidUtils.getResourceStringById(R.string.login_url));
            defaultUrls.put(UrlIds.LOGOUT_URL,
                    AndroidUtils.getResourceStringById(R.string.logout_url));
            defaultUrls.put(UrlIds.PROMOTION_URL,
                    AndroidUtils.getResourceStringById(R.string.promotion_url));
            defaultUrls.put(UrlIds.TRANSATIONS_URL,
                    AndroidUtils.getResourceStringById(R.string.transactions_url));
            defaultUrls.put(UrlIds.HISTORY_URL,
                    AndroidUtils.getResourceStringById(R.string.history_url));
            defaultUrls.put(UrlIds.SHARE_URL, AndroidUtils.getResourceStringById(R.string.share_url));
            defaultUrls.put(UrlIds.COMPPOINTS_URL, AndroidUtils.getResourceStringById(R.string.support_url));
            defaultUrls.put(UrlIds.TOC_URL, AndroidUtils.getResourceStringById(R.string.toc_url));
        }
    }

    /**
     * Returns the shared static list itself, so any change a caller makes is seen by every later
     * caller.
     */
    public static List<String> getUrlIds() {
        initDefaultUrls();
        NCLog.i("GetUrlIds: " + UrlIds.urlIds.toString());
        return UrlIds.urlIds;
    }

    public static void setDefaultUrl(String key, String url) {
        initDefaultUrls();
        // Null or empty URLs are ignored, keeping the current default; keys outside UrlIds are
        // still stored.
        if (url != null && !url.equals("")) {
            defaultUrls.put(key, url);
        }
    }

    /**
     * For mobileUrl "U" and username "u1" this gives
     * "U?username=u1&game=irm3&state=undefined&language=en". A null username gives
     * "U?&game=irm3&state=undefined&language=en".
     */
    private static String getUrlWithParams(String mobileUrl, String username) {

        StringBuffer sb = new StringBuffer();

        if (username != null) {
            sb.append(mobileUrl).append("?username=").append(username);
        } else {
            sb.append(mobileUrl).append("?");
        }
        sb.append("&game=").append(GAME_NAME);
        sb.append("&state=").append(STATE);
        sb.append("&language=").append(LANGUAGE);
        return sb.toString();
    }

    /**
     * urlIds lists all twelve ids in a fixed order, which is what getUrlIds exposes to callers.
     */
    public static class UrlIds {
        public static final String TRANSATIONS_URL = "mobile_transactions_history";
        public static final String SUPPORT_URL = "mobile_support";
        public static final String DEPOSIT_URL = "mobile_deposit";
        public static final String LOGIN_URL = "mobile_login";
        public static final String LOGOUT_URL = "mobile_logout";
        public static final String PROMOTION_URL = "mobile_promotion";
        public static final String HISTORY_URL = "mobile_history";
        public static final String LOBBY_URL = "mobile_lobby";
        public static final String WITHDRAW_URL = "mobile_withdraw";
        public static final String SHARE_URL = "mobile_share";
        public static final String COMPPOINTS_URL = "mobile_compPoints";
        public static final String TOC_URL = "mobile_toc";
        public static final List<String> urlIds = new ArrayList<String>();
        static {
            urlIds.add(DEPOSIT_URL);
            urlIds.add(LOGIN_URL);
            urlIds.add(LOGOUT_URL);
            urlIds.add(PROMOTION_URL);
            urlIds.add(TRANSATIONS_URL);
            urlIds.add(HISTORY_URL);
            urlIds.add(LOBBY_URL);
            urlIds.add(SHARE_URL);
            urlIds.add(COMPPOINTS_URL);
            urlIds.add(WITHDRAW_URL);
            urlIds.add(SUPPORT_URL);
            urlIds.add(TOC_URL);

        }
    }
}
