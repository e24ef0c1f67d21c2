/*
 * Loads the menu configuration from a raw resource on the first call, keeps it in a static field,
 * and logs each of its items once.
 */
package com.bralevo.nativeclient.overlay.view.menu.model;

import android.util.Log;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.Configuration;

public class MenuModel {

	private static PojoMenu menu;

	public static PojoMenu getMenu() {
		if ( menu == null ){
			menu = Configuration.getResourceConfiguration(R.raw.menu_config, PojoMenu.class);
			// Logging happens only on the call that loads the menu, not on later cached returns.
			for ( int i = 0; i < menu.getMenuItems().length; i++ ){
				Log.d("MenuModel", menu.getMenuItems()[i].toString());
			}
		}

		return menu;
	}
}
