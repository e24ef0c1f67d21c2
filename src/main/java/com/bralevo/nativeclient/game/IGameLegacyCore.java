/*
 * Legacy form of the same template. It takes core essentials and a configuration map of string
 * lists instead of a GameClient. createGame is final: it loads the network service classes first,
 * then passes every argument except the network manager to the subclass's getGame.
 */
package com.bralevo.nativeclient.game;

import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.game.CoreEssentials;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;

import java.util.List;
import java.util.Map;

import playn.core.Game;

public abstract class IGameLegacyCore extends IBaseGameCore {

    public final Game createGame(CoreEssentials essentials, Map<String, List<String>> configuration, IMessenger<String> localMessenger, IRemoteMessenger<String> remoteMessenger, INetworkManager manager) {
        loadNetworkClasses(manager);
        return getGame(essentials, configuration, localMessenger, remoteMessenger);
    }

    protected abstract Game getGame(CoreEssentials essentials, Map<String, List<String>> configuration, IMessenger<String> localMessenger, IRemoteMessenger<String> remoteMessenger);

}
