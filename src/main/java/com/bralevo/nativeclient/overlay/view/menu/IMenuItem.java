/*
 * Contract for one menu entry: its view, text, icon and click handler, the modes and game codes it
 * may appear in, and the action it is tied to.
 */
package com.bralevo.nativeclient.overlay.view.menu;

import android.view.View;

import com.bralevo.nativeclient.configuration.constants.Action;
import com.bralevo.nativeclient.configuration.constants.Modes;

import java.util.List;

public interface IMenuItem {

	public void setText(String text);

	public void setHandler(IMenuHandler handler);

	public List<Modes> getVisibleModes();

	public void setVisibleModes(List<Modes> modes);

	/**
	 * MenuController treats an empty list as no game restriction.
	 */
	public List<String> getEnabledInGameList();

	public void setEnabledInGamesList(List<String> games);

	public View getView();

	public void setIcon(int resource);

	public Action getAction();

	public void setAction(Action action);

	public String getActionValue();

	public void setActionValue(String actionValue);
}
