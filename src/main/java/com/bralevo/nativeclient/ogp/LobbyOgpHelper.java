/*
 * Connects the lobby to the game server and turns server messages into lobby events. Public calls
 * such as login, loginWithToken and logout reset the network-error flag, start a server timeout on
 * the calling thread, then queue the request on the network executor, where checkNetworkManager
 * reconnects first if needed. The responses arrive through the handlers that initListeners
 * registers on the network manager. Those handlers stop the timeout, update the shared connection
 * state and user balance, and fire events on the lobby event bus or the greenrobot EventBus.
 * Server error notifications and game-reported fatal flags are paired through two stacks, and the
 * second of each pair to arrive triggers the error event.
 */
package com.bralevo.nativeclient.ogp;

import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.bralevo.casino.client.authentication.proxy.api.IAuthenticationService;
import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.casino.common.types.game.notification.ErrorNotificationInfo;
import com.bralevo.casino.common.types.game.response.CasinoAlertInfo;
import com.bralevo.casino.common.types.game.response.ExtendedGameAdvisorInfo;
import com.bralevo.casino.gateway.game.messages.CasinoAlertNotification;
import com.bralevo.casino.gateway.game.messages.ErrorNotification;
import com.bralevo.casino.gateway.game.messages.ExtendedGameAdvisorResponse;
import com.bralevo.casino.gateway.game.messages.GameLoginErrorResponse;
import com.bralevo.casino.gateway.game.messages.RespGamingLimitNotification;
import com.bralevo.casino.gateway.game.messages.RespGamingShowPanicButtonNotification;
import com.bralevo.casino.gateway.game.messages.SetSessionLimitsErrorResponse;
import com.bralevo.casino.gateway.game.messages.SetSessionLimitsResponse;
import com.bralevo.casino.gateway.game.messages.slotgames.SpinErrorResponse;
import com.bralevo.core.client.api.ConnectEvent;
import com.bralevo.core.client.api.DisconnectEvent;
import com.bralevo.core.client.api.ErrorEvent;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.core.client.error.proxy.api.IErrorService;
import com.bralevo.core.client.keepalive.proxy.api.IKeepAliveService;
import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.core.messages.api.Message;
import com.bralevo.gateway.api.messages.DisconnectDueToInActivityMessage;
import com.bralevo.gateway.api.messages.ServerPingMessage;
import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.Configuration;
import com.bralevo.nativeclient.configuration.LobbyConfig;
import com.bralevo.nativeclient.context.LobbyContext;
import com.bralevo.nativeclient.event.CasinoAlertNotificationEvent;
import com.bralevo.nativeclient.event.ConnectedToServerEvent;
import com.bralevo.nativeclient.event.ConnectionLostEvent;
import com.bralevo.nativeclient.event.ErrorNotificationEvent;
import com.bralevo.nativeclient.event.GameErrorNotificationHandler;
import com.bralevo.nativeclient.event.GameLoginErrorEvent;
import com.bralevo.nativeclient.event.GameServerDisconnectNotificationEvent;
import com.bralevo.nativeclient.event.LobbyEventBus;
import com.bralevo.nativeclient.event.LoginErrorEvent;
import com.bralevo.nativeclient.event.LoginEvent;
import com.bralevo.nativeclient.event.LogoutEvent;
import com.bralevo.nativeclient.event.NetworkErrorEvent;
import com.bralevo.nativeclient.event.ResponsibleGamingLimitNotification;
import com.bralevo.nativeclient.event.ShowPanicButtonEvent;
import com.bralevo.nativeclient.event.SpinErrorEvent;
import com.bralevo.nativeclient.event.TermsAndCondsNotificationEvent;
import com.bralevo.nativeclient.event.UpdateBalanceEvent;
import com.bralevo.nativeclient.event.advisor.AdvisorDataResponseEvent;
import com.bralevo.nativeclient.event.freespinbonus.FreeSpinsBonusUpdateEvent;
import com.bralevo.nativeclient.event.regulation.SpainLimitsErrorEvent;
import com.bralevo.nativeclient.fragments.ChangePasswordFragment;
import com.bralevo.nativeclient.fragments.ForgotPasswordFragment;
import com.bralevo.nativeclient.fragments.PasLoginFragment;
import com.bralevo.nativeclient.games.CoreManager;
import com.bralevo.nativeclient.ims.ImsPagesRequester;
import com.bralevo.nativeclient.interfaces.GLThreadExecutor;
import com.bralevo.nativeclient.model.RegulationsProvider;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.network.NetworkConfig;
import com.bralevo.nativeclient.network.NetworkThreadExecutor;
import com.bralevo.nativeclient.ogp.timeout.LobbyServerTimeout;
import com.bralevo.nativeclient.ogp.timeout.TimeoutCallback;
import com.bralevo.nativeclient.pas.PASAsynkChangePassword;
import com.bralevo.nativeclient.pas.PASAsynkForgotPassword;
import com.bralevo.nativeclient.pas.PASAsynkGetTempToken;
import com.bralevo.nativeclient.pas.PASAsynkLogin;
import com.bralevo.nativeclient.pas.PASAsynkLogoutAll;
import com.bralevo.nativeclient.pas.PasLoginAdditionalParams;
import com.bralevo.nativeclient.regulations.Regulations;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.HttpUtils;
import com.bralevo.nativeclient.utils.Utils;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.nativeclient.widget.MessageBoxWidget;
import com.bralevo.system.common.types.api.game.GameMode;
import com.bralevo.system.common.types.api.security.authentication.BalanceInfo;
import com.bralevo.system.common.types.api.security.authentication.DynamicBalanceChangeInfo;
import com.bralevo.system.common.types.api.security.authentication.GameDynamicBalanceChangeInfo;
import com.bralevo.system.gateway.security.authentication.messages.DynamicBalanceChangeNotification;
import com.bralevo.system.gateway.security.authentication.messages.GameDynamicBalanceChangeNotification;
import com.bralevo.system.gateway.security.authentication.messages.GameServerDisconnectNotification;
import com.bralevo.system.gateway.security.authentication.messages.LoginErrorResponse;
import com.bralevo.system.gateway.security.authentication.messages.LoginRequest;
import com.bralevo.system.gateway.security.authentication.messages.LoginResponse;
import com.bralevo.system.gateway.security.authentication.messages.LogoutNotification;
import com.bralevo.system.gateway.security.authentication.messages.LogoutRequest;
import com.bralevo.system.gateway.security.authentication.messages.TermsAndCondsNotification;
import com.bralevo.system.gateway.security.authentication.messages.UserBalanceNotification;
import com.bralevo.ums.client.responsiblegaming.proxy.api.IResponsibleGamingService;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only one network manager is used at a time, and the constructor or setNetworkManager binds all
 * services and handlers to it. The state field is written from the connect and disconnect handlers
 * and from checkNetworkManager on the executor thread.
 */
public class LobbyOgpHelper {
	public static final String LOG_TAG = LobbyOgpHelper.class.getSimpleName();
	// network connection state constants
	private static final int DISCONNECTED = 1;
	/**
	 * The state starts as DISCONNECTED. It becomes CONNECTED after a ConnectEvent or a clean pass
	 * through checkNetworkManager, and goes back to DISCONNECTED only on a DisconnectEvent.
	 */
	private static final int CONNECTED = 2;
	/**
	 * The server sends this error text for a bad password. The login error handler compares it
	 * without regard to case and swaps in a localized message.
	 */
	private static final String ERR_ILLEGAL_PASSWORD = "ERR_ILLEGAL_PASSWORD";

	// server timeout
	private LobbyServerTimeout serverTimeout;

	// ims pages requester
	private ImsPagesRequester imsPagesRequester;
	// network manager
	protected INetworkManager networkManager;
	// services
	protected IAuthenticationService authenticationService;
	/**
	 * Game requests use this service, including advisor data, panic button, session limits,
	 * self-exclusion and chat.
	 */
	protected IGameService gameService;
	/**
	 * The ServerPingMessage handler uses this to answer each server ping with a pong.
	 */
	protected IKeepAliveService keepAliveService;
	protected IResponsibleGamingService responsibleGamingService;
	// current state
	protected int state = DISCONNECTED;
	// network state
	protected boolean networkErrorOccured;
	// executor for network operations
	protected ExecutorService executor = NetworkThreadExecutor.getInstance();
	/**
	 * The server timeout is given this wrapper, so any work it queues can run on the GL thread
	 * once one is set and on a private background thread before that.
	 */
	private final GLExecutorWrapper glThreadExecutor = new GLExecutorWrapper();

	/**
	 * Holds server error notifications, newest first, that are waiting for a matching fatal flag
	 * from the game. The newest entry is taken first.
	 */
	private final LinkedList<ErrorNotificationInfo> errorNotificationStack = new LinkedList<>();
	/**
	 * Holds the fatal flags reported by the game, newest first. Each flag is removed together with
	 * an error notification in handleErrorNotification, so the two stacks are used in pairs.
	 */
	private final LinkedList<Boolean> fatalStack = new LinkedList<>();

	// server error codes with default messages.
	private Map<String, String> textErrors;
	
	// server timeout callback
	protected TimeoutCallback<Class<? extends Message>> timeoutCallback = new TimeoutCallback<Class<? extends Message>>() {

		// The server timeout calls this with the request class that was pending. isAssignableFrom
		// also matches subclasses of the login and logout requests.
		@Override
		public void done(Class<? extends Message> request) {
			// When a login times out, a NetworkErrorEvent is fired. A reconnect is then tried only
			// if the connection was believed live (CONNECTED state or not offline), so that the
			// next login attempt starts on a fresh socket.
			if (LoginRequest.class.isAssignableFrom(request)) {
				onLoginTimeout();
				// try to reconnect on next login attempt only if we connected during last successful connection attempt
				if (LobbyOgpHelper.this.isConnected() || !LobbyOgpHelper.this.networkManager.isOffline()) {
					try {
						// Any reconnect failure is ignored here, because the next login goes
						// through checkNetworkManager and will try to connect again anyway.
						Network.reconnectNetworkManager();
					} catch (Exception ignored) {
					}
				}
			} else if (LogoutRequest.class.isAssignableFrom(request)) {
				// When a logout times out, the app still logs out locally through onLogoutTimeout,
				// which disconnects and fires LogoutEvent.
				onLogoutTimeout();
			}
		}
	};
	/**
	 * The game reports whether its current error is fatal. The flag is pushed on the UI thread and
	 * then paired with the newest stored server error notification, if one exists.
	 */
	private GameErrorNotificationHandler gameErrorNotificationHandler = new GameErrorNotificationHandler() {

		@Override
		public void onError(final boolean isFatal) {
			NativeClient.getCurrentActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The flag is pushed before the handler runs. If no error notification is
					// stored yet, the flag stays on the stack, and onErrorNotification finds it
					// when the server notification arrives later.
					fatalStack.addFirst(isFatal);
					handleErrorNotification(isFatal);
				}
			});
		}
	};

	/**
	 * This constructor does no setup. A subclass using it has to provide the network manager, the
	 * services and the server timeout itself before calling the login or logout methods.
	 */
	protected LobbyOgpHelper() {
	}

	/**
	 * Initialization order: services, then the timeout with its callback, then the message
	 * handlers, then the game-error handler, then the error text table.
	 */
	public LobbyOgpHelper(INetworkManager networkManager) {
		this.networkManager = networkManager;
		// init services
		authenticationService = networkManager.getServiceImplementation(IAuthenticationService.class);
		gameService = networkManager.getServiceImplementation(IGameService.class);
		keepAliveService = networkManager.getServiceImplementation(IKeepAliveService.class);
		networkManager.getServiceImplementation(IErrorService.class);
		setServerTimeout(new LobbyServerTimeout(Network.getNetworkConfig().getServerTimeout(), glThreadExecutor));
		// This callback must be set before any login or logout starts the timeout, or an expired
		// request would have no handler.
		getServerTimeout().setErrorCallback(timeoutCallback);
		// init listeners
		initListeners();
		initNetworking();
		LobbyContext.getEventBus().addHandler(GameErrorNotificationHandler.class, gameErrorNotificationHandler);
		try {
			// The map is created before the resource is read. If reading or parsing fails, it
			// stays empty or partly filled instead of null, and onErrorNotification just finds no
			// default text.
			textErrors = new HashMap<>();
			// The resource is a JSON object whose keys have the form serverError.<code> and whose
			// values are fallback messages, as onErrorNotification's lookup expects.
			JSONObject errorsJson = Configuration.getResourceConfiguration(R.raw.sky_server_errors);
			Iterator<String> iterator = errorsJson.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				textErrors.put(key, errorsJson.getString(key));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The given executor is stored inside the existing wrapper, so the server timeout created in
	 * the constructor starts using it without being rebuilt.
	 */
	public void setGlThreadExecutor(GLThreadExecutor glThreadExecutor) {
		this.glThreadExecutor.setExecutor(glThreadExecutor);
	}

	/**
	 * Rebinds the services and registers every message handler again on the new manager, through
	 * subscribe and initListeners. Calling this twice with the same manager registers each handler
	 * twice.
	 */
	public void setNetworkManager(INetworkManager networkManager) {
		this.networkManager = networkManager;
		authenticationService = networkManager.getServiceImplementation(IAuthenticationService.class);
		gameService = networkManager.getServiceImplementation(IGameService.class);
		keepAliveService = networkManager.getServiceImplementation(IKeepAliveService.class);
		subscribe();
	}

	/**
	 * The username is changed to match the server's configured case rule and then trimmed. The
	 * password is stored as the last one used. Login then goes through PAS or through the
	 * authentication service, depending on the PASLoginAvailable resource flag.
	 */
	public void login(final PasLoginFragment pasLoginFragment, String l, final String password) {
        final NetworkConfig networkConfig = Network.getNetworkConfig();
        final String login;
        // Example: with UPPERCASE, "alice" becomes "ALICE". Locale.ROOT keeps the result the same
        // on every device language, so for example the Turkish dotless i rule does not apply.
        switch (networkConfig.getUsernameRegisterProcessing()) {
            case UPPERCASE:
                login = l.toUpperCase(Locale.ROOT);
                break;
            case LOWERCASE:
                login = l.toLowerCase(Locale.ROOT);
                break;
            default:
                login = l;
                break;
        }
        // The flag is cleared before the request is queued. Otherwise an error from an earlier
        // attempt would make checkNetworkManager mark the manager offline and skip this request.
        networkErrorOccured = false;
		// The timeout starts on the caller's thread before any network work. If the request is
		// skipped or stalls, the timeout still fires and reports a NetworkErrorEvent.
		getServerTimeout().start(LoginRequest.class);
		final String s = login;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				checkNetworkManager();
				// checkNetworkManager sets the manager offline again after a network error. In
				// that case nothing is sent, and only the running timeout reports the failure.
				if (!networkManager.isOffline()) {
					CookieManager cookieManager = CookieManager.getInstance();
					// All WebView cookies are cleared so that no session cookie from a previous
					// user is sent with the new login.
					cookieManager.removeAllCookie();
					cookieManager.removeSessionCookie();
					UserStateManager.getInstance().getState().setLastPassUsed(password);
					if (NativeClient.app().getResources().getBoolean(R.bool.PASLoginAvailable)) {
						PasLoginAdditionalParams additionalParams = null;
						// Extra login name/value pairs come from a JSON file at the server URL. If
						// the download or the Gson parse fails, additionalParams stays null and
						// the fragment gets an empty list.
						String additionalParamsJSON = HttpUtils.downloadText(HttpUtils.getServerUrl() + "/" + NativeClient.app().getString(R.string.login_params_json), null);
						try {
							additionalParams = new Gson().fromJson(additionalParamsJSON, PasLoginAdditionalParams.class);
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (additionalParams != null) {
							pasLoginFragment.setParams(additionalParams.getAdditionalLoginNameValuePairs());
						} else {
							pasLoginFragment.setParams(new ArrayList<>());
						}
						// The PAS task is handed to the fragment together with the trimmed name
						// and the password, and the fragment controls its execution.
						pasLoginFragment.setLoginTask(new PASAsynkLogin(pasLoginFragment), s.trim(), password);
					} else {
						String lang = LobbyPreferences.restoreServerLang();
						String deviceId = appendDeviceIdPrefix(AndroidUtils.getAndroidDeviceId(NativeClient.app()));
						// The device id gets the "andro" prefix. The game mode is always
						// REAL_MONEY, and the client version, casino name, platform and client
						// type come from the network config.
						authenticationService.login(s.trim(), password, GameMode.REAL_MONEY, networkConfig.getClientVersion(), lang, networkConfig.getCasinoName(), deviceId, networkConfig.getClientPlatform(), networkConfig.getClientType(), "", "", "", "", false);
					}
				}
			}
		});
	}

	/**
	 * Appends {@code "andro"} prefix to device id.
	 */
	private static String appendDeviceIdPrefix(String deviceId) {
		return "andro" + deviceId;
	}

	/**
	 * The window id comes from the core helper. The response arrives in the
	 * ExtendedGameAdvisorResponse handler, which posts its tabs as an AdvisorDataResponseEvent.
	 */
	public void requestAdvisorData(String gameId) {
		final String windowId = CoreManager.getCoreHelper().getWindowId();
		gameService.extendedGameAdvisor(windowId, 100500L, gameId);
	}

	public void changePassword(String newPass, String oldPass, ChangePasswordFragment changePasswordFragment) {
		PASAsynkChangePassword changePassword = new PASAsynkChangePassword(changePasswordFragment);
		// The PAS task takes the old password first and the new one second, which is the reverse
		// of this method's parameter order.
		changePassword.execute(oldPass, newPass);
	}

	public void forgotPassword(String username, String email, String birthDay, ForgotPasswordFragment forgotPasswordFragment) {
		PASAsynkForgotPassword forgotPass = new PASAsynkForgotPassword(forgotPasswordFragment);
		// Arguments are passed in this order: username, email, birthday.
		forgotPass.execute(username, email, birthDay);
	}

	public void getTempToken(PasLoginFragment pasLoginFragment) {
		PASAsynkGetTempToken pasAsynkGetTempToken = new PASAsynkGetTempToken(pasLoginFragment);
		// The token task is only handed to the fragment here, which decides when to run it.
		pasLoginFragment.setTempTokenTask(pasAsynkGetTempToken);
	}

	/**
	 * Starts the login timeout and reconnects the network manager if needed.
	 */
	public void acceptTermsAndCondits(String currentTacVersion) {
		networkErrorOccured = false;
		getServerTimeout().start(LoginRequest.class);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				checkNetworkManager();
				if (!networkManager.isOffline()) {

				}
			}
		});
	}

	/**
	 * Method to login with token.
	 */
	public void loginWithToken(final String login, final String token) {
		// The login is sent exactly as given. Unlike login, it does not get the configured case
		// rule or trimming.
		final NetworkConfig networkConfig = Network.getNetworkConfig();
		networkErrorOccured = false;
		getServerTimeout().start(LoginRequest.class);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				checkNetworkManager();
				if (!networkManager.isOffline()) {
					String lang = LobbyPreferences.restoreServerLang();
					String deviceId = appendDeviceIdPrefix(AndroidUtils.getAndroidDeviceId(NativeClient.app()));
					// The argument list differs from the password login: the casino name comes
					// before the game mode, and the delivery platform is also sent.
					authenticationService.loginWithToken(login, token, networkConfig.getCasinoName(), GameMode.REAL_MONEY, networkConfig.getClientVersion(), lang, deviceId, networkConfig.getClientPlatform(), networkConfig.getClientType(), null, AndroidUtils.getDeliveryPlatform(), "", "", false);
				}
			}
		});
	}

	/**
	 * A LogoutRequest timeout is started. If no LogoutNotification stops it in time,
	 * onLogoutTimeout logs out locally.
	 */
	public void logout() {
		networkErrorOccured = false;
		getServerTimeout().start(LogoutRequest.class);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				checkNetworkManager();
				if (!networkManager.isOffline()) {
					PASAsynkLogoutAll logoutAll = new PASAsynkLogoutAll();
					// The PAS logout-all task runs alongside the server logout, so sessions on
					// both sides are ended.
					logoutAll.execute();
					authenticationService.logout(0);
				}
			}
		});
	}

	/**
	 * Does nothing when the state is already DISCONNECTED. The state itself changes only when the
	 * manager's DisconnectEvent reaches its handler. Setting the manager offline makes the next
	 * checkNetworkManager call reconnect.
	 */
	public void disconnect() {
		if (state != DISCONNECTED) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					networkManager.disconnect();
					networkManager.setOffline(true);
				}
			});
		}
	}

	public boolean isConnected() {
		return state == CONNECTED;
	}

	/**
	 * Runs on the executor thread before each queued request. Example: after disconnect() the
	 * manager is offline, so the offline flag is cleared and connect() is called. If an ErrorEvent
	 * set networkErrorOccured during that connect, the manager is put back offline and the caller
	 * skips its request.
	 */
	private void checkNetworkManager() {
		// reconnect the network manager if it is offline
		if (state == DISCONNECTED || networkManager.isOffline()) {
			if (networkManager.isOffline()) {
				networkManager.setOffline(false);
				networkManager.connect();
			}
			if (networkErrorOccured) {
				networkManager.setOffline(true);
			} else {
				// The state is set to CONNECTED right after connect() returns, without waiting for
				// the ConnectEvent. The ConnectEvent handler sets the same value again.
				state = CONNECTED;
			}
		}
	}

	public INetworkManager getNetworkManager() {
		return networkManager;
	}

	protected void initNetworking() {
		new Thread(new Runnable() {

			@Override
			public void run() {
			}
		}).start();
	}

	protected void initListeners() {

		// A new requester is created on each registration, bound to the current manager. The
		// LoginResponse handler uses it to ask for IMS pages.
		imsPagesRequester = new ImsPagesRequester(networkManager);
		networkManager.registerEventHandler(new IEventHandler<ServerPingMessage>() {

			@Override
			public void onEvent(ServerPingMessage responseMessage) {
				NCLog.i("LobbyOGPHelper ServerPingMessage");
				keepAliveService.pong();
			}
		}, ServerPingMessage.class);
		networkManager.registerEventHandler(new IEventHandler<SpinErrorResponse>() {

			@Override
			public void onEvent(SpinErrorResponse responseMessage) {
				LobbyContext.getEventBus().fireEvent(new SpinErrorEvent());
			}
		}, SpinErrorResponse.class);
		networkManager.registerEventHandler(new IEventHandler<CasinoAlertNotification>() {

			@Override
			public void onEvent(CasinoAlertNotification alertNotification) {
				// The current regulation gets the first chance to handle the alert. The event and
				// message box below are used only when it returns false.
				if (!Regulations.getRegulation().handleCasinoAlertNotification(alertNotification)) {
					LobbyContext.getEventBus().fireEvent(new CasinoAlertNotificationEvent(alertNotification.getData()));
					NCLog.i("CasinoAlertNotification: " + alertNotification.toString());
					CasinoAlertInfo info = alertNotification.getData();
					String message = info.getMessage();
					// A message that is empty or equal to "-" fires the event but shows no dialog.
					if (!TextUtils.isEmpty(message) && !"-".equals(message)) {
						MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(message, true);
						builder.setPositiveButtonTitle(AndroidUtils.getResourceStringById(R.string.com_pt_ok_title));
						builder.build().show(NativeClient.getCurrentActivity());
					}
				}

			}
		}, CasinoAlertNotification.class);

		networkManager.registerEventHandler(new IEventHandler<DisconnectEvent>() {

			@Override
			public void onEvent(DisconnectEvent disconnectEvent) {
				// The timeout is stopped so a lost connection does not also raise a login or
				// logout timeout error.
				getServerTimeout().stop();
				state = DISCONNECTED;
				LobbyContext.getEventBus().fireEvent(new ConnectionLostEvent());
			}
		}, DisconnectEvent.class);
		networkManager.registerEventHandler(new IEventHandler<ConnectEvent>() {

			@Override
			public void onEvent(ConnectEvent connectEvent) {
				NCLog.d(LOG_TAG, "onConnect");
				state = CONNECTED;
				LobbyContext.getEventBus().fireEvent(new ConnectedToServerEvent());
			}
		}, ConnectEvent.class);
		networkManager.registerEventHandler(new IEventHandler<LogoutNotification>() {

			@Override
			public void onEvent(LogoutNotification responseMessage) {
				NCLog.d(LOG_TAG, "onLogout");
				getServerTimeout().stop();
				// A server-initiated logout goes through performLogout, so the same
				// disconnect-then-LogoutEvent order is used as after a logout timeout.
				performLogout();
				NCLog.i("LobbyOgpHelper LogoutNotification");
			}
		}, LogoutNotification.class);

		networkManager.registerEventHandler(new IEventHandler<GameServerDisconnectNotification>() {

			@Override
			public void onEvent(GameServerDisconnectNotification responseMessage) {
				NCLog.d(LOG_TAG, "GameServerDisconnectNotification");
				getServerTimeout().stop();
				// Here LogoutEvent is fired before the disconnect is queued, which is the reverse
				// of performLogout's order.
				LobbyContext.getEventBus().fireEvent(new LogoutEvent());
				disconnect();
				NCLog.i("LobbyOgpHelper GameServerDisconnectNotification");
			}
		}, GameServerDisconnectNotification.class);

		networkManager.registerEventHandler(new IEventHandler<LoginResponse>() {

			@Override
			public void onEvent(LoginResponse responseMessage) {
				NCLog.d(LOG_TAG, "onLogin");
				// getToken() is read for logging before the timeout is stopped. A response without
				// a token would throw here, and the timeout would keep running.
				NCLog.i("Response Message username =" + responseMessage.getToken().getUserName());
				getServerTimeout().stop();
				// After a successful login, the IMS pages are requested, the LoginEvent with the
				// token is fired, and device stats are sent.
				imsPagesRequester.requestImsPages();
				LobbyContext.getEventBus().fireEvent(new LoginEvent(responseMessage.getToken()));
				NCLog.i("LobbyOgpHelper LoginResponse");
				sendStats();
			}
		}, LoginResponse.class);
		networkManager.registerEventHandler(new IEventHandler<LoginErrorResponse>() {

			@Override
			public void onEvent(LoginErrorResponse responseMessage) {
				// Example: a server message "err_illegal_password" matches without regard to case
				// and becomes the localized incorrect-login text. Any other message is passed on
				// unchanged.
				getServerTimeout().stop();
				String errMessage = responseMessage.getError().getMessage();
				if (ERR_ILLEGAL_PASSWORD.equalsIgnoreCase(errMessage)) {
					errMessage = NativeClient.app().getString(R.string.com_pt_incorrect_login);
				}
				LobbyContext.getEventBus().fireEvent(new LoginErrorEvent(errMessage));
				NCLog.i("LobbyOgpHelper LoginErrorResponse");
			}
		}, LoginErrorResponse.class);
		networkManager.registerEventHandler(new IEventHandler<ErrorEvent>() {

			@Override
			public void onEvent(ErrorEvent responseMessage) {
				NCLog.d(LOG_TAG, "ErrorEvent: " + responseMessage.getMessage());
				try {
					final String mess1 = "sendto failed: EPIPE (Broken pipe)";
					final String mess2 = "SocketConnector: Failed to connect";
					final String mess3 = "Failed to read message from stream ";
					// getCause() may return null. The resulting NullPointerException is caught
					// below, so such events skip the socket-failure reconnect and go straight to
					// the general error handling.
					final String message = responseMessage.getCause().getMessage();
					// reconnect on known socket failures
					if (mess1.equalsIgnoreCase(message) || mess2.equalsIgnoreCase(message) || mess3.equalsIgnoreCase(message)) {
						Network.reconnectNetworkManager();
						if (mess3.equalsIgnoreCase(message)) {
							final boolean hasConnection = AndroidUtils.hasConnection(NativeClient.app());
							NCLog.e("LOBBY OGP HELPER Failed to read message from stream: " + hasConnection);
						}
					}
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				}
				final String replacemessage = "TargetClass is null and TypeResolver encounter an Unknown Request Message id=10022";
				// Errors whose cause has this exact unknown-message text are not treated as
				// network errors. Every other error, including one with no cause, sets
				// networkErrorOccured and fires NetworkErrorEvent.
				if (responseMessage.getCause() == null || !replacemessage.equalsIgnoreCase(responseMessage.getCause().getMessage())) {
					// The flag stays set until the next login, token login, logout or terms
					// acceptance clears it. Until then, checkNetworkManager keeps the manager
					// offline after each reconnect.
					networkErrorOccured = true;
					LobbyContext.getEventBus().fireEvent(new NetworkErrorEvent());
					NCLog.i("LobbyOgpHelper NetworkErrorEvent: " + responseMessage.getMessage());
					if (responseMessage.getMessage().contains("Failed to send message")) {
						Network.reconnectNetworkManager();
					}
				}
			}

		}, ErrorEvent.class);
		// A disconnect for inactivity stops the timeout and fires an event. It does not call
		// disconnect() or change the state field.
		networkManager.registerEventHandler(new IEventHandler<DisconnectDueToInActivityMessage>() {
			@Override
			public void onEvent(DisconnectDueToInActivityMessage responseMessage) {
				NCLog.d(LOG_TAG, "DisconnectDueToInActivityMessage");
				getServerTimeout().stop();
				LobbyContext.getEventBus().fireEvent(new GameServerDisconnectNotificationEvent());
				NCLog.i("LobbyOgpHelper GameServerDisconnectNotificationEvent");
			}
		}, DisconnectDueToInActivityMessage.class);
		networkManager.registerEventHandler(new IEventHandler<UserBalanceNotification>() {

			@Override
			public void onEvent(UserBalanceNotification responseMessage) {
				BalanceInfo balanceInfo = responseMessage.getBalanceInfo();
				NCLog.d(LOG_TAG, "IBusyRequestb: balance = " + balanceInfo.getTotalBalance());
				handleBalanceChange(balanceInfo);
				NCLog.i("LobbyOgpHelper UserBalanceNotification");
			}
		}, UserBalanceNotification.class);

		networkManager.registerEventHandler(new IEventHandler<DynamicBalanceChangeNotification>() {

			@Override
			public void onEvent(DynamicBalanceChangeNotification responseMessage) {
				DynamicBalanceChangeInfo data = responseMessage.getData();
				// A balance type of null or 0 is the main money balance. Type 1 is the free-spins
				// balance, posted as a sticky event so later subscribers still get the last value.
				// Any other type is ignored.
				if ((data.getTypeBalance() == null) || (data.getTypeBalance() == 0)) {
					handleBalanceChange(data);
				}
				//handle free spins update
				if (data.getTypeBalance() != null && data.getTypeBalance() == 1) {
					EventBus.getDefault().postSticky(new FreeSpinsBonusUpdateEvent(data.getBalanceInCents()));
				}			}

		}, DynamicBalanceChangeNotification.class);
		networkManager. registerEventHandler(new IEventHandler<GameDynamicBalanceChangeNotification>() {
			@Override
			public void onEvent(GameDynamicBalanceChangeNotification responseMessage) {
				GameDynamicBalanceChangeInfo data = responseMessage.getData();
				// Only a null or 0 balance type is applied. The game variant has no free-spins
				// branch.
				if (data.getTypeBalance() == null || data.getTypeBalance() == 0) {
					handleBalanceChange(data);
				}
			}

		}, GameDynamicBalanceChangeNotification.class);
		networkManager.registerEventHandler(new IEventHandler<TermsAndCondsNotification>() {
			@Override
			public void onEvent(TermsAndCondsNotification responseMessage) {
				LobbyContext.getEventBus().fireEvent(new TermsAndCondsNotificationEvent(responseMessage));
				NCLog.i("LobbyOgpHelper " + responseMessage.getTermsAndCondsInfo().getCurrentTacURL() + responseMessage.getTermsAndCondsInfo().getCurrentTacVersion());
			}
		}, TermsAndCondsNotification.class);

		networkManager.registerEventHandler(new IEventHandler<GameLoginErrorResponse>() {
			@Override
			public void onEvent(GameLoginErrorResponse responseMessage) {
				NCLog.d(LOG_TAG, "Received: " + responseMessage);
				try {
					// Only error code 610 becomes a GameLoginErrorEvent. Other codes are only
					// logged. An exception from reading the data is caught and printed.
					if (610 == responseMessage.getData().getErrorCode()) {
						LobbyContext.getEventBus().fireEvent(new GameLoginErrorEvent());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, GameLoginErrorResponse.class);
		networkManager.registerEventHandler(new IEventHandler<ErrorNotification>() {
			@Override
			public void onEvent(ErrorNotification errorNotification) {
				NCLog.i(LOG_TAG, "ErrorNotification" + errorNotification.getData().getErrorParams());
				onErrorNotification(errorNotification.getData());
			}
		}, ErrorNotification.class);
		networkManager.registerEventHandler(new IEventHandler<RespGamingLimitNotification>() {
			@Override
			public void onEvent(RespGamingLimitNotification notification) {
				NCLog.i(LOG_TAG, "RespGamingLimitNotification: " + notification);
				LobbyContext.getEventBus().fireEvent(new ResponsibleGamingLimitNotification(notification.getData()));
			}
		}, RespGamingLimitNotification.class);

		networkManager.registerEventHandler(new IEventHandler<ExtendedGameAdvisorResponse>() {
			@Override
			public void onEvent(ExtendedGameAdvisorResponse response) {
				final ExtendedGameAdvisorInfo data = response.getData();
				// A response with no data posts nothing, so no advisor subscriber is woken.
				if (data != null) {
					EventBus.getDefault().post(new AdvisorDataResponseEvent(data.getAdvisorTabs()));
				}
			}
		}, ExtendedGameAdvisorResponse.class);

		networkManager.registerEventHandler(new IEventHandler<RespGamingShowPanicButtonNotification>() {
			@Override
			public void onEvent(RespGamingShowPanicButtonNotification responseMessage) {
				// The panic-button state is posted as a sticky event, so a screen that subscribes
				// later still receives the latest value.
				EventBus.getDefault().postSticky(new ShowPanicButtonEvent(responseMessage.getData()));
			}
		}, RespGamingShowPanicButtonNotification.class);

		networkManager.registerEventHandler(new IEventHandler<SetSessionLimitsErrorResponse>() {
			@Override
			public void onEvent(SetSessionLimitsErrorResponse setSessionLimitsErrorResponse) {
				// The outcome of setting session limits is reported with one event type: false
				// with the server's message for an error, and true with no message for success.
				EventBus.getDefault().post(new SpainLimitsErrorEvent(false, setSessionLimitsErrorResponse.getData().getMessage()));
			}
		}, SetSessionLimitsErrorResponse.class);

		networkManager.registerEventHandler(new IEventHandler<SetSessionLimitsResponse>() {
			@Override
			public void onEvent(SetSessionLimitsResponse setSessionLimitsErrorResponse) {
				EventBus.getDefault().post(new SpainLimitsErrorEvent(true));
			}
		}, SetSessionLimitsResponse.class);

	}

	/**
	 * The request is sent only in CONNECTED state. The game service is looked up again from the
	 * current manager and not taken from the field.
	 */
	public void sendPanicButtonInUseRequest() {
		if(isConnected()) {
			networkManager.getServiceImplementation(IGameService.class).respGamingPanicButtonInUse();
		}
	}

	/**
	 * A logout that times out still clears the session locally: disconnect, then LogoutEvent.
	 */
	private void onLogoutTimeout() {
		LobbyContext.getEventBus().fireEvent(new NetworkErrorEvent());
		performLogout();
	}

	private void onLoginTimeout() {
		LobbyContext.getEventBus().fireEvent(new NetworkErrorEvent());
	}

	/**
	 * Registers all handlers again on the current manager. setNetworkManager calls this after
	 * rebinding.
	 */
	public void subscribe() {
		initListeners();
	}

	public IGameService getGameService() {
		return gameService;
	}

	/**
	 * Runs on the network executor once login succeeds. Example: a 1080 by 1920 screen is sent as
	 * "1080x1920", together with the CPU count, the SDK level and the version name. The other
	 * positional fields are sent as empty strings or zeros.
	 */
	private void sendStats() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				DisplayMetrics dm = NativeClient.app().getResources().getDisplayMetrics();
				int screenWidth = dm.widthPixels;
				int screenHeight = dm.heightPixels;
				String screenResolution = screenWidth + "x" + screenHeight;
				String casinoClientVersion = NativeClient.app().getString(R.string.com_pt_versionName); 
				int cpuCount = Utils.getCpuCount();
				authenticationService.statCollect("none", cpuCount, "", "", "Mobile Native Android", 0, 0, 0, "", "", "", "", 0, String.valueOf(Build.VERSION.SDK_INT), screenResolution, casinoClientVersion, "", "", 0, "");

			}
		});
	}

	/**
	 * The disconnect is queued before LogoutEvent fires, and it is skipped when already
	 * DISCONNECTED. The event is fired in both cases.
	 */
	public void performLogout() {
		disconnect();
		LobbyContext.getEventBus().fireEvent(new LogoutEvent());
	}

	public LobbyServerTimeout getServerTimeout() {
		return serverTimeout;
	}

	public void setServerTimeout(LobbyServerTimeout serverTimeout) {
		this.serverTimeout = serverTimeout;
	}

	/**
	 * Passes work to the GL thread executor once one is set. Before that, work runs on one
	 * background thread per wrapper, so queued tasks run one at a time in order.
	 */
	private static class GLExecutorWrapper implements GLThreadExecutor{
		private GLThreadExecutor glExecutor;
		private Executor executor;

		{
			// This instance initializer creates the fallback thread pool when the wrapper is
			// built, before setExecutor can be called.
			executor=Executors.newSingleThreadExecutor();
		}

		public void setExecutor(GLThreadExecutor executor){
			this.glExecutor=executor;
		}


		@Override
		public void runOnGLThread(Runnable r) {
			// The delegate is checked on each call, so work switches to the GL thread as soon as
			// it is set.
			if(glExecutor!=null){
				glExecutor.runOnGLThread(r);
			} else{
				executor.execute(r);
			}
		}
	}

	/**
	 * The first matching type check decides how the data is stored. Currency is then refreshed,
	 * and UpdateBalanceEvent fires only when the lobby is not busy.
	 */
	private void handleBalanceChange(IInfo data) {
		//Depending on data type send different changes for views.
		if (data instanceof GameDynamicBalanceChangeInfo) {
			// Game balance changes are always stored, and the data object itself is also posted on
			// the greenrobot EventBus.
			UserStateManager.getInstance().getState().setGameDynamicBalanceChangeInfo((GameDynamicBalanceChangeInfo) data);
			// The data object is posted as the event itself, so subscribers take
			// GameDynamicBalanceChangeInfo as their parameter type.
			EventBus.getDefault().post(data);
		} else if (data instanceof DynamicBalanceChangeInfo) {
			//deprecated balance change type
			if(!AndroidUtils.getResourceBooleanById(R.bool.handle_deprecated_balance_notification)) {
				UserStateManager.getInstance().getState().setDynamicBalanceChangeInfo((DynamicBalanceChangeInfo) data);
			}
		} else if (data instanceof BalanceInfo) {
			//receive balance info only if handle_deprecated_balance_notification flag is equals to true
			if(AndroidUtils.getResourceBooleanById(R.bool.handle_deprecated_balance_notification)) {
				UserStateManager.getInstance().getState().setBalanceInfo((BalanceInfo) data);
			}
		}
		RegulationsProvider.getInstance().updateCurrency();
		if (!LobbyConfig.isBusy()) {
			LobbyContext.getEventBus().fireEvent(new UpdateBalanceEvent());
		}
	}

	
	/**
	 * Store the received ErrorNotificationInfo to an internal stack
	 * and check the fatal value that previously stored in the internal stack
	 * 
	 * @param errorNotificationInfo
	 */
	private void onErrorNotification(ErrorNotificationInfo errorNotificationInfo) {
		// Nothing is stored when the current regulation handles the notification itself.
		if (!Regulations.getRegulation().handleErrorNotification(errorNotificationInfo)) {
			errorNotificationStack.addFirst(errorNotificationInfo);
			//replace empty or "NULL" error message text of server with default text from json
			ArrayList<String> params = errorNotificationInfo.getErrorParams();
			// The message value is the element right after the first "message" entry. Example: for
			// error code 42 with params ["message", ""], the key "serverError.42" is looked up. If
			// the table maps it to text other than the key itself, that text replaces the empty
			// value in the list returned by getErrorParams.
			if(params.contains("message") && params.indexOf("message") + 1 < params.size() &&
					(params.get(params.indexOf("message") + 1).equals("") ||
							params.get(params.indexOf("message") + 1).equals("NULL"))) {
				String errorCode = "serverError." + errorNotificationInfo.getErrorCode();
				String defaultErrorMessage = textErrors.get(errorCode);
				// A table value equal to its own key counts as having no real default text, and
				// the original empty or "NULL" value is kept.
				if(defaultErrorMessage != null && !defaultErrorMessage.equals(errorCode)) {
					params.set(params.indexOf("message") + 1, defaultErrorMessage);
				} else {
					NCLog.i(LOG_TAG,"No default message for error code " + errorCode);
				}
			}

			// If the game already reported a fatal flag, that flag is paired with this
			// notification at once. Otherwise the notification waits for
			// gameErrorNotificationHandler.
			if (fatalStack.size() > 0) {
				Boolean isFatal = fatalStack.getFirst();
				if (isFatal != null) {
					handleErrorNotification(isFatal);
				}
			}
		}
	}
	
	/**
	 * Takes the newest stored notification and the newest fatal flag as a pair and removes both.
	 * When no notification is stored, nothing fires and the fatal stack is left unchanged.
	 */
	private void handleErrorNotification(boolean isFatal) {
		LobbyEventBus eventBus = LobbyContext.getEventBus();
		ErrorNotificationInfo errorNotificationInfo = null;
		if (!errorNotificationStack.isEmpty()) {
			errorNotificationInfo = errorNotificationStack.getFirst();
			errorNotificationStack.removeFirst();
			fatalStack.removeFirst();
		}
		if (errorNotificationInfo != null) {
			// A fatal error fires an event only when it carries a real message according to
			// isHaveMessage. A non-fatal error fires an event even without one.
			if (isFatal) {
				ArrayList<String> params = errorNotificationInfo.getErrorParams();
				if (isHaveMessage(params)) {
					eventBus.fireEvent(new ErrorNotificationEvent(errorNotificationInfo, isFatal));
				}
			} else if (errorNotificationInfo != null) {
				eventBus.fireEvent(new ErrorNotificationEvent(errorNotificationInfo, isFatal));
			}
		}
	}
	
	/**
	 * Takes the newest stored notification and returns its message value, or null if none is
	 * stored or it has no real message. Unlike handleErrorNotification, it does not remove
	 * anything from the fatal stack.
	 */
	public String additionalInformationFromErrorNotification() {
		String additionalInformation = null;
		if (!errorNotificationStack.isEmpty()) {
			ErrorNotificationInfo errorNotificationInfo = errorNotificationStack.getFirst();
			errorNotificationStack.removeFirst();
			ArrayList<String> params = errorNotificationInfo.getErrorParams();
			if (isHaveMessage(params)) {
				additionalInformation = params.get(params.indexOf("message") + 1);
			}
		}
		return additionalInformation;
	}
	
	/**
	 * Example: ["message", "Limit reached"] gives true, while ["message"], ["message", ""] and
	 * ["message", "NULL"] give false. Only the first "message" entry is checked.
	 */
	private boolean isHaveMessage(ArrayList<String> params) {
		if (params.contains("message") && params.indexOf("message") + 1 < params.size()) {
			String message = params.get(params.indexOf("message") + 1);
			if (!message.equals("") && !message.equals("NULL")) {

				return true;
			} else {

				return false;
			}
		} else {
			return false;
		}
	}


	
	public void sentCheat(String cheat){
		// The first chat argument is null, and the text is the given string with "test " in front.
		gameService.chat(null,"test "+cheat);
	}

	public void setTimeLimits(int time){
		// The given time is passed to the server unchanged as the session time extension.
		gameService.respGamingSessionTimeExtend(time);
	}
	public void selfExclude(int timeInMinutes){
		// The exclusion uses the core helper's current window id and a length in minutes.
		gameService.selfExclude(CoreManager.getCoreHelper().getWindowId(),timeInMinutes);
	}

	public void sendLimits(int duration, long loss){
		// The duration and loss limits are sent for the current window. The result comes back
		// through the SetSessionLimits response handlers as a SpainLimitsErrorEvent.
		gameService.setSessionLimits(CoreManager.getCoreHelper().getWindowId(), duration, loss);
	}
}
