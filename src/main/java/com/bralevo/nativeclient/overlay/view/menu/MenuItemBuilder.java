/*
 * Turns one parsed menu config entry into a live menu item. The style picks the item class, and
 * the name, action, icon, modes and games are resolved from config strings into resources, enums
 * and lists.
 */
package com.bralevo.nativeclient.overlay.view.menu;

import com.bralevo.nativeclient.configuration.constants.Action;
import com.bralevo.nativeclient.configuration.constants.MenuItemStyle;
import com.bralevo.nativeclient.configuration.constants.Modes;
import com.bralevo.nativeclient.configuration.parser.ConfigParser;
import com.bralevo.nativeclient.overlay.view.menu.handler.MenuHandlersFactory;
import com.bralevo.nativeclient.overlay.view.menu.item.MenuItemsFactory;
import com.bralevo.nativeclient.overlay.view.menu.model.PojoMenuItem;
import com.bralevo.nativeclient.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MenuItemBuilder {

	private static final String STRING_PREFIX = "@string/";
	private static final String DRAWABLE_PREFIX = "@drawable/";

	public static IMenuItem buildMenuItem(PojoMenuItem pojo) {
		// Style, action and mode strings all go through valueOf, so a name missing from its enum
		// throws IllegalArgumentException and the item is not built.
		IMenuItem menuItem = MenuItemsFactory.createMenuItem(MenuItemStyle.valueOf(pojo.getVisual().getStyle()));
		// The visual name is resolved through ConfigParser as an @string/ reference.
		menuItem.setText(ConfigParser.parseText(STRING_PREFIX + pojo.getVisual().getName(), ""));
		if (pojo.getAction() != null) {
			Action action = Action.valueOf(pojo.getAction());
			// IMS page handlers get the raw action value, the page id that MenuController later
			// matches against ImsPageMenuUpdateEvent; every other action gets it as an @string/
			// reference.
			if (action.equals(Action.IMS_PAGE)) {
				menuItem.setHandler(MenuHandlersFactory.createHandler(action, pojo.getActionValue()));
			} else {
				menuItem.setHandler(MenuHandlersFactory.createHandler(action, STRING_PREFIX + pojo.getActionValue()));
			}
			menuItem.setAction(Action.valueOf(pojo.getAction()));
			menuItem.setActionValue(pojo.getActionValue());
		}
		if (pojo.getVisual().getIcon() != null) {
			menuItem.setIcon(AndroidUtils.getResourceIdByName(DRAWABLE_PREFIX + pojo.getVisual().getIcon()));
		}
		// A missing array leaves an empty list: empty modes hide the item in every mode, while
		// empty games puts no game restriction on it.
		String[] modes = pojo.getEnableInModes();
		List<Modes> modesList = new ArrayList<Modes>();
		if (modes != null) {
			for (int i = 0; i < modes.length; i++) {
				modesList.add(Modes.valueOf(modes[i]));
			}
		}
		menuItem.setVisibleModes(modesList);

		String[] games = pojo.getEnableInGames();
		List<String> gamesList = new ArrayList<String>();
		if (games != null) {
			Collections.addAll(gamesList, games);
		}
		menuItem.setEnabledInGamesList(gamesList);
		return menuItem;
	}
}
