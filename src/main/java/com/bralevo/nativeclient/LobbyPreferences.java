/*
 * Gives static access to the app's private SharedPreferences file, named after the package, for
 * lobby settings such as login, language, exit dialog state, self-exclusion time, per-user
 * timestamps and string lists. Every write here goes through commit, which saves synchronously
 * before returning. Preferences are always obtained through NativeClient.app(), so these methods
 * need the application object to have been created first.
 */
package com.bralevo.nativeclient;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bralevo.nativeclient.configuration.Configuration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LobbyPreferences {

    public static final String LOGIN_KEY = "login_key";
    public static final String LANG_KEY = "lang_key";
    public static final String HIDE_BALANCE_KEY = "hide_balance";
    public static final String MUTE_SOUND_KEY = "mute_sound";
    public static final String LAST_PLAYED_GAME = "last_played_game";
    private static final String EXIT_DIALOG_KEY = "exit_dialog_key";

    public static final String SELF_EXCLUSION_TIME_KEY = "SELF_EXCLUSION_TIME_KEY";
    public static final String GAME_LIST_JSON = "GAMELIST_JSON";


    public static final String TOKEN = "token";
    public static final String USERNAME = "username";
    public static final String KEY_SELF_EXCLUDE_INDERVAL = "self_exclude_interval";

    private LobbyPreferences() {
    }

    public static void writeToPrefs(String key, String value) {
        SharedPreferences prefs = getSharedPreferences();
        prefs.edit().putString(key, value).commit();
    }

    public static String readFromPrefs(String key) {
        SharedPreferences prefs = getSharedPreferences();
        return prefs.getString(key, null);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences prefs = getSharedPreferences();
        prefs.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences prefs = getSharedPreferences();
        return prefs.getBoolean(key, defValue);
    }

    public static void putInteger(String key, Integer value) {
        SharedPreferences prefs = getSharedPreferences();
        prefs.edit().putInt(key, value).commit();
    }

    /**
     * defValue is unboxed for SharedPreferences.getInt, so it must not be null.
     */
    public static Integer getInteger(String key, Integer defValue) {
        SharedPreferences prefs = getSharedPreferences();
        return prefs.getInt(key, defValue);
    }

    /**
     * Defaults to false when the exit dialog state was never stored.
     */
    public static boolean restoreExitDialogState() {
        return getBoolean(EXIT_DIALOG_KEY, false);
    }

    public static void storeExitDialogState(boolean state) {
        putBoolean(EXIT_DIALOG_KEY, state);
    }

    /**
     * Never returns null: a missing login comes back as an empty string.
     */
    public static String restoreLogin() {
        String login = readFromPrefs(LOGIN_KEY);
        if (login == null) {
            login = "";
        }
        return login;
    }

    public static void storeLogin(String login) {
        writeToPrefs(LOGIN_KEY, login);
    }

    public static String restoreLang() {
        return readFromPrefs(LANG_KEY);
    }

    /**
     * A stored language of "zh" is returned as "zh-cn"; any other value, including null, is
     * returned as stored.
     */
    public static String restoreServerLang() {
        String lang = readFromPrefs(LANG_KEY);
        if (lang != null && lang.equals("zh")) {
            lang = "zh-cn";
        }

        return lang;
    }

    /**
     * Same mapping as restoreServerLang: "zh" becomes "zh-cn".
     */
    public static String restoreGameLang() {
        String lang = readFromPrefs(LANG_KEY);
        if (lang != null && lang.equals("zh")) {
            lang = "zh-cn";
        }

        return lang;
    }

    public static void storeLang(String lang) {
        writeToPrefs(LANG_KEY, lang);
    }

    public static void storeSelfExclusionTimeInMinutes(int time) {
        putInteger(SELF_EXCLUSION_TIME_KEY, time);
    }

    /**
     * Returns -1 when no self-exclusion time has been stored.
     */
    public static Integer getSelfExclusionTimeInMinutes() {
        return getInteger(SELF_EXCLUSION_TIME_KEY, -1);
    }

    /**
     * NativeClient.app() is null before the application's onCreate runs, so calling this earlier
     * fails.
     */
    public static SharedPreferences getSharedPreferences() {
        Context c = NativeClient.app();
        return c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Prefers the list saved under GAME_LIST_JSON. If none is saved, it falls back to the bundled
     * excluded_games raw resource, or to "[]" if that resource cannot be read. JSON that Gson
     * fails to parse yields an empty list instead of an exception.
     */
    public static List<String> getExcludedGameList() {
        String gamesFile;
        try {
            gamesFile = Configuration.readFile((R.raw.excluded_games));
        } catch (Exception e) {
            e.printStackTrace();
            gamesFile = "[]";
        }
        String json = getSharedPreferences().getString(GAME_LIST_JSON, gamesFile);
        Type type = new TypeToken<List<String>>(){}.getType();
        List<String> gameList;
        try {
            gameList = new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            gameList = new ArrayList<String>();
        }
        return gameList;
    }

    /**
     * The username itself is the preference key, so each user has one stored timestamp;
     * restoreTimeStamp returns -1 for a user with none.
     */
    public static void storeTimeStamp(String username, long timestamp){
        getSharedPreferences().edit().putLong(username, timestamp).commit();
    }

    public static long restoreTimeStamp(String username){
       return getSharedPreferences().getLong(username, -1);
    }

    /**
     * Stores the list as one JSON array string. An empty list writes null, which SharedPreferences
     * treats as removing the key, so getStringArrayPref then returns an empty list.
     */
    public static void setStringArrayPref(String key, List<String> values) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        JSONArray a = new JSONArray();
        for (int i = 0; i < values.size(); i++) {
            a.put(values.get(i));
        }
        if (!values.isEmpty()) {
            editor.putString(key, a.toString());
        } else {
            editor.putString(key, null);
        }
        editor.commit();
    }

    /**
     * Returns an empty list for a missing key or for stored text that is not a valid JSON array,
     * because the parse fails before any element is added.
     */
    public static ArrayList<String> getStringArrayPref(String key) {
        String json = getSharedPreferences().getString(key, null);
        ArrayList<String> urls = new ArrayList<String>();
        if (json != null) {
            try {
                JSONArray a = new JSONArray(json);
                for (int i = 0; i < a.length(); i++) {
                    String url = a.optString(i);
                    urls.add(url);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return urls;
    }
}
