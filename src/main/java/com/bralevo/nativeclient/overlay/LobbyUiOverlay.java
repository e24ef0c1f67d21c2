/*
 * Base for the lobby overlays: inserts the subclass's content view as the first child of the lobby
 * frame, then builds the menu controller, top bar, right menu and bottom bar under the given top
 * view. Subclasses supply the content view and terminate. The bottom bar attaches to the web
 * scroll view or to the games container, depending on web-view mode. Top-bar presses open the menu
 * and, where switching is allowed, flip the lobby mode and recreate the activity. Lifecycle calls
 * start and stop the bottom bar updates and the right menu, and app-update options drive the
 * update and download menu items.
 */
package com.bralevo.nativeclient.overlay;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.appupdate.AppUpdateController;
import com.bralevo.nativeclient.configuration.LobbyConfig;
import com.bralevo.nativeclient.configuration.constants.Action;
import com.bralevo.nativeclient.configuration.constants.Modes;
import com.bralevo.nativeclient.installer.InstallerConfigProvider;
import com.bralevo.nativeclient.overlay.view.IUIOverlay;
import com.bralevo.nativeclient.overlay.view.lobby.BottomBarView;
import com.bralevo.nativeclient.overlay.view.lobby.TopBarView;
import com.bralevo.nativeclient.overlay.view.menu.controller.LobbyMenuController;
import com.bralevo.nativeclient.overlay.view.menu.controller.MenuController;
import com.bralevo.nativeclient.overlay.view.rightmenu.RightMenuView;

public abstract class LobbyUiOverlay implements IUIOverlay, AppUpdateController.OnAppUpdateOptionsChangedListener {
    private static final int ID_LOBBY_FRAME = R.id.lobby_frame;
    protected Activity context;
    protected MenuController menu;

    private TopBarView topBar;
    private RightMenuView rightMenu;
    private BottomBarView bottomBarView;

    private TopBarView.SimpleTopBarListener topBarListener = new TopBarView.SimpleTopBarListener() {
        @Override
        public void menuButtonPressed() {
            menu.openMenu();
        }
    };
    private TopBarView.SimpleTopBarListener changeLobbyModeListener = new TopBarView.SimpleTopBarListener() {
        @Override
        public void logoPressed() {
            LobbyConfig.alterLobbyViewMode();
            // Recreating rebuilds the activity, so the overlay for the flipped mode is chosen
            // again from LobbyConfig.
            context.recreate();
        }
    };


    public LobbyUiOverlay(Activity context, View topView) {
        this.context = context;
        // Runs inside the base constructor, so a subclass's getContentView executes before that
        // subclass's own field initialisers and must not depend on them.
        createLobbyContentView();
        menu = new LobbyMenuController(topView);
        topBar = new TopBarView(menu, topView, context);
        // Starts in demo mode; setPlayingMode switches to LOBBY_REAL after login.
        menu.show(Modes.LOBBY_DEMO);
        rightMenu = new RightMenuView(menu, topView, context, RightMenuView.Mode.LOBBY);
        View bottomBarContainer;
        if (LobbyConfig.isWebViewMode()) {
            // Uses the same LobbyConfig.isWebViewMode check as the delegate, so the container
            // matches the overlay subclass in use.
            bottomBarContainer = topView.findViewById(R.id.web_scrollview);
        } else {
            bottomBarContainer = topView.findViewById(R.id.games_container);
        }

        bottomBarView = new BottomBarView(bottomBarContainer, context);

        topBar.addListener(topBarListener);
        if (LobbyConfig.isLobbySwitchAvailable()) {
            topBar.addListener(changeLobbyModeListener);
        }

        // The colour is applied only when the installer config gives a non-empty string;
        // Color.parseColor throws IllegalArgumentException if the string is malformed.
        if (!TextUtils.isEmpty(InstallerConfigProvider.getInstance().getLobbyBGColor())) {
            topView.findViewById(R.id.games_scrollview).setBackgroundColor(Color.parseColor(InstallerConfigProvider.getInstance().getLobbyBGColor()));
        }
    }

    private void createLobbyContentView() {
        ViewGroup container = (ViewGroup)context.findViewById(ID_LOBBY_FRAME);
        View contentView = getContentView(container);
        // Index 0 places the content behind any children already in the frame, because earlier
        // children are drawn first.
        container.addView(contentView, 0);
    }

    protected abstract View getContentView(ViewGroup container);

    abstract void terminate();

    public void setBottomBarListener(BottomBarView.BottomBarListener listener) {
        bottomBarView.setBottomBarListener(listener);
    }

    public void setTopBarBalance(String balance) {
        topBar.setTopbarBalance(balance);
    }

    public void setTopBarUserName(String userName) {
        topBar.setTopbarUserName(userName);
    }

    public void setPlayingMode(boolean isRealPlaying) {
        menu.show(isRealPlaying ? Modes.LOBBY_REAL : Modes.LOBBY_DEMO);
        topBar.setTopbarMode(isRealPlaying);
    }

    @Override
    public void onAppUpdateOptionsChange(boolean hasUpdate, boolean readyToInstall, boolean downloadInProgress) {
        // The top-bar badge shows when an update exists or is ready, but not during a download:
        // hasUpdate true, readyToInstall false and downloadInProgress true gives false.
        topBar.setHasOptionsToUpdate((hasUpdate || readyToInstall) && !downloadInProgress);

        // A ready update shows UPDATE_APP and hides DOWNLOAD_APP. An update that is neither ready
        // nor downloading shows DOWNLOAD_APP. Every other combination, including a download in
        // progress, hides both.
        if (hasUpdate && readyToInstall) {
            menu.showMenuItem(Action.UPDATE_APP, true);
            menu.hideMenuItem(Action.DOWNLOAD_APP);
        } else if (hasUpdate && !readyToInstall && !downloadInProgress) {
            menu.showMenuItem(Action.DOWNLOAD_APP, true);
        } else {
            menu.hideMenuItem(Action.UPDATE_APP, Action.DOWNLOAD_APP);
        }
    }

    public void addTopBarListener(TopBarView.TopBarListener listener) {
        topBar.addListener(listener);
    }

    public void removeTopBarListener(TopBarView.TopBarListener listener) {
        topBar.removeListener(listener);
    }

    public void startGamesPanelTimer() {
        bottomBarView.startUpdate();
    }

    public void stopGamePanelTimer() {
        bottomBarView.stopUpdate();
    }

    public void switchBalanceVisibility() {
        topBar.switchBalanceLabelVisibility();
    }

    @Override
    public void saveState() {
        // Nothing
    }

    @Override
    public void restoreState() {
        // Nothing
    }

    public void onActivityStart() {
        startGamesPanelTimer();
    }

    public void onActivityStop() {
        stopGamePanelTimer();
    }

    public void onActivityDestroy() {
        // Stops the controller's event-bus use and drops the activity reference.
        menu.unregisterEventBus();
        context = null;
    }

    public void onActivityResume() {
        // The right menu is started on resume and stopped on pause here, while GameUiOverlay ties
        // it to start and stop.
        rightMenu.onActivityStart();
    }

    public void onActivityPause() {
        rightMenu.onActivityStop();
    }
}
