/*
 * Runs the login screen. On a fresh start it adds a LoginCheckerFragment, which calls back into
 * showNativeLogin or showExternalLogin to put the real login fragment in the container under a
 * fixed tag. Credentials go from that fragment, or from the launching intent, to the lobby ogp
 * helper. Results come back through handlers on the lobby event bus, which update
 * loginProcessState, notify the current UI fragment, and then start the requested game, open
 * password reset, or finish with LOGIN_OCCURRED. When showLoginOnStart is set, a connectivity
 * receiver and the GameListProvider callback, active between onStart and onStop, keep a progress
 * dialog in step with the game list download and release a pending SSA login once games exist.
 */
package com.bralevo.nativeclient.activities;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.LobbyConfig;
import com.bralevo.nativeclient.context.LobbyContext;
import com.bralevo.nativeclient.controllers.ExternalPagesController;
import com.bralevo.nativeclient.dynamicload.gamelist.GameListProvider;
import com.bralevo.nativeclient.event.GameServerDisconnectNotificationEventHandler;
import com.bralevo.nativeclient.event.LoginCanceledEvent;
import com.bralevo.nativeclient.event.LoginErrorEventHandler;
import com.bralevo.nativeclient.event.LoginEventHandler;
import com.bralevo.nativeclient.event.NetworkErrorEventHandler;
import com.bralevo.nativeclient.fragments.InitializationProgressDialogFragment;
import com.bralevo.nativeclient.fragments.PasLoginFragment;
import com.bralevo.nativeclient.hint.Hint;
import com.bralevo.nativeclient.login.BaseLoginFragment;
import com.bralevo.nativeclient.login.CredentialsValidator;
import com.bralevo.nativeclient.login.ExternalLoginFragment;
import com.bralevo.nativeclient.login.LoginCheckerFragment;
import com.bralevo.nativeclient.login.NativeLoginFragment;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.network.State;
import com.bralevo.nativeclient.ogp.LobbyOgpHelper;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.pas.PASLoginResponse;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.nativeclient.widget.MessageBoxWidget;
import com.bralevo.system.common.types.api.security.authentication.AuthenticationToken;

import de.greenrobot.event.EventBus;

/**
 * Implements the callbacks of the checker, native and external login fragments and of the game
 * list provider, so those collaborators move the login flow forward by calling back into this
 * activity.
 */
public class LoginActivity extends BaseActivity
        implements LoginCheckerFragment.Callback, ExternalLoginFragment.Callback, NativeLoginFragment.Callback, GameListProvider.Callback {

    /**
     * Game to start after a successful login, read from the GAME_ID extra; when null a successful
     * login finishes the activity with LOGIN_OCCURRED instead.
     */
    private String gameId;

    /**
     * Login fragment now on screen, set by showNativeLogin or showExternalLogin or recovered by
     * tag after recreation; it is null while only the checker fragment is shown, and the event
     * handlers test for that before calling it.
     */
    private BaseLoginFragment currentUiLoginFragment;

    /**
     * Taken from Network by initNetwork, which runs on restored creation, in both show methods and
     * in doAutoLoginIfNeeded before any login request goes out.
     */
    private LobbyOgpHelper ogpHelper;
    /**
     * InProgress from the moment a login request is sent until a login, login error or network
     * error is handled; onNetworkError reports only while it is InProgress.
     */
    private State loginProcessState = State.Idle;
    private ExternalPagesController externalPagesController;

    /**
     * Values from the launching intent, kept for prefilling the native form and for the auto-login
     * in doAutoLoginIfNeeded.
     */
    private String intentUserName;
    private String intentTempToken;
    private String intentPassword;

    /**
     * Result code set when a login succeeds with no game to start;
     * LoginActivityHelper.isLoginOccurred compares against it.
     */
    public static final int LOGIN_OCCURRED = 1;
    /**
     * Request code for callers starting this activity for a result;
     * LoginActivityHelper.isLoginActivityRequestCode compares against it.
     */
    public static final int LOGIN_ACTIVITY_REQUEST_CODE = 102;

    public static final String GAME_ID = "gameID";
    public static final String USERNAME = "userName";
    public static final String PASSWORD = "password";
    public static final String TEMP_TOKEN = "tempToken";
    public static final String GAME_ALREADY_STARTED = "gameAlreadyStarted";
    /**
     * Tag given by replaceFragment to the login fragment, so onCreate can find it again after
     * recreation.
     */
    public static final String UI_LOGIN_FRAGMENT = "uiLoginFragment";

    /**
     * Registered with the greenrobot EventBus in onStart and unregistered in onStop, so
     * cancellations arrive only while the activity is started.
     */
    private LoginCanceledListener loginCanceledListener = new LoginCanceledListener();
    /**
     * True between onSaveInstanceState and the next onStart; showProgressDialog does not show the
     * dialog fragment during that window.
     */
    private boolean mStateSaved = false;
    /**
     * Set in onCreate when the intent has a "Username" extra; doSSALogin then logs in with the
     * intent's "Username" and "Password" once the game list is present.
     */
    private boolean isSSALogin;

    /**
     * Same as the three-argument form with gameAlreadyStarted false.
     */
    public static Intent createLoginActivityIntent(Context context, String gameId) {
        return createLoginActivityIntent(context, gameId, false);
    }

    /**
     * Explicit intent for this activity whose extras come from createLoginActivityArgs.
     */
    public static Intent createLoginActivityIntent(Context context, String gameId, boolean gameAlreadyStarted) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtras(createLoginActivityArgs(gameId, gameAlreadyStarted));
        return intent;
    }

    public static Bundle createLoginActivityArgs(String gameId) {
        return createLoginActivityArgs(gameId, false);
    }

    /**
     * The GAME_ID value put here becomes gameId in onCreate.
     */
    public static Bundle createLoginActivityArgs(String gameId, boolean gameAlreadyStarted) {
        Bundle args = new Bundle();
        args.putString(GAME_ID, gameId);
        args.putBoolean(GAME_ALREADY_STARTED, gameAlreadyStarted);
        return args;
    }

    /**
     * Only USERNAME is set, so onCreate prefills intentUserName but neither branch of
     * doAutoLoginIfNeeded starts a login.
     */
    public static Bundle createLoginActivityArgsWithUserName(String userName) {
        Bundle args = new Bundle();
        args.putString(USERNAME, userName);
        return args;
    }

    /**
     * Uses the USERNAME key rather than "Username", so isSSALogin stays false and
     * doAutoLoginIfNeeded logs in with the temp token.
     */
    public static void startLoginActivityWithTempToken(Context context, String userName, String tempToken) {
        Intent intent = new Intent(context, LoginActivity.class);
        Bundle args = new Bundle();
        args.putString(USERNAME, userName);
        args.putString(TEMP_TOKEN, tempToken);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * Like the temp token variant; doAutoLoginIfNeeded finds no token and takes the password
     * branch.
     */
    public static void startLoginActivityWithPassword(Context context, String userName, String password) {
        Intent intent = new Intent(context, LoginActivity.class);
        Bundle args = new Bundle();
        args.putString(USERNAME, userName);
        args.putString(PASSWORD, password);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Clears the lobby busy flag on every creation, including recreation.
        LobbyConfig.setBusy(false);

        Intent intent = getIntent();
        gameId = intent.getStringExtra(GAME_ID);

        // The "Username" key is separate from USERNAME: if present it marks an SSA login and its
        // value is kept; otherwise USERNAME is read, which may also be null.
        intentUserName = intent.getStringExtra("Username");
        intentTempToken = intent.getStringExtra(TEMP_TOKEN);
        intentPassword = intent.getStringExtra(PASSWORD);
        if (intentUserName != null) {
            isSSALogin = true;
        } else {
            intentUserName = intent.getStringExtra(USERNAME);
        }

        // After recreation the framework has restored the login fragment, so it is recovered by
        // tag; on a fresh start this is null until a login fragment is shown.
        currentUiLoginFragment = (BaseLoginFragment) getFragmentManager().findFragmentByTag(UI_LOGIN_FRAGMENT);

        externalPagesController = new ExternalPagesController(this);

        // On a fresh start only the checker is added; it later picks the login UI by calling
        // showNativeLogin or showExternalLogin.
        if (savedInstanceState == null) {
            LoginCheckerFragment fragment = new LoginCheckerFragment();
            getFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragmentsContainer, fragment)
                    .commit();
        } else {
            /* Restored state: the login fragment is already there, only the ogp helper has to be fetched again */
            initNetwork();
        }
        // The handlers stay on the lobby event bus until onDestroy, so login results still reach
        // the activity while it is stopped.
        initHandlers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same handler instances added in initHandlers.
        removeHandlers();
    }

    @Override
    public void onStart() {
        super.onStart();
        mStateSaved = false;
        // The receiver and game list callback exist only when login is shown on start; onStop
        // checks the same resource, keeping registration and unregistration balanced.
        if (NativeClient.app().getResources().getBoolean(R.bool.showLoginOnStart)) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectionListener, intentFilter);

            GameListProvider.getInstance().setCallback(this);
        }
        EventBus.getDefault().register(loginCanceledListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (NativeClient.app().getResources().getBoolean(R.bool.showLoginOnStart)) {
            hideProgressDialog();

            GameListProvider.getInstance().removeCallback(this);
            unregisterReceiver(connectionListener);
        }
        EventBus.getDefault().unregister(loginCanceledListener);
    }

    /**
     * With no games: connected and downloading shows the progress dialog; otherwise a worker
     * thread starts a download if an update exists, or shows the no-connection or no-update
     * dialog. With games, it hides the dialog and runs the SSA login. For example, connected with
     * no download and no update leads to showNoUpdatesAvailableDialog.
     */
    private final BroadcastReceiver connectionListener = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (!GameListProvider.getInstance().hasGames()) {
                final boolean connected = AndroidUtils.hasConnection(context);
                if (connected && GameListProvider.getInstance().isDownloading()) {
                    showProgressDialog();
                } else {
                    // The update check runs off the main thread; the dialog helpers post their UI
                    // work with runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (connected && GameListProvider.getInstance().isUpdateAvailable()) {
                                showProgressDialog();
                                // Completion comes back through onUpdate, which hides the dialog
                                // shown just above.
                                GameListProvider.getInstance().downloadList();
                            } else {
                                NCLog.i("LoginActivity GameListUpdate is not available and connected: " + connected);
                                if (!connected) {
                                    showNoConnectionDialog();
                                    hideProgressDialog();
                                } else {
                                    showNoUpdatesAvailableDialog();
                                    hideProgressDialog();
                                }
                            }
                        }
                    }).start();
                }
            } else {
                hideProgressDialog();
                NCLog.i("isSSAisSSA = " + isSSALogin);
                if (isSSALogin) {
                    doSSALogin();
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1001 with a login fragment, or request 101 with result 2, counts as a return
        // from a password change.
        boolean passwordChangedFromNativeAcitivity =
            requestCode == 1001 && currentUiLoginFragment != null;
        boolean passwordChangedFromExternalPage =
            requestCode == 101 && resultCode == 2;

        if ((passwordChangedFromNativeAcitivity || passwordChangedFromExternalPage) && currentUiLoginFragment != null) {

            // Result 1002 or 2 means changed; for example request 1001 with result 0 still calls
            // the fragment, with passwordChanged false.
            boolean passwordChanged = (resultCode == 1002 ||
                    resultCode == 2);

            // Read from the result's "Password" extra, or empty when no data came back.
            String userName = (data != null) ? data.getStringExtra("Password") : "";

            boolean isAutoLogin = AndroidUtils.getResourceBooleanById(R.bool.isAutoLoginAfterResetEnable);

            currentUiLoginFragment.onChangePassword(passwordChanged, userName, isAutoLogin);
        }
    }

    @Override
    public void onBackPressed() {
        if (!getResources().getBoolean(R.bool.showLoginOnStart)) {
            super.onBackPressed();
        }
        
        // Ignore back button when login is shown on start
    }

    // ------------------------------------------------------------------
    // GAME LIST
    // ------------------------------------------------------------------

    @Override
    public void onUpdate() {
        // Called by GameListProvider after a list update; hides the dialog from connectionListener
        // and continues a pending SSA login.
        hideProgressDialog();
        NCLog.i("On update");
        if (isSSALogin) {
            doSSALogin();
        }
    }

    @Override
    public void onFailUpdate() {
    }

    @Override
    public void onStartUpdate() {

    }

    @Override
    public void onPrepareUpdate() {

    }

    @Override
    public void onProgress(int downloadedSize, int totalSize, String id) {
    }

    // ------------------------------------------------------------------
    // LOGIN CHECKER
    // ------------------------------------------------------------------

    @Override
    public void showNativeLogin() {
        // Replaces the checker with the native form prefilled with intentUserName and tied to
        // gameId, and records it so the event handlers can reach it.
        initNetwork();
        NativeLoginFragment fragment = NativeLoginFragment.newInstance(intentUserName, gameId);
        currentUiLoginFragment = fragment;
        replaceFragment(fragment);
    }

    @Override
    public void showExternalLogin(String url) {
        // Same as showNativeLogin, but the fragment shows the login page at the given url.
        initNetwork();
        ExternalLoginFragment fragment = ExternalLoginFragment.newInstance(url);
        currentUiLoginFragment = fragment;
        replaceFragment(fragment);
    }

    // ------------------------------------------------------------------
    // NATIVE_LOGIN
    // ------------------------------------------------------------------

    @Override
    public void showRegistration() {
        // When login is not shown on start the activity finishes, but the registration page is
        // loaded in both cases.
        if(!getResources().getBoolean(R.bool.showLoginOnStart))
            finish();
        
        externalPagesController.loadPage(getString(R.string.registration_link));
    }

    @Override
    public void showForgotPassword() {
        // A resource flag chooses between the external forgot-password page and the native
        // ForgotPasswordActivity.
        if (AndroidUtils.getResourceBooleanById(R.bool.externalForgotPassword)) {
            String forgotPassUrl = AndroidUtils.getResourceStringById(R.string.forgotpassword_link);
            externalPagesController.loadPage(forgotPassUrl);
        } else {
            Intent intent = new Intent(this, ForgotPasswordActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public boolean doAutoLoginIfNeeded() {
        boolean autoLoginStarted = true;
        initNetwork();
        if (intentTempToken != null) {
            UserStateManager.getInstance().getState().setUserName(intentUserName);
            loginWithTempToken(intentUserName, intentTempToken);
        } else if (intentPassword != null) {
            UserStateManager.getInstance().getState().setUserName(intentUserName);
            loginWithNameAndPassword(intentUserName, intentPassword);
        } else {
            autoLoginStarted = false;
        }

        return autoLoginStarted;
    }

    @Override
    public void loginWithNameAndPassword(String userName, String password) {
        // If Hint.execute returns true the activity finishes without a server request; otherwise
        // the state is set to InProgress before the request so network errors during it are
        // reported.
        if (Hint.execute(userName, password)) {
            finish();
        } else {
            loginProcessState = State.InProgress;
            ogpHelper.login(PasLoginFragment.get(), userName, password);
        }
    }

    @Override
    public void startGame() {
        // Without a gameId this does nothing.
        if (gameId != null) {
            startGameInternal();
        }
    }

    @Override
    public void cancel() {
        finish();
    }

    /**
     * Returns false here; network errors during a login reach the fragment through onNetworkError
     * instead.
     */
    @Override
    protected boolean showNetworkMessages(){
        return false;
    }

    // ------------------------------------------------------------------
    // PRIVATE
    // ------------------------------------------------------------------

    private void initNetwork() {
        // Fetched again on each call, so a restored activity gets the current helper.
        ogpHelper = Network.getLobbyOgpHelper();
    }

    private void loginWithTempToken(String login, String tempToken) {
        // Set before the request, as in loginWithNameAndPassword.
        loginProcessState = State.InProgress;
        ogpHelper.loginWithToken(login, tempToken);
    }

    /**
     * Hands gameId to GamesProvider on the UI thread and closes the login screen right after.
     */
    private void startGameInternal() {
        NCLog.i("Real Mode: " + UserStateManager.isRealMoneyMode() + " LoggedIn: " + UserStateManager.isLoggedIn());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GamesProvider.getInstance().startGame(LoginActivity.this, gameId, true);
                finish();
            }
        });
    }

    private void replaceFragment(Fragment fragment) {
        // Replaces whatever is in the container, first the checker, and tags the new fragment
        // UI_LOGIN_FRAGMENT.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentsContainer, fragment, UI_LOGIN_FRAGMENT)
                .commit();
    }

    /**
     * Adds the four handler fields; removeHandlers removes these same instances, so the fields
     * need to stay the same objects in between.
     */
    private void initHandlers() {
        LobbyContext.getEventBus().addHandler(LoginEventHandler.class, loginEventHandler);
        LobbyContext.getEventBus().addHandler(LoginErrorEventHandler.class, loginErrorEventHandler);
        LobbyContext.getEventBus().addHandler(NetworkErrorEventHandler.class, networkErrorEventHandler);
        LobbyContext.getEventBus().addHandler(GameServerDisconnectNotificationEventHandler.class, disconnectNotificationEventHandler);
    }

    private void removeHandlers() {
        LobbyContext.getEventBus().removeHandler(loginEventHandler);
        LobbyContext.getEventBus().removeHandler(loginErrorEventHandler);
        LobbyContext.getEventBus().removeHandler(networkErrorEventHandler);
        LobbyContext.getEventBus().removeHandler(disconnectNotificationEventHandler);
    }

    @Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Checked by showProgressDialog; onStart sets it back to false.
		mStateSaved = true;
	}
    /**
     * On success it tells the fragment, then checks the PAS response. A password policy above -1,
     * for example 0, opens ResetPasswordActivity, logs out and finishes. A null response or -1
     * resets the state and, on the UI thread, either starts the game or finishes with
     * LOGIN_OCCURRED.
     */
    private LoginEventHandler loginEventHandler = new LoginEventHandler() {
        @Override
        public void onLogin(AuthenticationToken authenticationToken) {

            if (currentUiLoginFragment != null) {
                currentUiLoginFragment.onLogin(isSSALogin);
            }
            
            PASLoginResponse pasLoginResponse = PasLoginFragment.get().getResponse();
            if (pasLoginResponse != null && pasLoginResponse.getPasswordPolicy() > -1) {
                ResetPasswordActivity.startResetPassword(LoginActivity.this, pasLoginResponse.getPasswordPolicy());
                Network.getLobbyOgpHelper().logout();
                finish();
            } else {
                loginProcessState = State.Idle;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (gameId != null) {
                            startGame();
                        } else {
                            setResult(LOGIN_OCCURRED);
                            finish();
                        }
                    }
                });
            }
        }
    };

    /**
     * Ends the attempt and passes the server's error text to the fragment when one is shown.
     */
    private LoginErrorEventHandler loginErrorEventHandler = new LoginErrorEventHandler() {
        @Override
        public void onLoginError(String error) {
            loginProcessState = State.Idle;
            if (currentUiLoginFragment != null) {
                currentUiLoginFragment.onLoginError(error);
            }
        }
    };
    /**
     * Network request errors and game server disconnects both go through onNetworkError.
     */
    private NetworkErrorEventHandler networkErrorEventHandler = new NetworkErrorEventHandler() {
        @Override
        public void onNetworkRequestError() {
            onNetworkError();
        }
    };
    private GameServerDisconnectNotificationEventHandler disconnectNotificationEventHandler = new GameServerDisconnectNotificationEventHandler() {
        @Override
        public void onServerDisconectNotification() {
            onNetworkError();
        }
    };

    /**
     * Called from connectionListener when games already exist and from onUpdate. It reads the
     * credentials from the intent again and proceeds only if both are present and pass
     * CredentialsValidator; otherwise nothing happens. Before sending, it tells the fragment that
     * a login has started.
     */
    private void doSSALogin() {
        if (isSSALogin) {
            String username = getIntent().getStringExtra("Username");
            String password = getIntent().getStringExtra("Password");
            NCLog.i("Username " + username);
            if (username != null && password != null
                    && CredentialsValidator.validateLogin(username)
                    && CredentialsValidator.validatePassword(password)) {
                if (currentUiLoginFragment != null) {
                    currentUiLoginFragment.onLoginStart();
                }
                loginWithNameAndPassword(username, password);
            }
        }
    }

    /**
     * Can be called from worker threads, since the work is posted to the UI thread; the show is
     * skipped while mStateSaved is true.
     */
    private void showProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!mStateSaved)
                    InitializationProgressDialogFragment.show(getFragmentManager());
            }
        });
    }

    /**
     * Posted to the UI thread like showProgressDialog, but not gated on mStateSaved.
     */
    private void hideProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InitializationProgressDialogFragment.hide(getFragmentManager());
            }
        });
    }

    /**
     * Shown unless "checkGameListUpdate" in the "updates" preferences is false, with true as the
     * default. The builder is prepared on the calling thread and shown on the UI thread, and its
     * OK button has no action set.
     */
    private void showNoConnectionDialog() {
        MessageBoxWidget.setEnabled(true);
        SharedPreferences prefs = getSharedPreferences("updates", 0);
        boolean showDialog = prefs.getBoolean("checkGameListUpdate", true);
        if (showDialog) {
            final MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(getResources().getString(R.string.com_pt_initial_package_checkfailed_dialog));
            builder.setPositiveButtonTitle(getResources().getString(R.string.com_pt_ok_title));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageBoxWidget.setEnabled(true);
                    builder.build().show(LoginActivity.this);
                }
            });
        }
    }

    /**
     * Gated the same way by "gameListIsNotAvailable". Its OK button hides the progress dialog,
     * sets RESULT_OK, clears all message boxes and finishes the activity.
     */
    private void showNoUpdatesAvailableDialog() {
        SharedPreferences prefs = getSharedPreferences("updates", 0);
        boolean showDialog = prefs.getBoolean("gameListIsNotAvailable", true);
        if (showDialog) {
            final MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(getResources().getString(R.string.com_pt_initial_package_not_available_dialog));
            builder.setPositiveButtonTitle(getResources().getString(R.string.com_pt_ok_title));

            builder.setPositiveRunnable(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    setResult(RESULT_OK);
                    MessageBoxWidget.clearAllDialogs();
                    finish();
                }
            });

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageBoxWidget.setEnabled(true);
                    builder.build().show(LoginActivity.this);
                }
            });
        }
    }

    /**
     * Acts only during a login attempt: it resets the state and shows the generic network error,
     * so an error with no pending login is dropped.
     */
    private void onNetworkError() {
        if (loginProcessState == State.InProgress) {
            loginProcessState = State.Idle;
            if (currentUiLoginFragment != null) {
                currentUiLoginFragment.onLoginError(getString(R.string.com_pt_error_network));
            }
        }
    }
    
    /**
     * greenrobot EventBus calls onEventMainThread on the main thread for each LoginCanceledEvent;
     * it tells the fragment and stops the ogp helper's server timeout.
     */
    private class LoginCanceledListener {
        public void onEventMainThread(LoginCanceledEvent loginCanceled) {
            LoginActivity.this.currentUiLoginFragment.onLoginCanceled();
            LoginActivity.this.ogpHelper.getServerTimeout().stop();
        }
    }
    
}
