/*
 * Publishes lobby games to Firebase App Indexing so that on-device search can find them. The
 * constructor builds the base URI once from the app's package name. updateIndex turns each game
 * into an Indexable whose URL is that base plus the game id, then sends them all in a single
 * update. The outcome is only logged; nothing is returned or retried.
 */
package com.bralevo.middle.globalsearch;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.bralevo.unified.commons.model.LobbyGameInfo;
import com.bralevo.unified.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for Firebase App Indexing API
 */
public class SystemSearchManager {

    public static final String SEARCH_SCHEME = "android-app";

    public static final String SEARCH_PATH_PREFIX = "search";
    public static final String SEARCH_AUTHORITY = "game";

    private static final String URI_PREFIX = SEARCH_SCHEME + "://";
    // Base uri for indexed games: android-app://<package>/search/game
    private Uri baseUri;

    public SystemSearchManager(@NonNull Context context) {
        // The package name comes from the passed context, so every game URL shares this prefix for
        // the lifetime of the instance.
        baseUri = Uri.parse(URI_PREFIX + context.getPackageName() + '/' + SEARCH_PATH_PREFIX + '/' + SEARCH_AUTHORITY);
    }

    /**
     * Updates Firebase app index with the given games
     * @param gameInfoList list of games
     */
    public void updateIndex(@NonNull List<LobbyGameInfo> gameInfoList) {

        ArrayList<Indexable> indexableGames = new ArrayList<>();
        for (LobbyGameInfo game : gameInfoList) {
            String gameId = game.getId();
            // withAppendedPath adds the id as an already encoded segment; id 42 gives the base
            // followed by "/42".
            Uri gameUri = Uri.withAppendedPath(baseUri, gameId);

            // Name, description and the 10x10 icon's URL string come straight from the game; the
            // URL is the one built above.
            Indexable gameIndex = new Indexable.Builder()
                    .setName(game.getName())
                    .setUrl(gameUri.toString())
                    .setDescription(game.getDescription())
                    .setImage(game.getIcons().getIcon10x10().toString())
                    .build();
            indexableGames.add(gameIndex);
        }

        // An empty game list makes no Firebase call at all.
        if (indexableGames.size() > 0) {
            int gamesLength = indexableGames.size();
            Indexable[] indexArray = new Indexable[gamesLength];

            // The array is sized exactly, so toArray fills and returns that same array.
            Indexable[] indexables = indexableGames.toArray(indexArray);

            // FirebaseAppIndex.getInstance sits inside the try, so an unavailable index is caught
            // by the Throwable handler below and only logged.
            try {
                // Firebase app index may be unavailable
                Task<Void> updateTask = FirebaseAppIndex.getInstance().update(indexables);
                updateTask.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Logger.INSTANCE.d("Indexing failed: " + e.getMessage());
                    }
                });
                // Complete listeners run after failure as well as success, so a failed update logs
                // both messages.
                updateTask.addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Logger.INSTANCE.d("Indexing complete");
                    }
                });
            } catch (Throwable e) {
                Logger.INSTANCE.w("Cannot initialize Firebase app index: " + e.getMessage());
            }
        }
    }
}
