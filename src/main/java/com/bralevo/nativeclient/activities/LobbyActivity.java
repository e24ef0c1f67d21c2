/*
 * Runs the lobby screen and coordinates the controllers behind it. onCreate starts a background
 * download of the excluded-games list, builds the menu, overlay and app-update controllers,
 * registers a connectivity receiver and an orientation listener, and may open a login screen. The
 * later lifecycle callbacks forward to melrerelController, activityDelegate and updateController
 * in matching start/stop, pause/resume and destroy pairs. Three static fields carry orientation
 * state across recreated instances. skipUpdateFlow, set whenever a login flow is opened, makes the
 * next onStart/onStop pair bypass the update controller. onActivityResult routes each result by
 * request code to login, deposit, logout or a success message.
 */
package com.bralevo.nativeclient.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;

import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.melrerel.MelrerelController;
import com.bralevo.nativeclient.appupdate.AppUpdateController;
import com.bralevo.nativeclient.configuration.GameStateManager;
import com.bralevo.nativeclient.configuration.LobbyConfig;
import com.bralevo.nativeclient.controllers.ExternalPagesController;
import com.bralevo.nativeclient.controllers.TouchController;
import com.bralevo.nativeclient.dynamicload.gamelist.GameListProvider;
import com.bralevo.nativeclient.event.BackButtonPressedEvent;
import com.bralevo.nativeclient.ezpush.GcmHelper;
import com.bralevo.nativeclient.fragments.GameInfoFragment;
import com.bralevo.nativeclient.fragments.ProgressDialogFragment;
import com.bralevo.nativeclient.frontend.multidomain.MultiDomainImpl;
import com.bralevo.nativeclient.installer.InstallerConfigProvider;
import com.bralevo.nativeclient.login.manuallogin.LoginUrlChooserActivity;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.ogp.UserState;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.overlay.LobbyActivityDelegate;
import com.bralevo.nativeclient.overlay.view.AbstractGameItemView;
import com.bralevo.nativeclient.overlay.view.menu.event.MenuButtonsListener;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.HttpUtils;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.nativeclient.widget.MessageBoxWidget;

import de.greenrobot.event.EventBus;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.Tracking;

/**
 * The lobby acts as the game-info callback, the game-item listener and a user-state listener,
 * which it adds in onCreate and removes in onDestroy.
 */
public class LobbyActivity extends BaseActivity implements
        GameInfoFragment.GameInfoFragmentCallback, AbstractGameItemView.GameItemViewListener,
        UserStateManager.OnUserStateChangeListener {

    public static final int EXIT_RESULT = 11;
    public static final String LOG_TAG = LobbyActivity.class.getSimpleName();
    /**
     * These are static, so they outlive a recreated instance. The orientation listener records
     * whether the device lies flat and which screen orientation it had when laid down.
     * lastScreenOrientation is -1 when nothing is recorded. applied marks that onStart has already
     * re-requested the recorded orientation.
     */
    private static boolean phoneOnTable = false;
    private static boolean applied = false;
    private static int lastScreenOrientation = -1;
    private LobbyActivityDelegate activityDelegate;
    private ExternalPagesController externalPagesController = new ExternalPagesController(this);
    /**
     * openLoginActivity sets this flag. The next onStart then skips the update controller, and the
     * matching onStop clears the flag instead of stopping the controller, so the update
     * controller's start and stop calls stay paired.
     */
    private boolean skipUpdateFlow = false;
    private AppUpdateController updateController;
    private boolean firstStart;
    private OrientationEventListener orientationEventListener;
    private MelrerelController melrerelController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The download runs on its own thread, so onCreate continues at once.
        downloadExcludedGamesList();
        melrerelController = new MelrerelController(this);
        melrerelController.onCreate(savedInstanceState);

        if (getResources().getBoolean(R.bool.ez_push_enabled)) {
            GcmHelper gcmHelper = new GcmHelper(NativeClient.app());
            gcmHelper.checkRegistration();
        }

        NCLog.d(LOG_TAG, "onCreate");
        setContentView(R.layout.lobby);
        // The game list provider is told to check updates only on a fresh launch, not when the
        // activity is recreated from saved state.
        if (savedInstanceState == null) {
            GameListProvider.getInstance().setCheckUpdates(true);
        }

        // This listener must exist before onStart, which registers it.
        menuButtonsListener = new MenuButtonsListener(this, externalPagesController,
                menuCallback);
        activityDelegate = new LobbyActivityDelegate(this);
        // The update controller receives the lobby_frame view, so setContentView has to run first.
        updateController = new AppUpdateController(NativeClient.app(), findViewById(R.id.lobby_frame), activityDelegate);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver stays registered until onDestroy unregisters it.
        registerReceiver(connectionLostListener, intentFilter);
        TouchController.preventClick();

        // Login opens only on a fresh launch while logged out, and only when the launch intent
        // carried a Username extra or showLoginOnStart is set. show_manual_3dp_login decides
        // between the URL chooser and the login screen.
        if (!UserStateManager.getInstance().getState().isLoggedIn() && savedInstanceState == null && (getIntent()
                .getStringExtra("Username") != null || getResources().getBoolean(R.bool
                .showLoginOnStart))) {
            if (getResources().getBoolean(R.bool.show_manual_3dp_login)) {
                openLoginUrlChooser();
            } else {
                openLoginActivity();
            }
        }
        // The update controller is reset on a fresh launch but not on recreation from saved state.
        firstStart = savedInstanceState == null;
        if (firstStart) {
            updateController.reset();
        }

        orientationEventListener = new OrientationEventListener(this,
                SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // orientation is unknown while the device lies flat
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    // Only the first unknown reading after a known one captures the screen
                    // orientation. While the phone keeps lying flat, it keeps the orientation it
                    // had when laid down. applied is cleared so that onStart may restore that
                    // orientation once.
                    phoneOnTable = true;
                    if (lastScreenOrientation < 0) {
                        lastScreenOrientation = AndroidUtils.getScreenOrientation(LobbyActivity.this);
                        applied = false;
                    }
                } else {
                    // Any known reading forgets the recorded orientation, so the restore branch in
                    // onStart can no longer fire.
                    phoneOnTable = false;
                    lastScreenOrientation = -1;
                }
            }
        };
        // The listener is enabled only when a sensor can report orientation. The restore branch in
        // onStart depends on its readings.
        if (orientationEventListener.canDetectOrientation()) {
            NCLog.d("LobbyActivity", "Can detect orientation");
            orientationEventListener.enable();
        } else {
            NCLog.d("LobbyActivity", "Cannot detect orientation");
            orientationEventListener.disable();
        }
        UserStateManager.getInstance().addOnUserStateChangeListener(this);
    }

    /**
     * Builds the URL as the version base, then "/", the app's versionCode, "/" and the list name.
     * versionCode stays 0 if the package lookup fails. For example, versionCode 57 gives
     * base/57/name. The URL passes through MultiDomainImpl before downloading. Only a non-empty
     * result overwrites GAMELIST_JSON, so a failed or empty download keeps the stored list. This
     * runs from onCreate and again each time the receiver sees a connection.
     */
    private void downloadExcludedGamesList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int versionCode = 0;
                try {
                    versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String url = getString(R.string.app_version_xml_url) + "/" + versionCode + "/" + getString(R.string.excluded_games_list);
                String excludedGames = HttpUtils.downloadText(MultiDomainImpl.getInstance().processUrl(url), null);
                Log.d("LobbyActivity", "excluded games list downloaded : " + excludedGames);
                if (!TextUtils.isEmpty(excludedGames)) {
                    LobbyPreferences.writeToPrefs("GAMELIST_JSON", excludedGames);
                }
            }
        }).start();
    }

    /**
     * Defaults to finishing the lobby when the chooser is backed out of.
     */
    public void openLoginUrlChooser() {
        openLoginUrlChooser(true);
    }

    public void openLoginUrlChooser(boolean finishOnBack) {
        // A non-empty Crefferer skips the chooser entirely. Otherwise the chooser's result returns
        // under request code 131242: result 0 finishes the lobby, and 16513213 continues to
        // openLoginActivity.
        if (!TextUtils.isEmpty(InstallerConfigProvider.getInstance().getCrefferer())) {
            openLoginActivity();
        } else {
            Intent i = new Intent(this, LoginUrlChooserActivity.class);
            i.putExtra("finishOnBack", finishOnBack);
            startActivityForResult(i, 131242);
        }
    }

    private void openLoginActivity() {
        // Credentials from the launch intent are forwarded once. Both extras are then nulled, so a
        // later call, for example from the chooser result, falls through to the plain login
        // branch. skipUpdateFlow is set even when neither branch starts an activity.
        String username = getIntent().getStringExtra("Username");
        String password = getIntent().getStringExtra("Password");
        if (username != null) {
            Intent i = new Intent(this, LoginActivity.class);
            i.putExtra("Username", username);
            i.putExtra("Password", password);
            getIntent().putExtra("Username", (String) null);
            getIntent().putExtra("Password", (String) null);
            startActivityForResult(i, 102);
        } else if (getResources().getBoolean(R.bool.showLoginOnStart) && !LobbyConfig.isLoginShow) {
            startActivityForResult(new Intent(this, LoginActivity.class),
                    102);
        }
        skipUpdateFlow = true;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Re-syncs the progress dialog with its static flag, so a dialog shown before the activity
        // was recreated appears again.
        if (ProgressDialogFragment.isShowing) {
            ProgressDialogFragment.show(getFragmentManager());
        } else {
            ProgressDialogFragment.hide(getFragmentManager());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        melrerelController.onStart();
        GameStateManager.setCurrentGameCode("");
        activityDelegate.onActivityStart();
        // Skipped after a login flow was opened, paired with onStop.
        if (!skipUpdateFlow) {
            updateController.onStart();
            updateController.onActivityBecomeVisible();
        }
        menuButtonsListener.register();
        // The recorded orientation is restored only when all four hold: one was recorded, it
        // differs in the portrait/landscape sense from the current one, the phone still lies flat,
        // and it was not applied yet. For example, a device laid flat in portrait that now reports
        // landscape gets portrait requested back. Otherwise, any current orientation other than
        // plain landscape hands control back to the user's setting.
        if (lastScreenOrientation >= 0 && !compareOrientations(lastScreenOrientation,
                AndroidUtils.getScreenOrientation(this)) && phoneOnTable && !applied) {
            setRequestedOrientation(lastScreenOrientation);
            applied = true;
            NCLog.d("ScreenOrientation setLastScreenOrientation: " + lastScreenOrientation);
        } else if (AndroidUtils.getScreenOrientation(this) != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
        NCLog.d("ScreenOrientation: " + lastScreenOrientation);
    }

    /**
     * Returns true when both values fall in the same group. Only the three portrait constants
     * count as portrait, and every other value, including landscape variants and -1, counts as not
     * portrait. PORTRAIT against REVERSE_PORTRAIT gives true; PORTRAIT against LANDSCAPE gives
     * false.
     */
    private boolean compareOrientations(int orientation1, int orientation2) {
        boolean orientation1Portrait;
        boolean orientation2Portrait;
        switch (orientation1) {
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                orientation1Portrait = true;
                break;
            default:
                orientation1Portrait = false;
                break;
        }
        switch (orientation2) {
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                orientation2Portrait = true;
                break;
            default:
                orientation2Portrait = false;
                break;
        }
        return orientation1Portrait == orientation2Portrait;
    }

    @Override
    protected void onStop() {
        super.onStop();
        melrerelController.onStop();
        // Pairs with onStart. When onStart skipped the update controller, only the flag is cleared
        // here.
        if (!skipUpdateFlow) {
            updateController.onStop();
        } else {
            skipUpdateFlow = false;
        }
        activityDelegate.onActivityStop();
        menuButtonsListener.unregister();
        // A configuration change keeps applied set, so the recreated instance does not re-request
        // the orientation. A real stop allows one more restore.
        if (!isChangingConfigurations()) {
            applied = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Usage tracking stops here and starts again in onResume.
        Tracking.stopUsage(this);
        activityDelegate.onActivityPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracking.startUsage(this);
        activityDelegate.onActivityResume();
        // The crash manager is registered on every resume.
        checkForCrashes();
        // Both sizes are divided by 1024 so the log shows kilobytes.
        long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize() / 1024;
        long nativeHeapSize = Debug.getNativeHeapSize() / 1024;
        NCLog.d(LOG_TAG, "nativeHeapAllocatedSize / nativeHeapTotalSize: " + nativeHeapAllocatedSize + "K" + "/" + nativeHeapSize + "K");
    }

    private void checkForCrashes() {
        CrashManager.register(this, getResources().getString(R.string.hockey_app_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityDelegate.onActivityDestroy();
        // Matches the registration in onCreate.
        unregisterReceiver(connectionLostListener);
        orientationEventListener.disable();
        UserStateManager.getInstance().removeOnUserStateChangeListener(this);
        updateController.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The event is posted on every back press, before the back stack is checked. With an empty
        // back stack, an exit confirmation is shown instead of closing the activity.
        EventBus.getDefault().post(new BackButtonPressedEvent());
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            showExitDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 103 with result 1 opens the deposit page.
        if (requestCode == 103) {
            if (resultCode == 1) {
                openDeposit();
            }
        } else if (requestCode == 131242) {
            if (resultCode == 0) {
                finish();
            } else if (resultCode == 16513213) {
                openLoginActivity();
            }
        } else if (requestCode == 102 && resultCode == 56554 && getResources().getBoolean(R.bool.showLoginOnStart) && getResources().getBoolean(R.bool.show_manual_3dp_login)) {
            openLoginUrlChooser();
        } else {
            // A login screen returning RESULT_OK logs the session out and closes the lobby.
            if (requestCode == 102 && resultCode == RESULT_OK) {
                Network.getLobbyOgpHelper().logout();
                finish();
            }

            // The external pages controller gets the result first. The success message appears
            // only when it does not consume the result and the result reports a login.
            if (!externalPagesController.catchOnActivityResult(requestCode, resultCode, data)) {
                if (LoginActivityHelper.isLoginActivityRequestCode(requestCode) && LoginActivityHelper.isLoginOccurred(resultCode)) {
                    MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(getResources().getString(R.string.com_pt_successfull_login));
                    builder.setPositiveButtonTitle(getResources().getString(R.string.com_pt_ok_title));
                    MessageBoxWidget messageBoxWidget = builder.build();
                    messageBoxWidget.show(this);
                }
            }
        }
    }

    private void openDeposit() {
        externalPagesController.loadPage(getString(R.string.deposit_url), true);
    }

    @Override
    public void startGame(final GameRecord game) {
        // Posting to the UI thread lets callers on any thread start a game. Only the game code
        // reaches the provider.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GamesProvider.getInstance().startGame(LobbyActivity.this, game.getGameCode());
            }
        });
    }

    @Override
    public void startNewGame(GameRecord game) {
        // The delegate decides how a newly selected game is handled.
        activityDelegate.gameSelected(game);
    }

    @Override
    public void onUserLoginStateChanged(UserState state) {
        // When push is enabled, each login hands the user name to GcmHelper for an identity check.
        if (state.isLoggedIn() && getResources().getBoolean(R.bool.ez_push_enabled)) {
            GcmHelper gcmHelper = new GcmHelper(NativeClient.app());
            gcmHelper.checkUserIdentity(state.getUserName());
        }
    }

    @Override
    public void onUserBalanceStateChanged() {

    }

    /**
     * On Yes, the dialog terminates the installer config and the delegate, then logs out. Any
     * exception from logout is caught and printed, so finish still runs.
     */
    private void showExitDialog() {
        MessageBoxWidget.Builder builder = new
                MessageBoxWidget.Builder(getResources().getString(R.string.com_pt_exit_main_text));
        builder.setPositiveButtonTitle(getResources().getString(R.string.com_pt_yes_button_title));
        builder.setNegativeButtonTitle(getResources().getString(R.string.com_pt_cancel_button));
        builder.setPositiveRunnable(new Runnable() {
            @Override
            public void run() {
                InstallerConfigProvider.terminate();
                activityDelegate.terminate();
                try {
                    Network.getLobbyOgpHelper().logout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
        MessageBoxWidget messageBoxWidget = builder.build();
        messageBoxWidget.show(this);
    }

    /**
     * Forwards every connectivity change to the update controller and downloads the excluded list
     * again whenever a connection is present.
     */
    private final BroadcastReceiver connectionLostListener = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean connected = AndroidUtils.hasConnection(context);
            NCLog.d("NetworkStateLobbyActivity", connected ? "connected" : "connection lost");
            if (updateController != null) {
                updateController.onInternetConnectionStateChanged(connected);
            }
            if (connected) {
                downloadExcludedGamesList();
            }
        }
    };
    /**
     * Package-private field, assigned in onCreate and registered and unregistered in onStart and
     * onStop.
     */
    MenuButtonsListener menuButtonsListener;
    private MenuButtonsListener.MenuButtonsListenerCallback menuCallback = new MenuButtonsListener
            .MenuButtonsListenerCallback() {

        @Override
        public void logout() {
            // The progress dialog is shown before logout starts. Its static flag also lets
            // onPostResume restore it after recreation.
            ProgressDialogFragment.show(getFragmentManager());
            Network.getLobbyOgpHelper().logout();
        }

        @Override
        public boolean sendGameLogoutMessage() {
            // In the lobby this always reports false.
            return false;
        }

        @Override
        public void showAppUpdateDialog() {
            updateController.showAppropriateDialogIfNeeded(true);
        }

        @Override
        public void switchBalanceVisibility() {
            activityDelegate.switchBalanceVisibility();
        }

        @Override
        public void showForgotPassword() {
            Intent intent = new Intent(LobbyActivity.this, ForgotPasswordActivity.class);
            startActivity(intent);
        }

        @Override
        public void checkForUpdate() {
            updateController.checkForUpdates();
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent is not replaced here, so openLoginActivity still reads the original launch
        // extras.
        melrerelController.onNewIntent(intent);
    }
}
