/*
 * Gson target for the nested data object of the installer JSON, with one String field per key,
 * each matched by exact field name. InstallerConfig forwards its getters to the crefferer, widget,
 * lobby and domain list values. Keys absent from the JSON leave their fields null, except
 * domainsList, which keeps its empty-string default when its key is missing.
 */
package com.bralevo.nativeclient.installer.json;

public class Data {
	private String crefferer;
	
	/**
	 * InstallerConfig exposes this as the shortcut URL, and hsWidgetName below as the shortcut
	 * name.
	 */
	private String hsWidgetIcon;
	
	private String lobbyBGColor;
	
	private String hsWidgetName;
	
	private String installerTextColor;
	
	private String welcomeScreenText;
	
	private String defaultSupportURL;
	
	/**
	 * The JSON key must be spelled lobbytextColor, with a lower-case t, for Gson to fill this
	 * field.
	 */
	private String lobbytextColor;
	
	private String lobbyLogoURL;
	
	private String installerBGColor;
	
	/**
	 * The initializer runs because Gson builds Data through its no-argument constructor, so an
	 * absent key yields an empty string. An explicit JSON null would still overwrite it.
	 */
	private String domainsList = "";
	
	public String getCrefferer() {
		return crefferer;
	}
	
	public void setCrefferer(String crefferer) {
		this.crefferer = crefferer;
	}
	
	public String getHsWidgetIcon() {
		return hsWidgetIcon;
	}
	
	public void setHsWidgetIcon(String hsWidgetIcon) {
		this.hsWidgetIcon = hsWidgetIcon;
	}
	
	public String getLobbyBGColor() {
		return lobbyBGColor;
	}
	
	public void setLobbyBGColor(String lobbyBGColor) {
		this.lobbyBGColor = lobbyBGColor;
	}
	
	public String getHsWidgetName() {
		return hsWidgetName;
	}
	
	public void setHsWidgetName(String hsWidgetName) {
		this.hsWidgetName = hsWidgetName;
	}
	
	public String getInstallerTextColor() {
		return installerTextColor;
	}
	
	public void setInstallerTextColor(String installerTextColor) {
		this.installerTextColor = installerTextColor;
	}
	
	public String getWelcomeScreenText() {
		return welcomeScreenText;
	}
	
	public void setWelcomeScreenText(String welcomeScreenText) {
		this.welcomeScreenText = welcomeScreenText;
	}
	
	public String getDefaultSupportURL() {
		return defaultSupportURL;
	}
	
	public void setDefaultSupportURL(String defaultSupportURL) {
		this.defaultSupportURL = defaultSupportURL;
	}
	
	public String getLobbytextColor() {
		return lobbytextColor;
	}
	
	public void setLobbytextColor(String lobbytextColor) {
		this.lobbytextColor = lobbytextColor;
	}
	
	public String getLobbyLogoURL() {
		return lobbyLogoURL;
	}
	
	public void setLobbyLogoURL(String lobbyLogoURL) {
		this.lobbyLogoURL = lobbyLogoURL;
	}
	
	public String getInstallerBGColor() {
		return installerBGColor;
	}
	
	public void setInstallerBGColor(String installerBGColor) {
		this.installerBGColor = installerBGColor;
	}
	
	@Override
	public String toString() {
		// The text covers each field except domainsList.
		return "ClassPojo [" + //$NON-NLS-1$
				"crefferer = " + crefferer + //$NON-NLS-1$
				", hsWidgetIcon = " + hsWidgetIcon + //$NON-NLS-1$
				", lobbyBGColor = " + lobbyBGColor + //$NON-NLS-1$
				", hsWidgetName = " + hsWidgetName + //$NON-NLS-1$
				", installerTextColor = " + installerTextColor + //$NON-NLS-1$
				", welcomeScreenText = " + welcomeScreenText + //$NON-NLS-1$
				", defaultSupportURL = " + defaultSupportURL + //$NON-NLS-1$
				", lobbytextColor = " + lobbytextColor + //$NON-NLS-1$
				", lobbyLogoURL = " + lobbyLogoURL + //$NON-NLS-1$
				", installerBGColor = " + installerBGColor + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public String getDomainsList() {
		return domainsList;
	}
	
	public void setDomainsList(String domains) {
		this.domainsList = domains;
	}
}
