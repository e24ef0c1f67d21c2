/*
 * Lazily created singleton that builds the in-game lobby's category list from a raw JSON resource.
 * Each category's game codes are resolved through GamesProvider, and null or empty categories are
 * dropped. Any game code that fails to resolve sets a flag, so the next getCategories call
 * rebuilds the whole list and retries the codes. An IOException or JSONException is printed and
 * stops the loop, keeping the categories added before the failure.
 */
package com.bralevo.nativeclient.configuration;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.model.CategoryRecord;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InGameLobbyConfig {
    private static final String TAG = InGameLobbyConfig.class.getSimpleName();

    private static final String KEY_CATEGORIES2 = "categories";
    private static final String KEY_GAMES = "games";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_SELECTED = "selected";

    private static final int RAW_CONFIG = R.raw.in_game_lobby_config;
    private static final Object LOCK = new Object();

    private static InGameLobbyConfig sInstance = null;

    private final List<CategoryRecord> mCategories;

    private boolean isUpdateNeeded = false;

    /**
     * The second null check, made under LOCK, stops two threads that both passed the first check
     * from each building an instance.
     */
    public static InGameLobbyConfig getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new InGameLobbyConfig();
                }
            }
        }
        return sInstance;
    }

    private InGameLobbyConfig() {
        mCategories = new LinkedList<>();
        updateConfiguration();
    }

    private void updateConfiguration() {
        // The flag is cleared before rebuilding, so only codes that are still unresolved in this
        // pass set it again.
        isUpdateNeeded = false;
        // The list is cleared in place, so a list returned earlier by getCategories shows the
        // rebuilt contents.
        mCategories.clear();

        try {
            final JSONArray categories = Configuration.getResourceConfiguration(RAW_CONFIG)
                    .getJSONArray(KEY_CATEGORIES2);

            for (int i = 0; i < categories.length(); i++) {
                final JSONObject object = (JSONObject) categories.get(i);
                final JSONArray gamesJson = object.getJSONArray(KEY_GAMES);
                final boolean selectedByDefault = object.getBoolean(KEY_SELECTED);
                final CategoryRecord category = createCategory(object, gamesJson, selectedByDefault);
                // A null category means a JSONException was thrown before it was constructed, for
                // example a missing "id" or "name".
                if (category != null && !category.isEmpty()) {
                    mCategories.add(category);
                } else {
                    NCLog.i(TAG, "Category [" + (category != null ? category.getName() : null) + "] empty");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The JSON "name" value is used as the name of a string resource, with "" as the fallback. If
     * a JSONException hits partway through the games, the category is returned with the games
     * added so far.
     */
    private CategoryRecord createCategory(JSONObject object, JSONArray gamesJson, boolean selectedByDefault) {
        final GamesProvider gamesProvider = GamesProvider.getInstance();
        CategoryRecord category = null;
        try {
            final String categoryName = AndroidUtils.getResourceValueByName(object.getString(KEY_NAME), String.class, "");
            category = new CategoryRecord(object.getString(KEY_ID), categoryName, selectedByDefault);

            for (int j = 0; j < gamesJson.length(); j++) {
                final String gameCode = gamesJson.getString(j);
                final GameRecord gameRecord = gamesProvider.getGame(gameCode);
                if (gameRecord != null) {
                    category.addGame(gameRecord);
                } else {
                    isUpdateNeeded = true;
                    NCLog.e(TAG, "Game [" + gameCode + "] wasn`t added to category ["
                                    + category.getName() + "]");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return category;
    }

    /**
     * A rebuild triggered here replaces the contents of the returned list; an unresolved code sets
     * the flag again, so every later call rebuilds until all codes resolve.
     */
    public List<CategoryRecord> getCategories() {
        if (isUpdateNeeded) {
            updateConfiguration();
        }
        return mCategories;
    }


    /**
     * Goes through getCategories, so counting may itself trigger a rebuild.
     */
    public int getAvailableCategoriesCount() {
        int count = 0;
        List<CategoryRecord> categories = getCategories();
        for(CategoryRecord c : categories){
            if(c.canBeAddedToInGameLobby()){
                count++;
            }
        }
        return count;
    }
}
