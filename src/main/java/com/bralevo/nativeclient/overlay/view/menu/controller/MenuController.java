/*
 * Drives a side drawer menu. At construction it builds item views from the menu model, skipping
 * installer items whose URL is missing, and adds them to the container. show(mode) sets each
 * item's visibility from its modes, game codes and IMS page URL, then re-shows sticky actions;
 * other calls toggle single items by action. Drawer and touch events fan out to registered
 * listeners, and two sticky event-bus listeners close the menu and refresh IMS items until
 * unregisterEventBus is called.
 */
package com.bralevo.nativeclient.overlay.view.menu.controller;

import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.GameStateManager;
import com.bralevo.nativeclient.configuration.constants.Action;
import com.bralevo.nativeclient.configuration.constants.Modes;
import com.bralevo.nativeclient.ims.ImsPagesUrlProvider;
import com.bralevo.nativeclient.installer.InstallerConfigProvider;
import com.bralevo.nativeclient.overlay.view.menu.IMenuItem;
import com.bralevo.nativeclient.overlay.view.menu.MenuItemBuilder;
import com.bralevo.nativeclient.overlay.view.menu.event.CloseMenuEvent;
import com.bralevo.nativeclient.overlay.view.menu.event.ImsPageMenuUpdateEvent;
import com.bralevo.nativeclient.overlay.view.menu.item.MenuToggleButton;
import com.bralevo.nativeclient.overlay.view.menu.model.MenuModel;
import com.bralevo.nativeclient.overlay.view.menu.model.PojoMenuItem;
import com.bralevo.nativeclient.utils.log.NCLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class MenuController {

	private static final String LOG_TAG = MenuController.class.getSimpleName();
	private CloseMenuListener closeMenuListener = new CloseMenuListener();
	private ImsPageUpdateListener imsPageUpdateListener = new ImsPageUpdateListener();
	private DrawerLayout menuDrawerLayout;
	private List<View.OnTouchListener> listeners = new ArrayList<>();
	private ViewGroup buttonsContainer;
	/**
	 * Built items in model order; setMenuItemVisibility acts on the first one with a matching
	 * action.
	 */
	private List<IMenuItem> list = new ArrayList<>();
	/**
	 * Actions that show() makes visible again after it resets visibility for a new mode.
	 */
	private Set<Action> stickyList = new HashSet<>();
	/**
	 * Last mode shown; null until the first show(), so that first call always applies.
	 */
	private Modes mode;
	private Set<DrawerLayout.DrawerListener> drawerListeners = new HashSet<>();
	/**
	 * The layout holds one drawer listener, so this one logs and forwards each callback to every
	 * entry in drawerListeners.
	 */
	private DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {

		@Override
		public void onDrawerSlide(View drawerView, float slideOffset) {
			NCLog.d("onDrawerSlide");
			for (DrawerLayout.DrawerListener listener : drawerListeners) {
				listener.onDrawerSlide(drawerView, slideOffset);
			}
		}

		@Override
		public void onDrawerOpened(View drawerView) {
			NCLog.d("onDrawerOpened");
			for (DrawerLayout.DrawerListener listener : drawerListeners) {
				listener.onDrawerOpened(drawerView);
			}
		}

		@Override
		public void onDrawerClosed(View drawerView) {
			NCLog.d("onDrawerClosed");
			for (DrawerLayout.DrawerListener listener : drawerListeners) {
				listener.onDrawerClosed(drawerView);
			}
		}

		@Override
		public void onDrawerStateChanged(int newState) {
			NCLog.d("onDrawerStateChanged: " + newState);
			for (DrawerLayout.DrawerListener listener : drawerListeners) {
				listener.onDrawerStateChanged(newState);
			}
		}
	};

	public MenuController(View view) {
		super();
		// The passed view must itself be a DrawerLayout, or the cast throws ClassCastException.
		menuDrawerLayout = (DrawerLayout) view;
		buttonsContainer = (ViewGroup) view.findViewById(R.id.menu_buttons_container);
		init();
	}

	private void init() {
		EventBus.getDefault().registerSticky(closeMenuListener);
		EventBus.getDefault().registerSticky(imsPageUpdateListener);
		initListeners();
		buildMenu();
	}

	private void initListeners() {
		menuDrawerLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean result = false;
				for (View.OnTouchListener listener : listeners) {
					// Every listener runs even after one consumes the event; the result is true if
					// any returned true.
					result |= listener.onTouch(v, event);
				}
				return result;
			}
		});
		menuDrawerLayout.setDrawerListener(drawerListener);
	}

	public void unregisterEventBus() {
		EventBus.getDefault().unregister(closeMenuListener);
		EventBus.getDefault().unregister(imsPageUpdateListener);
	}

	private class CloseMenuListener {

		public void onEvent(CloseMenuEvent event) {
			closeMenu();
		}
	}

	private class ImsPageUpdateListener {

		public void onEventMainThread(ImsPageMenuUpdateEvent event) {
			for (IMenuItem item : list) {
				// Only the IMS item whose action value equals the updated page id is re-evaluated.
				// It shows only when the current mode is allowed and the page now has a URL.
				if (Action.IMS_PAGE.equals(item.getAction()) && event.getPageId().equals(item.getActionValue())) {
					if (item.getVisibleModes().contains(mode) && !TextUtils.isEmpty(ImsPagesUrlProvider.get().getUrlForId(item.getActionValue()))) {
						item.getView().setVisibility(View.VISIBLE);
					} else {
						item.getView().setVisibility(View.GONE);
					}
				}
			}
		}
	}

	private void buildMenu() {
		PojoMenuItem[] items = MenuModel.getMenu().getMenuItems();
		for (int i = 0; i < items.length; i++) {
			// Rejected items are neither added to the container nor kept in list, so later
			// visibility calls cannot reach them.
			if (validateItem(items[i])) {
				IMenuItem menuItem = MenuItemBuilder.buildMenuItem(items[i]);
				buttonsContainer.addView(menuItem.getView());
				list.add(menuItem);
			}
		}
	}

	private boolean validateItem(PojoMenuItem item) {
		boolean isValid = true;
		if (item.getAction() != null) {
			// Only the two installer actions are checked; a null or any other action is valid. An
			// unknown action name throws from valueOf.
			switch (Action.valueOf(item.getAction())) {
			case INSTALLER_CASHIER:
				if (TextUtils.isEmpty(InstallerConfigProvider.getInstance().getUrlExtPageCashier())) {
					isValid = false;
				}
				break;
			case INSTALLER_SUPPORT:
				if (TextUtils.isEmpty(InstallerConfigProvider.getInstance().getUrlExtPageSupport())) {
					isValid = false;
				}
			default:
				break;
			}

		}
		return isValid;
	}

	public void show(Modes mode) {
		Log.d(LOG_TAG, mode.toString());
		// Repeating the current mode does nothing, so visibility changed by showMenuItem or by
		// events stays until the mode changes.
		if (!mode.equals(this.mode)) {
			this.mode = mode;
			for (IMenuItem item : list) {
				boolean isVisible = false;
				if (item.getVisibleModes().contains(mode)) {
					// Example: an item with modes [GAME_REAL] and no games is visible in GAME_REAL
					// whatever game runs; with games [a] it shows only while the current game code
					// is a.
					if (item.getEnabledInGameList().isEmpty() || item.getEnabledInGameList().contains(GameStateManager.getCurrentGameCode())) {
						isVisible = true;
					}
					// For IMS items the page URL alone decides, overriding the game-list result:
					// the item is visible only when both the action value and its URL are
					// non-empty.
					if (Action.IMS_PAGE.equals(item.getAction())) {
						if (TextUtils.isEmpty(item.getActionValue()) || TextUtils.isEmpty(ImsPagesUrlProvider.get().getUrlForId(item.getActionValue()))) {
							isVisible = false;
						} else {
							isVisible = true;
						}
					}
				}
				item.getView().setVisibility(isVisible ? View.VISIBLE : View.GONE);
				// Checked unless mute_sound is stored as true; it defaults to false.
				if (item instanceof MenuToggleButton) {
					((MenuToggleButton) item).setChecked(!LobbyPreferences.getBoolean("mute_sound", false));
				}
			}
			// Sticky actions are re-shown last so they override the per-mode rules above.
			for (Action action : stickyList) {
				setMenuItemVisibility(action, true);
			}
		}
	}

	/**
	 * A sticky action stays visible across later mode changes until hideMenuItem removes it.
	 */
	public void showMenuItem(Action action, boolean sticky) {
		if (sticky) {
			stickyList.add(action);
		}
		setMenuItemVisibility(action, true);
	}

	public void hideMenuItem(Action... actions) {
		for (Action action : actions) {
			stickyList.remove(action);
			setMenuItemVisibility(action, false);
		}
	}

	/**
	 * Only the first item with this action changes; if none matches, nothing happens.
	 */
	protected void setMenuItemVisibility(Action action, boolean visibility) {
		for (IMenuItem item : list) {
			if (action.equals(item.getAction())) {
				item.getView().setVisibility(visibility ? View.VISIBLE : View.GONE);
				break;
			}
		}
	}

	public void openMenu() {
		menuDrawerLayout.openDrawer(Gravity.START);
	}

	public void closeMenu() {
		menuDrawerLayout.closeDrawer(Gravity.START);
	}

	public void setEnabled(boolean enabled) {
		// Disabling locks the drawer closed so it cannot be swiped open; enabling unlocks it.
		menuDrawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
	}

	public void addDrawerListener(DrawerLayout.DrawerListener listener) {
		// Null is ignored and the set drops duplicates, so each listener is called once per drawer
		// event.
		if (listener != null) {
			drawerListeners.add(listener);
		}
	}

	public void removeDrawerListener(DrawerLayout.DrawerListener listener) {
		drawerListeners.remove(listener);
	}

	public void setOnTouchListener(View.OnTouchListener listener) {
		// Listeners accumulate: there is no removal, and adding one twice makes it run twice per
		// touch.
		listeners.add(listener);
	}
}
