/*
 * Contract for turning a message into a wire-format object; it may throw.
 */
package com.bralevo.gateway.api.messages.serialization;

public interface IMessageSerializer {
	public Object serialize(Object message) throws Exception;
}
