/*
 * Request contract exposing a context id and a boxed Integer last-known number.
 */
package com.bralevo.system.common.types.api.connection;

public interface IJoinContextRequest {
	public String getContextId();
	public Integer getLastKnownNumber();
}
