/*
 * Read-only view of installer branding and link settings, plus writable support and cashier page
 * URLs, so callers depend on this contract rather than on the parsed JSON classes.
 */
package com.bralevo.nativeclient.installer;

public interface IInstallerConfig {
	String getPackage();
	
	String getBrand();
	
	String getDefaultSupportURL();
	
	String getConfigVersion();
	
	String getUpdateURL();
	
	String getUpdateConfigFile();
	
	String getLoginPageURL();
	
	String getCrefferer();
	
	String getShortcutUrl();
	
	String getUrlExtPageSupport();
	
	void setUrlExtPageSupport(String url);
	
	String getLobbyBGColor();
	
	String getUrlExtPageCashier();
	
	void setUrlExtPageCashier(String url);
	
	String getShortcutName();
	
	String getLobbyLogoURL();
	
	String getLobbyTextColor();
	
	String getDomainList();
}
