/*
 * Holds the array of menu items read from configuration and renders it as log text, with a count
 * header before the items.
 */
package com.bralevo.nativeclient.overlay.view.menu.model;

public class PojoMenu {

	private com.bralevo.nativeclient.overlay.view.menu.model.PojoMenuItem[] menuItems;

	public com.bralevo.nativeclient.overlay.view.menu.model.PojoMenuItem[] getMenuItems() {
		return menuItems;
	}

	/**
	 * Despite the singular name, this replaces the whole menuItems array.
	 */
	public void setMenuItem(com.bralevo.nativeclient.overlay.view.menu.model.PojoMenuItem[] menuItem) {
		this.menuItems = menuItem;
	}

	public String toString(){
		StringBuilder stringBuilder = new StringBuilder();
		// With two items the text is a header line "Menu items count - 2" followed by one line per
		// item.
		stringBuilder.append("\nMenu items count - " + menuItems.length + "\n");

		for ( int i = 0; i < menuItems.length; i++ ){
			stringBuilder.append(menuItems[i].toString() + "\n");
		}

		return stringBuilder.toString();
	}

}
