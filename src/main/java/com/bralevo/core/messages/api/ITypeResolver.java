package com.bralevo.core.messages.api;

/**
 * Maps a wire message ID to the message class it is read into.
 */
public interface ITypeResolver {

    Class<?> resolveType(Integer id);

    void addType(Class<?> messageClass) throws Exception;
}
