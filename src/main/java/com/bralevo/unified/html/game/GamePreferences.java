/*
 * Keeps a map from game id to window session id, stored as one JSON string under a single key in
 * app-private SharedPreferences and shared through a lazily built singleton. Each write reads and
 * parses the whole map, changes it, serialises it again and saves it with apply(), which writes in
 * the background. Reads parse a new map each time, so changing the returned map does not touch
 * storage.
 */
package com.bralevo.unified.html.game;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class GamePreferences {

    private static final String PREFS = "com.bralevo.GamePreferences";


    private static final String PREF_WINDOW_SESSION_ID_MAP = "window_session_id_map";

    private static GamePreferences preference;
    private SharedPreferences prefs;
    private Gson gson;

    private GamePreferences(Context context){
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.gson = new Gson();
    }

    /**
     * Synchronized so concurrent first calls build one instance; the Context from the first call
     * is the one kept, and later contexts are ignored.
     */
    public static synchronized GamePreferences getInstance(Context context) {
        if (preference == null) {
            preference = new GamePreferences(context);
        }
        return preference;
    }

    /**
     * Saving for a gameId that is already present replaces its previous session id.
     */
    public void saveWindowSessionId(String gameId, String windowSessionId){
        Map<String, String> windowSessionIdsMap = getGameWindowSessionIdMap();
        windowSessionIdsMap.put(gameId, windowSessionId);
        prefs.edit()
                .putString(PREF_WINDOW_SESSION_ID_MAP, gson.toJson(windowSessionIdsMap))
                .apply();
    }

    /**
     * Returns an empty HashMap when nothing is stored or the JSON parses to null, so callers never
     * get null.
     */
    public Map<String, String> getGameWindowSessionIdMap(){
        Map<String, String> windowSessionIdsMap = null;
        String windowSessionIdsJson = prefs.getString(PREF_WINDOW_SESSION_ID_MAP, null);
        if(windowSessionIdsJson != null) {
            windowSessionIdsMap = gson.fromJson( windowSessionIdsJson, new TypeToken<Map<String, String>>(){}.getType());
        }
        if(windowSessionIdsMap == null){
            windowSessionIdsMap = new HashMap<>();
        }
        return windowSessionIdsMap;
    }

    public String getWindowSessionId(String gameId){
        Map<String, String> windowSessionIdsMap = getGameWindowSessionIdMap();
        return windowSessionIdsMap.get(gameId);
    }

    /**
     * Drops the whole map at once, for every game.
     */
    public void removeWindowSessionIdMap(){
        prefs.edit()
                .remove(PREF_WINDOW_SESSION_ID_MAP)
                .apply();
    }

    /**
     * The map is written back even when gameId was absent, so a call for an unknown id rewrites
     * the same content.
     */
    public void removeWindowSessionId(String gameId){
        Map<String, String> windowSessionIdsMap = getGameWindowSessionIdMap();
        if(windowSessionIdsMap.containsKey(gameId)){
            windowSessionIdsMap.remove(gameId);
        }
        prefs.edit()
                .putString(PREF_WINDOW_SESSION_ID_MAP, gson.toJson(windowSessionIdsMap))
                .apply();
    }

}
