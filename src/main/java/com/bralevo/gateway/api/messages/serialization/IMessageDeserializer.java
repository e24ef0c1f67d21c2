/*
 * Contract for turning a wire-format object into a message; it may throw.
 */
package com.bralevo.gateway.api.messages.serialization;

public interface IMessageDeserializer {
    public Object deserialize(Object message) throws Exception;
}
