/*
 * Holds the settings of the game currently being set up, read from JSON files under that game's
 * asset directory. initGameSettings builds a new GameSettings, which parses dir/config.json and
 * the first full config found under generic/jmm. resetGameSettings drops it, so getSettings
 * returns null until the next init. Each getter reads the parsed JSON on every call and falls back
 * to a fixed default when a file failed to load or a key is absent.
 */
package com.bralevo.gameplatform;

import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.bralevo.nativeclient.configuration.Configuration;
import com.bralevo.unified.commons.menu.GameMenuButtonsConfig;
import com.bralevo.unified.commons.menu.GameMenuCustomButton;
import com.bralevo.unified.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class responsible for per game settings.
 *
 * Settings are loaded from the config.json file
 *
 */
public class GameConfig {

    private static final String LOG_TAG = GameConfig.class.getSimpleName();
    private static final String TAG = GameConfig.class.getSimpleName();

    private static final String GAMECODE = "game_code";
    private static final String GC_ACTIVE = "gcActive";
    private static final String GC_VERSION = "gcVersion";
    private static final String ID = "id";
    private static final String JACKPOT_ENABLE = "jackpotEnable";

    public enum Orientation {
        landscape, portrait, both
    }

    /**
     * Null before initGameSettings and after resetGameSettings, so callers of getSettings must
     * handle null.
     */
    private GameSettings gameSettings;

    public GameSettings getSettings() {
        return gameSettings;
    }

    public void initGameSettings(String gameAssetDir) {
        // Each call parses the files again and replaces any previous settings.
        gameSettings = new GameSettings(gameAssetDir);
    }

    public void resetGameSettings() {
        gameSettings = null;
    }

	private static final String KEY_CHEATS_ENABLED = "cheats_enabled";


    public static class GameSettings {

        private static final String MENU_BUTTONS_CONFIG  = "menuButtonsConfig";
        private static final String ADD_MENU_BUTTONS = "addMenuButtons";
        private static final String SHOW_HELP        = "showHelp";
        private static final String SHOW_SETTINGS    = "showSettings";
        private static final String PAYTABLE_CAPTION = "paytableCaption";

        private static final String FORBIDDEN_BUTTONS = "cpMobileForbiddenButtons";
        private static final String PAYTABLE_BUTTON_ID = "paytable";

        private static final String DEFAULT_SUFFIX_TO_CONFIG = "/config.json";
        private String path;
        private JSONObject json;
        private JSONObject fullConfigJson;

        /**
         * Starts as empty, so a null directory yields the path "/config.json" rather than
         * "null/config.json".
         */
        private String gameAssetsPath = "";

        /**
         * loadFullConfigJson checks these in order and reads only the first that exists. Example:
         * with assets at "g1", "g1/generic/jmm/config/config.jmm" wins over
         * "g1/generic/jmm/config.jmm" when both exist.
         */
        private static final String[] PATHS_TO_FULL_CONFIG = {
                "/generic/jmm/config/config.jmm",
                "/generic/jmm/config.jmm"
        };

        private GameSettings(String gameAssetsPath) {
            if (gameAssetsPath != null) {
                this.gameAssetsPath = gameAssetsPath;
            }
            // Example: "games/slot" becomes "games/slot/config.json".
            this.path = this.gameAssetsPath + DEFAULT_SUFFIX_TO_CONFIG;
            init();
        }

        private void init() {
            // Both loads share one try. If config.json cannot be read, the full config is never
            // attempted and both stay null. If only the full config fails, json is kept and
            // fullConfigJson stays null, and the error is logged with the config.json path.
            try {
                json = Configuration.getJsonFromFile(new File(path));
                fullConfigJson = loadFullConfigJson();
            } catch (IOException e) {
                Logger.INSTANCE.e(LOG_TAG, "File not found for game config: " + path);
                ThrowableExtension.printStackTrace(e);
            } catch (JSONException e) {
                Logger.INSTANCE.e(LOG_TAG, "JSON is not valid in file: " + path);
                ThrowableExtension.printStackTrace(e);
            }
        }

        // returns the "config" object of the first existing full config file, or null if none exists
        @Nullable
        private JSONObject loadFullConfigJson() throws IOException, JSONException {
            JSONObject configJson = null;
            for (String pathToFullConfig: PATHS_TO_FULL_CONFIG) {
                File fullConfig = new File(gameAssetsPath + pathToFullConfig);
                if (fullConfig.exists()) {
                    JSONObject allConfigJson = Configuration.getJsonFromFile(fullConfig);
                    configJson = allConfigJson.getJSONObject("config");
                    break;
                }
            }
            return configJson;
        }

        public Orientation getOrientation() {
            Orientation orientation;
            try {
                // Only the full config is consulted here. valueOf needs an exact, case-sensitive
                // enum name: "portrait" gives portrait, but "Portrait" or any other value throws.
                // That case, like a missing key or an unloaded file, falls back to landscape.
                if (fullConfigJson != null && fullConfigJson.has("supported_orientation")) {
                    orientation = Orientation.valueOf(fullConfigJson.getString("supported_orientation"));
                } else {
                    Logger.INSTANCE.e("Can't read orientation from game config");
                    orientation = Orientation.landscape;
                }
            } catch (Exception e) {
                Logger.INSTANCE.e("Can't read orientation from game config");
                orientation = Orientation.landscape;
            }
            return orientation;
        }

        public boolean isJackpotEnable() {
            boolean value = false;
            if (json != null) {
                // A missing key and an unloaded config both yield false. The value is logged at
                // error level on every call.
                value = json.optBoolean(JACKPOT_ENABLE, false);
            }
            Logger.INSTANCE.e(LOG_TAG, "isJackpotEnable: " + value);
            return value;
        }

        public boolean isGoldenChipActive() {
            boolean value = false;
            if (json != null) {
                if (json.has(GC_ACTIVE)) {
                    // optBoolean coerces a present value, so anything other than a boolean or the
                    // strings "true"/"false" reads as false. An unloaded config is logged, but an
                    // absent key is not.
                    value = json.optBoolean(GC_ACTIVE);
                    Logger.INSTANCE.e(LOG_TAG, "gcActive found IN JSON: " + value);
                }
            } else {
                Logger.INSTANCE.e(LOG_TAG, "gcActive is not FOUND IN JSON");
            }
            return value;
        }

        public int getGoldenChipVersion() {
            // -1 marks a missing key or config. A present key with a non-numeric value gives
            // optInt's 0 instead, so "gcVersion": "x" returns 0.
            int value = -1;
            if (json != null) {
                if (json.has(GC_VERSION)) {
                    value = json.optInt(GC_VERSION);
                }
            }
            return value;
        }

        public boolean isTableGame() {
            boolean result = false;
            if (json != null) {
                if (json.has("tableGame")) {
                    result = json.optBoolean("tableGame", false);
                    Logger.INSTANCE.e(LOG_TAG, "ISTABLEGAME VALUE FOUND IN JSON: " + result);
                }
            } else {
                // The default false applies both to a missing config and to a missing key, but
                // only a missing config is logged.
                Logger.INSTANCE.e(LOG_TAG, "ISTABLEGAME VALUE NOT FOUND IN JSON, USE DEFAULT INSTEAD: " + result);
            }
            return result;
        }

        public boolean hasStatistic() {
            boolean result = false;

            if (json != null) {
                if (json.has(ADD_MENU_BUTTONS)) {
                    try {
                        JSONArray buttonsArray = json.getJSONArray(ADD_MENU_BUTTONS);
                        for (int i = 0; i < buttonsArray.length(); i++) {
                            JSONObject buttonJSON = buttonsArray.getJSONObject(i);
                            // The id "statistic" is matched case-insensitively, so "Statistic"
                            // counts. An element that is not an object throws, which ends the scan
                            // with false, because a match would already have broken out of the
                            // loop.
                            if (buttonJSON.has(ID) && "statistic".equalsIgnoreCase(buttonJSON.getString(ID))) {
                                result = true;
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }

            return result;
        }

        public String getGameCode() {
            // Returns "" when the config or the key is missing. optString turns a non-string value
            // into its text.
            String result = "";
            if (json != null) {
                if (json.has(GAMECODE)) {
                    result = json.optString(GAMECODE);
                    Logger.INSTANCE.e(LOG_TAG, "gameCode found IN JSON: " + result);
                }
            } else {
                Logger.INSTANCE.e(LOG_TAG, "GameCode is not FOUND IN JSON");
            }
            return result;
        }

        private List<GameMenuCustomButton> getGameButtons(@NonNull String language) {
            List<GameMenuCustomButton> result = new ArrayList<>();
            if (json != null) {
                if (json.has(ADD_MENU_BUTTONS)) {
                    try {
                        JSONArray buttonsArray = json.getJSONArray(ADD_MENU_BUTTONS);
                        for (int i = 0; i < buttonsArray.length(); i++) {
                            JSONObject buttonJSON = buttonsArray.getJSONObject(i);
                            // getGameCode is re-read, and logged, for each button. If an element
                            // is not an object, the buttons built before it are still returned.
                            result.add(new GameMenuCustomButton(language, getGameCode(), gameAssetsPath, buttonJSON));
                        }
                    } catch (JSONException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
            return result;
        }

        public GameMenuButtonsConfig getMenuButtonsConfig(@NonNull String language) {
            // These defaults hold when menuButtonsConfig is absent: settings hidden, help shown,
            // empty caption, paytable shown.
            boolean showSettings = false;
            boolean showHelp     = true;
            String  paytableCaption = "";
            boolean showPaytable = true;

            if (json != null) {
                if (json.has(MENU_BUTTONS_CONFIG)) {
                    try {
                        JSONObject buttonsJSON = json.getJSONObject(MENU_BUTTONS_CONFIG);
                        showSettings = buttonsJSON.optBoolean(SHOW_SETTINGS, false);
                        showHelp = buttonsJSON.optBoolean(SHOW_HELP, true);
                        // optString yields "" for a missing caption key, which matches the
                        // default.
                        paytableCaption = buttonsJSON.optString(PAYTABLE_CAPTION);
                    } catch (JSONException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }

            if (json != null) {
                if (json.has(FORBIDDEN_BUTTONS)) {
                    try {
                        JSONArray buttonsArray = json.getJSONArray(FORBIDDEN_BUTTONS);
                        for (int i = 0; i < buttonsArray.length(); i++) {
                            JSONObject buttonJSON = buttonsArray.getJSONObject(i);
                            if (buttonJSON.has(ID)) {
                                String buttonId = buttonJSON.getString(ID);
                                // Unlike the statistic check, this match is exact and
                                // case-sensitive, so an id "Paytable" leaves the paytable shown.
                                // The scan stops at the first match.
                                if (PAYTABLE_BUTTON_ID.equals(buttonId)) {
                                    showPaytable = false;
                                    break;
                                }
                            }
                        }
                    } catch (JSONException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
            // The lobby's menu config has no paytable flag: a hidden paytable is a forbidden button there.
            GameMenuButtonsConfig buttonsConfig = new GameMenuButtonsConfig(showSettings, showHelp, paytableCaption);
            buttonsConfig.setCustomButtons(getGameButtons(language));
            // Only the paytable can end up forbidden; other ids in cpMobileForbiddenButtons have
            // no effect on the result.
            if (!showPaytable) buttonsConfig.setForbiddenButtons(java.util.Collections.singleton(PAYTABLE_BUTTON_ID));
            return buttonsConfig;
        }

        /**
         * This is independent of getOrientation and of the JSON. It holds an ActivityInfo
         * screen-orientation constant that starts as sensor landscape and changes only through
         * setSupportedOrientation.
         */
        public int getSupportedOrientation() {
            return orientation;
        }

        public void setSupportedOrientation(int orientation) {
            this.orientation = orientation;
        }

        private int orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }
}
