/*
 * Builds and drives the Android views layered over a running game: a loading screen, an activity
 * indicator, an in-game menu, a right-side menu and a menu controller. The loading screen controls
 * the menus: while it is visible both menus are hidden and the controller disabled, and the first
 * time it hides, the listener detaches itself and shows the menus. Start and stop forward to the
 * game and right menus and register or unregister a subscriber that toggles the close-page button
 * from event-bus events. The public setters pass game state such as balance, playing mode and
 * visibility flags on to the menus.
 */
package com.bralevo.nativeclient.overlay;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.constants.Modes;
import com.bralevo.nativeclient.event.CloseGamePageButtonStateEvent;
import com.bralevo.nativeclient.event.CloseGamePageEvent;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.overlay.view.AbstractView;
import com.bralevo.nativeclient.overlay.view.ActivityIndicatorView;
import com.bralevo.nativeclient.overlay.view.IUIOverlay;
import com.bralevo.nativeclient.overlay.view.game.GameMenuView;
import com.bralevo.nativeclient.overlay.view.game.LoadingScreenView;
import com.bralevo.nativeclient.overlay.view.menu.controller.GameMenuController;
import com.bralevo.nativeclient.overlay.view.menu.controller.MenuController;
import com.bralevo.nativeclient.overlay.view.rightmenu.RightMenuView;

import de.greenrobot.event.EventBus;

import playn.android.GameActivity;

public class GameUiOverlay implements IUIOverlay, GameMenuView.GameMenuListener {
    private Activity context;
    private MenuController menu;
    private ActivityIndicatorView activityIndicatorView;
    private LoadingScreenView loadingScreenView;
    private GameMenuView gameMenu;
    private RightMenuView rightMenu;
    private CloseButtonListener closeButtonListener = new CloseButtonListener();
    private View closeGamePageButton;

    // Menus stay hidden while the loading screen is visible
    private final AbstractView.OnVisibilityListener loadingResourcesVisibilityListener = new AbstractView.OnVisibilityListener() {
        @Override
        public void onChangeVisibility(boolean visible) {
            if (visible) {
                hideMenus();
            } else {
                // Detaching here makes the gating one-shot: later show or hide calls on the
                // loading screen no longer reach hideMenus or showMenus through this listener, so
                // the menus stay visible across later loads.
                loadingScreenView.setOnVisibilityListener(null);
                showMenus();
            }
        }
    };

    /**
     * Order matters: views must exist before initListeners attaches to them, and hideMenus runs
     * last so the overlay starts with menus hidden and the controller disabled until the loading
     * screen first hides.
     */
    public GameUiOverlay(Activity context) {
        this.context = context;
        initViews();
        initListeners();
        hideMenus();
    }

    private void initViews() {
        // The close button, menu controller and right menu are looked up under this drawer view,
        // while the loading screen and game menu come from the activity root.
        View topView = context.findViewById(R.id.naw_drawer_lobby);
        closeGamePageButton = topView.findViewById(R.id.closeGamePageButton);
        closeGamePageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing is only announced on the default EventBus; whichever subscriber receives
                // CloseGamePageEvent does the work.
                EventBus.getDefault().post(new CloseGamePageEvent());
            }
        });

        loadingScreenView = new LoadingScreenView(context.findViewById(R.id.loadingView), context);
        activityIndicatorView = new ActivityIndicatorView(context);

        menu = new GameMenuController(topView);
        // The initial mode comes from the login state at construction time, and setPlayingMode
        // switches it later.
        menu.show(UserStateManager.isLoggedIn() ? Modes.GAME_REAL : Modes.GAME_DEMO);

        rightMenu = new RightMenuView(menu, topView, context, RightMenuView.Mode.GAME);
        gameMenu = new GameMenuView(context.findViewById(R.id.gameMenu), context);
    }

    private void initListeners() {
        loadingScreenView.setOnVisibilityListener(loadingResourcesVisibilityListener);
        gameMenu.addOnGameMenuStateChangeListener(this);
        // Touches on the menu controller are also forwarded to the game view's parent; see
        // OnMenuTouchListener.
        menu.setOnTouchListener(new OnMenuTouchListener());
    }

    public ActivityIndicatorView getActivityIndicatorView() {
        return activityIndicatorView;
    }

    public void onActivityStart() {
        gameMenu.onActivityStart();
        rightMenu.onActivityStart();
        // Paired with the unregister in onActivityStop, so the close button only follows
        // CloseGamePageButtonStateEvent while the activity is started.
        EventBus.getDefault().register(closeButtonListener);
    }

    public void onActivityStop() {
        gameMenu.onActivityStop();
        rightMenu.onActivityStop();
        EventBus.getDefault().unregister(closeButtonListener);
    }

    public void onActivityDestroy() {
        // Hiding first also disables the controller, through gameMenuStateChanged(false), before
        // the controller stops using the event bus.
        hideMenus();
        menu.unregisterEventBus();
    }

    @Override
    public void menuButtonPressed() {
        // Click on the menu button in game
        menu.openMenu();
    }

    @Override
    public void panicButtonPressed() {
        // Click on the panic button in game
    }

    @Override
    public void gameMenuStateChanged(boolean menuIsVisible) {
        // Keeps the controller enabled only while the game menu is visible; showMenus and
        // hideMenus call this to keep the two in step.
        menu.setEnabled(menuIsVisible);
    }

    private void showMenus() {
        rightMenu.show();
        gameMenu.show();
        gameMenuStateChanged(true);
    }

    private void hideMenus() {
        // Disabling happens before hiding, the reverse of showMenus, so the controller is switched
        // off before the menus disappear.
        gameMenuStateChanged(false);
        rightMenu.hide();
        gameMenu.hide();
    }

    public void showLoadingScreen() {
        loadingScreenView.show();
    }

    public void hideLoadingScreen() {
        loadingScreenView.hide();
    }

    public void setLoadingScreenProgress(int progress) {
        loadingScreenView.setProgress(progress);
    }

    public void setLoadingScreenGame(String gameId) {
        loadingScreenView.setGame(GamesProvider.getInstance().getGame(gameId));
    }

    public void showActivityIndicator() {
        activityIndicatorView.show();
    }

    public void hideActivityIndicator() {
        activityIndicatorView.hide();
    }

    public void setBalance(long balanceInCents) {
        gameMenu.setBalance(balanceInCents);
    }

    public void showBottomBar() {
        gameMenu.showBottomBar();
    }

    public void setPlayingMode(boolean realMode) {
        gameMenu.setPlayingMode(realMode);
        // Keeps the game menu and the controller mode in agreement; for example, realMode false
        // gives Modes.GAME_DEMO to the controller.
        menu.show(realMode ? Modes.GAME_REAL : Modes.GAME_DEMO);
    }

    public void setGameMenuEnabled(boolean isEnabled) {
        gameMenu.setEnabled(isEnabled);
        rightMenu.setEnabled(isEnabled);
    }

    /**
     * One flag drives four elements together: the game menu button, the right menu button, the
     * cheats panel and the regulations panel.
     */
    public void setGameMenuVisible(boolean isVisible) {
        gameMenu.setMenuButtonVisibility(isVisible);
        rightMenu.setButtonVisible(isVisible);
        gameMenu.setCheatsPanelVisibility(isVisible);
        gameMenu.setRegulationsPanelVisibility(isVisible);
    }

    public void setBottomBarVisible(boolean isVisible) {
        gameMenu.setBottomBarVisibility(isVisible);
    }

    public void setMenuButtonVisibility(String action, boolean visible) {
        // Nothing
    }

    public void closeQuickPanel() {
        rightMenu.closeQuickPanel();
    }

    @Override
    public void saveState() {
        // Nothing
    }

    @Override
    public void restoreState() {
        // Nothing
    }

    public RightMenuView getRightMenu() {
        return rightMenu;
    }

    private class OnMenuTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Casts the activity to PlayN's GameActivity and forwards the event to the game view's
            // parent so the game still receives touches over the menu area; returning false leaves
            // the touch unconsumed by this listener.
            final ViewGroup viewGroup = (ViewGroup) ((GameActivity) context).gameView().getParent();
            viewGroup.dispatchTouchEvent(motionEvent);
            return false;
        }
    }

    private class CloseButtonListener {
        /**
         * EventBus delivers this on the main thread, as the onEventMainThread name requests, so
         * the view can be changed directly; a false flag uses GONE, which also frees the button's
         * layout space.
         */
        public void onEventMainThread(CloseGamePageButtonStateEvent event) {
            closeGamePageButton.setVisibility(event.visible ? View.VISIBLE : View.GONE);
        }
    }
}
