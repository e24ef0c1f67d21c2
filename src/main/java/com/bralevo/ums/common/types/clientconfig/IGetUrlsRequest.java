/*
 * Read-only view of a URL lookup request: client details, casino, referer and the wanted URL
 * types.
 */
package com.bralevo.ums.common.types.clientconfig;

import java.util.List;

public interface IGetUrlsRequest {
	String getClientType();
	String getLanguage();
	String getClientPlatform();
	String getClientSkin();
	String getCasinoName();
	String getCreferer();
	List<String> getUrlTypeList();
	
}
