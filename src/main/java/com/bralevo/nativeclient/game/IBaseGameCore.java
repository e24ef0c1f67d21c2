/*
 * Base for game cores. Before a game is built, it passes each service class returned by
 * getGameServiceClasses to the network manager's getServiceImplementation and discards the
 * results.
 */
package com.bralevo.nativeclient.game;

import com.bralevo.core.client.api.INetworkManager;

public abstract class IBaseGameCore {
    public abstract void clearState();

    protected abstract Class[] getGameServiceClasses();

    /**
     * Creates all required service implementations
     */
    protected void loadNetworkClasses(INetworkManager networkManager) {
        Class[] gameClassses = getGameServiceClasses();
        for (int classIndex = 0; classIndex < gameClassses.length; classIndex++) {
            //noinspection unchecked
            networkManager.getServiceImplementation(gameClassses[classIndex]);
        }
    }
}
