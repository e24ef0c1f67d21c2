/*
 * Runs a PlayN game activity for its host. onCreate builds the layout, controllers and event
 * handlers, and createCore loads the game's core class through a dex class loader before handing
 * it to subclasses. Lifecycle callbacks are forwarded to the delegate, menu listener, regulations
 * and reconnection manager. Network trouble arrives through two event buses and a connectivity
 * broadcast receiver; disconnects and failed reconnects show a dialog whose button runs
 * closeRunnable. Teardown goes through clearGameState or clearGameStateSimple, which share one
 * flag so only the first one called does any work. Subclasses supply the Game, the core interface
 * setup, shutdown and the receiver registration check.
 */
package com.bralevo.nativeclient.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.core.client.api.IOfflineServer;
import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.nativeclient.GameSceneManager;
import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.ScaleManager;
import com.bralevo.nativeclient.autotest.AutoTestController;
import com.bralevo.nativeclient.autotest.IAutoTestApi;
import com.bralevo.nativeclient.configuration.LobbyConfig;
import com.bralevo.nativeclient.context.LobbyContext;
import com.bralevo.nativeclient.context.helper.CoreVersion;
import com.bralevo.nativeclient.controllers.ExternalPagesController;
import com.bralevo.nativeclient.controllers.FromGameToLobbyController;
import com.bralevo.nativeclient.controllers.TouchController;
import com.bralevo.nativeclient.dynamicload.ModulesProvider;
import com.bralevo.nativeclient.event.CloseGamePageEvent;
import com.bralevo.nativeclient.event.ErrorNotificationHandler;
import com.bralevo.nativeclient.event.GameServerDisconnectNotificationEventHandler;
import com.bralevo.nativeclient.event.OnGameStartEvent;
import com.bralevo.nativeclient.event.ServerTimeoutEventHandler;
import com.bralevo.nativeclient.event.UpdateBalanceEvent;
import com.bralevo.nativeclient.event.advisor.BackButtonPressedAdvisorEvent;
import com.bralevo.nativeclient.event.regulation.SendMessageToGameEvent;
import com.bralevo.nativeclient.games.CoreManager;
import com.bralevo.nativeclient.games.GameConfig;
import com.bralevo.nativeclient.games.event.GameMode;
import com.bralevo.nativeclient.interfaces.GLThreadExecutor;
import com.bralevo.nativeclient.messengers.MessengerAndroid;
import com.bralevo.nativeclient.messengers.RemoteMessengerAndroid;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.network.LobbyNetworkManager;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.network.reconnect.AbstractReconnectionManager;
import com.bralevo.nativeclient.network.reconnect.LogoutOrDisconnectedEvent;
import com.bralevo.nativeclient.network.reconnect.ReconnectionManagerFactory;
import com.bralevo.nativeclient.ogp.LobbyOgpHelper;
import com.bralevo.nativeclient.ogp.UserState;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.overlay.GameActivityDelegate;
import com.bralevo.nativeclient.overlay.view.AbstractGameItemView;
import com.bralevo.nativeclient.overlay.view.menu.event.MenuButtonsListener;
import com.bralevo.nativeclient.overlay.view.menu.event.ReturnToGameEvent;
import com.bralevo.nativeclient.regulations.RegulationAction;
import com.bralevo.nativeclient.regulations.RegulationCallback;
import com.bralevo.nativeclient.regulations.RegulationListener;
import com.bralevo.nativeclient.regulations.Regulations;
import com.bralevo.nativeclient.sky.SkyErrorNotificationHandler;
import com.bralevo.nativeclient.utils.AndroidDexClassHelper;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.DexClassLoaderProvider;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.nativeclient.widget.MessageBoxWidget;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.utils.reflection.Reflection;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.List;

import playn.android.AndroidAssets;
import playn.android.GameActivity;
import playn.core.Game;
import playn.core.PlayN;

public abstract class AbstractGameActivityHelper implements RemoteMessengerAndroid.MessengerCallback,
		GLThreadExecutor, AbstractGameItemView.GameItemViewListener, GameActivityStateListener,
		RegulationListener, IAutoTestApi {
	/**
	 * Intent extra key that parseIntentArguments reads to get the game id.
	 */
	public static final String GAME_ID = "gameID";
	public static final String REAL_MODE = "realMode";
	public static final String IS_DESKTOP = "isDesktop";
	public static final String LOG_TAG = AbstractGameActivityHelper.class.getSimpleName();

	protected GameActivity activity;
	protected String gameId;
	protected String lang;
	
	/**
	 * Taken from UserStateManager.isLoggedIn() in onCreate. It decides whether onDisconnect reacts
	 * at all and whether onResume may keep a practice session open.
	 */
	protected boolean realMode;

	protected IMessenger<String> messenger;
	protected RemoteMessengerAndroid<String> remoteMessenger;
	protected ExternalPagesController externalPagesController;
	protected GameActivityDelegate activityDelegate;
	protected FromGameToLobbyController fromGameToLobbyController;

	protected GameSceneManager sceneManager;

	MenuButtonsListener menuButtonsListener;

	private AbstractReconnectionManager reconnectionManager;
	/**
	 * Makes closeRunnable one-shot, so a dialog button and a direct closeGame call cannot both
	 * start teardown.
	 */
	private boolean closeRunnableWasPosted;
	private SkyErrorNotificationHandler skyErrorNotificationHandler;
	private AutoTestController testApiController;

	protected LobbyNetworkManager networkManager;
	/**
	 * Registered on the default EventBus only between onStart and onStop, so CloseGamePageEvent is
	 * handled only while the activity is started.
	 */
	private Object gamePageEventListener = new CloseGamePageEventListener();
	
	protected LobbyOgpHelper ogpHelper;
	
	protected boolean isGameLoaded = false;
	
	/**
	 * Holds the LobbyConfig busy flag as it was when the connection dropped. The
	 * OnSuccessReconnectEvent handler reads it to choose between reinitNetwork(false) and
	 * reinitNetwork(true).
	 */
	private boolean wasBusyOnConnectionChanged = false;

	/**
	 * Starts true, so a reconnect success that arrives before onStart is deferred rather than run
	 * at once.
	 */
	private boolean isStopped = true;
	
	protected CoreVersion coreVersion;
	
	/**
	 * Server disconnect notifications and server timeouts both go to onDisconnect. Both handlers
	 * are added to the LobbyContext bus in onCreate and removed in onDestroy.
	 */
	private GameServerDisconnectNotificationEventHandler disconnectHandler = new GameServerDisconnectNotificationEventHandler() {
		public void onServerDisconectNotification() {
			onDisconnect();
		};
	};

	private ServerTimeoutEventHandler timeoutEventHandler = new ServerTimeoutEventHandler() {
		public void onServerTimeout() {
			onDisconnect();
		}
	};

	/**
	 * Marks the game as loaded and then calls the requestWindowResize hook, which does nothing
	 * unless a subclass overrides it.
	 */
	private GameActivityDelegate.IGameLoaded gameLoadedListener = new GameActivityDelegate.IGameLoaded() {
		@Override
        public void onGameFinishedLoading() {
			isGameLoaded = true;
        	requestWindowResize();
        }
    };
	
	/**
	 * Menu callback for in-game menus. Only logout and sendGameLogoutMessage do any work here; the
	 * remaining actions are empty.
	 */
	private MenuButtonsListener.MenuButtonsListenerCallback menuCallback = new MenuButtonsListener.MenuButtonsListenerCallback() {
		@Override
		public void logout() {
			// Shows the activity indicator first so there is visible progress while ogpHelper logs
			// out.
			activityDelegate.getActivityIndicatorView().show();
			ogpHelper.logout();
		}

		@Override
		public void switchBalanceVisibility() { 
			// balance visibility is not used in games
		}
		
		@Override
		public void showForgotPassword() {
		}

		@Override
		public boolean sendGameLogoutMessage() {
			return sceneManager.sendGameLogoutMessage(true);
		}

		@Override
		public void checkForUpdate() {
		}

		@Override
		public void showAppUpdateDialog() {
		}
	};

	/**
	 * Creates the controllers and both messengers at construction time so they exist before
	 * onCreate wires them together. onCreate sets the remote messenger's callback again.
	 */
	public AbstractGameActivityHelper(GameActivity activity,
			CoreVersion coreVersion) {
		this.activity = activity;
		this.coreVersion = coreVersion;
		fromGameToLobbyController = new FromGameToLobbyController(activity);
		externalPagesController = new ExternalPagesController(activity);
		messenger = new MessengerAndroid<String>(this);
		remoteMessenger = new RemoteMessengerAndroid<String>(activity, this);
	}
	
	/**
	 * onCreate, getExternalAssetsBaseDir and createCore all use gameId, so this is expected to run
	 * before them.
	 */
	public void parseIntentArguments() {
		gameId = activity.getIntent().getExtras().getString(GAME_ID);
	}

	/**
	 * preInitCore must be called before call this method
	 */
	protected abstract Game getGame();
	/**
	 * Receives the class loaded in createCore. That value is null if the class lookup threw
	 * ClassNotFoundException.
	 */
	protected abstract void initCoreInterface(Class<?> gameClass);

	/**
	 * Shared exit action, passed to the close dialog, the scene manager and the connection-lost
	 * message box. Its first run calls clearGameState with every flag false, which ends in
	 * activity.finish(); later runs do nothing.
	 */
	private Runnable closeRunnable = new Runnable() {

		@Override
		public void run() {
			if (!closeRunnableWasPosted) {
				clearGameState(false, false, false);				
				closeRunnableWasPosted = true;
			}
		}
	};

	/**
	 * Order matters here. The network check must come first, the content view must be added before
	 * AutoTestController looks up its container, and GameConfig must be loaded before isTableGame
	 * is read.
	 */
	public void onCreate() {
		if (closeSceneIfNetworkNotReady()) {
			return;
		}

		// Assigned only once the network check has passed. onResume and onPause call it without a
		// null check.
		reconnectionManager = ReconnectionManagerFactory.factory()
				.getReconnectionManager();

		Regulations.getRegulation().setListener(this);
		// Loads the game settings from the module assets directory of gameId. The limits check
		// near the end of onCreate reads these settings.
		GameConfig.getInstance().initGameSettings(getExternalAssetsBaseDir());
		
		AndroidUtils.changeLocalization(LobbyPreferences.restoreLang());
		// Renders continuously during startup. clearGLShaders switches the view to
		// RENDERMODE_WHEN_DIRTY at teardown.
		activity.gameView().setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		activity.gameView().requestRender();
				
		AndroidAssets.setUseNativeHeapForBitmaps(true);

		CoreManager.switchCore(coreVersion);
		// Создаём функции обмена данных между ядром и моудлями

		remoteMessenger.setMessangerCallback(this);
		remoteMessenger.setExternalPagesController(externalPagesController);
		realMode = UserStateManager.isLoggedIn();

		View view = LayoutInflater.from(activity.getApplicationContext())
				.inflate(R.layout.game, null, false);
		ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		// Places the inflated game layout over the whole window. This must come before
		// findViewById looks up R.id.auto_test_api_container.
		activity.addContentView(view, ll);

		testApiController = new AutoTestController(this,
				activity.findViewById(R.id.auto_test_api_container));

		menuButtonsListener = new MenuButtonsListener(activity,
				externalPagesController, menuCallback, messenger);

		activityDelegate = new GameActivityDelegate(activity, gameId,
				realMode, remoteMessenger, messenger, gameLoadedListener);

		LobbyContext.getEventBus().fireEvent(new UpdateBalanceEvent());

		networkManager = Network.getNetworkManager();
		ogpHelper = Network.getLobbyOgpHelper();
		ogpHelper.setGlThreadExecutor(this);

		NCLog.i("GameActivity onCreate");

		// Watches connectivity broadcasts and feeds them to onConnectionStateChange. onDestroy
		// unregisters the receiver only when ogpHelper is non-null, which is true exactly when
		// onCreate got this far.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		activity.registerReceiver(connectionLostListener, intentFilter);

		// The orientation comes from an overridable hook whose default is SCREEN_ORIENTATION_USER.
		activity.setRequestedOrientation(getGameSupportedOrientation());

		setGameViewSize();

		LobbyContext.getEventBus().addHandler(
				GameServerDisconnectNotificationEventHandler.class,
				disconnectHandler);
		LobbyContext.getEventBus().addHandler(
				ServerTimeoutEventHandler.class, timeoutEventHandler);

		// Passing closeRunnable means exits started by a scene go through the same one-shot
		// teardown.
		sceneManager = new GameSceneManager(messenger, remoteMessenger,
				closeRunnable);
		ScaleManager.updateScale(activity);

		skyErrorNotificationHandler = new SkyErrorNotificationHandler(activity,this);
		LobbyContext.getEventBus().addHandler(ErrorNotificationHandler.class, skyErrorNotificationHandler);

		NCLog.i(LOG_TAG, "OnCreate");
		EventBus.getDefault().post(new OnGameStartEvent(gameId));

		// Limits are shown only for games that are not table games and only when the user is
		// logged in. A failed regulation action closes the game, while success and cancel leave it
		// running.
		if ((!GameConfig.getInstance().getSettings().isTableGame()) &&
				(UserStateManager.getInstance().getState().isLoggedIn())) {
			Regulations.getRegulation().sendAction(
					RegulationAction.SHOW_LIMITS, new RegulationCallback() {
						@Override
						public void onSuccess() {}

						@Override
						public void onFail() {
							closeGame();
						}

						@Override
						public void onCancel() {}
					});
		}
		// Registering here enables the onEvent methods for SendMessageToGameEvent and the
		// reconnect events. onDestroy unregisters it.
		EventBus.getDefault().register(this);
	}

	/**
	 * Returns true after finishing the activity when no network manager exists. onDestroy still
	 * runs afterwards with most fields unset, which is why it and clearGameStateSimple null-check
	 * activityDelegate, networkManager and ogpHelper.
	 */
	private boolean closeSceneIfNetworkNotReady() {
		if (Network.getNetworkManager() == null) {
			activity.finish();
			return true;
		}

		return false;
	}

	@Override
	public void runOnGLThread(Runnable r) {
		// Queues the runnable on the GLSurfaceView's render thread. ogpHelper is given this helper
		// as its executor.
		activity.gameView().queueEvent(r);
	}

	// Game View Listener
	
	@Override
	public void startNewGame(GameRecord game) {
		activityDelegate.gameSelected(game);
	}

	@Override
	public void showCloseDialog() {
		fromGameToLobbyController.show(closeRunnable);
	}

	@Override
	public void closeGame() {
		closeRunnable.run();
	}

	@Override
	public void showLogin() {
		// The result comes back through onActivityResult, where LoginActivityHelper decides
		// whether the request code belongs to login.
		activity.startActivityForResult(new Intent(activity,
				LoginActivity.class), 102);
	}

	@Override
	public void setMenuButtonVisibility(String id, boolean isVisible) {
		activityDelegate.setMenuButtonVisibility(id, isVisible);
	}

	@Override
	public void hideActivityIndicator() {
		activityDelegate.getActivityIndicatorView().hide();
	}

	@Override
	public void setCurrentScene(String sceneName) {
		sceneManager.updateCurrentScene(sceneName);
	}

	// GameAcitivyLifecycle
	protected DisplayMetrics getDeviceMetrics() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics;
	}

	/**
	 * Sizes the game view to the full display metrics and then asks for a new layout pass.
	 */
	protected void setGameViewSize() {
		ViewGroup.LayoutParams layout = activity.gameView().getLayoutParams();
		layout.width = getDeviceMetrics().widthPixels;
		layout.height = getDeviceMetrics().heightPixels;
		activity.gameView().requestLayout();
	}

	/**
	 * The busy flag is saved only when the connection is lost, and it is cleared on every change.
	 * For example, if the lobby is busy when the network drops, wasBusyOnConnectionChanged becomes
	 * true, and the next successful reconnect calls reinitNetwork(true).
	 */
	public void onConnectionStateChange(boolean connected) {
		if (!connected) {
			wasBusyOnConnectionChanged = LobbyConfig.isBusy();
		}
		LobbyConfig.setBusy(false);
	}

	/**
	 * Only real-mode sessions react. The helper logs out, announces the disconnect, then shows the
	 * connection-lost dialog on the calling thread.
	 */
	public void onDisconnect() {
		if (realMode) {
			Network.getLobbyOgpHelper().performLogout();
			EventBus.getDefault().post(new LogoutOrDisconnectedEvent());
			connectionLostDialogRunnable.run();
		}
	}

	/**
	 * Paired with onStop. Both register or unregister the menu listener and the page event
	 * listener and toggle isStopped.
	 */
	public void onStart() {
		menuButtonsListener.register();
		activityDelegate.onActivityStart();
		NativeClient.setCurrentActivity(activity);
		EventBus.getDefault().register(gamePageEventListener);
		NCLog.i(LOG_TAG, "OnStart");
		isStopped = false;
	}

	public void onStop() {
		isStopped = true;
		menuButtonsListener.unregister();
		activityDelegate.onActivityStop();
		EventBus.getDefault().unregister(gamePageEventListener);
		NCLog.i(LOG_TAG, "OnStop");
	}

	public void onSaveInstanceState(Bundle outState) {

	}
	
	public void onResume() {
		// Если язык поменялся в настройках то он должен поменятся и в игре.
		AndroidUtils.changeLocalization(LobbyPreferences.restoreLang());

		Regulations.getRegulation().onResume();
		MessageBoxWidget.onStart(activity);
		NCLog.i(LOG_TAG, "OnResume");

		// A practice session is closed when the showPracticeMode resource is false.
		if (!realMode
				&& !AndroidUtils.getResourceBooleanById(R.bool.showPracticeMode)) {
			activity.finish();
		}
		
		reconnectionManager.onResume();
		// A reconnect deferred while the activity was stopped is replayed here, but only if a
		// connection exists. Otherwise it stays pending until a later resume or until a failed
		// reconnect clears it.
		if (defferedReconnect != null && AndroidUtils.hasConnection()) {
			defferedReconnect.run();
			defferedReconnect = null;
		}
	}

	public void onPause() {
		Regulations.getRegulation().onPause();
		MessageBoxWidget.onStop(activity);
		NCLog.i(LOG_TAG, "OnPause");
		reconnectionManager.onPause();
	}

	/**
	 * Request code 103 with result 1 opens the deposit page. A login request code while logged in
	 * reinitialises the network with a switch to real mode. Request code 101 with result 9 tears
	 * down with logout set; any other result posts a sticky ReturnToGameEvent, so a subscriber
	 * that registers later still receives it.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 103) {
			if (resultCode == 1) {
				openDeposit();
			}
		} else {
			if (LoginActivityHelper
					.isLoginActivityRequestCode(requestCode)
					&& UserStateManager.isLoggedIn()) {
				reinitNetwork(true);
			}

			if (requestCode == 101) {
				if (resultCode == 9) {
					clearGameState(false, true, false);
				} else {
					EventBus.getDefault().postSticky(new ReturnToGameEvent());
				}
			}
		}
	}

	private void openDeposit() {
		externalPagesController
				.loadPage(activity.getString(R.string.deposit_url), true);
	}

	/**
	 * If no game language is stored, falls back to the language of the device's current locale.
	 */
	public void preInitCore() {
		lang = LobbyPreferences.restoreGameLang();
		if (lang == null) {
			lang = activity.getResources().getConfiguration().locale
					.getLanguage();
		}
	}

	/**
	 * The scene manager handles the back button first. Only when it does not and the delegate
	 * allows back does an advisor event get posted, carrying a runnable that opens the close flow;
	 * the handler of that event decides whether to run it.
	 */
	public void onBackPressed() {
		if (!sceneManager.handleBackButton()
				&& activityDelegate.isBackButtonEnabled()) {
			Runnable backPressedRunnable = new Runnable() {
				@Override
				public void run() {
					closeGameWithDialog(closeRunnable);
				}
			};
			EventBus.getDefault().post(
					new BackButtonPressedAdvisorEvent(backPressedRunnable));
		}
	}

	public void closeGameWithDialog(Runnable closeRunnable) {
		// When the user has chosen not to see the dialog again, the game closes at once.
		if (LobbyConfig.isDoNotShowAgain()) {
			closeGame();
		} else {
			fromGameToLobbyController.show(closeRunnable);
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		AndroidUtils.changeLocalization(LobbyPreferences.restoreLang());
	}

	public void onDestroy() {
		// Does nothing if clearGameState already ran, because both methods share isClearState.
		clearGameStateSimple();
		
		LobbyContext.getEventBus().removeHandler(disconnectHandler);
		LobbyContext.getEventBus().removeHandler(timeoutEventHandler);
		LobbyContext.getEventBus().removeHandler(skyErrorNotificationHandler);

		if (activityDelegate != null) {
			activityDelegate.onActivityDestroy();
		}

		if (ogpHelper != null) {
			activity.unregisterReceiver(connectionLostListener);
		}
		NCLog.i(LOG_TAG, "OnDestroy");

		TouchController.setEnabled(true);
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * One-shot teardown flag. It is only ever set to true, so each helper instance tears down at
	 * most once.
	 */
	private boolean isClearState = false;

	/**
	 * Synchronous teardown on the calling thread that does not finish the activity, since
	 * onDestroy calls it. Unlike clearGameState, it sends the game logout request whether or not
	 * the user is logged in.
	 */
	public void clearGameStateSimple() {
		Log.d("CLEAR", "clearGameState");
		if (!isClearState) {
			TouchController.setEnabled(false);
			isClearState = true;
			messenger.request("{\"classifier\":\"GameLogoutRequest\"}", null);
			CoreManager.getGameEvents().resetGame();
			CoreManager.getCoreHelper().resume();
			messenger.initHandler(null);
			clearGLShaders();
			if (networkManager != null) {
				networkManager.clearAllHandlers();
				shutdown();
				// After teardown, the network manager's offline server returns null for every
				// request.
				networkManager.setOfflineServer(new IOfflineServer() {

					@Override
					public List<ResponseMessage> onRequest(
							RequestMessage request) {
						return null;
					}
				});
			}
			if (ogpHelper != null) {
				ogpHelper.subscribe();
				ogpHelper.setGlThreadExecutor(null);
				Regulations.getRegulation().setListener(null);
			}
		}
	}
	
	/**
	 * Touch is disabled and the logout request is sent on the calling thread. The core reset,
	 * shader cleanup and network shutdown are queued on the GL thread.
	 */
	@Override
	public void clearGameState(final boolean switchCore,
			final boolean logout, final boolean recreate) {
		Log.d("CLEAR", "clearGameState");
		if (!isClearState) {
			TouchController.setEnabled(false);
			isClearState = true;

			if (UserStateManager.isLoggedIn()) {
				messenger.request("{\"classifier\":\"GameLogoutRequest\"}", null);
			}
			
			activity.gameView().queueEvent(new Runnable() {
				@Override
				public void run() {
					CoreManager.getGameEvents().resetGame();
					if(UserStateManager.isLoggedIn()) {
						try {
							if(logout) {
								// show loader
								activity.runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										activityDelegate.getActivityIndicatorView().show();
									}
								});
								ogpHelper.logout();
							}
						} catch (Exception e) {
							NCLog.i("Tried to log out, but networkManager is offline");
						}
					}
					// When recreating, the core helper is not resumed. The activity is recreated
					// on the UI thread instead of finished.
					if(!recreate) {
						CoreManager.getCoreHelper().resume();
					}
					messenger.initHandler(null);
					clearGLShaders();
					networkManager.clearAllHandlers();
					shutdown();
					if (recreate) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								activity.recreate();
							}
						});
						
					} else {
						activity.finish();
					}
					networkManager.setOfflineServer(new IOfflineServer() {

						@Override
						public List<ResponseMessage> onRequest(
								RequestMessage request) {
							return null;
						}
					});
					ogpHelper.subscribe();
					ogpHelper.setGlThreadExecutor(null);
					Regulations.getRegulation().setListener(null);
					GameConfig.getInstance().resetGameSettings();
				}
			});
		}
	}

	/**
	 * Returns the absolute path of the assets directory of the module registered for gameId.
	 */
	public String getExternalAssetsBaseDir() {
		return ModulesProvider.getModuleById(gameId,
				NativeClient.app().getApplicationContext()).getModuleAssetsDir()
				.getAbsolutePath();
	}

	public boolean useExternalAssets() {
		return true;
	}

	/**
	 * Clears the quad and triangle shader programs with the view in continuous mode. It then
	 * leaves the view in RENDERMODE_WHEN_DIRTY so nothing keeps redrawing after teardown.
	 */
	private void clearGLShaders() {
		NCLog.i(LOG_TAG, "Clear Shaders");
		activity.gameView().setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		if (PlayN.graphics().ctx().quadShader(null) != null)
			PlayN.graphics().ctx().quadShader(null).clearProgram();
		if (PlayN.graphics().ctx().trisShader(null) != null)
			PlayN.graphics().ctx().trisShader(null).clearProgram();
		activity.gameView().setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}

	/**
	 * Order matters: the language is read, the core class is loaded with initialisation through
	 * the dex class loader, and the Reflection helper is set before initCoreInterface and getGame.
	 * Then the core gets the network manager, the delegate's handlers are set up, and the game
	 * mode and balance follow the user's real-money state.
	 */
	public Game createCore() {
		preInitCore();

		Class<?> className = null;
		try {
			className = Class.forName(
					GamesProvider.getInstance().getGame(gameId).getCoreClass(),
					true, DexClassLoaderProvider.getInstance()
							.getDexClassLoader());
		} catch (ClassNotFoundException e1) {
			// On failure only the stack trace is printed, and className stays null for
			// initCoreInterface.
			e1.printStackTrace();
		}

		Reflection.setHelper(new AndroidDexClassHelper());
		initCoreInterface(className);

		NCLog.i("AbstractGameActivityHelper.this.createCore");

		Game game = getGame();

		CoreManager.getCoreHelper().reinitNetworkManager(networkManager);
		activityDelegate.initHandlers();
		activity.gameView().setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

		UserState userState = UserStateManager.getInstance().getState();
		CoreManager.getGameEvents().switchGameMode(
				userState.isRealMoneyMode() ? GameMode.REAL : GameMode.DEMO);
		// In demo mode the game balance is set to 100000 before the dynamic balance in cents is
		// passed to the core.
		if (!userState.isRealMoneyMode()) {
			userState.setGameBalance(100000L);
		}

		CoreManager.getGameEvents().setGameBalance(
				userState.getGameDynamicBalanceInCents());

		return game;
	}

	protected int getGameSupportedOrientation() {
		return ActivityInfo.SCREEN_ORIENTATION_USER;
	}

	/**
	 * Decodes JPEG assets as RGB_565 and all other assets as ARGB_8888.
	 */
	public AndroidAssets.BitmapOptionsAdjuster getBitmapOptionsAdjuster() {
		return new AndroidAssets.BitmapOptionsAdjuster() {
			@Override
			public void adjustOptions(String pathName,
					AndroidAssets.BitmapOptions opts) {
				// This is a case-sensitive substring test. "a.jpg" gets RGB_565, but "a.JPG" and
				// "a.jpeg" get ARGB_8888.
				if (pathName.contains(".jpg")) {
					opts.inPreferredConfig = Bitmap.Config.RGB_565;
				} else {
					opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
				}
			}
		};
	}

	protected abstract void shutdown();

	/**
	 * Hook called once the game finishes loading. It is empty by default.
	 */
	protected void requestWindowResize() {
	};

	public void exitToLobby() {
		closeGame();
	}

	public void onEvent(SendMessageToGameEvent event) {
		// Forwards the event's raw message to the game through the messenger without a response
		// callback.
		messenger.request(event.getMsg(), null);
	}

	/**
	 * If the lobby was not busy when the connection dropped, the network is reinitialised without
	 * a mode switch and the casino is marked logged in. Otherwise the game switches to real mode.
	 * While the activity is stopped, only the latest action is kept for onResume.
	 */
	public void onEvent(AbstractReconnectionManager.OnSuccessReconnectEvent event) {
		Runnable action = new Runnable() {
			public void run() {
				if (!wasBusyOnConnectionChanged) {
					reinitNetwork(false);
					CoreManager.getGameEvents().setCasinoLoggedIn(true);
					wasBusyOnConnectionChanged = false;
				} else {
					reinitNetwork(true);
					wasBusyOnConnectionChanged = false;
				}
			}
		};
		
		if (isStopped) {
			defferedReconnect = action;
		} else {
			action.run();
		}
	}

	private Runnable defferedReconnect = null;

	/**
	 * Drops any pending reconnect, tells the core the casino is no longer logged in, and shows the
	 * connection-lost dialog on the UI thread.
	 */
	public void onEvent(AbstractReconnectionManager.OnFailedReconnectEvent event) {
		defferedReconnect = null;
		// in case if game has no ability to reenter to real mode close it
		CoreManager.getGameEvents().setCasinoLoggedIn(false);
		activity.runOnUiThread(connectionLostDialogRunnable);
	}
	
	private final BroadcastReceiver connectionLostListener = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts are ignored while the subclass reports that its context is not
			// registered.
			if (!contextNotRegistered()) {
				boolean connected = AndroidUtils.hasConnection(context);
				NCLog.d("NetworkState", connected ? "connected"
						: "connection lost");
				onConnectionStateChange(connected);
			}
		}
	};

	/**
	 * Message box whose OK button runs closeRunnable, so confirming it ends the game.
	 */
	private Runnable connectionLostDialogRunnable = new Runnable() {
		@Override
		public void run() {
			MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(
					activity.getResources().getString(
							R.string.com_pt_connection_lost_fun));
			builder.setPositiveButtonTitle(activity.getResources().getString(
					R.string.com_pt_ok_title));
			builder.setPositiveRunnable(closeRunnable);
			builder.build().show(activity);
		}
	};

	protected abstract boolean contextNotRegistered();

	/**
	 * The switch to real mode is posted to the main looper. Every call also announces the game
	 * start again and records now as the game's last played date.
	 */
	private void reinitNetwork(boolean switchMode) {
		if (switchMode) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					CoreManager.getGameEvents().switchGameMode(GameMode.REAL);
				}
			});
		}

		EventBus.getDefault().post(new OnGameStartEvent(gameId));
		GamesProvider.getInstance().updateGameLastPlayedDate(
				GamesProvider.getInstance().getGame(gameId), new Date());
	}

	private class CloseGamePageEventListener {
		/**
		 * Treats a closed external page as a back press sent to the scene manager, and ignores
		 * whether the press was handled.
		 */
		public void onEvent(CloseGamePageEvent pageMessage) {
			sceneManager.handleBackButton();
		}
	}
}
