package com.bralevo.nativeclient.context.helper;

import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.ngm.uicore.project.Audio;

/**
 * The lobby's hold on a core 2 game. Core 2 keeps no GameContext; the network manager reaches the
 * game when the game is created, and the game sets no window id of its own here, so requests keep
 * theirs.
 */
public class LobbyCore2Delegate implements ICoreHelperDelegate {

    private String gameId;

    @Override
    public void registerWebView(int id) {
    }

    @Override
    public void initCore() {
    }

    @Override
    public void mute(boolean isMuted) {
        Audio.mute(isMuted);
    }

    @Override
    public boolean isGameContextRegistered() {
        return gameId != null;
    }

    @Override
    public void reinitNetworkManager(INetworkManager manager) {
    }

    @Override
    public String getGameId() {
        return gameId;
    }

    @Override
    public void setPathes(String path) {
    }

    @Override
    public void clearGame() {
        gameId = null;
    }

    @Override
    public void resetGameContext() {
        gameId = null;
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
    }

    @Override
    public String getWindowId() {
        return null;
    }
}
