/*
 * Empty marker interface; implementing classes are recognised by type alone.
 */
package com.bralevo.system.common.types.api.connection;

public interface IGetLastKnownMessageIdRequest {
}
