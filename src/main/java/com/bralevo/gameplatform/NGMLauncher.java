/*
 * Keeps one shared launcher whose createGameBundle puts a game's id and name into a new Bundle
 * under the GAME_ID and GAME_NAME keys, which any reader of those arguments must use.
 */
package com.bralevo.gameplatform;

import android.os.Bundle;

/**
 * Builds the arguments a native game's host starts the game with.
 */
public class NGMLauncher {

    public static final String GAME_ID = "gameID";
    public static final String GAME_NAME = "gameName";

    private static final NGMLauncher instance = new NGMLauncher();

    public static NGMLauncher get() {
        return instance;
    }

    public Bundle createGameBundle(String gameId, String gameName) {
        Bundle bundle = new Bundle();
        bundle.putString(GAME_ID, gameId);
        bundle.putString(GAME_NAME, gameName);
        return bundle;
    }
}
