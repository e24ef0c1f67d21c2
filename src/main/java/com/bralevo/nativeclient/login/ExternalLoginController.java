/*
 * Singleton that fetches the third-party login URL, plus the support and cashier page URLs, from
 * the client config service and reports the result through one ICallback. fetchUrl uses State to
 * decide what to do: Pending is ignored, Done replays the cached result, and anything else starts
 * a request. A request waits for the network manager to be inited, checks connectivity, registers
 * response handlers and connects if the manager is offline. It then sends getURLs and schedules a
 * 15-second timeout that reports failure. The response handler cancels that timeout by shutting
 * the executor down, stores the URLs, unregisters the handlers and reports.
 */
package com.bralevo.nativeclient.login;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.bralevo.core.client.api.ConnectEvent;
import com.bralevo.core.client.api.IDisposableEventHandler;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.affiliate.AffiliateData;
import com.bralevo.nativeclient.installer.InstallerConfigProvider;
import com.bralevo.nativeclient.network.LobbyNetworkManager;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.network.NetworkConfig;
import com.bralevo.nativeclient.network.NetworkThreadExecutor;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.ums.client.clientconfig.proxy.api.IClientConfigService;
import com.bralevo.ums.common.types.clientconfig.GetUrlsResponseUrlWrapper;
import com.bralevo.ums.common.types.clientconfig.UMSGetUrlsInfo;
import com.bralevo.ums.gateway.clientconfig.messages.GetURLsErrorResponse;
import com.bralevo.ums.gateway.clientconfig.messages.GetURLsResponse;

import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ExternalLoginController {
	private static final String TAG = ExternalLoginController.class.getSimpleName();

	private static final ExternalLoginController instance = new ExternalLoginController();
	/**
	 * Only one callback is held; setCallback replaces any earlier one.
	 */
	private ICallback callback;
	private AffiliateData affiliateData;
	private IClientConfigService clientConfigService;
	private LobbyNetworkManager networkManager;
	private State state = State.Idle;
	private String url;

	/**
	 * Shut down whenever a response arrives, which cancels the pending timeout; runGetUrls creates
	 * a new one when needed.
	 */
	ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Runs on the scheduled executor as a plain Runnable. It reports failure but leaves state as
	 * Pending, so later fetchUrl calls return early until a response or fetchIgnoringState starts
	 * a new cycle.
	 */
	private TimerTask timeoutTask = new TimerTask() {
		@Override
		public void run() {
			NCLog.w(TAG, "timeoutTask");
			if (callback != null) {
				callback.onUrlRetrieveFailed(url);
			}
		}
	};

	private IEventHandler<GetURLsResponse> getUrlsResponseHandler = new IEventHandler<GetURLsResponse>() {
		@Override
		public void onEvent(GetURLsResponse getUrlsResponse) {
			Log.d(TAG, getUrlsResponse.toString());
			scheduledExecutor.shutdownNow();

			state = State.Done;
			// Cleared first, so a response with no "3rdp_login" entry ends in onUrlRetrieveFailed.
			url = null;
			UMSGetUrlsInfo urlsInfo = getUrlsResponse.getData();
			List<GetUrlsResponseUrlWrapper> urlsList = urlsInfo.getUrlList();
			for (GetUrlsResponseUrlWrapper urlWrapper : urlsList) {
				// URL types match case-insensitively, and if a type appears more than once the
				// last entry wins.
				if ("3rdp_login".equalsIgnoreCase(urlWrapper.getUrlType())) {
					url = urlWrapper.getUrl();
				} else if ("mobile_support".equalsIgnoreCase(urlWrapper.getUrlType())) {
					InstallerConfigProvider.getInstance().setUrlExtPageSupport(urlWrapper.getUrl());
				} else if ("cashier".equalsIgnoreCase(urlWrapper.getUrlType())) {
					InstallerConfigProvider.getInstance().setUrlExtPageCashier(urlWrapper.getUrl());
				}
			}
			unregisterListeners();
			if (callback == null) {
				NCLog.w(TAG, "Callback is null");
			} else {
				if (TextUtils.isEmpty(url)) {
					callback.onUrlRetrieveFailed(url);
				} else {
					callback.onUrlRetrieveSucceed(url);
				}
			}
		}
	};

	private IEventHandler<GetURLsErrorResponse> getURLsErrorResponseHandler = new IEventHandler<GetURLsErrorResponse>() {
		@Override
		public void onEvent(GetURLsErrorResponse responseMessage) {
			// No callback is made here; because the executor is not shut down, the timeout still
			// fires and reports failure after 15 seconds.
			state = State.Error;
			unregisterListeners();
		}
	};
	private IEventHandler<ConnectEvent> connectEvent = new IDisposableEventHandler<ConnectEvent>() {
		@Override
		public void onEvent(ConnectEvent responseMessage) {
			Log.d(TAG, "IDisposableEventHandler#nEvent: networkManager.isOffline() " + networkManager.isOffline());
			// After a reconnect, the request is sent only if no response has completed the cycle
			// yet.
			if (state != State.Done) {
				runGetUrlsAsync();
			}
		}
	};

	private Network.NetworkManagerStateListener networkManagerStateListener = new Network.NetworkManagerStateListener() {
		@Override
		public void onStateChange(Network.NetworkManagerState state) {
			Log.d(TAG, "onStateChange " + state.toString());
			// The listener removes itself once the manager is inited, and resets state from
			// Pending to Idle so that fetchUrl does not return early.
			if (state == Network.NetworkManagerState.Inited) {
				Network.removeNetworkManagerStateListener(this);
				ExternalLoginController.this.state = State.Idle;
				fetchUrl();
			}
		}
	};

	public static ExternalLoginController getInstance() {
		return instance;
	}

	public void fetchUrl() {
		Log.d(TAG, "fetchUrl");
		affiliateData = AffiliateData.getFromPreferences();
		// When Done, the cached URL is replayed. Here it is validated with URLUtil.isValidUrl,
		// while the response handler only checks for emptiness.
		if (state == State.Pending || state == State.Done){
			if (state == State.Done){
				if (callback != null){
					if (URLUtil.isValidUrl(url)){
						callback.onUrlRetrieveSucceed(url);
					} else {
						callback.onUrlRetrieveFailed(url);
					}
				}
			}
			return;
		}
		
		state = State.Pending;
		networkManager = Network.getNetworkManager();
		if (networkManager == null){
			Network.addNetworkManagerStateListener(networkManagerStateListener);
		} else {
			fetchUrlInternal();
		}
	}

	/**
	 * Skips the state check, so a new request starts even when one is pending or a result is
	 * already cached.
	 */
	public void fetchIgnoringState() {
		Log.d(TAG, "fetchIgnoringState, networkManager == null" + (networkManager == null));
		state = State.Pending;
		networkManager = Network.getNetworkManager();
		if (networkManager == null) {
			Network.addNetworkManagerStateListener(networkManagerStateListener);
		} else {
			fetchUrlInternal();
		}
	}

	public String getUrl() {
		return url;
	}

	private void fetchUrlInternal() {
		Log.d(TAG, "fetchUrlInternal");
		// With no connection the state becomes Error, so the next fetchUrl tries again; the
		// callback receives null.
		if (!AndroidUtils.hasConnection(NativeClient.app())) {
			state = State.Error;
			if (callback != null) {
				callback.onUrlRetrieveFailed(null);
			}
		} else {
			clientConfigService = networkManager.getServiceImplementation(IClientConfigService.class);
			// Handlers are registered before the request is sent, so the response has a receiver
			// when it arrives.
			networkManager.registerEventHandler(getUrlsResponseHandler, GetURLsResponse.class);
			networkManager.registerEventHandler(getURLsErrorResponseHandler, GetURLsErrorResponse.class);
			runGetUrlsAsync();
		}
	}

	private void runGetUrlsAsync() {
		Log.d(TAG, "runGetUrlsAsync");
		NetworkThreadExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				Log.d(TAG, "runGetUrlsAsync: networkManager.isOffline() " + networkManager.isOffline());
				// When offline, the request is sent later, from connectEvent after the connection
				// is made, rather than here.
				if (networkManager.isOffline()) {
					networkManager.registerEventHandler(connectEvent, ConnectEvent.class);
					networkManager.setOffline(false);
					networkManager.connect();
				} else {
					runGetUrls();
				}
			}
		});
	}

	private void runGetUrls() {
		Log.d(TAG, "runGetUrls");
		List<String> list = Arrays.asList("3rdp_login", "mobile_support",
				"cashier");
		NetworkConfig config = Network.getNetworkConfig();
		String casinoName = config.getCasinoName();
		String clientSkin = config.getCasinoName();
		String clientPlatform = config.getClientPlatform();
		String clientType = config.getClientType();
		String language = config.getLanguageCode();
		String creferer = AffiliateData.getCRefereFromPreferences();
		Log.d(TAG, casinoName + " " + clientSkin + " " + clientPlatform + " " + clientType + " " + language + " "
				+ creferer);
		Log.d(TAG, "runGetUrls: networkManager.isOffline() " + networkManager.isOffline());
		clientConfigService.getURLs(list, casinoName, clientSkin, clientPlatform, clientType, language, creferer);
		// The response handler shuts the executor down, so a repeated request needs a fresh one
		// before the 15000 ms timeout can be scheduled.
		if (scheduledExecutor.isShutdown()) {
			scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
		}
		scheduledExecutor.schedule(timeoutTask, 15000L, TimeUnit.MILLISECONDS);
	}

	private void unregisterListeners() {
		// Clears every handler for these message types, not only the two this class registered.
		networkManager.clearMessageHandlers(GetURLsResponse.class);
		networkManager.clearMessageHandlers(GetURLsErrorResponse.class);
	}

	public ExternalLoginController setCallback(ExternalLoginController.ICallback callback) {
		this.callback = callback;
		return this;
	}
	
	public static interface ICallback {
		void onUrlRetrieveSucceed(String url);
		void onUrlRetrieveFailed(String url);
	}
	
	/**
	 * Idle before any request, Pending while one runs, Done after a response, Error after an error
	 * response or no connection.
	 */
	public static enum State {
		Idle,
		Pending,
		Done,
		Error,
	}
}
