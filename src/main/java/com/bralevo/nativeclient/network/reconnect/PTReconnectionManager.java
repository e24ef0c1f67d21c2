/*
 * A reconnection policy that tracks whether the session is usable. After connectivity returns for
 * a user who was logged in, it rebuilds the network manager and logs back in with a fresh
 * temporary token. Connectivity broadcasts reach onConnectionChanged, which records the loss and
 * then either shows the retry dialog or starts reconnect. The PAS token success event triggers a
 * token login, whose result comes back through two lobby handlers. Those handlers are added for
 * one attempt and removed on either outcome, after which the dialog hides and a success or failure
 * event is posted.
 */
package com.bralevo.nativeclient.network.reconnect;

import android.content.Context;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.context.LobbyContext;
import com.bralevo.nativeclient.event.LoginErrorEvent;
import com.bralevo.nativeclient.event.LoginErrorEventHandler;
import com.bralevo.nativeclient.event.LoginEventHandler;
import com.bralevo.nativeclient.fragments.PasLoginFragment;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.network.NetworkThreadExecutor;
import com.bralevo.nativeclient.ogp.LobbyOgpHelper;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.pas.PASLoginResponse;
import com.bralevo.nativeclient.pas.PASMessages;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.nativeclient.widget.MessageBoxWidget;
import com.bralevo.system.common.types.api.security.authentication.AuthenticationToken;

import de.greenrobot.event.EventBus;

public class PTReconnectionManager extends AbstractReconnectionManager {
    /**
     * Becomes true after a successful token login, or after a reconnect for a user who was not
     * logged in; becomes false whenever a connectivity change finds no network.
     */
    private boolean connected;
    /**
     * Captured only when connectivity is lost, so later changes act on the login state at the
     * moment of loss.
     */
    private boolean wasLoggedIn;
    private static final String TAG = PTReconnectionManager.class.getSimpleName();
    /**
     * Starts true because no handlers are registered yet; it is set false when they are added and
     * set true again by whichever handler removes them, so repeated token events do not add them
     * twice.
     */
    private volatile boolean handlersRemoved = true;

    protected PTReconnectionManager(Context context) {
        super(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing false means resuming never starts a reconnect; it only shows or hides the retry
        // dialog based on the current state.
        checkConnection(false);
    }

    @Override
    protected void registerListeners() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        hideRetryDialog();
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void reconnect() {
        if (AndroidUtils.hasConnection()) {
            NetworkThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (Network.getNetworkManager() != null) {
                        // A user who was logged in at the moment of loss needs a fresh manager and
                        // a token login; otherwise, having any manager counts as connected.
                        if (wasLoggedIn) {
                            Network.reconnectNetworkManager();
                            PasLoginFragment pasLoginFragment = PasLoginFragment.get();
                            LobbyOgpHelper lobbyOgpHelper = Network.getLobbyOgpHelper();
                            lobbyOgpHelper.getTempToken(pasLoginFragment);
                        } else {
                            hideRetryDialog();
                            connected = true;
                        }
                    }
                }
            });
        }
    }

    /**
     * The username comes from the stored user state, and the handlers are added before the login
     * call, so they are already registered when its result is fired.
     */
    public void onEvent(PasLoginFragment.OnPassLoginSuccessEvent event) {
        String token = event.getToken();
        NCLog.i("Login with token.");
        String username;
        username = UserStateManager.getInstance().getState().getUserName();
        if (handlersRemoved) {
            LobbyContext.getEventBus().addHandler(LoginEventHandler.class, loginEventHandler);
            LobbyContext.getEventBus().addHandler(LoginErrorEventHandler.class, loginErrorEventHandler);
            handlersRemoved = false;
        }
        Network.getLobbyOgpHelper().loginWithToken(username, token);

    }

    /**
     * Shows the mapped error, hides the dialog, logs out, posts a failure event and then rebuilds
     * the network manager.
     */
    public void onEvent(PasLoginFragment.OnPasLoginFailEvent event) {
        PASLoginResponse response = event.getResponse();
        String message = PASMessages.getMessageForErrorCode(response.getErrorCode(), response.getMessage());
        LobbyContext.getEventBus().fireEvent(new LoginErrorEvent(message));
        hideRetryDialog();
        Network.getLobbyOgpHelper().performLogout();
        EventBus.getDefault().post(new OnFailedReconnectEvent());
        onFailedToReconnect();
    }

    private void checkConnection(boolean tryToReconnect) {
        // The dialog shows for a logged-in user with no network, or, on a resume check, for a user
        // who is logged in but not marked connected. Example: resuming with the network back but
        // connected still false shows it. With tryToReconnect true and the network present,
        // reconnect runs instead.
        if ((!AndroidUtils.hasConnection() && UserStateManager.isLoggedIn())
                || (UserStateManager.isLoggedIn() && !isConnected() && !tryToReconnect))
            showRetryDialog();
        else if (tryToReconnect)
            reconnect();
        else
            hideRetryDialog();
    }

    private void showRetryDialog() {
        // Any other open dialogs are cleared first, so the retry dialog is not stacked over them.
        MessageBoxWidget.clearAllDialogs();
        ReconnectDialogHelper.show(NativeClient.getCurrentActivity(), this);
    }

    private void hideRetryDialog() {
        ReconnectDialogHelper.hide(NativeClient.getCurrentActivity());
    }

    private void onFailedToReconnect() {
        Network.reconnectNetworkManager();
    }

    public void onEventMainThread(LogoutOrDisconnectedEvent event) {
        // Removed in case it was posted as sticky, so a later registration does not receive it
        // again.
        EventBus.getDefault().removeStickyEvent(event);
        NCLog.d(TAG, "onEventMainThread(LogoutOrDisconnectedEvent event)");
        onFailedToReconnect();
    }

    @Override
    protected void onConnectionChanged() {
        if (!AndroidUtils.hasConnection()) {
            connected = false;
            wasLoggedIn = UserStateManager.isLoggedIn();
        }
        // With wasLoggedIn true, a drop shows the retry dialog if the user is still logged in, and
        // a restored network starts reconnect.
        if (wasLoggedIn) checkConnection(true);
    }


    /**
     * On success it removes both handlers, hides the dialog, posts the success event and marks the
     * session connected.
     */
    private LoginEventHandler loginEventHandler = new LoginEventHandler() {

        @Override
        public void onLogin(AuthenticationToken token) {
            handlersRemoved = true;
            LobbyContext.getEventBus().removeHandler(loginEventHandler);
            LobbyContext.getEventBus().removeHandler(loginErrorEventHandler);
            hideRetryDialog();
            EventBus.getDefault().post(new OnSuccessReconnectEvent());
            connected = true;
            NCLog.d(TAG, "onLogin Reconnection Manager");
        }

    };

    /**
     * On failure it removes both handlers, hides the dialog, posts the failure event and rebuilds
     * the network manager, leaving connected unchanged.
     */
    private LoginErrorEventHandler loginErrorEventHandler = new LoginErrorEventHandler() {

        @Override
        public void onLoginError(final String reason) {
            handlersRemoved = true;
            LobbyContext.getEventBus().removeHandler(loginEventHandler);
            LobbyContext.getEventBus().removeHandler(loginErrorEventHandler);
            hideRetryDialog();
            EventBus.getDefault().post(new OnFailedReconnectEvent());
            onFailedToReconnect();
            NCLog.d(TAG, "onLoginError Reconnection Manager");
        }

    };


}
