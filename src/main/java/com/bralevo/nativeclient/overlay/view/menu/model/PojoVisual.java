package com.bralevo.nativeclient.overlay.view.menu.model;

/**
 * The visual of a configured menu entry: its style (a MenuItemStyle name), its text key and its
 * icon's drawable name (optional).
 */
public class PojoVisual {

	private String style;
	private String name;
	private String icon;

	public String getStyle() {
		return style;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}
}
