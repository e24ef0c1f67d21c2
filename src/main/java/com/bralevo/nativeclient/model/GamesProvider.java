/*
 * Keeps one shared, insertion-ordered map of game records keyed by game code, filled from each
 * configuration's "games" array. Lookups by code feed startGame, which hands the record to
 * launchGame to open the activity of the record's core. updateFavorites sets the flag on the
 * record itself and then tells each registered listener. Access to the map is under the instance
 * lock, while the order object and the listener list are used without it.
 */
package com.bralevo.nativeclient.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bralevo.nativeclient.model.gameorder.GamesOrder;
import com.bralevo.nativeclient.utils.log.NCLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The older lobby's games: the records read from the game list configuration, their order,
 * favourites and last play dates, and the start of a game's activity.
 */
public class GamesProvider {

    private static final String TAG = GamesProvider.class.getSimpleName();
    /**
     * KEY_GAMES names the configuration array; the next three are the keys of the intent extras
     * that launchGame sets.
     */
    private static final String KEY_GAMES = "games";
    private static final String GAME_ID = "gameID";
    private static final String REAL_MODE = "realMode";
    private static final String IS_DESKTOP = "isDesktop";
    /**
     * Activity classes are named by string for setClassName; launchGame picks core 2 when the
     * record says so, otherwise core 1.
     */
    private static final String CORE1_ACTIVITY = "com.bralevo.nativeclient.activities.NativeClientGameActivity";
    private static final String CORE2_ACTIVITY = "com.bralevo.nativeclient.activities.NativeClientCore2GameActivity";

    /**
     * Created lazily by getInstance under the class lock, so two threads cannot each build one.
     */
    private static GamesProvider instance;

    /**
     * By game code, in configuration order.
     */
    private final Map<String, GameRecord> games = new LinkedHashMap<>();
    /**
     * A copy-on-write list lets a listener add or remove listeners during onFavoriteChanged
     * without disturbing the loop in updateFavorites.
     */
    private final List<OnFavoriteChangedListener> favoriteListeners = new CopyOnWriteArrayList<>();
    /**
     * Starts as an empty order and is read and replaced without the instance lock.
     */
    private GamesOrder gamesOrder = new GamesOrder();

    public interface OnFavoriteChangedListener {
        void onFavoriteChanged(String gameId, boolean isFavorite);
    }

    public static synchronized GamesProvider getInstance() {
        if (instance == null) {
            instance = new GamesProvider();
        }
        return instance;
    }

    /**
     * Adds the records of the configuration's "games" array; asset paths get the prefix. A record
     * that can't be built is skipped.
     */
    public synchronized void setExternalGames(JSONObject configuration, String pathPrefix) {
        JSONArray list = configuration.optJSONArray(KEY_GAMES);
        if (list == null) {
            return;
        }
        // A repeated game code replaces the stored record but keeps the key's first position, so
        // codes "a","b","a" leave the order a, b with the second "a" record.
        for (int i = 0; i < list.length(); i++) {
            JSONObject config = list.optJSONObject(i);
            if (config == null) {
                continue;
            }
            // Only runtime exceptions from the builder are caught, so one bad entry skips just
            // that record.
            try {
                GameRecord record = new GameRecord.GameRecordBuilder().build(config, pathPrefix);
                games.put(record.getGameCode(), record);
            } catch (RuntimeException e) {
                NCLog.e(TAG, "Game record skipped: " + e);
            }
        }
    }

    /**
     * Null for an unknown code.
     */
    public synchronized GameRecord getGame(String gameCode) {
        return gameCode == null ? null : games.get(gameCode);
    }

    public synchronized boolean hasGame(String gameCode) {
        return gameCode != null && games.containsKey(gameCode);
    }

    public synchronized List<GameRecord> getAllGames() {
        // A new list, so later additions do not change what the caller iterates; the records
        // themselves are shared.
        return new ArrayList<>(games.values());
    }

    public GamesOrder getGamesOrder() {
        return gamesOrder;
    }

    public void setGamesOrder(GamesOrder gamesOrder) {
        this.gamesOrder = gamesOrder;
    }

    public void addOnFavoriteChangedListener(OnFavoriteChangedListener listener) {
        // A listener already present is not added again, so it hears each change once.
        if (!favoriteListeners.contains(listener)) {
            favoriteListeners.add(listener);
        }
    }

    public void removeOnFavoriteChangedListener(OnFavoriteChangedListener listener) {
        favoriteListeners.remove(listener);
    }

    public void updateFavorites(GameRecord game, boolean isFavorite) {
        if (game == null) {
            return;
        }
        // The record changes before any listener is told, so a listener that reads the record sees
        // the new value.
        game.setFavorite(isFavorite);
        for (OnFavoriteChangedListener listener : favoriteListeners) {
            listener.onFavoriteChanged(game.getGameCode(), isFavorite);
        }
    }

    public void updateGameLastPlayedDate(GameRecord game, Date date) {
        if (game != null) {
            game.setLastPlayedDate(date);
        }
    }

    public void startGame(Activity activity, String gameCode) {
        startGame(activity, gameCode, false);
    }

    /**
     * Starts the game of this code; an unknown code starts nothing.
     */
    public void startGame(Activity activity, String gameCode, boolean isRealMode) {
        // A null code also yields null here and is logged as an unknown game.
        GameRecord game = getGame(gameCode);
        if (game == null) {
            NCLog.w(TAG, "Unknown game: " + gameCode);
            return;
        }
        launchGame(activity, game, isRealMode);
    }

    public void launchGame(Context context, GameRecord game) {
        launchGame(context, game, false);
    }

    /**
     * Opens the game activity of the record's core (core 1 or core 2) with the game's code.
     */
    public void launchGame(Context context, GameRecord game, boolean isRealMode) {
        if (game == null) {
            return;
        }
        Intent intent = new Intent();
        // For example, a record with isCore2 true opens NativeClientCore2GameActivity.
        intent.setClassName(context, game.isCore2() ? CORE2_ACTIVITY : CORE1_ACTIVITY);
        intent.putExtra(GAME_ID, game.getGameCode());
        intent.putExtra(REAL_MODE, isRealMode);
        intent.putExtra(IS_DESKTOP, game.isDesktop());
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
