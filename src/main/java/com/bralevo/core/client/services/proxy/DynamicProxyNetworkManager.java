/*
 * Wraps one connector and hands out services built by a factory that is created on first use. That
 * factory gets an inner connector instead of the real one, so each request a service writes checks
 * the offline flag at the moment of writing. Online, the request goes to the real connector.
 * Offline, it goes to the offline server, whose responses are dispatched through the real event
 * manager. Handlers and resolver types always go to the real connector, so the same handlers see
 * real and offline answers.
 */
package com.bralevo.core.client.services.proxy;

import com.bralevo.core.client.api.IConnector;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.core.client.api.IEventManager;
import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.core.client.api.IOfflineServer;
import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.IServiceFactory;
import com.bralevo.core.messages.api.IMessage;
import com.bralevo.core.messages.api.ITypeResolver;
import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.core.messages.api.ResponseMessage;

import java.util.List;

/**
 * A network manager over one connector whose services are dynamic proxies. While offline, the
 * requests of its services go to the offline server (if one is set), whose responses are
 * dispatched as if received, instead of to the connection.
 */
public class DynamicProxyNetworkManager implements INetworkManager {

    private final IConnector connector;
    /**
     * Read on every service write, so changing it also affects services created earlier; volatile
     * so a change from another thread is seen without locking.
     */
    private volatile boolean offline;
    /**
     * May be null; offline requests then produce no responses at all.
     */
    private volatile IOfflineServer offlineServer;
    /**
     * Set once under the lock on this and reused for every later service.
     */
    private IServiceFactory serviceFactory;

    public DynamicProxyNetworkManager(IConnector connector) {
        this.connector = connector;
    }

    /**
     * Subclasses may supply another factory; it receives the inner service connector, not the
     * connector given to the constructor.
     */
    protected IServiceFactory createServiceFactory(IConnector connector) {
        return new DynamicProxyServiceFactory(connector);
    }

    public IConnector getConnector() {
        return connector;
    }

    @Override
    public void connect() {
        connector.connect();
    }

    @Override
    public void disconnect() {
        connector.disconnect();
    }

    @Override
    public <T extends IService> T getServiceImplementation(Class<T> serviceClass) {
        // The lock makes concurrent first calls share a single factory; the service lookup itself
        // runs outside it.
        synchronized (this) {
            if (serviceFactory == null) {
                serviceFactory = createServiceFactory(new ServiceConnector());
            }
        }
        return serviceFactory.getServiceImplementation(serviceClass);
    }

    @Override
    public <T extends IMessage> void registerEventHandler(IEventHandler<? super T> handler, Class<T> responseClass) {
        // The type is added before the handler, so incoming messages of this class can be
        // deserialized; on failure no handler is registered and the cause is rethrown as
        // IllegalArgumentException naming the class.
        try {
            connector.getResolver().addType(responseClass);
        } catch (Exception e) {
            throw new IllegalArgumentException("Failed to resolve type " + responseClass, e);
        }
        connector.getEventManager().registerEventHandler(handler, responseClass);
    }

    @Override
    public <T extends IMessage> void clearMessageHandlers(Class<T> responseClass) {
        connector.getEventManager().clearEventHandlers(responseClass);
    }

    @Override
    public boolean isOffline() {
        return offline;
    }

    @Override
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    @Override
    public void setOfflineServer(IOfflineServer offlineServer) {
        this.offlineServer = offlineServer;
    }

    /** The connector the services write to: the real one online, the offline server offline. */
    private final class ServiceConnector implements IConnector {

        @Override
        public void connect() {
            connector.connect();
        }

        @Override
        public void disconnect() {
            connector.disconnect();
        }

        @Override
        public <T extends RequestMessage> void write(T message) {
            if (!offline) {
                connector.write(message);
                return;
            }
            // Copied to a local so a concurrent setOfflineServer can't change it between the null
            // check and the call.
            IOfflineServer server = offlineServer;
            // A null server and a null list both dispatch nothing; responses are dispatched in
            // list order on the writing thread, so their handlers finish before write returns.
            List<ResponseMessage> responses = server == null ? null : server.onRequest(message);
            if (responses != null) {
                for (ResponseMessage response : responses) {
                    connector.getEventManager().dispatchEvent(response);
                }
            }
        }

        @Override
        public IEventManager getEventManager() {
            return connector.getEventManager();
        }

        @Override
        public ITypeResolver getResolver() {
            return connector.getResolver();
        }

        @Deprecated
        @Override
        public State getState() {
            return connector.getState();
        }
    }
}
