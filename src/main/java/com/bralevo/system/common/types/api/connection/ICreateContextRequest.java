/*
 * Request contract that exposes a single casino name as a string.
 */
package com.bralevo.system.common.types.api.connection;

public interface ICreateContextRequest {
	public String getCasinoName();
}
