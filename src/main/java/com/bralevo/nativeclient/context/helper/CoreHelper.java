/*
 * Forwards each ICoreHelper call to a replaceable delegate held in the public field helper, so the
 * active core version decides what every call does. initHelper registers AndroidEssentials, sets
 * logging to DEBUG and installs a LobbyCore19Delegate if no delegate is set yet. switchCore swaps
 * in a fresh delegate for a chosen version. A delegate must be in place through initHelper,
 * switchCore or direct assignment before any forwarding method runs. switchDebugForCore2 is the
 * one call that bypasses the delegate.
 */
package com.bralevo.nativeclient.context.helper;

import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.ngm.games.common.core.ui.debug.GameDebug;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.utils.AndroidEssentials;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

public class CoreHelper implements ICoreHelper {

    public ICoreHelperDelegate helper;

    @Override
    public void initHelper() {
        AndroidEssentials.register();
        Logger.setLevel(Log.Level.DEBUG);
        // The null check keeps a delegate already chosen through switchCore or the public field,
        // so a later initHelper does not revert it to core 19.
        if (this.helper == null) {
            this.helper = new LobbyCore19Delegate();
        }
    }

    @Override
    public void switchCore(CoreVersion version) {
        // Each call builds a new delegate, even for the current version, so state held by the
        // previous delegate is dropped. A null version throws NullPointerException, and a constant
        // with no case leaves helper unchanged.
        switch (version) {
            case CORE19: this.helper = new LobbyCore19Delegate(); break;
            case CORE20: this.helper = new LobbyCore2Delegate(); break;
            case DESKTOP: this.helper = new LobbyCore2DesktopDelegate(); break;
        }
    }

    /**
     * This and the overrides after it through getWindowId only forward to helper. With helper
     * still null they throw NullPointerException.
     */
    @Override
    public void registerWebView(int id) {
        helper.registerWebView(id);
    }

    @Override
    public void initCore() {
        helper.initCore();
    }

    @Override
    public void mute(boolean isMuted) {
        helper.mute(isMuted);
    }

    @Override
    public boolean isGameContextRegistered() {
        return helper.isGameContextRegistered();
    }

    @Override
    public void reinitNetworkManager(INetworkManager manager) {
        helper.reinitNetworkManager(manager);
    }

    @Override
    public String getGameId() {
        return helper.getGameId();
    }

    @Override
    public void setPathes(String path) {
        helper.setPathes(path);
    }

    @Override
    public void clearGame() {
        helper.clearGame();
    }

    @Override
    public void resetGameContext() {
        helper.resetGameContext();
    }

    @Override
    public void gamePreset(String gameId) {
        helper.gamePreset(gameId);
    }

    @Override
    public void setParams(String gameId) {
        helper.setParams(gameId);
    }

    @Override
    public void resume() {
        helper.resume();
    }

    @Override
    public String getWindowId() {
        return helper.getWindowId();
    }

    @Override
    public void switchDebugForCore2(boolean isDebugOverlayOn) {
        // Adds or removes the shared GameDebug instance on Stage directly, whichever delegate is
        // active.
        if (isDebugOverlayOn) {
            Stage.addOverlay(GameDebug.getInstance());
        } else {
            Stage.removeOverlay(GameDebug.getInstance());
        }
    }
}
