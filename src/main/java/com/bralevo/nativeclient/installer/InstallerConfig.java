/*
 * Adapts a parsed Config to IInstallerConfig by forwarding most getters to the nested Data object.
 * The support and cashier page URLs are held in fields of this instance that only the setters
 * change. InstallerConfigProvider builds the instances, since the constructor is package-private.
 */
package com.bralevo.nativeclient.installer;

import com.bralevo.nativeclient.installer.json.Config;
import com.bralevo.nativeclient.installer.json.Data;

public class InstallerConfig implements IInstallerConfig {
	private final Config config;
	private final Data data;
	
	InstallerConfig(Config config) {
		this.config = config;
		// A Config with no data object gets an empty Data, so the forwarding getters below need no
		// null checks. They then return null, except the domain list, which is the empty string.
		this.data = config.getData() == null ? new Data() : config.getData();
	}
	
	@Override
	public String getPackage() {
		return null;
	}
	
	@Override
	public String getBrand() {
		return null;
	}
	
	@Override
	public String getDefaultSupportURL() {
		return null;
	}
	
	@Override
	public String getConfigVersion() {
		return null;
	}
	
	@Override
	public String getUpdateURL() {
		return null;
	}
	
	@Override
	public String getUpdateConfigFile() {
		return null;
	}
	
	@Override
	public String getLoginPageURL() {
		return null;
	}
	
	@Override
	public String getCrefferer() {
		return data.getCrefferer();
	}
	
	@Override
	public String getShortcutUrl() {
		// The shortcut URL comes from the hsWidgetIcon key, and the shortcut name comes from
		// hsWidgetName.
		return data.getHsWidgetIcon();
	}
	
	@Override
	public String getUrlExtPageSupport() {
		return urlExtPageSupport;
	}
	
	@Override
	public void setUrlExtPageSupport(String url) {
		urlExtPageSupport = url;
	}
	
	@Override
	public String getLobbyBGColor() {
		return data.getLobbyBGColor();
	}
	
	@Override
	public String getUrlExtPageCashier() {
		return urlExtPageCashier;
	}
	
	@Override
	public void setUrlExtPageCashier(String url) {
		urlExtPageCashier = url;
	}
	
	@Override
	public String getShortcutName() {
		return data.getHsWidgetName();
	}
	
	@Override
	public String getLobbyLogoURL() {
		return data.getLobbyLogoURL();
	}
	
	@Override
	public String getLobbyTextColor() {
		return data.getLobbytextColor();
	}
	
	/**
	 * These start as null and are not filled from the JSON, so a new instance built by reinint or
	 * getInstance drops any values set here.
	 */
	private String urlExtPageCashier;
	private String urlExtPageSupport;
	
	@Override
	public String getDomainList() {
		return data.getDomainsList();
	};
	
}
