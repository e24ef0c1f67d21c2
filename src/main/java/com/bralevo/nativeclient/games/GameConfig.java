/*
 * Keeps one shared GameSettings, built from the config.json under a game's resource path.
 * initGameSettings parses the file once, in the GameSettings constructor. The getters then read
 * the parsed JSON and fall back to false or an empty string when it failed to load. Orientation is
 * not read from the file but held in memory. resetGameSettings clears the settings, so getSettings
 * returns null until the next initGameSettings.
 */
package com.bralevo.nativeclient.games;

import com.bralevo.nativeclient.configuration.Configuration;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GameConfig {

    private static final String JACKPOT_ENABLE = "jackpotEnable";
    private static final String LOG_TAG = GameConfig.class.getSimpleName();
    private static GameConfig config = new GameConfig();
    
    private static final String GAMECODE = "game_code";
    
    private GameSettings gameSettings;
    
    public static GameConfig getInstance() {
        return config;
    }
    
    public static class GameSettings {
        private static final String DEFAULT_PREFIX_TO_CONFIG = "/config.json";
        
        /**
         * Defaults to 6 and changes only through setSupportedOrientation.
         */
        private int orientation = 6;
        JSONObject json;
        private String path;

        private GameSettings(String gameResourcePath) {
            // The suffix is appended as is: "games/slot" gives "games/slot/config.json", and a
            // trailing slash on the path gives a doubled one.
            path = gameResourcePath + DEFAULT_PREFIX_TO_CONFIG;
            init();
        }

        private void init() {

            // Both failures only log and leave json null, which every getter treats as having no
            // config.
            try {
                json = Configuration.getJsonFromFile(new File(path));
            } catch (IOException e) {
                NCLog.e(LOG_TAG, "File not found for game config: " + path );
                e.printStackTrace();
            } catch (JSONException e) {
                NCLog.e(LOG_TAG, "JSON is not valid in file: " + path);
                e.printStackTrace();
            }

        }

        public boolean isJackpotEnable() {

            boolean jackpotEnable = false;
            if (json != null) {
                jackpotEnable = json.optBoolean(JACKPOT_ENABLE, false);
            }

            // Logged at error level on every call, whether the result is true or false.
            NCLog.e(LOG_TAG, "isJackpotEnable: " + jackpotEnable);
            return jackpotEnable;
        }
        
        public boolean isTableGame() {
            boolean isTableGame = false;
            if (json != null) {
                // The has check only decides whether to log; an absent key still yields false,
                // with nothing logged.
                if (json.has("tableGame")) {
                    isTableGame = json.optBoolean("tableGame", false);
                    NCLog.e(LOG_TAG, "ISTABLEGAME VALUE FOUND IN JSON: " + isTableGame);
                }
            } else {
                NCLog.e(LOG_TAG, "ISTABLEGAME VALUE NOT FOUND IN JSON, USE DEFAULT INSTEAD: " + isTableGame);
            }
            return isTableGame;
        }

        public String getGameCode() {
            String gameCode = "";
            if (json != null) {
                if (json.has(GAMECODE)) {
                    gameCode = json.optString(GAMECODE);
                    NCLog.e(LOG_TAG, "gameCode found IN JSON: " + gameCode);
                }
            } else {
                NCLog.e(LOG_TAG, "GameCode is not FOUND IN JSON");
            }
            // Never null: an absent key or a missing config both give the empty string.
            return gameCode;
        }
        
        public int getSupportedOrientation() {
            return orientation;
        }
        
        public void setSupportedOrientation(int orientation) {
            this.orientation = orientation;
        }
    }

    public GameSettings getSettings() {
        return gameSettings;
    }

    /**
     * Each call reads the file again and replaces the earlier settings, including any orientation
     * set on them.
     */
    public void initGameSettings(String path) {
        this.gameSettings = new GameSettings(path);
        
    }
    
    public void resetGameSettings() {
        this.gameSettings = null;
    }
}
