/*
 * Builds each service as a Java dynamic proxy whose handler turns method calls into requests
 * written to the connector. Each call creates a new proxy and handler, so the service's resolver
 * types are added again every time.
 */
package com.bralevo.core.client.services.proxy;

import com.bralevo.core.client.api.IConnector;
import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.IServiceFactory;

import java.lang.reflect.Proxy;

/**
 * Implements service interfaces as Java dynamic proxies over a {@link ServicesProxy}.
 */
public class DynamicProxyServiceFactory implements IServiceFactory {

    protected final IConnector connector;

    public DynamicProxyServiceFactory(IConnector connector) {
        this.connector = connector;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends IService> T getServiceImplementation(Class<T> clazz) {
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, new ServicesProxy(connector, clazz));
    }
}
