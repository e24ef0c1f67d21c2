/*
 * Declares accessors through which platform code obtains shared components; each getter is marked
 * @NonNull, so callers use results without null checks. GameBusyListener, for example, takes its
 * EventBus from a provider to receive game-busy and menu events.
 */
package com.bralevo.gameplatform;

import android.support.annotation.NonNull;

import com.bralevo.gameplatform.context.GameContext;
import com.bralevo.gameplatform.overlay.RightMenuInterface;
import com.bralevo.gameplatform.regulations.AbstractRegulation;
import com.bralevo.nativeclient.event.LobbyEventBus;
import com.bralevo.nativeclient.games.CoreManager;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.unified.network.NCNetworkManager;

import de.greenrobot.event.EventBus;

public interface ComponentProvider {

    @NonNull
    LobbyEventBus getNCEventBus();

    /**
     * This greenrobot bus is separate from the LobbyEventBus above; GameBusyListener registers on
     * this one in onResume.
     */
    @NonNull
    EventBus getEventBus();

    @NonNull
    GameStateController getGameStateController();

    @NonNull
    CoreManager getCoreManager();

    @NonNull
    NCNetworkManager getNetworkManager();

    @NonNull
    RightMenuInterface getRightMenuController();

    /**
     * The returned GameConfig's getSettings stays null until initGameSettings is called on it.
     */
    @NonNull
    GameConfig getGameConfig();

    @NonNull
    AbstractRegulation getRegulation();

    @NonNull
    GameContext getGameContext();

    @NonNull
    IMessenger<String> getMessenger();
}
