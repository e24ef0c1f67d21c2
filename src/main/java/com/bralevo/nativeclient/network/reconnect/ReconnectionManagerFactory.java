/*
 * Holds one lazily created factory whose single reconnection manager, a PTReconnectionManager
 * bound to the application context, is built once in the constructor and returned on every call.
 */
package com.bralevo.nativeclient.network.reconnect;

import com.bralevo.nativeclient.NativeClient;

/**
 * ReconnectionManager provider.
 */

public class ReconnectionManagerFactory {

    // lazy instantiation by double locked singleton
    private static ReconnectionManagerFactory factory;

    private final AbstractReconnectionManager rm;

    private ReconnectionManagerFactory() {
        rm = new PTReconnectionManager(NativeClient.app());
    }

    public static ReconnectionManagerFactory factory() {
        if (factory == null) {
            // The null check is repeated under the class lock, so concurrent first calls create
            // one factory.
            synchronized (ReconnectionManagerFactory.class) {
                if (factory == null)
                    factory = new ReconnectionManagerFactory();
            }
        }
        return factory;
    }

    public AbstractReconnectionManager getReconnectionManager() {
        return rm;
    }
}
