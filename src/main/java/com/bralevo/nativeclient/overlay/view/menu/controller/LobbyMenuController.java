/*
 * Lobby menu controller that adds nothing to the base behaviour.
 */
package com.bralevo.nativeclient.overlay.view.menu.controller;

import android.view.View;

public class LobbyMenuController extends MenuController {

	public LobbyMenuController(View view) {
		super(view);
	}
}
