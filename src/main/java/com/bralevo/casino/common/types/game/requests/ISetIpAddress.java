/*
 * Adds an IP address string to IGameRequest's inherited window id.
 */
package com.bralevo.casino.common.types.game.requests;

public interface ISetIpAddress extends IGameRequest {
	String	getIpAddress();
}
