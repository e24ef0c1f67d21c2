/*
 * Backs the DESKTOP choice in CoreHelper.switchCore with methods that perform no work. Void calls
 * return at once, isGameContextRegistered reports false, and getGameId and getWindowId return
 * null.
 */
package com.bralevo.nativeclient.context.helper;

import com.bralevo.core.client.api.INetworkManager;

public class LobbyCore2DesktopDelegate implements ICoreHelperDelegate {

    @Override
    public void registerWebView(int id) {

    }

    @Override
    public void initCore() {

    }

    @Override
    public void mute(boolean isMuted) {

    }

    @Override
    public boolean isGameContextRegistered() {
        // Through CoreHelper, a game context therefore never reads as registered while this
        // delegate is active.
        return false;
    }

    @Override
    public void reinitNetworkManager(INetworkManager manager) {

    }

    @Override
    public String getGameId() {
        // Callers reaching this through CoreHelper.getGameId must cope with a null id.
        return null;
    }

    @Override
    public void setPathes(String path) {

    }

    @Override
    public void clearGame() {

    }

    @Override
    public void resetGameContext() {

    }

    @Override
    public void gamePreset(String gameId) {

    }

    @Override
    public void setParams(String gameId) {

    }

    @Override
    public void resume() {

    }

    @Override
    public String getWindowId() {
        return null;
    }
}
