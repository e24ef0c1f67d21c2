package com.bralevo.ngm.games.common.core.context;

import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.core.client.api.IService;
import com.bralevo.game.context.Key;

/**
 * The network of a core-2 game: the host's network manager (registered in the host context
 * before the game starts) and the service proxies it makes.
 */
public final class Network {

    private Network() {
    }

    public static INetworkManager getManager() {
        return com.bralevo.game.context.GameContext.get(Key.NETWORK_MANAGER);
    }

    public static <T extends IService> T getServiceImplementation(Class<T> serviceClass) {
        return getManager().getServiceImplementation(serviceClass);
    }
}
