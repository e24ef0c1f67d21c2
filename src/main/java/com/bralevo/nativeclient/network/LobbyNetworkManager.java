/*
 * Extends the proxy network manager so that response types registered through registerEventHandler
 * are recorded in a concurrent key set, and clearAllHandlers can then drop all of them at once.
 * registerEventHandlerForLobby calls the superclass directly, so its types are not recorded, and
 * clearAllHandlers reaches them only when the same type was also registered through
 * registerEventHandler. connect fills in the server host for connectors that were built without
 * one, then delegates to the superclass.
 */
package com.bralevo.nativeclient.network;

import com.bralevo.core.client.api.IConnector;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.core.client.services.proxy.DynamicProxyNetworkManager;
import com.bralevo.core.client.socket.AbstractSocketConnector;
import com.bralevo.core.messages.api.IMessage;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.nativeclient.utils.AndroidUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LobbyNetworkManager extends DynamicProxyNetworkManager {


    /**
     * Every entry shares this one value, because only the keys of handlers carry meaning and
     * ConcurrentHashMap does not accept null values.
     */
    private static final Object value = new Object();
    private final Map<Class, Object> handlers = new ConcurrentHashMap<>();
    /**
     * Kept as the concrete socket connector so connect can read and replace its host address; the
     * cast in the constructor throws ClassCastException for any other IConnector.
     */
    private AbstractSocketConnector mConnector;

    public LobbyNetworkManager(IConnector connector) {
        super(connector);
        mConnector = (AbstractSocketConnector) connector;
    }

    /**
     * Calls the superclass directly instead of the override below, so the response type is not
     * added to handlers.
     */
    public <T extends ResponseMessage> void registerEventHandlerForLobby(IEventHandler<T> handler, Class<T> responseType) {
        super.registerEventHandler(handler, responseType);
    }

    @Override
    public <T extends IMessage> void registerEventHandler(IEventHandler<? super T> handler, Class<T> responseType) {
        super.registerEventHandler(handler, responseType);
        handlers.put(responseType, value);
    }

    @Override
    public <T extends IMessage> void clearMessageHandlers(Class<T> responseType) {
        super.clearMessageHandlers(responseType);
        handlers.remove(responseType);
    }

    public void clearAllHandlers() {
        // Each clearMessageHandlers call removes its own key while this loop runs; the weakly
        // consistent ConcurrentHashMap iterator allows that without
        // ConcurrentModificationException.
        Iterator it = handlers.keySet().iterator();
        while(it.hasNext()) {
            clearMessageHandlers((Class) it.next());
        }
        handlers.clear();
    }

    @Override
    public void connect() {
        // The host is resolved only when the connector has none and a connection exists. A failed
        // lookup writes nothing and the connect attempt is skipped.
        if (mConnector.getHostAddress() == null && AndroidUtils.hasConnection()) { //created with null host for offline mode
            InetAddress host = null;
            try {
                host = InetAddress.getByName(Network.getNetworkConfig().getServerAddress());
            } catch (UnknownHostException e) {
                e.printStackTrace();
                return;
            }
            // The resolved host is written into the connector's field by reflection, so it
            // persists for later connects and this branch runs only while the field is still null.
            AndroidUtils.changePrivateFinalField(mConnector, AbstractSocketConnector.class, "hostAddress", host);
        }

        super.connect();
    }
}
