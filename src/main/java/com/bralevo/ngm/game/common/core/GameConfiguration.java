/*
 * Holds game-wide settings as one mutable bean: number formatting, game identity and build info,
 * feature toggles, demo-mode balance and currency, coin sizes, win ranges, URLs, server type and
 * timing, screen orientation, tutorial pages and assorted flags. Most values go in through a
 * setter and come back unchanged from the matching getter. The nested Key interface holds string
 * constants whose names match most of these fields. Only getTopWinRange and getCoinSize derive
 * their results. getCoinSize also reads bet limits from the UserContext stored in GameContext
 * under "userContext", so that context must be filled before it is called.
 */
package com.bralevo.ngm.game.common.core;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.slot.model.TutorialPage;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.game.model.GameLimits;

import java.util.LinkedList;
import java.util.List;

/**
 * Plain fields start at Java defaults until a setter runs: null for objects, false for flags and 0
 * for numbers. The one exception is tutorialPages, which starts as an empty list.
 */
public class GameConfiguration {

    /**
     * Fields in an interface are implicitly public static final, so these are compile-time string
     * constants. Most values are snake_case, but the two build keys are dotted and ANALYTICS_ID is
     * camelCase. Compare them by exact value.
     */
    public interface Key {
        String NUMBER_SEPARATOR = "number_separator";
        String GROUP_SEPARATOR = "group_separator";
        String KEEP_ZERO_DECIMAL_NUMBER = "keep_zero_decimal_number";
        String GAME_CODE = "game_code";
        String GAME_VERSION = "game_version";

        String GAME_BUILD_TIMESTAMP = "game.timestamp";
        String GAME_BUILD_VERSION = "game.ver";

        String SETTINGS_ENABLED = "settings_enabled";
        String HELP_ENABLED = "help_enabled";
        String PAYTABLE_ENABLED = "paytable_enabled";

        String DEMO_BALANCE = "demo_balance";
        String DEMO_LOW_BALANCE = "demo_low_balance";
        String DEMO_CURRENCY_CODE = "demo_currency_code";
        String DEMO_CURRENCY_SIGN = "demo_currency_sign";

        String COIN_SIZES = "coin_sizes";
        String COIN_SIZE_INDEX = "coin_size_index";

        String WIN_RANGES = "win_ranges";
        String HELP_URL = "help_url";
        String PAYTABLE_URL = "paytable_url";
        String SERVER_TYPE = "server_type";
        String AWAITING_SERVER_DELAY = "awaiting_server_delay";
        String SERVER_TIMEOUT = "server_timeout";
        String SCREEN_MODE_CHANGE_SUPPORTED = "screen_mode_change_supported";
        String SUPPORTED_ORIENTATION = "supported_orientation";
        String SINGLE_LOGIN_SESSION_SUPPORTED = "single_login_session_supported";
        String JACKPOT_SUPPORTED = "jackpot_supported";
        String FREE_SPINS_BONUS_SUPPORTED = "free_spins_bonus_supported";

        String TUTORIAL_PAGES = "tutorial_pages";
        String TUTORIAL_MAIN_SCENE_CONTENT_GROUP = "main_scene_content";
        String TUTORIAL_DEFAULT_GROUP = "default";
        String TUTORIAL_ELEMENT_GROUP = "group";
        /**
         * TUTORIAL_TOOLTIP_ID and TUTORIAL_PAGE_ID both equal "id". Code that needs to tell a
         * tooltip id from a page id cannot do it by the key string alone.
         */
        String TUTORIAL_TOOLTIP_ID = "id";
        String TUTORIAL_TOOLTIP_TEXT = "text";
        String TUTORIAL_TOOLTIP_TITLE = "title";
        String TUTORIAL_TOOLTIP_WIDTH = "width";
        String TUTORIAL_TOOLTIP_VISIBLE = "visible";
        String TUTORIAL_TOOLTIP_POSITION = "pos";
        String TUTORIAL_TOOLTIP_ARROWS = "arrows";
        String TUTORIAL_TOOLTIP_ARROW_START_SIDE = "start";
        String TUTORIAL_TOOLTIP_ARROW_END_POSITION = "end_pos";
        String TUTORIAL_TOOLTIPS = "tooltips";
        String TUTORIAL_PAGE_ID = "id";
        String TUTORIAL_WIDTH = "tutorial_width";
        String TUTORIAL_HEIGHT = "tutorial_height";

        String HELP_BET_LIMITS_PANEL_VISIBLE = "help_bet_limits_panel_visible";

        String ANALYTICS_ID = "googleAnalyticsId";
        String STRICT_CHEATS = "strict_cheats";

        String SHOW_PAYTABLE_AS_SCENE = "show_paytable_as_scene";

        String HELP_GAME_INFO_VISIBLE = "help_game_info_visible";
    }

    /**
     * Returns one more than the number of configured ranges: three range entries give 4. If
     * setWinRanges was never called, winRanges is null and this throws NullPointerException.
     */
    public int getTopWinRange(){
        return winRanges.size()+1;
    }

    private String numberSeparator;
    private String groupSeparator;
    private String analyticsId;

    public String getAnalyticsId() {
        return analyticsId;
    }

    public void setAnalyticsId(String analyticsId) {
        this.analyticsId = analyticsId;
    }

    public String getNumberSeparator() {
        return numberSeparator;
    }

    public void setNumberSeparator(String numberSeparator) {
        this.numberSeparator = numberSeparator;
    }

    public String getGroupSeparator() {
        return groupSeparator;
    }

    public void setGroupSeparator(String groupSeparator) {
        this.groupSeparator = groupSeparator;
    }

    /**
     * Defaults to false until setKeepZeroDecimalNumber is called.
     */
    private boolean keepZeroDecimalNumber;

    public boolean isKeepZeroDecimalNumber() {
        return keepZeroDecimalNumber;
    }

    public void setKeepZeroDecimalNumber(boolean keepZeroDecimalNumber) {
        this.keepZeroDecimalNumber = keepZeroDecimalNumber;
    }

    /**
     * gameBuildVersion and gameBuildTime share a Key group with the dotted build keys and are set
     * through their own setters near the end of the class. gameBuildTime is kept as a String and
     * never parsed here.
     */
    private String gameCode;
    private String gameVersion;
    private String gameBuildVersion;
    private String gameBuildTime;

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    private boolean settingsEnabled;
    private boolean helpEnabled;
    private boolean paytableEnabled;

    public boolean isSettingsEnabled() {
        return settingsEnabled;
    }

    public void setSettingsEnabled(boolean settingsEnabled) {
        this.settingsEnabled = settingsEnabled;
    }

    public boolean isHelpEnabled() {
        return helpEnabled;
    }

    public void setHelpEnabled(boolean helpEnabled) {
        this.helpEnabled = helpEnabled;
    }

    public boolean isPaytableEnabled() {
        return paytableEnabled;
    }

    public void setPaytableEnabled(boolean paytableEnabled) {
        this.paytableEnabled = paytableEnabled;
    }

    // Demo mode
    private long demoBalance;
    /**
     * lowBalance is a long alongside demoBalance and pairs with the DEMO_LOW_BALANCE key. Nothing
     * in this class compares the two values.
     */
    private long lowBalance;
    private String demoCurrencyCode;
    private String demoCurrencySign;

    public long getDemoBalance() {
        return demoBalance;
    }

    public void setDemoBalance(long demoBalance) {
        this.demoBalance = demoBalance;
    }

    public long getLowBalance() {
        return lowBalance;
    }

    public void setLowBalance(long lowBalance) {
        this.lowBalance = lowBalance;
    }

    public String getDemoCurrencyCode() {
        return demoCurrencyCode;
    }

    public void setDemoCurrencyCode(String demoCurrencyCode) {
        this.demoCurrencyCode = demoCurrencyCode;
    }

    public String getDemoCurrencySign() {
        return demoCurrencySign;
    }

    public void setDemoCurrencySign(String demoCurrencySign) {
        this.demoCurrencySign = demoCurrencySign;
    }

    /**
     * coinSizes is the local fallback list for getCoinSize. coinIndex is a boxed Integer, so it
     * can be null, and getCoinSize unboxes it without a check.
     */
    private List<Integer> coinSizes;
    private Integer coinIndex;

    public List<Integer> getCoinSizes() {
        return coinSizes;
    }

    public void setCoinSizes(List<Integer> coinSizes) {
        this.coinSizes = coinSizes;
    }

    public Integer getCoinIndex() {
        return coinIndex;
    }

    public void setCoinIndex(Integer coinIndex) {
        this.coinIndex = coinIndex;
    }

    /**
     * Chooses the coin list first, then picks an entry by coinIndex, clamping an index past the
     * end to the last element. For example, coins [1, 2, 5] with index 1 give 2, and with index 4
     * give 5. A null coinIndex, a negative index, or an empty chosen list makes this throw.
     */
    public Integer getCoinSize() {
        // Looks the user context up by name on every call and casts it, so a value under
        // "userContext" that is not a UserContext throws ClassCastException.
        GameLimits limits = ((UserContext) GameContext.get("userContext")).getGameData().getLimits();
        List<Integer> coins = coinSizes;
        // Server limits win only when they hold at least one coin size. A null or empty limit list
        // falls back to the configured coinSizes.
        if(limits != null && limits.getCoinSizes() != null && limits.getCoinSizes().size() > 0) {
            coins = limits.getCoinSizes();
        }
        return coinIndex < coins.size() ? coins.get(coinIndex) : coins.get(coins.size() - 1);
    }

    /**
     * BOTH counts as support for each orientation in the two checks below. While
     * supportedOrientation is still null, both checks return false.
     */
    public enum SupportedOrientation { LANDSCAPE, PORTRAIT, BOTH };
    private SupportedOrientation supportedOrientation;

    public boolean isLandscapeModeSupported() {
        return supportedOrientation == SupportedOrientation.LANDSCAPE || supportedOrientation == SupportedOrientation.BOTH;
    }

    public boolean isPortraitModeSupported() {
        return supportedOrientation == SupportedOrientation.PORTRAIT || supportedOrientation == SupportedOrientation.BOTH;
    }

    public void setSupportedOrientation(SupportedOrientation supportedOrientation) {
        this.supportedOrientation = supportedOrientation;
    }

    private boolean screenModeChangeSupported;

    public boolean isScreenModeChangeSupported() {
        return screenModeChangeSupported;
    }

    public void setScreenModeChangeSupported(boolean screenModeChangeSupported) {
        this.screenModeChangeSupported = screenModeChangeSupported;
    }

    private boolean jackpotSupported;

    public boolean isJackpotSupported() {
        return jackpotSupported;
    }

    public void setJackpotSupported(boolean jackpotSupported) {
        this.jackpotSupported = jackpotSupported;
    }

    /**
     * The list is stored and returned by reference, so changes made through either the setter's
     * argument or the getter's result show up here. getTopWinRange depends on its size.
     */
    private List<String> winRanges;

    public List<String> getWinRanges() {
        return winRanges;
    }

    public void setWinRanges(List<String> winRanges) {
        this.winRanges = winRanges;
    }

    private String helpUrl;

    public String getHelpUrl() {
        return helpUrl;
    }

    private String paytableUrl;

    public String getPaytableUrl() {
        return paytableUrl;
    }

    public void setPaytableUrl(String paytableUrl) {
        this.paytableUrl = paytableUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    /**
     * Left null until setServerType is called. No getter here falls back to a default type.
     */
    public enum ServerType {CASINO, GTS};
    private ServerType serverType;

    public ServerType getServerType() {
        return serverType;
    }

    public void setServerType(ServerType serverType) {
        this.serverType = serverType;
    }

    /**
     * An int that defaults to 0. Its unit is not fixed by this class, and the same holds for
     * serverTimeout below.
     */
    private int awaitingServerDelay;

    public int getAwaitingServerDelay() {
        return awaitingServerDelay;
    }

    public void setAwaitingServerDelay(int awaitingServerDelay) {
        this.awaitingServerDelay = awaitingServerDelay;
    }

    private int serverTimeout;

    public int getServerTimeout() {
        return serverTimeout;
    }

    public void setServerTimeout(int serverTimeout) {
        this.serverTimeout = serverTimeout;
    }

    private boolean singleLoginSessionSupported;

    public boolean isSingleLoginSessionSupported() {
        return singleLoginSessionSupported;
    }

    public void setSingleLoginSessionSupported(boolean singleLoginSessionSupported) {
        this.singleLoginSessionSupported = singleLoginSessionSupported;
    }

    /**
     * language and brand have no matching Key constant and are set only through their setters.
     */
    private String language;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    private String brand;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Starts as an empty LinkedList, so getTutorialPages is non-null until setTutorialPages is
     * given null. The setter keeps the caller's list itself, and the getter hands out the live
     * list.
     */
    private List<TutorialPage> tutorialPages = new LinkedList<>();

    public List<TutorialPage> getTutorialPages() {
        return tutorialPages;
    }

    public void setTutorialPages(List<TutorialPage> tutorialPages) {
        this.tutorialPages = tutorialPages;
    }

    private boolean showPaytableAsScene;

    public boolean isShowPaytableAsScene() {
        return showPaytableAsScene;
    }

    public void setShowPaytableAsScene(boolean showPaytableAsScene) {
        this.showPaytableAsScene = showPaytableAsScene;
    }

    private boolean helpBetLimitsPanelVisible;

    public boolean isHelpBetLimitsPanelVisible() {
        return helpBetLimitsPanelVisible;
    }

    public void setHelpBetLimitsPanelVisible(boolean helpBetLimitsPanelVisible) {
        this.helpBetLimitsPanelVisible = helpBetLimitsPanelVisible;
    }

    private boolean freeSpinsBonusSupported;

    public boolean isFreeSpinsBonusSupported() {
        return freeSpinsBonusSupported;
    }

    public void setFreeSpinsBonusSupported(boolean freeSpinsBonusSupported) {
        this.freeSpinsBonusSupported = freeSpinsBonusSupported;
    }

    /**
     * Pairs with the STRICT_CHEATS key. The flag is only stored here and read back by
     * isStrictCheats.
     */
    private boolean strictCheats;

    public void setStrictCheats(boolean strictCheats) {
        this.strictCheats = strictCheats;
    }

    public boolean isStrictCheats() {
        return strictCheats;
    }

    private boolean helpGameInfoVisible;

    public void setHelpGameInfoVisible(boolean helpGameInfoVisible) {
        this.helpGameInfoVisible = helpGameInfoVisible;
    }

    public boolean isHelpGameInfoVisible() {
        return helpGameInfoVisible;
    }

    /**
     * The build version and time are plain strings set separately from gameVersion, which comes
     * from GAME_VERSION.
     */
    public void setGameBuildVersion(String gameBuildVersion) {
        this.gameBuildVersion = gameBuildVersion;
    }

    public String getGameBuildVersion() {
        return gameBuildVersion;
    }

    public void setGameBuildTime(String gameBuildTime) {
        this.gameBuildTime = gameBuildTime;
    }

    public String getGameBuildTime() {
        return gameBuildTime;
    }

}
