/*
 * Describes one menu entry read from configuration: its visual, the game and mode lists that
 * enable it, and an action with its value. toString formats every field for MenuModel's log
 * output.
 */
package com.bralevo.nativeclient.overlay.view.menu.model;

import java.util.Arrays;

public class PojoMenuItem {

	private PojoVisual visual;
	private String[] enableInGames;
	private String[] enableInModes;
	private String actionValue;
	private String action;

	public PojoVisual getVisual() {
		return visual;
	}

	public void setVisual(PojoVisual visual) {
		this.visual = visual;
	}

	public String[] getEnableInGames() {
		return enableInGames;
	}

	public void setEnableInGames(String[] enableInGames) {
		this.enableInGames = enableInGames;
	}

	public String[] getEnableInModes() {
		return enableInModes;
	}

	public void setEnableInModes(String[] enableInModes) {
		this.enableInModes = enableInModes;
	}

	public String getActionValue() {
		return actionValue;
	}

	public void setActionValue(String actionValue) {
		this.actionValue = actionValue;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	@Override
	public String toString(){
		// Arrays.toString prints array contents and prints "null" for a missing array. The visual
		// is printed through its own toString, or as "null".
		return "MenuItem [visual = "+visual+", enableInGames = "+ Arrays.toString(enableInGames) +", enableInModes = "+ Arrays.toString(enableInModes) +", actionValue = "+actionValue+", action = "+action+"]";
	}
}
