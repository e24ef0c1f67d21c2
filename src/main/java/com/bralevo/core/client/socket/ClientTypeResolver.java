package com.bralevo.core.client.socket;

import com.bralevo.gateway.api.messages.resolver.TypeResolver;

/**
 * The type resolver of one connection: its own message types first, then the shared ones.
 */
public class ClientTypeResolver extends TypeResolver {

    @Override
    public Class<?> resolveType(Integer id) {
        Class<?> type = super.resolveType(id);
        return type != null ? type : TypeResolver.getInstance().resolveType(id);
    }
}
