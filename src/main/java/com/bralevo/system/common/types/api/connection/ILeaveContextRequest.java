/*
 * Marker interface with no methods; implementing classes are recognised by type alone.
 */
package com.bralevo.system.common.types.api.connection;

public interface ILeaveContextRequest {
}
