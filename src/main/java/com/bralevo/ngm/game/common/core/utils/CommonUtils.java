package com.bralevo.ngm.game.common.core.utils;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.Variables;
import com.bralevo.ngm.core.jmm.model.resource.SoundResource;
import com.bralevo.ngm.core.jmm.model.resource.TextResource;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.utils.log.Logger;

import java.util.Map;

/**
 * Common methods
 */
public class CommonUtils {

    /**
     * These are lazily filled caches. Each getter reads GameContext on first use only, so later
     * changes to the context are not seen until clear() runs.
     */
    private static JsonObject config;
    private static Map<String, TextResource> texts;
    private static Variables vars;

    private CommonUtils() {
        //restricted
    }

    /**
     * @return {@link JsonObject} with main game config
     */
    private static JsonObject getConfig() {
        if (config == null) {
            config = GameContext.get("gameConfiguration");
        }
        return config;
    }

    /**
     * @return {@link Variables} of the game Jmm
     */
    private static Variables getVariables() {
        if (vars == null) {
            vars = ((Jmm) GameContext.get("jmm")).getVariables();
        }
        return vars;
    }

    /**
     * @return Map of {@link TextResource} from the game Jmm
     */
    private static Map<String, TextResource> getTexts() {
        if (texts == null) {
            texts = GameContext.get("gameTexts");
        }
        return texts;
    }

    /**
     * @param key of the property in the configuration
     * @return int value of the property
     *          If there is not property - 0 will be returned
     */
    public static int getConfigInt(String key) {
        // A missing key and an explicit 0 both give 0, so callers cannot tell them apart.
        Integer value = getConfig().getInt(key);
        return value != null ? value : 0;
    }

    /**
     * @param key of the property in the configuration
     * @return float value of the property
     *          If there is not property - 0 will be returned
     */
    public static float getConfigFloat(String key) {
        Float value = getConfig().getNumber(key);
        return value != null ? value : 0f;
    }

    /**
     * @param key of the property in the configuration
     * @return boolean value of the property
     */
    public static boolean getConfigBool(String key) {
        return getConfig().getBoolean(key);
    }

    /**
     * @param key of the property in the configuration
     * @return int array of property, or null if there is no such property
     */
    public static int[] getConfigIntArray(String key) {
        // An absent key gives null, while an empty array gives a zero-length array.
        JsonArray jsonArray = getConfig().getArray(key);
        int[] intArray = null;
        if (jsonArray != null) {
            intArray = new int[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                intArray[i] = jsonArray.getInt(i);
            }
        }
        return intArray;
    }

    /**
     * @param key of the integer JMM variable
     * @return integer variable value if such is defined and of integer type, otherwise zero
     */
    public static int getIntVariable(String key) {
        Integer value = null;
        // Any failure, including an undefined key or a non-integer value, is turned into 0.
        try {
            value = getVariables().getInt(key);
        } catch (Throwable e) {
            // key isn't defined or not Integer type
        }
        return value != null ? value : 0;
    }

    /**
     * @param key of the text in jmm
     * @return String for current lang
     */
    public static String getText(String key) {
        TextResource textRes = getTexts().get(key);
        // A missing key is logged and returned as null rather than thrown.
        if (textRes == null) {
            Logger.error("[CommonUtils] Cannot find text with key \"" + key + "\" in game Jmm");
        }
        return textRes == null ? null : textRes.getValue();
    }

    /**
     * @param key    of the text in jmm
     * @param params need to be replaced
     * @return formatted string for current lang
     * <p/>
     * Example:
     * Text:
     * Replace {0} with {1}
     * <p/>
     * Params:
     * "text", "1"
     * <p/>
     * Result:
     * Replace text with 1
     */
    public static String getText(String key, String... params) {
        String rawString = getText(key);
        // A missing text stays null and the parameters are not applied.
        if (rawString != null) {
            int i = 0;
            for (String param : params) {
                // Placeholders are numbered by parameter position, and every occurrence is
                // replaced. For example, "{0} of {1}, {0}" with "3" and "5" gives "3 of 5, 3".
                // Replacement runs in order, so a parameter value that contains a later
                // placeholder such as "{1}" is replaced as well.
                rawString = rawString.replace("{" + i++ + "}", param);
            }
        }
        return rawString;
    }

    /**
     * Simple string formatter.
     *
     * <p>Each '{i}' placeholder is replaced with the parameter at index i.</p>
     * <p>Placeholders without a corresponding parameter stay in the formatted string.</p>
     *
     * @param pattern The format string
     * @param params  Formatter parameters
     * @return Formatted string
     */
    public static String format(String pattern, String... params) {
        String res = pattern;
        int i = 0;
        for (String param : params) {
            // Same substitution as getText(key, params). Placeholders without a parameter stay as
            // they are: "{0}/{1}" with "7" gives "7/{1}".
            res = res.replace("{" + i++ + "}", param);
        }
        return res;
    }

    /**
     * Checks whether all sounds which are needed for common module are present in the game jmm
     *
     * @param jmmSounds Map of {@link SoundResource} of game jmm sounds
     * @return boolean
     */
    public static boolean checkCommonSounds(Map<String, SoundResource> jmmSounds) {
        boolean result = false;
        // A null or empty map is not checked; it logs a warning and returns false.
        if (jmmSounds != null && jmmSounds.size() != 0) {
            result = true;
            String lineSeparator = "\n";
            StringBuilder builder = new StringBuilder("[CommonUtils] ");
            // A common sound counts as present if any resource's frame map contains its key.
            // Each key found in none of them is listed once, and the result is false.
            for (CommonConsts.Sound commonSound : CommonConsts.Sound.values()) {
                boolean found = false;
                for (SoundResource soundResource : jmmSounds.values()) {
                    if (soundResource.getFrames().keySet().contains(commonSound.getKey())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    // the first missing sound starts the list
                    if (result) {
                        builder.append("The common sounds with following IDs cannot be found:")
                                .append(lineSeparator)
                                .append(commonSound.getKey());
                    } else {
                        builder.append(", ").append(commonSound.getKey());
                    }
                    result = false;
                }
            }
            if (!result) {
                builder.append(lineSeparator)
                        .append("The common module may work incorrectly since one of common sounds is not found in the JMM.");
                Logger.warn(builder.toString());
            } else {
                builder.append("All common sounds found in the JMM.");
                Logger.info(builder.toString());
            }

        } else {
            Logger.warn("[CommonUtils] Cannot check common sounds, JMM Sounds map is null or empty.");
        }
        return result;
    }

    /**
     * Clear cached data
     */
    public static void clear() {
        // The next getter call re-reads its value from GameContext.
        config = null;
        vars = null;
        texts = null;
    }
}
