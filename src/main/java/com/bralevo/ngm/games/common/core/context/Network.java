package com.bralevo.ngm.games.common.core.context;

import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.core.client.api.IService;
import com.bralevo.core.messages.api.IMessage;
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

    public static <T extends IMessage> void registerEventHandler(IEventHandler<? super T> handler, Class<T> messageClass) {
        getManager().registerEventHandler(handler, messageClass);
    }

    public static <T extends IMessage> void clearMessageHandlers(Class<T> messageClass) {
        getManager().clearMessageHandlers(messageClass);
    }

    public static <T extends IService> T getServiceImplementation(Class<T> serviceClass) {
        return getManager().getServiceImplementation(serviceClass);
    }
}
