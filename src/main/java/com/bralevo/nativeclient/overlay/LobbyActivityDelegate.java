/*
 * Connects the lobby activity to a lobby overlay, choosing the web-view or native overlay from
 * LobbyConfig at construction. It listens for user state changes and shows the balance, playing
 * mode and user name on the top bar, doing that view work through runOnUiThread. Top-bar and
 * bottom-bar callbacks become a login screen, an external page load or an OpenUrlEvent post.
 * Lifecycle calls are forwarded to the overlay, and onActivityDestroy removes the user-state
 * listener and clears the context.
 */
package com.bralevo.nativeclient.overlay;

import android.content.Intent;
import android.view.View;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.activities.BaseActivity;
import com.bralevo.nativeclient.activities.LobbyActivity;
import com.bralevo.nativeclient.activities.LoginActivity;
import com.bralevo.nativeclient.appupdate.AppUpdateController;
import com.bralevo.nativeclient.configuration.LobbyConfig;
import com.bralevo.nativeclient.context.LobbyContext;
import com.bralevo.nativeclient.controllers.ExternalPagesController;
import com.bralevo.nativeclient.event.GameServerDisconnectNotificationEventHandler;
import com.bralevo.nativeclient.event.NetworkErrorEventHandler;
import com.bralevo.nativeclient.ogp.UserState;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.overlay.view.lobby.BottomBarView;
import com.bralevo.nativeclient.overlay.view.lobby.TopBarView;
import com.bralevo.nativeclient.overlay.view.menu.event.OpenUrlEvent;
import com.bralevo.nativeclient.utils.log.NCLog;

import de.greenrobot.event.EventBus;

import playn.core.PlayN;

public class LobbyActivityDelegate extends ActivityDelegate implements UserStateManager.OnUserStateChangeListener, BottomBarView.BottomBarListener, AppUpdateController.OnAppUpdateOptionsChangedListener {
    private LobbyUiOverlay lobbyUiOverlay;
    private final NetworkErrorEventHandler networkErrorEventHandler = new NetworkErrorEventHandler() {
        @Override
        public void onNetworkRequestError() {
            // Removal is queued with PlayN.invokeLater instead of running inside this callback;
            // either event removes both handlers.
            PlayN.invokeLater(removeHandlersRunnable);
        }
    };

    private final GameServerDisconnectNotificationEventHandler logoutEventHandler = new GameServerDisconnectNotificationEventHandler() {
        @Override
        public void onServerDisconectNotification() {
            PlayN.invokeLater(removeHandlersRunnable);
        }
    };

    /**
     * Removes both handlers together, so whichever comes first, a network error or a server
     * disconnect, also stops listening for the other.
     */
    private final Runnable removeHandlersRunnable = new Runnable() {
        @Override
        public void run() {
            LobbyContext.getEventBus().removeHandler(networkErrorEventHandler);
            LobbyContext.getEventBus().removeHandler(logoutEventHandler);
        }
    };

    private TopBarView.SimpleTopBarListener topBarListener = new TopBarView.SimpleTopBarListener() {
        @Override
        public void loginButtonPressed() {
            // Both resource flags must be true to open the login URL chooser; otherwise
            // LoginActivity is started for a result with request code 102, which comes back to the
            // activity's onActivityResult.
            if (context.getResources().getBoolean(R.bool.showLoginOnStart)
                    && context.getResources().getBoolean(R.bool.show_manual_3dp_login)) {
                ((LobbyActivity) context).openLoginUrlChooser(false);
            } else {
                context.startActivityForResult(new Intent(context.getApplicationContext(), LoginActivity.class), 102);
            }
        }

        @Override
        public void balanceButtonPressed() {
            String cashierUrl = context.getResources().getString(R.string.cashier_url);
            externalPagesController.loadPage(cashierUrl, true);
        }

        @Override
        public void signUpPressed() {
            externalPagesController.loadPage(context.getString(R.string.registration_link));
        }
    };
    /**
     * Assigned in the constructor before init(); the top-bar listener above reads it only when a
     * button is pressed, after construction has finished.
     */
    private ExternalPagesController externalPagesController;

    public LobbyActivityDelegate(BaseActivity context) {
        super(context);
        externalPagesController = new ExternalPagesController(context);
        init();
    }

    private void init() {
        View topView = findViewById(R.id.naw_drawer_lobby);
        // The overlay type is fixed for this delegate's lifetime; LobbyUiOverlay's logo handler
        // flips the mode and recreates the activity, so a new delegate is needed to pick up the
        // other type.
        if (LobbyConfig.isWebViewMode()) {
            lobbyUiOverlay = new WebLobbyUiOverlay(context, topView);
        } else {
            lobbyUiOverlay = new NativeLobbyUiOverlay(context, topView);
        }

        // Registered here and removed in onActivityDestroy.
        UserStateManager.getInstance().addOnUserStateChangeListener(this);
        lobbyUiOverlay.addTopBarListener(topBarListener);
        lobbyUiOverlay.setBottomBarListener(this);
    }

    private View findViewById(int id) {
        return context.findViewById(id);
    }

    public void switchBalanceVisibility() {
        lobbyUiOverlay.switchBalanceVisibility();
    }

    @Override
    public void onUserBalanceStateChanged() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserState state = UserStateManager.getInstance().getState();

                // The balance is held in cents: a total of 12345 becomes 123.45 before
                // LobbyConfig.formatMoney formats it.
                lobbyUiOverlay.setTopBarBalance(LobbyConfig.formatMoney(state.getTotalUserBalance() / 100.0));
            }
        });

    }

    @Override
    public void onUserLoginStateChanged(final UserState state) {
        // context is set to null in onActivityDestroy, so a login change that arrives after
        // destroy is ignored.
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the native overlay has an activity indicator, which is hidden once the
                    // login state changes.
                    if (lobbyUiOverlay instanceof NativeLobbyUiOverlay) {
                        ((NativeLobbyUiOverlay) lobbyUiOverlay).hideActivityIndicator();
                    }
                    lobbyUiOverlay.setPlayingMode(state.isLoggedIn());
                    lobbyUiOverlay.setTopBarUserName(state.getUserName());
                }
            });
        }
    }

    @Override
    public void onIconSelected(String url) {
        EventBus.getDefault().post(new OpenUrlEvent(url, null));
        NCLog.i("Icon Pressed with URL: " + url);
    }

    @Override
    public void onActivityStart() {
        lobbyUiOverlay.onActivityStart();

        // Re-reads the full user state on every start so the top bar matches it without waiting
        // for a change callback.
        UserState state = UserStateManager.getInstance().getState();
        lobbyUiOverlay.setTopBarBalance(LobbyConfig.formatMoney(state.getTotalUserBalance() / 100.0));
        lobbyUiOverlay.setPlayingMode(state.isLoggedIn());
        lobbyUiOverlay.setTopBarUserName(state.getUserName());
    }


    @Override
    public void onActivityStop() {
        lobbyUiOverlay.onActivityStop();
    }

    @Override
    public void onActivityResume() {
        lobbyUiOverlay.onActivityResume();

        // Resumed after the overlay's own resume handling.
        downloadingHelper.resume();
    }

    @Override
    public void onActivityPause() {
        lobbyUiOverlay.onActivityPause();
    }

    @Override
    public void onActivityDestroy() {
        lobbyUiOverlay.onActivityDestroy();
        UserStateManager.getInstance().removeOnUserStateChangeListener(this);
        // Cleared last, after the listener is removed; onUserLoginStateChanged checks for this
        // null.
        context = null;
    }

    @Override
    public void onAppUpdateOptionsChange(boolean hasUpdate, boolean readyToInstall, boolean downloadInProgress) {
        lobbyUiOverlay.onAppUpdateOptionsChange(hasUpdate, readyToInstall, downloadInProgress);
    }

    public void terminate() {
        lobbyUiOverlay.terminate();
    }
}
