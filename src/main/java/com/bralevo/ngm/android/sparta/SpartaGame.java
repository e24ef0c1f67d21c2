package com.bralevo.ngm.android.sparta;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.casino.client.game.proxy.api.slotgames.ISlotgamesService;
import com.bralevo.nativeclient.game.IGameCore;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;
import com.bralevo.ngm.uicore.platform.GameClient;

import playn.core.Game;

/**
 * The sparta slot as the host starts a core-2 game (the class a game record names): the game is
 * {@link com.bralevo.ngm.games.common.sparta.project.SpartaGame}; it plays on the slot and casino
 * game services.
 */
public class SpartaGame extends IGameCore {

    @Override
    protected Game getGame(GameClient client, IMessenger<String> localMessenger, IRemoteMessenger<String> remoteMessenger) {
        return new com.bralevo.ngm.games.common.sparta.project.SpartaGame(client, localMessenger, remoteMessenger);
    }

    @Override
    protected Class[] getGameServiceClasses() {
        return new Class[]{
                ISlotgamesService.class,
                IGameService.class
        };
    }

    @Override
    public void clearState() {
    }
}
