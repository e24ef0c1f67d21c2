/*
 * Template for building a game from a GameClient and two messengers. createGame is final: it
 * always loads the network service classes through the base class first, then delegates to the
 * subclass's getGame, so subclasses cannot change that order.
 */
package com.bralevo.nativeclient.game;

import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;
import com.bralevo.ngm.uicore.platform.GameClient;

import playn.core.Game;

public abstract class IGameCore extends IBaseGameCore {
    public final Game createGame(GameClient client, IMessenger<String> localMessenger, IRemoteMessenger<String> remoteMessenger, INetworkManager networkManager) {
        loadNetworkClasses(networkManager);
        return getGame(client, localMessenger, remoteMessenger);
    }

    protected abstract Game getGame(GameClient client, IMessenger<String> localMessenger, IRemoteMessenger<String> remoteMessenger);
}
