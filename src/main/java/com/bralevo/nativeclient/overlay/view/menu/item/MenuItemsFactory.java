/*
 * Builds the menu item class that matches a configured style, always using the application context
 * from NativeClient; the returned item has no handler until setHandler is called.
 */
package com.bralevo.nativeclient.overlay.view.menu.item;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.configuration.constants.MenuItemStyle;
import com.bralevo.nativeclient.overlay.view.menu.IMenuItem;

public class MenuItemsFactory {

    /**
     * Creates new instance of menu item by defined style
     */
	public static IMenuItem createMenuItem(MenuItemStyle styleEnum) {
		IMenuItem menuItem;
		
		switch (styleEnum) {
	        case BIG_BUTTON:  menuItem = new MenuBigButton(NativeClient.app());
	        break;
	        case NESTED_BUTTON: menuItem = new MenuNestedButton(NativeClient.app());
	        break;
	        case BUTTON: menuItem = new MenuButton(NativeClient.app());
	        break;
	        case SECTION: menuItem = new MenuSection(NativeClient.app());
	        break;
	        case TOGGLE_BUTTON: menuItem = new MenuToggleButton(NativeClient.app());
	        break;
		// Any style without its own case produces null, so callers must check the result before
		// using it.
		default:  menuItem = null;
			break;
		}
		
		return menuItem;
	}
	

}
