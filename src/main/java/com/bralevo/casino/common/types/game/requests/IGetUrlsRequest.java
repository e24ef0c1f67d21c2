/*
 * Holds six strings and a url type list, and sits outside IGameRequest, so it has no window id.
 */
package com.bralevo.casino.common.types.game.requests;

import java.util.List;

public interface IGetUrlsRequest {
	String getCasinoName();

	String getClientPlatform();

	String getClientSkin();

	String getClientType();

	String getCreferer();

	String getLanguage();

	List<String> getUrlTypeList();
}
