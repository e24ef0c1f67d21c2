/*
 * Turns taps and toggles on an in-game menu into events posted through a callback, plus analytics.
 * The constructor attaches one MenuItemActionListener to the Menu. Each click maps its action type
 * to one event and then always hands the action to the subclass's trackEvent. Each switch sends
 * analytics, posts a toggle event, or both, depending on its type. An inner listener, which the
 * owner registers on an EventBus, closes the menu when a CloseMenuEvent arrives; show, hide,
 * resume, pause and lock state pass straight to the Menu and DrawerLayout.
 */
package com.bralevo.nativeclient.menu.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.webkit.URLUtil;

import com.bralevo.nativeclient.configuration.GameStateManager;
import com.bralevo.nativeclient.analytics.GameAnalytics;
import com.bralevo.nativeclient.menu.IMenuHandlerCallback;
import com.bralevo.nativeclient.menu.event.BringMoneyEvent;
import com.bralevo.nativeclient.menu.event.ChangeLeftHandedEvent;
import com.bralevo.nativeclient.overlay.view.menu.event.CloseMenuEvent;
import com.bralevo.nativeclient.menu.event.GameCustomButtonClickEvent;
import com.bralevo.nativeclient.menu.event.GameTourNextGameEvent;
import com.bralevo.nativeclient.menu.event.MenuGameHistoryEvent;
import com.bralevo.nativeclient.menu.event.OpenCashierEvent;
import com.bralevo.nativeclient.menu.event.OpenChatEvent;
import com.bralevo.nativeclient.menu.event.OpenExternalPageEvent;
import com.bralevo.nativeclient.overlay.view.menu.event.OpenHelpEvent;
import com.bralevo.nativeclient.menu.event.OpenImsPageWithCallback;
import com.bralevo.nativeclient.overlay.view.menu.event.OpenLoginEvent;
import com.bralevo.nativeclient.overlay.view.menu.event.OpenPaytableEvent;
import com.bralevo.nativeclient.overlay.view.menu.event.OpenSettingsEvent;
import com.bralevo.nativeclient.overlay.view.menu.event.OpenStatisticsEvent;
import com.bralevo.nativeclient.menu.event.OpenSubmenuEvent;
import com.bralevo.nativeclient.overlay.view.menu.event.ReturnToLobbyEvent;
import com.bralevo.nativeclient.overlay.view.menu.event.ShowLogoutEvent;
import com.bralevo.nativeclient.menu.event.ToggleServerTimeEvent;
import com.bralevo.nativeclient.menu.event.ToggleSoundEvent;
import com.bralevo.unified.commons.analytics.Events;
import com.bralevo.unified.commons.menu.Action;
import com.bralevo.unified.commons.menu.ActionType;
import com.bralevo.unified.commons.menu.Menu;
import com.bralevo.unified.commons.menu.MenuItemActionListener;
import com.bralevo.unified.utils.Logger;

import de.greenrobot.event.EventBus;

public abstract class MenuController {
    private static final String LOG_TAG = "MenuController";
    protected final Context context;
    protected final DrawerLayout drawerLayout;
    protected final Menu menu;

    /**
     * Receives every event the listener below produces; the listener itself posts nothing to an
     * EventBus.
     */
    private final IMenuHandlerCallback callback;
    /**
     * A single instance, so unregisterEventBus removes the same object that registerEventBus
     * added.
     */
    private final CloseMenuListener closeMenuListener = new CloseMenuListener();
    private final MenuItemActionListener menuListener = new MenuItemActionListener() {
        @Override
        public void onItemClick(@NonNull Action action, @Nullable String actionId, @Nullable String actionTrackingId) {
            // Types with no case here, such as Sounds or ServerTime on a click, fall through to
            // the warning.
            switch (action.getActionTypeNonNull()) {
                case Home:
                    callback.post(new ReturnToLobbyEvent());
                    break;
                case OpenCashier:
                    callback.post(new OpenCashierEvent());
                    break;
                case PlayForReal:
                    callback.post(new OpenLoginEvent());
                    break;
                case Paytable:
                    callback.post(new OpenPaytableEvent());
                    break;
                case Help:
                    callback.post(new OpenHelpEvent());
                    break;
                case LeftRightHand:
                    callback.post(new ChangeLeftHandedEvent());
                    break;
                case Logout:
                    callback.post(new ShowLogoutEvent());
                    break;
                case OpenUrl:
                    // With no URL nothing is posted, but trackEvent below still runs.
                    if (action.getUrl() != null) {
                        String url = action.getUrl();
                        callback.post(URLUtil.isValidUrl(url) ? new OpenExternalPageEvent(actionTrackingId, url) : new
                                OpenImsPageWithCallback(actionTrackingId, url));
                    }
                    break;
                case OpenExternalUrl:
                    // Unlike OpenUrl, the URL is opened as an external page without a validity
                    // check.
                    if (action.getUrl() != null) {
                        callback.post(new OpenExternalPageEvent(actionTrackingId, action.getUrl()));
                    }
                    break;
                case BringMoney:
                    callback.post(new BringMoneyEvent());
                    break;
                case GameHistory:
                    callback.post(new MenuGameHistoryEvent());
                    break;
                case OpenGameSettings:
                    callback.post(new OpenSettingsEvent());
                    break;
                case OpenGameStatistic:
                    callback.post(new OpenStatisticsEvent());
                    break;
                case OpenGameTutorial:
                    // The tutorial reuses the custom game button event with the fixed id tutorial,
                    // the same event GameAction posts with the item's own id.
                    callback.post(new GameCustomButtonClickEvent("tutorial"));
                    break;
                case OpenMenu:
                    // actionId is passed through unchecked here and for GameAction below, and may
                    // be null since the parameter is Nullable.
                    callback.post(new OpenSubmenuEvent(actionId));
                    break;
                case GameAction:
                    callback.post(new GameCustomButtonClickEvent(actionId));
                    break;
                case OpenChat:
                    callback.post(new OpenChatEvent());
                    break;
                case GameTourNextGame:
                    callback.post(new GameTourNextGameEvent());
                    break;
                default:
                    // Unknown types are only logged; the click still reaches trackEvent.
                    Logger.INSTANCE.w(LOG_TAG, "Unsupported menu item action: " + action.getType());
            }
            // Runs for every click, including unsupported actions and OpenUrl or OpenExternalUrl
            // without a URL.
            trackEvent(action, actionTrackingId);
        }

        @Override
        public void onItemSwitch(@NonNull Action action, boolean isToggleOn, @Nullable String actionId, @Nullable String actionTrackingId) {
            switch (action.getActionTypeNonNull()) {
                case LeftRightHand:
                    // No event is posted for this switch; only the click branch posts
                    // ChangeLeftHandedEvent. Analytics gets leftRight as 1 or 0.
                    GameAnalytics.get().getTracker().sendEvent(
                            Events.INSTANCE.just("in_game_menu_item_click")
                                    .withPlaceholder("{leftRight}", (isToggleOn ? "1" : "0")));
                    break;
                case Sounds:
                    // Analytics is sent before the toggle event, with soundOn set to 1 when turned
                    // on and 0 when off.
                    GameAnalytics.get().getTracker().sendEvent(
                            Events.INSTANCE.just("in_game_sound")
                                    .withPlaceholder("{soundOn}", (isToggleOn ? "1" : "0")));
                    callback.post(new ToggleSoundEvent(isToggleOn));
                    break;
                case ServerTime:
                    // ServerTime posts its new state with no analytics, and switches never call
                    // trackEvent.
                    callback.post(new ToggleServerTimeEvent(isToggleOn));
                    break;
                default:
                    Logger.INSTANCE.w(LOG_TAG, "Unsupported menu item action: " + action.getType());
            }
        }
    };

    /**
     * The Context comes from the drawer, and the menu listener is attached before the constructor
     * returns, so clicks route here as soon as the object exists.
     */
    public MenuController(@NonNull DrawerLayout drawerLayout,
                          @NonNull Menu menu,
                          @NonNull IMenuHandlerCallback callback) {
        context = drawerLayout.getContext();
        this.drawerLayout = drawerLayout;
        this.menu = menu;
        this.callback = callback;
        init();
    }

    private void init() {
        menu.setItemActionListener(menuListener);
    }

    /**
     * greenrobot EventBus finds onEvent methods by name. Registering as sticky also delivers any
     * CloseMenuEvent already posted as sticky, so the menu closes at once.
     */
    public void registerEventBus(EventBus bus) {
        bus.registerSticky(closeMenuListener);
    }

    /**
     * Must be paired with registerEventBus on the same bus; until then the bus holds the inner
     * listener, which keeps a reference to this controller.
     */
    public void unregisterEventBus(EventBus bus) {
        bus.unregister(closeMenuListener);
    }

    public void onResume() {
        menu.onResume();
    }

    public void onPause() {
        menu.onPause();
    }

    public void showMenuItem(ActionType action) {
        menu.showItemByAction(action);
    }

    /**
     * The open event is tracked only while GameStateManager reports a game in progress, with the
     * game code also read from GameStateManager; the menu is shown either way.
     */
    public void openMenu() {
        if (GameStateManager.isInGame()) {
            GameAnalytics.get().getTracker().sendEvent(
                    Events.INSTANCE.just("menu_open_game")
                            .withPlaceholder("{gameId}", GameStateManager.getCurrentGameCode()));
        }
        menu.show();
    }

    public void closeMenu() {
        menu.hide();
    }

    public void setEnabled(boolean enabled) {
        // Disabling uses LOCK_MODE_LOCKED_CLOSED, which keeps the drawer closed against user
        // gestures; enabling unlocks it.
        drawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    protected abstract String getCurrentGameCode();

    /**
     * Called after every menu click with the clicked action and its tracking id, which may be
     * null.
     */
    public abstract void trackEvent(Action action, String trackingEventId);

    /**
     * Non-static inner class so onEvent can reach closeMenu on the owning controller.
     */
    private class CloseMenuListener {
        public void onEvent(CloseMenuEvent event) {
            MenuController.this.closeMenu();
        }
    }
}
