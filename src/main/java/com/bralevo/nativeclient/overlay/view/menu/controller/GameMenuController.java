/*
 * Game-screen menu controller that adds on-demand items to the base drawer menu. A
 * sticky-registered listener reveals the panic item when the regulation record enables it, and
 * shows or hides any item on request. In GAME_REAL mode under the Spanish regulation, show also
 * reveals self-exclusion for games that are not table games. unregisterEventBus releases this
 * listener as well as the base ones.
 */
package com.bralevo.nativeclient.overlay.view.menu.controller;

import android.view.View;

import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.configuration.constants.Action;
import com.bralevo.nativeclient.configuration.constants.Modes;
import com.bralevo.nativeclient.event.ShowPanicButtonEvent;
import com.bralevo.nativeclient.event.game.ChangeMenuButtonVisibilityEvent;
import com.bralevo.nativeclient.games.GameConfig;
import com.bralevo.nativeclient.model.RegulationsProvider;
import com.bralevo.nativeclient.regulations.Regulations;
import com.bralevo.nativeclient.regulations.spain.SpainRegulation;

import de.greenrobot.event.EventBus;

public class GameMenuController extends MenuController {

	private MenuOnDemandListener menuOnDemandListener = new MenuOnDemandListener();
	
	public GameMenuController(View view) {
		super(view);
		// Registered sticky, so an event posted sticky before this controller existed is still
		// delivered.
		EventBus.getDefault().registerSticky(menuOnDemandListener);
	}

	private class MenuOnDemandListener {

		public void onEvent(ShowPanicButtonEvent event) {
			if (RegulationsProvider.getInstance().getRegulationRecord().isPanicButtonEnabled()) {
				// Stored as a string under self_exclude_interval before the panic item is shown.
				LobbyPreferences.writeToPrefs("self_exclude_interval", "" + event.getInfo().getPreventPlayForMinutes());
				setMenuItemVisibility(Action.PANIC, true);
			}
		}

		/**
		 * Delivered on the main thread because it changes view visibility.
		 */
		public void onEventMainThread(ChangeMenuButtonVisibilityEvent event) {
			setMenuItemVisibility(event.getAction(), event.isVisible());
		}
	}
	
	@Override
	public void show(Modes mode) {
		super.show(mode);
		if (Modes.GAME_REAL.equals(mode) && Regulations.getRegulation() instanceof SpainRegulation) {
			GameConfig.GameSettings gameSettings = GameConfig.getInstance().getSettings();
			if (gameSettings != null && !gameSettings.isTableGame()) {
				setMenuItemVisibility(Action.SELF_EXCLUDE, true);
			}
		}
	}
	
	@Override
	public void unregisterEventBus() {
		super.unregisterEventBus();
		EventBus.getDefault().unregister(menuOnDemandListener);
	}
}
