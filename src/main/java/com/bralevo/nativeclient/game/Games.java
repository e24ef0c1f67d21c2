/*
 * Implements IGames without creating anything. Both getGame overloads and getGameServiceClass
 * return null, and destroyGreatBlueBonusService does nothing.
 */
package com.bralevo.nativeclient.game;

import com.bralevo.game.CoreEssentials;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;
import com.bralevo.ngm.uicore.platform.GameClient;

import java.util.List;
import java.util.Map;

import playn.core.Game;

public class Games implements IGames {

    /**
     * Returns null for any arguments; none of them are read.
     */
    public Game getGame(CoreEssentials coreEssentials, Map<String, List<String>> props, IMessenger<String> messenger, IRemoteMessenger<String> messengerStub, IGames.GameID gameId) {
        return null;
    }

    @Override
    public Class getGameServiceClass(GameID gameId) {
        return null;
    }

    @Override
    public void destroyGreatBlueBonusService() {

    }

    @Override
    public Game getGame(GameClient gameClient, IMessenger<String> messenger, IRemoteMessenger<String> remoteMessenger, GameID gameId) {
        return null;
    }
}
