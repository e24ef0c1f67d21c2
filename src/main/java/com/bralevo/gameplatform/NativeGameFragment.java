/*
 * Hosts one game screen inside a GameWrapper activity: it adds a game fragment and a UI overlay
 * fragment as children, binds both to a fresh platform object, and relays lobby, cashier, login,
 * dialog and lifecycle events between them and the lobby. Setup happens in stages: onCreate builds
 * the lobby wrapper and analytics, onViewCreated creates or restores the child fragments and
 * fetches managers from the lobby, and onStart builds helpers bound to the game fragment. onResume
 * and onPause then subscribe and release those helpers, so they depend on onStart having run
 * first. Most game queries go to the child tagged "Core2GameFragment", which is looked up by tag
 * on every call rather than cached. closeGame, goToLobby and clearGameState all end in the
 * activity's forced close.
 */
package com.bralevo.gameplatform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.bralevo.gameplatform.context.GameContext;
import com.bralevo.gameplatform.controllers.FreeSpinsBonusController;
import com.bralevo.gameplatform.fragments.Core2GameFragment;
import com.bralevo.gameplatform.nativeui.GameUiFragment;
import com.bralevo.gameplatform.platform.BigGamePlatform;
import com.bralevo.gameplatform.platform.Platform;
import com.bralevo.nativeclient.regulations.RegulationAction;
import com.bralevo.gameplatform.regulations.RegulationCallback;
import com.bralevo.gameplatform.regulations.bounusmessages.BonusMessagesHelper;
import com.bralevo.gameplatform.regulations.italian.ItalianRegulation;
import com.bralevo.nativeclient.analytics.GameAnalytics;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.unified.commons.IWindowSessionManager;
import com.bralevo.unified.commons.WaitingMessagesManager;
import com.bralevo.unified.commons.analytics.Events;
import com.bralevo.unified.commons.game.GameContract;
import com.bralevo.unified.commons.game.GameTour;
import com.bralevo.unified.commons.game.GameWrapper;
import com.bralevo.unified.commons.game.LaunchGameParams;
import com.bralevo.unified.login.LoginViewModel;
import com.bralevo.unified.login.loginpopups.LoginPopupsManager;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.unified.commons.model.windowsession.WindowSessionNotification;

import java.util.HashMap;
import java.util.Map;

import rx.Completable;
import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The hosting activity must implement GameWrapper, because gameWrapper() casts getActivity() to
 * that type for login, launch, auto play and close calls.
 */
public class NativeGameFragment extends Fragment implements GameContract.View, GameUiFragment.Callback, GameStateController, GameFragmentWrapper {
    /**
     * These keys are shared by the launch arguments and by the result intent read in
     * startGameFromResultIntent.
     */
    private static final String GAME_ENGINE_TYPE = "gameEngineType";
    private static final String ID = "ID";
    private static final String GAME_ID = "gameID";
    private static final String REAL_MODE = "realMode";

    /**
     * A new platform is built in every onViewCreated and handed to the game fragment, including a
     * restored one, so it always refers to the current activity.
     */
    private Platform gamePlatform;
    private GamePreferences gamePreferences;
    private Lobby lobby;
    private ViewGroup gameLayout;
    private int id;
    /**
     * Completed by button 103 of the game disabled dialog (request 27); getGameLoadedCompletable
     * waits on it when the current game is locked.
     */
    private PublishSubject<Boolean> gameUnlockedSubject = PublishSubject.create();
    private BonusMessagesHelper bonusMessagesHelper;
    private IWindowSessionManager windowSessionManager;
    private WaitingMessagesManager waitingMessagesManager;
    private GameTour gameTour;
    private LoginPopupsManager loginPopupsManager;
    private GameBusyListener gameBusyListener;
    private FreeSpinsBonusController freeSpinsBonusController;
    /**
     * Created in onStart and released and nulled in onStop, so each start subscribes again.
     */
    private Subscription gameBlockingSubscription;

    /**
     * The base bundle comes from NGMLauncher with the game id and name; the real mode flag and the
     * numeric id are added on top, and onViewCreated later reads ID and GAME_ID back from these
     * arguments.
     */
    public static NativeGameFragment newInstance(int id, String gameId, String gameName, boolean isRealMode) {
        NativeGameFragment fragment = new NativeGameFragment();
        Bundle args = NGMLauncher.get().createGameBundle(gameId, gameName);
        args.putBoolean(REAL_MODE, isRealMode);
        args.putInt(ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lobby wrapper is created here, before any view exists, because onViewCreated and
        // every later callback read managers from it.
        lobby = new GamesLobbyInterfaceWrapper(gameWrapper().getLobby());
        GameAnalytics.get().init(new LobbyAnalyticWrapper(lobby));
        // The ViewModel is scoped to this fragment, so the popups manager survives configuration
        // changes, and it receives savedInstanceState to restore its popups.
        loginPopupsManager = new ViewModelProvider(this).get(LoginViewModel.class)
                .getLoginPopupsManager(getChildFragmentManager(), null, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_native_game, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gameLayout = (ViewGroup) view.findViewById(R.id.game_container);

        // After recreation the child manager restores both children, so each one is looked up by
        // tag before a new instance is made.
        FragmentManager fragmentManager = getChildFragmentManager();
        GameUiFragment gameUiFragment = (GameUiFragment) fragmentManager.findFragmentByTag("GameUiFragment");
        if (gameUiFragment == null) {
            gameUiFragment = new GameUiFragment();
        }

        // The platform receives the UI fragment even when that fragment has not been added yet.
        gamePlatform = new BigGamePlatform(getActivity(), gameUiFragment);
        gamePreferences = NCGamePlatform.get().getGamePreferences();
        Bundle bundle = getArguments();
        id = bundle.getInt(ID);
        // This flag is written into the fragment's own arguments bundle, which is then passed to
        // Core2GameFragment.newInstance.
        bundle.putBoolean("should_handle_orientation", true);
        Fragment fragment = fragmentManager.findFragmentByTag("Core2GameFragment");
        // On first creation the game fragment is committed and executed before the UI fragment, so
        // it exists by the time the UI fragment attaches and before onStart looks it up by tag.
        if (fragment == null) {
            fragment = Core2GameFragment.newInstance(bundle);
            IGameFragment gameFragment = (IGameFragment) fragment;
            gameFragment.setPlatform(gamePlatform);
            fragmentManager.beginTransaction()
                    .add(R.id.game_container, fragment, "Core2GameFragment")
                    .commit();
            fragmentManager.executePendingTransactions();

            fragmentManager.beginTransaction()
                    .add(R.id.ui_fragment_container, gameUiFragment, "GameUiFragment")
                    .commit();
            fragmentManager.executePendingTransactions();

        } else {
            // A restored game fragment still holds the platform from the previous view, so it is
            // given the new one.
            IGameFragment gameFragment = (IGameFragment) fragment;
            gameFragment.setPlatform(gamePlatform);
            fragmentManager.executePendingTransactions();
        }

        // The tour reports back to the UI fragment and starts with the game id from the launch
        // arguments.
        windowSessionManager = lobby.getWindowSessionManager();
        waitingMessagesManager = lobby.getWaitingMessagesManager();
        gameTour = lobby.getGameTour();
        gameTour.setCallback(gameUiFragment);
        gameTour.onGameStart(getArguments().getString(GAME_ID));
    }

    @Override
    public void onStart() {
        super.onStart();
        bonusMessagesHelper = new BonusMessagesHelper(getActivity(), windowSessionManager, getPrimaryComponentProvider());
        gameBusyListener = new GameBusyListener(lobby, getPrimaryComponentProvider());
        freeSpinsBonusController = new FreeSpinsBonusController(getActivity(), getPrimaryComponentProvider(),
                getPrimaryComponentProvider().getMessenger(), getResources().getBoolean(R.bool.com_pt_show_free_spins));
        getGameUiFragment().onGameFragmentChanged();
        gamePlatform.checkServerTimeOption(); // the clock of a player logged in before the game
        // Runs last so the blocking check subscribes only after the helpers and UI are ready.
        handleGameBlocking();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With an invalid lobby configuration the activity is force-closed and none of the helpers
        // below are resumed.
        if (!lobby.isConfigurationValid()) {
            gameWrapper().closeForceFromWrapper(false);
        } else {
            bonusMessagesHelper.onResume();
            gameBusyListener.onResume();
            freeSpinsBonusController.subscribe();
            freeSpinsBonusController.setNotificationEnabled(false); // the game's menu shows the bonus's changes from now
            waitingMessagesManager.onResume(getActivity());
            gameTour.onResume(getActivity());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Localization is reapplied from the lobby language on every configuration change.
        AndroidUtils.changeLocalization(lobby.getLanguage(false));
    }

    @Override
    public void onPause() {
        // Releases the same helpers that onResume subscribes.
        super.onPause();
        bonusMessagesHelper.onPause();
        gameBusyListener.onPause();
        freeSpinsBonusController.unsubscribe();
        waitingMessagesManager.onPause();
        gameTour.onPause();
    }

    @Override
    public void onStop() {
        // The blocking subscription is dropped before super.onStop, so the blocked game dialog
        // cannot be raised while stopped.
        if (gameBlockingSubscription != null) {
            gameBlockingSubscription.unsubscribe();
            gameBlockingSubscription = null;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLogin() {
        gameWrapper().showLogin();
    }

    @Override
    public void logout() {
        lobby.getCommonDialogs().showLogoutDialog(getActivity(), null);
    }

    @Override
    public void openGameAdvisor() {
        openGameAdvisor(false);
    }

    @Override
    public ComponentProvider getPrimaryComponentProvider() {
        // The game fragment acts as the component provider; this returns null until the fragment
        // tagged "Core2GameFragment" has been added.
        return getGameFragment();
    }

    @Override
    public View getGamesView() {
        return gameLayout;
    }

    @Override
    public void showInGameLobby() {
        // Skipped when the fragment is detached, since the lobby call needs an activity.
        if (getActivity() != null) {
            lobby.showInGameLobby(getActivity(), 1000, getCurrentGameCode());
        }
    }

    @Override
    public void openCashier(boolean submenuSupported) {
        lobby.openCashierPage(getActivity(), submenuSupported);
    }

    @Override
    public void openImsUrl(String title, String urlId) {
        lobby.openImsPage(getActivity(), title, urlId);
    }

    @Override
    public void openExternalUrl(String title, String url) {
        lobby.openExternalPage(getActivity(), title, url);
    }

    /**
     * Both lookups use the tags set in onViewCreated and return null before those children are
     * added.
     */
    private IGameFragment getGameFragment() {
        return (IGameFragment) getChildFragmentManager().findFragmentByTag("Core2GameFragment");
    }

    private GameUiFragment getGameUiFragment() {
        return ((GameUiFragment) getChildFragmentManager().findFragmentByTag("GameUiFragment"));
    }

    /**
     * Volume is 1 only when the view is full screen and lobby sound is on; for example, full
     * screen with lobby sound off sends "volume":"0". The request is sent only if the game has a
     * messenger, while the drawer menu always follows the full screen flag.
     */
    @Override
    public void onResize(boolean isFullScreen) {
        boolean isSoundEnabled = false;

        if (isFullScreen && lobby.isSoundEnabled()) {
            isSoundEnabled = true;
        }
        if (getPrimaryComponentProvider().getMessenger() != null) {
            getPrimaryComponentProvider().getMessenger().request(String.format("{\"classifier\":\"ISetSoundRequest\", \"volume\":\"%d\"}", isSoundEnabled ? 1 : 0), null);
        }
        getGameUiFragment().setDrawerMenuVisible(isFullScreen);
    }

    @Override
    public void onBackPressed() {
        // The game gets the first chance to consume back. Only when it does not and back is
        // enabled does this open the game advisor, which needs both the game's advisor and the
        // lobby's setting, or otherwise the close flow.
        IGameFragment gameFragment = getGameFragment();
        if (!gameFragment.handleBackButton() && gameFragment.isBackButtonEnabled()) {
            if (gameFragment.hasGameAdvisor() && lobby.shouldShowGameAdvisorOnClose()) {
                openGameAdvisor(true);
            } else {
                showCloseGameDialog();
            }
        }
    }

    @Override
    public void onFinishing() {
        // Sends the close_game analytics event with the game code, then clears game state with all
        // flags false; both are skipped once the game fragment is gone. finalize also ends here.
        IGameFragment gameFragment = getGameFragment();
        if (gameFragment != null) {
            GameAnalytics.get().getTracker().sendEvent(Events.INSTANCE.just("close_game").withPlaceholder("{gameId}",
                    gameFragment.getCurrentGameCode()));
            gameFragment.clearGameState(false, false, false);
        }
    }

    /**
     * Dispatches dialog button clicks by request id. Some cases return and others break, but each
     * one ends the method, and any unmatched id goes to the game's regulation.
     */
    @Override
    public void onAlertButtonClicked(int requestId, int buttonType, @Nullable Bundle extras) {
        switch (requestId) {
            // exit game dialog
            case 6: {
                if (buttonType == 107) {
                    closeGame();
                }
                return;
            }
            // logout dialog
            case 7: {
                if (buttonType == 107) {
                    lobby.logout();
                    goToLobby();
                }
                return;
            }
            case 5: {
                // Any button on this dialog tells the waiting messages manager that the dialog has
                // closed.
                waitingMessagesManager.onAlertDialogClosed();
                return;
            }
            case 8: {
                goToLobby();
                return;
            }
            case 11: {
                getGameFragment().onBonusMessageClosed(requestId, buttonType, extras);
                return;
            }
            // Same bonus handling as request 11, and it also tells the waiting messages manager
            // that the dialog closed.
            case 12: {
                getGameFragment().onBonusMessageClosed(requestId, buttonType, extras);
                waitingMessagesManager.onAlertDialogClosed();
                return;
            }
            // reality check dialog
            case 21: {
                // The dialogId extra is required; without extras, or with a button other than 107
                // or 108, nothing happens.
                if (extras != null) {
                    String dialogId = extras.getString("dialogId");
                    switch (buttonType) {
                        case 107:
                            getGameFragment().realityCheckContinueClicked(dialogId);
                            break;
                        case 108:
                            getGameFragment().realityCheckStopClicked(dialogId);
                            break;
                    }
                }

                return;
            }
            case 22: {
                showLogin();
                return;
            }
            case 9: {
                getGameFragment().onRemoteMessageClosed(extras);
                return;
            }
            case 25: {
                if (buttonType == 107) {
                    ((ItalianRegulation) getPrimaryComponentProvider().getRegulation()).showBringDialog();
                }
                return;
            }
            // deposit or play for fun
            case 10:
                // Example: a logged-out user pressing 108 sets both the lobby balance, in the
                // lobby currency, and the game events balance to 100000, while a logged-in user
                // pressing 108 gets nothing. For 107, a logged-in user gets the cashier when the
                // cashier_present resource is true and the deposit page otherwise, and a
                // logged-out user gets the login screen.
                boolean isUserLoggedIn = lobby.isLoggedIn();
                switch (buttonType) {
                    case 107:
                        if (isUserLoggedIn) {
                            if (getResources().getBoolean(R.bool.cashier_present)) {
                                openCashier(false);
                            } else {
                                lobby.openDepositPage(getActivity());
                            }
                        } else {
                            showLogin();
                        }
                        break;

                    case 108:
                        if (!isUserLoggedIn) {
                            lobby.setGameBalance(lobby.getCurrencyCode(), 100000L);
                            getPrimaryComponentProvider().getCoreManager().getGameEvents().setGameBalance(100000L);
                        }
                        break;
                }
                return;

            // nickname dialog
            case 44: {
                // Only button 103 with extras is passed to the login popups manager.
                if (buttonType == 103 && extras != null) {
                    loginPopupsManager.onLoginPopupButtonPressed(requestId, buttonType, extras);
                }
                return;
            }

            case 39: {
                if (buttonType == 107) {
                    Network.getLobbyOgpHelper().sendPanicButtonInUseRequest();
                }
                break;
            }

            // window session notification
            case 3: {
                if (extras != null) {
                    // A manual-close notification is removed from the queue before acceptDialog
                    // runs. Only button 105 counts as acceptance, and a missing notification is
                    // passed on as null.
                    WindowSessionNotification wsDialog = (WindowSessionNotification) extras.getParcelable(WindowSessionNotification.Companion.getBUNDLE_KEY());
                    if (wsDialog != null && wsDialog.isManualClose()) {
                        windowSessionManager.removeCurrentNotificationFromQueue();
                    }
                    windowSessionManager.acceptDialog(buttonType == 105, wsDialog);
                }
                break;
            }
            // game disabled dialog
            case 27: {
                if (buttonType == 102) {
                    closeGame();
                } else if (buttonType == 103) {
                    // Completing the subject releases any getGameLoadedCompletable chain that is
                    // waiting on a locked game.
                    gameUnlockedSubject.onCompleted();
                }
                break;
            }

            case 40:
                // Only a true doLogout extra clears game state, and it does so through the game's
                // own state controller.
                if (extras != null && extras.getBoolean("doLogout")) {
                    getPrimaryComponentProvider().getGameStateController().clearGameState(false, false, false);
                }
                break;

            default:
                getPrimaryComponentProvider().getRegulation().onAlertButtonClicked(requestId, buttonType, extras);
                break;
        }
    }

    @Override
    public void onAlertCheckBoxStateChanged(int requestId, boolean isChecked) {
        // Only the exit dialog checkbox is stored, in gamePreferences, which showCloseGameDialog
        // consults before showing that dialog.
        switch (requestId) {
            case 6:
                gamePreferences.setDoNotShowAgainExitDialog(isChecked);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAlertUrlClicked(int requestId, String url) {
        lobby.openUrl(getActivity(), "", url);
    }

    @Override
    public void onLoggedIn() {
        IGameFragment gameFragment = getGameFragment();
        // The network is reinitialised on every callback, but the login steps below run only if
        // the lobby confirms the user is logged in.
        gameFragment.reinitNetwork();
        if (lobby.isLoggedIn()) {
            gameFragment.onUserLoggedIn();
            getGameUiFragment().onUserLoggedIn();
            gamePlatform.checkServerTimeOption();
        }
    }

    @Override
    public void onGameAdvisorResult(int resultCode, Intent data, boolean closeGame) {
        // A cancelled advisor that was opened from a close attempt falls back to the close dialog,
        // and a result of OK starts the chosen game; any other combination does nothing.
        if (resultCode == Activity.RESULT_CANCELED && closeGame) {
            showCloseGameDialog();
        } else if (resultCode == Activity.RESULT_OK) {
            Map<String, String> params = new HashMap<>();
            params.put("{source}", "Game Advisor");
            startGameFromResultIntent(data, params);
        }
    }

    @Override
    public void setQuickSwitchEnabled(boolean isEnabled) {
        GameUiFragment gameUiFragment = getGameUiFragment();
        if (gameUiFragment != null) {
            getGameUiFragment().setQuickSwitchEnabled(isEnabled);
        }
    }

    @Override
    public boolean isSupportBothScreenOrientations() {
        return getGameFragment().isSupportBothScreenOrientations();
    }

    @Override
    public boolean isMultiGameSwitchingEnabled() {
        return true;
    }

    @Override
    public boolean canShowMessage() {
        GameContext gameContext = getPrimaryComponentProvider().getGameContext();
        // A message may be shown only when the game context reports not busy.
        return !gameContext.isBusy();
    }

    @Override
    public void onAutoSpinStarted() {
        gameWrapper().setAutoPlay(true);
    }

    @Override
    public void onAutoSpinStopped() {
        gameWrapper().setAutoPlay(false);
    }

    @Override
    public Completable getGameLoadedCompletable() {
        // The lock state is read when this is called: a locked game completes only after loading
        // finishes and then the unlock subject completes, while an unlocked game completes when
        // loading finishes.
        return lobby.getGameLockScreen().isGameLocked(getCurrentGameCode()) ?
                Completable.concat(
                        gameLoaded(),
                        gameUnlockedSubject.toCompletable()) :
                gameLoaded();
    }

    private GameWrapper gameWrapper() {
        // This returns null once the fragment is detached, and it throws ClassCastException if the
        // activity is not a GameWrapper.
        return (GameWrapper) getActivity();
    }

    @Override
    public String getCurrentGameCode() {
        return getGameFragment().getCurrentGameCode();
    }

    @Override
    public void clearGameState(boolean switchCore, boolean logout, boolean shouldStayAlive) {
        // The child game state is cleared only if the child still exists, but the activity is
        // force-closed in either case.
        IGameFragment gameFragment = getGameFragment();
        if (gameFragment != null) {
            gameFragment.clearGameState(switchCore, logout, shouldStayAlive);
        }
        gameWrapper().closeForceFromWrapper(false);
    }

    @Override
    public PlatformGameInfo getCurrentGame() {
        return getGameFragment().getCurrentGame();
    }

    @Override
    public Observable<Integer> getGameLoadingObservable() {
        return getGameFragment().getGameLoadingObservable();
    }

    private void showCloseGameDialog() {
        RegulationCallback closeGameCallback = new RegulationCallback() {
            @Override
            public void onSuccess() {
                closeGame();
            }
        };
        // A logged-in user's regulation may take over the exit, and then closeGame runs only
        // through its success callback. Otherwise the game closes at once when the exit dialog
        // preference is off, or the lobby's exit dialog is shown.
        if (lobby.isLoggedIn() && getGameFragment().getRegulation().sendAction(RegulationAction.SHOW_EXIT_DIALOG,
                closeGameCallback)) {
            //do nothing
        } else if (!gamePreferences.showExitDialog()) {
            closeGame();
        } else {
            lobby.getCommonDialogs().showGameExitDialog(getActivity(), "close_game");
        }
    }

    private void goToLobby() {
        gameWrapper().closeForceFromWrapper(false);
    }

    private void closeGame() {
        gameWrapper().closeForceFromWrapper(false);
    }

    private void openGameAdvisor(boolean gameAdvisorOpenedOnClosedGame) {
        gameWrapper().openGameAdvisor(getCurrentGameCode(), gameAdvisorOpenedOnClosedGame);
    }

    @Override
    public void onReconnected() {
        // Relaunches the current game code through the lobby after a reconnection.
        lobby.switchGame(getActivity(), getCurrentGameCode(), true, null);
    }

    private void startGameFromResultIntent(Intent data, Map<String, String> params) {
        String gameId = data.getStringExtra(GAME_ID);
        data.getIntExtra(GAME_ENGINE_TYPE, 0);
        data.getBooleanExtra(REAL_MODE, true);
        // Nothing launches without a game id. If the user is logged in and the regulation takes
        // the exit action, the launch waits for the regulation's callback; otherwise it runs at
        // once.
        if (gameId != null) {
            RegulationCallback callback = new RegulationCallback() {
                @Override
                public void onSuccess() {
                    gameWrapper().launchGame(new LaunchGameParams(gameId));
                }
            };
            if (!lobby.isLoggedIn() || !getGameFragment().getRegulation().sendAction(RegulationAction.SHOW_EXIT_DIALOG,
                    callback)) {
                callback.onSuccess();
            }
        }
    }

    private void handleGameBlocking() {
        // Once loading completes, the lock is checked and the blocked dialog is shown through the
        // parent fragment manager; the subscription is released in onStop.
        gameBlockingSubscription = gameLoaded().subscribe(() -> {
            if (lobby.getGameLockScreen().isGameLocked(getCurrentGameCode())) {
                lobby.showBlockedGameDialog(getFragmentManager());
            }
        });
    }

    private Completable gameLoaded() {
        // Completes when the game fragment's loading observable completes, ignores its values and
        // passes on its error.
        return getGameFragment().getGameLoadingObservable().toCompletable();
    }

    /**
     * Mirrors the last value given to setLoadingVisible, and is false until that is first called.
     */
    private boolean loadingVisible;

    @Override
    public boolean isRedirectMode() {
        return false;
    }

    @Override
    public boolean isLoadingVisible() {
        return loadingVisible;
    }

    @Override
    public void setLoadingVisible(boolean isVisible) {
        loadingVisible = isVisible;
        // INVISIBLE hides the game layout but keeps its size in the layout, unlike GONE.
        gameLayout.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onLoginFailed() {
    }

    @Override
    public void onReconnectionDialogClose() {
        closeGame();
    }

    @Override
    public boolean canShowDialog() {
        return canShowMessage();
    }

    @Override
    public void onAfterFinished() {
    }

    @Override
    public Object finalize(Continuation<? super Unit> continuation) {
        // This suspend-style signature runs the same close path as onFinishing and returns Unit at
        // once, without suspending.
        onFinishing();
        return Unit.INSTANCE;
    }

    @Override
    public void showHelpSearch() {
    }
}
