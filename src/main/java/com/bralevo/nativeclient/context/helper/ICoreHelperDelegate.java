package com.bralevo.nativeclient.context.helper;

import com.bralevo.core.client.api.INetworkManager;

/**
 * One game core's side of the CoreHelper (core 1.9, core 2, or the desktop stand-in): what the
 * helper forwards to the core that is switched on.
 */
public interface ICoreHelperDelegate {

    void registerWebView(int id);

    void initCore();

    void mute(boolean isMuted);

    boolean isGameContextRegistered();

    void reinitNetworkManager(INetworkManager manager);

    String getGameId();

    void setPathes(String path);

    void clearGame();

    void resetGameContext();

    void gamePreset(String gameId);

    void setParams(String gameId);

    void resume();

    String getWindowId();
}
