/*
 * Turns the game's JSON configuration into a GameConfiguration, filling defaults for optional keys
 * and throwing for required ones. getConfig creates a fresh GameConfiguration and runs parse,
 * which calls the section parsers in a fixed order; each one reads keys from gameConfig and writes
 * them through setters. Static helpers convert JSON arrays to int arrays and lists, and read
 * positions and sizes whose entries may be expressions. Those expressions use a translator held in
 * a static field, which each constructor replaces with one built from the Jmm variables in
 * GameContext. Tutorial pages are parsed by a separate protected method that parse does not call.
 */
package com.bralevo.ngm.game.common.core.utils;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.common.Position;
import com.bralevo.ngm.core.jmm.model.common.Size;
import com.bralevo.ngm.core.jmm.model.expressions.LexicalTranslator;
import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.ngm.game.common.slot.model.TooltipArrow;
import com.bralevo.ngm.game.common.slot.model.TutorialPage;
import com.bralevo.ngm.game.common.slot.model.TutorialTooltip;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ConfigurationParser {

    /**
     * Shared by all instances and by the static helpers. It is set only in the constructor, so an
     * instance must exist before getPosition or getSize meets an expression value, and the Jmm
     * variables of the most recently constructed instance are the ones used.
     */
    private static LexicalTranslator translator;

    /**
     * Protected, so subclasses that override parse can read further keys from the same object.
     */
    protected JsonObject gameConfig;

    public ConfigurationParser(JsonObject gameConfig) {
        this.gameConfig = gameConfig;
        // Reads the Jmm registered under "jmm" in GameContext, so that entry must be set before
        // construction.
        Jmm jmm = GameContext.get("jmm");
        translator = new LexicalTranslator(jmm.getVariables());
    }

    /**
     * Each call builds and fills a new GameConfiguration, so repeated calls re-read gameConfig and
     * return independent objects.
     */
    public GameConfiguration getConfig() {
        GameConfiguration config = new GameConfiguration();
        parse(config);
        return config;
    }

    /**
     * The required keys game_code, server_type, coin_sizes and win_ranges go through
     * missingPropertyError. As defined here that method throws, so a missing required key aborts
     * the whole parse and getConfig returns nothing.
     */
    protected void parse(GameConfiguration config) {
        parseCurrency(config);
        parseGameSettings(config);
        parseCoinSizes(config);
        parseWinRanges(config);
        parseFreeSpinsBonusSettings(config);
        parseBuildInfoVisibility(config);
        parseGameBuildInfo(config);
    }

    private void parseCurrency(GameConfiguration config) {
        // A missing number_separator means ".", and a missing group_separator means an empty
        // string.
        String numberSeparator = gameConfig.getString("number_separator");
        if (numberSeparator == null) {
            numberSeparator = ".";
        }
        config.setNumberSeparator(numberSeparator);

        String groupSeparator = gameConfig.getString("group_separator");
        if (groupSeparator == null) {
            groupSeparator = "";
        }
        config.setGroupSeparator(groupSeparator);

        // Uses containsKey rather than a null check, so the default of true applies only when the
        // key is absent.
        boolean keepZeroDecimalNumber = true;
        if (gameConfig.containsKey("keep_zero_decimal_number")) {
            keepZeroDecimalNumber = gameConfig.getBoolean("keep_zero_decimal_number");
        }
        config.setKeepZeroDecimalNumber(keepZeroDecimalNumber);

        // Demo money defaults apply when a key is absent: balance 100000, low balance 5000,
        // currency code "usd" and sign "$".
        Integer balance = gameConfig.getInt("demo_balance");
        if (balance != null) {
            config.setDemoBalance(balance);
        } else {
            config.setDemoBalance(100000L);
        }

        Integer lowBalance = gameConfig.getInt("demo_low_balance");
        if (lowBalance != null) {
            config.setLowBalance(lowBalance);
        } else {
            config.setLowBalance(5000L);
        }

        String currencyCode = gameConfig.getString("demo_currency_code");
        if (currencyCode != null) {
            config.setDemoCurrencyCode(currencyCode);
        } else {
            config.setDemoCurrencyCode("usd");
        }


        String currencySign = gameConfig.getString("demo_currency_sign");
        if (currencySign != null) {
            config.setDemoCurrencySign(currencySign);
        } else {
            config.setDemoCurrencySign("$");
        }
    }

    private void parseGameSettings(GameConfiguration config) {
        // The analytics id is copied as read, including null.
        config.setAnalyticsId(gameConfig.getString("googleAnalyticsId"));

        String gameCode = gameConfig.getString("game_code");
        if (gameCode == null) {
            // missingPropertyError throws, so setGameCode is never reached with a null code.
            missingPropertyError("game_code");
        }
        config.setGameCode(gameCode);

        String gameVersion = gameConfig.getString("game_version");
        // An absent game_version defaults to "1.0".
        if (gameVersion == null) gameVersion = "1.0";
        config.setGameVersion(gameVersion);

        // Each optional flag below has its own default when its key is absent: settings off, help
        // on, paytable as scene off, bet limits panel off and paytable on.
        boolean settingsEnabled = false;
        if (gameConfig.containsKey("settings_enabled")) {
            settingsEnabled = gameConfig.getBoolean("settings_enabled");
        }
        config.setSettingsEnabled(settingsEnabled);

        boolean helpEnabled = true;
        if (gameConfig.containsKey("help_enabled")) {
            helpEnabled = gameConfig.getBoolean("help_enabled");
        }
        config.setHelpEnabled(helpEnabled);

        boolean showPaytableAsActivity = false;
        if (gameConfig.containsKey("show_paytable_as_scene")) {
            showPaytableAsActivity = gameConfig.getBoolean("show_paytable_as_scene");
        }
        config.setShowPaytableAsScene(showPaytableAsActivity);

        boolean helpBetLimitsPanelVisible = false;
        if (gameConfig.containsKey("help_bet_limits_panel_visible")) {
            helpBetLimitsPanelVisible = gameConfig.getBoolean("help_bet_limits_panel_visible");
        }
        config.setHelpBetLimitsPanelVisible(helpBetLimitsPanelVisible);

        boolean paytableEnabled = true;
        if (gameConfig.containsKey("paytable_enabled")) {
            paytableEnabled = gameConfig.getBoolean("paytable_enabled");
        }
        config.setPaytableEnabled(paytableEnabled);

        boolean jackpotSupported = gameConfig.getBoolean("jackpot_supported");
        config.setJackpotSupported(jackpotSupported);

        // help_url and paytable_url are read only while their feature is enabled; otherwise the
        // setter is not called and the configuration keeps whatever it already held.
        if (helpEnabled) {
            String helpUrl = gameConfig.getString("help_url");
            config.setHelpUrl(helpUrl);
        }

        if (paytableEnabled) {
            String paytableUrl = gameConfig.getString("paytable_url");
            config.setPaytableUrl(paytableUrl);
        }

        String sOrientation = gameConfig.getString("supported_orientation");
        if (sOrientation != null) {
            // The string is upper-cased with the root locale, so "landscape" becomes LANDSCAPE
            // regardless of device language. A name that matches no constant makes valueOf throw
            // IllegalArgumentException. An absent key means LANDSCAPE.
            GameConfiguration.SupportedOrientation orientation = GameConfiguration.SupportedOrientation.valueOf(sOrientation.toUpperCase(java.util.Locale.ROOT));
            config.setSupportedOrientation(orientation);
        } else {
            config.setSupportedOrientation(GameConfiguration.SupportedOrientation.LANDSCAPE);
        }

        boolean modeChangeSupported = false;
        if (gameConfig.containsKey("screen_mode_change_supported")) {
            modeChangeSupported = gameConfig.getBoolean("screen_mode_change_supported");
        }
        config.setScreenModeChangeSupported(modeChangeSupported);

        String server = gameConfig.getString("server_type");
        if (server == null) {
            missingPropertyError("server_type");
        }
        // Uses the same root-locale upper-casing as orientation, but there is no default here: a
        // missing key throws above, and an unknown name makes valueOf throw.
        GameConfiguration.ServerType serverType = GameConfiguration.ServerType.valueOf(server.toUpperCase(java.util.Locale.ROOT));
        config.setServerType(serverType);

        // An absent awaiting_server_delay defaults to 5000, and an absent server_timeout to 30000.
        Integer waitingDelay = gameConfig.getInt("awaiting_server_delay");
        if (waitingDelay == null) waitingDelay = 5000;
        config.setAwaitingServerDelay(waitingDelay);

        Integer serverTimeout = gameConfig.getInt("server_timeout");
        if (serverTimeout == null)
            serverTimeout = 30000;
        config.setServerTimeout(serverTimeout);

        // Read as a Boolean so that an absent key can be detected and mapped to false.
        Boolean singleLoginSessionSupported = gameConfig.getBoolean("single_login_session_supported");
        if (singleLoginSessionSupported == null) {
            singleLoginSessionSupported = false;
        }
        config.setSingleLoginSessionSupported(singleLoginSessionSupported);

        boolean strictCheats = gameConfig.getBoolean("strict_cheats");
        config.setStrictCheats(strictCheats);
    }

    private void parseCoinSizes(GameConfiguration config) {
        // coin_sizes is required; coin_size_index defaults to 0 and is not checked against the
        // list length here.
        JsonArray jsonLimits = gameConfig.getArray("coin_sizes");
        List<Integer> coinSizes = null;
        if (jsonLimits != null) {
            coinSizes = getIntList(jsonLimits);
        } else {
            missingPropertyError("coin_sizes");
        }
        config.setCoinSizes(coinSizes);

        Integer coinSizeIndex = gameConfig.getInt("coin_size_index");
        if (coinSizeIndex == null) coinSizeIndex = 0;
        config.setCoinIndex(coinSizeIndex);
    }

    private void parseGameBuildInfo(GameConfiguration config) {
        // Keys containing dots are looked up exactly as written, and absent values are stored as
        // null.
        String timestamp = gameConfig.getString("game.timestamp");
        config.setGameBuildTime(timestamp);

        String version = gameConfig.getString("game.ver");
        config.setGameBuildVersion(version);
    }

    private void parseBuildInfoVisibility(GameConfiguration config){
        // Game info in help is visible unless the key is present and set to false.
        if (gameConfig.containsKey("help_game_info_visible")) {
            config.setHelpGameInfoVisible(gameConfig.getBoolean("help_game_info_visible"));
        } else {
            config.setHelpGameInfoVisible(true);
        }
    }

    private void parseWinRanges(GameConfiguration config) {
        // win_ranges is required and kept as strings in array order.
        JsonArray jsonWinRanges = gameConfig.getArray("win_ranges");
        if (jsonWinRanges != null) {
            config.setWinRanges(getStringList(jsonWinRanges));
        } else {
            missingPropertyError("win_ranges");
        }
    }

    /**
     * Throws a RuntimeException that names the key, for example Missing "game_code" property in
     * game configuration. It is protected, so subclasses can use it for their own required keys.
     */
    protected void missingPropertyError(String property) {
        throw new RuntimeException("Missing \"" + property + "\" property in game configuration");
    }

    // Static methods for parsing arrays, etc...

    public static int[] getIntArray(JsonArray jsonArray) {
        // Copies each element through getInt by index. A null array fails on length(), so callers
        // check that the key is present first.
        int[] intArray = new int[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            intArray[i] = jsonArray.getInt(i);
        }
        return intArray;
    }

    public static List<Integer> getIntList(JsonArray jsonArray) {
        // Builds a pre-sized list the same way, keeping array order; getStringList below does the
        // same for strings.
        List<Integer> intList = new ArrayList<Integer>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            intList.add(jsonArray.getInt(i));
        }
        return intList;
    }

    public static List<String> getStringList(JsonArray jsonArray) {
        List<String> strList = new ArrayList<String>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            strList.add(jsonArray.getString(i));
        }
        return strList;
    }

    /**
     * The presence of the key, not its content, picks the branch. Entries 0 and 1 become the two
     * Position arguments through processProperty. An absent key logs a warning and returns the
     * shared Position.ZERO.
     */
    public static Position getPosition(JsonObject json, String key) {
        Position position;
        if (json.containsKey(key)) {
            JsonArray positionArray = json.getArray(key);
            position = new Position(processProperty(positionArray, 0), processProperty(positionArray, 1));
        } else {
            Logger.warn("Cannot parse position, position array is not found of by key \"" + key + "\". Position is set to [0, 0]!");
            position = Position.ZERO;
        }
        return position;
    }

    public static Size getSize(JsonObject json, String key) {
        Size size;
        if (json.containsKey(key)) {
            JsonArray sizeArray = json.getArray(key);
            // Follows the same rule as getPosition, but an absent key gives a new 1 by 1 Size
            // instead of zero.
            size = new Size(processProperty(sizeArray, 0), processProperty(sizeArray, 1));
        } else {
            Logger.warn("Cannot parse size, size array is not found by key \"" + key + "\". Size is set to [1, 1]!");
            size = new Size(1, 1);
        }
        return size;
    }

    /**
     * Reads an int value from the array; values starting with "${" are evaluated
     * as expressions with the Jmm variables.
     * @param sizeArray array holding the values
     * @param position index of the value in the array
     * @return evaluated int value
     */
    private static int processProperty(JsonArray sizeArray, int position) {
        // For example, with ["${w}", 40] the first entry is evaluated with the Jmm variables and
        // its Number result is truncated by intValue, while the second entry is read by getInt.
        // Because of trim, spaces before "${" still count as an expression.
        String val = sizeArray.getString(position);
        return val != null && val.trim().startsWith("${") ? translator.evaluateExpression(val).intValue() : sizeArray.getInt(position);
    }

    /**
     * An absent tutorial_pages key leaves the configuration untouched; otherwise the new list, in
     * JSON order, is passed to setTutorialPages.
     */
    protected void parseTutorialPages(GameConfiguration config) {
        if (gameConfig.containsKey("tutorial_pages")) {
            List<TutorialPage> tutorialPages = new LinkedList<TutorialPage>();
            JsonArray tutorialPagesArray = gameConfig.getArray("tutorial_pages");

            //parse page objects
            for (JsonObject tutorialPageObject : tutorialPagesArray) {

                String pageId = tutorialPageObject.getString("id");
                // Pages without a non-empty id are skipped entirely, together with their tooltips.
                if (pageId != null && !pageId.isEmpty()) {
                    List<TutorialTooltip> tooltips = new LinkedList<TutorialTooltip>();
                    // A page with no tooltips array is still added, with an empty tooltip list.
                    JsonArray tooltipsArray = tutorialPageObject.getArray("tooltips");

                    //parse tooltip objects
                    if (tooltipsArray != null)
                    for (JsonObject tooltipObject : tooltipsArray) {
                        // checkMandatoryProperties runs first and logs when a key is missing;
                        // visibility is checked only for complete tooltips. Either check failing
                        // drops that tooltip alone, not the page.
                        if (checkMandatoryProperties(tooltipObject) && isTooltipVisible(tooltipObject)) {
                            String id = tooltipObject.getString("id");
                            String title = tooltipObject.getString("title");
                            String text = tooltipObject.getString("text");
                            Position tooltipPosition = getPosition(tooltipObject, "pos");
                            Integer width = tooltipObject.getInt("width");
                            JsonArray arrowsArray = tooltipObject.getArray("arrows");
                            String tooltipGroup;
                            // Uses isString rather than containsKey, so a group that is missing or
                            // not a string falls back to "default"; arrows below follow the same
                            // rule.
                            if (tooltipObject.isString("group"))
                                tooltipGroup = tooltipObject.getString("group");
                            else
                                tooltipGroup = "default";

                            // Width is optional; an absent width becomes 120 and a warning is
                            // logged.
                            if (width == null) {
                                Logger.warn("Width of the tooltip is not defined, set to default 120.");
                                width = 120;
                            }

                            List<TooltipArrow> arrows = new LinkedList<TooltipArrow>();
                            //parse arrow objects
                            for (JsonObject arrowObject : arrowsArray) {
                                String startSidePosition = arrowObject.getString("start");
                                Position endPosition = getPosition(arrowObject, "end_pos");
                                String arrowGroup;
                                if (arrowObject.isString("group"))
                                    arrowGroup = arrowObject.getString("group");
                                else
                                    arrowGroup = "default";
                                arrows.add(new TooltipArrow(startSidePosition, endPosition, arrowGroup));
                            }
                            tooltips.add(new TutorialTooltip(id, title, text, tooltipPosition, width, arrows, tooltipGroup));
                        }
                    }
                    tutorialPages.add(new TutorialPage(pageId, tooltips));
                }
            }
            config.setTutorialPages(tutorialPages);
        }
    }

    private boolean isTooltipVisible(JsonObject tooltipObject) {
        // A tooltip counts as visible unless visible is present and false.
        return !tooltipObject.containsKey("visible") || tooltipObject.getBoolean("visible");
    }

    private boolean checkMandatoryProperties(JsonObject tooltipObject) {
        // id, title, text, pos and arrows must all be present; width, group and visible are
        // optional.
        boolean hasAll = tooltipObject.containsKey("id")
                            && tooltipObject.containsKey("title")
                            && tooltipObject.containsKey("text")
                            && tooltipObject.containsKey("pos")
                            && tooltipObject.containsKey("arrows");
        if (!hasAll) Logger.warn("Cannot parse jmm tutorial tooltip - one of mandatory parameters is absent!");
        return hasAll;
    }


    /**
     * Parse free spins bonus settings of the game
     * @param config the instance of the {@link GameConfiguration}
     */
    private void parseFreeSpinsBonusSettings(GameConfiguration config) {
        // The value is set only when the key exists, so an absent key leaves the flag as
        // GameConfiguration already holds it.
        if (gameConfig.containsKey("free_spins_bonus_supported")) {
            config.setFreeSpinsBonusSupported(gameConfig.getBoolean("free_spins_bonus_supported"));
        }
    }
}
