/*
 * Keeps two values of its own, the game id and a prefix path. Every other call goes straight to
 * GameContext's static methods. The path given to setPathes reaches GameContext only when initCore
 * runs, so it must be set first to take effect. The game id is set by gamePreset or setParams and
 * cleared by clearGame.
 */
package com.bralevo.nativeclient.context.helper;

import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.game.context.AndroidKey;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.context.Key;

/**
 * The lobby's hold on a core 1.9 game: everything goes through the game's GameContext. The game
 * sets no window id of its own here, so requests keep theirs.
 */
public class LobbyCore19Delegate implements ICoreHelperDelegate {

    private String gameId;
    private String path;

    @Override
    public void registerWebView(int id) {
        GameContext.set(AndroidKey.IFRAME_ID, id);
    }

    @Override
    public void initCore() {
        // A null path leaves any PREFIX_PATH already in GameContext untouched.
        if (path != null) {
            GameContext.set(AndroidKey.PREFIX_PATH, path);
        }
    }

    @Override
    public void mute(boolean isMuted) {
        // Muting is skipped when no game context is registered.
        if (GameContext.isRegistered()) {
            GameContext.audio().mute(isMuted);
        }
    }

    @Override
    public boolean isGameContextRegistered() {
        return GameContext.isRegistered();
    }

    @Override
    public void reinitNetworkManager(INetworkManager manager) {
        GameContext.set(Key.NETWORK_MANAGER, manager);
    }

    @Override
    public String getGameId() {
        return gameId;
    }

    @Override
    public void setPathes(String path) {
        this.path = path;
    }

    @Override
    public void clearGame() {
        gameId = null;
    }

    @Override
    public void resetGameContext() {
        // Only GameContext is unregistered; the stored game id stays until clearGame.
        GameContext.unregister();
    }

    @Override
    public void gamePreset(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public void setParams(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public void resume() {
        GameContext.resume();
    }

    @Override
    public String getWindowId() {
        // Null means this core supplies no window id.
        return null;
    }
}
