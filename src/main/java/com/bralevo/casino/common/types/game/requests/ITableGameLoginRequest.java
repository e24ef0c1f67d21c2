/*
 * Adds an int multi user value plus version, group name and face strings to IGameLoginRequest's
 * accessors.
 */
package com.bralevo.casino.common.types.game.requests;

public interface ITableGameLoginRequest extends IGameLoginRequest {

	public int getMultiUser();

	public String getVersion();

	public String getGroupName();

	public String getFace();
}
