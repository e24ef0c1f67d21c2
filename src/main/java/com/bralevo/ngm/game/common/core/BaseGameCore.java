/*
 * Connects a game to the host platform: it reads the game's Jmm configuration, sets up the user
 * context, money formatting and network manager, and then logs in. The constructor publishes the
 * shared objects in GameContext. When onJmmLoad runs, it calls jmmLoaded, then the user-context,
 * formatter, network and event-handler setup, then analytics and login in a fixed order. A
 * successful login reaches startGame, which restores any interrupted game state and then calls the
 * subclass's createStage. switchGameMode tears the running game down and runs login again on the
 * same objects.
 */
package com.bralevo.ngm.game.common.core;

import com.bralevo.core.client.api.DisconnectEvent;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.core.messages.api.Message;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.game.CoreEssentials;
import com.bralevo.game.GameCore;
import com.bralevo.game.activity.LoadingScreen;
import com.bralevo.game.activity.Stage;
import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.debug.Debug;
import com.bralevo.game.events.activity.JmmParseErrorEvent;
import com.bralevo.game.events.activity.JmmParseErrorHandler;
import com.bralevo.game.events.activity.LoadingResourceEvent;
import com.bralevo.game.events.activity.LoadingResourceEventHandler;
import com.bralevo.game.events.game.DisableGameScreenEvent;
import com.bralevo.game.events.game.DisableGameScreenHandler;
import com.bralevo.game.view.FullCycleUIBuilder;
import com.bralevo.game.view.UIBuilder;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.game.common.core.autotest.CloseSceneHandler;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.event.ReconnectEvent;
import com.bralevo.ngm.game.common.core.model.CommonUserContext;
import com.bralevo.ngm.game.common.core.net.CasinoOfflineConfigurator;
import com.bralevo.ngm.game.common.core.net.GtsOfflineConfigurator;
import com.bralevo.ngm.game.common.core.net.ILoginHelper;
import com.bralevo.ngm.game.common.core.net.IOfflineConfigurator;
import com.bralevo.ngm.game.common.core.net.OfflineServer;
import com.bralevo.ngm.game.common.core.net.ServerTimeout;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.core.platformrequests.event.CasinoLoggedInEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.CasinoLoggedInHandler;
import com.bralevo.ngm.game.common.core.platformrequests.event.GameLogoutEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.GameModeNotificationEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.MuteSoundEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.RegulationEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.RegulationHandler;
import com.bralevo.ngm.game.common.core.platformrequests.event.SetGameBalanceEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.SetGameBalanceHandler;
import com.bralevo.ngm.game.common.core.platformrequests.event.SwitchGameModeEvent;
import com.bralevo.ngm.game.common.core.platformrequests.handlers.MessageHandler;
import com.bralevo.ngm.game.common.core.platformrequests.handlers.UserDataRequestHandler;
import com.bralevo.ngm.game.common.core.requlation.MoneyFormat;
import com.bralevo.ngm.game.common.core.requlation.Regulation;
import com.bralevo.ngm.game.common.core.utils.ConfigurationParser;
import com.bralevo.ngm.game.common.core.utils.ResolutionTable;
import com.bralevo.ngm.game.common.slot.event.StopAllAnimationsEvent;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;
import com.bralevo.ui.device.Resolution;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.game.GameStateOriginator;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.game.model.GameLimits;
import com.bralevo.utils.i18n.MoneyFormatter;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T is the response type that the login helper hands back on success, and it is passed to
 * startGame and restore as the interrupted-game data. Subclasses supply the stage, the login
 * helper, the broken-data class and the state originators.
 */
public abstract class BaseGameCore<T extends ResponseMessage> extends GameCore implements SwitchGameModeEvent.Handler {

	private Log log = Logger.getLogger(BaseGameCore.class);
	
	/**
	 * Each parameter name maps to a list of values. Only the first value of "real", "language" and
	 * "brand" is read.
	 */
	protected Map<String, List<String>> paramMap;
	
	/**
	 * May be null. In that case no MessageHandler is installed and onJmmLoad registers no
	 * RegulationHandler.
	 */
	protected IMessenger<String> messenger;
	protected RemotePlatformMessenger remotePlatformMessenger;

	protected Regulation regulation;
	protected MoneyFormat moneyFormat;
	protected UserContext userContext;
	protected UIBuilder uiBuilder;
	/**
	 * Null until jmmLoaded assigns it, so initUserContext, initMoneyFormatter and
	 * getOfflineConfigurator must run after jmmLoaded.
	 */
	protected GameConfiguration config;

	protected ServerTimeout serverTimeout;

	protected INetworkManager networkManager;

	protected LoadingScreen loadingScreen;

	/**
	 * Assigned at the end of initCommunication. The handlers registered earlier in that method
	 * read it only when their events fire, and login reads it right after.
	 */
	protected ILoginHelper<T> loginHelper;

	/**
	 * Read by getStage and reset in switchGameMode. This class never assigns it, so a subclass
	 * must set it before a mode switch.
	 */
	protected Stage stage;

	protected Map<Resolution, String> supportedResolutions;

	/**
	 * Builds the regulation, money format and user context objects and publishes them under fixed
	 * GameContext keys, so other components can fetch these same instances.
	 */
	public BaseGameCore(CoreEssentials essentials, Map<String, List<String>> paramMap, IMessenger<String> messenger, IRemoteMessenger<String> remoteMessenger) {
		super(essentials);
		this.paramMap = paramMap;
		this.messenger = messenger;
		this.remotePlatformMessenger = new RemotePlatformMessenger(remoteMessenger);
		this.regulation = new Regulation();
		this.moneyFormat = new MoneyFormat();
		this.userContext = new CommonUserContext();
		this.uiBuilder = new FullCycleUIBuilder();
		this.loadingScreen = GameContext.loadingScreen();

		if (messenger != null) {
			messenger.initHandler(new MessageHandler());
		}
		GameContext.set(CommonConsts.Key.REMOTE_MESSENGER, remotePlatformMessenger);
		GameContext.set(CommonConsts.Key.REGULATIONS, regulation);
		GameContext.set(CommonConsts.Key.MONEY_FORMAT, moneyFormat);
		GameContext.set("userContext", userContext);

		// A balance pushed by the platform replaces the current amount through init with the value
		// converted to a long.
		GameContext.eventBus().addHandler(SetGameBalanceHandler.class, new SetGameBalanceHandler() {
			@Override
			public void handle(SetGameBalanceEvent setGameBalanceEvent) {
				userContext.getBalance().init(setGameBalanceEvent.getAmount().longValue());
			}
		});
	}

	protected Stage getStage() {
		return stage;
	}

	/**
	 * Created lazily: the first call makes an empty map and lets initSupportedResolutions fill it,
	 * and later calls return that same map. Overrides of initSupportedResolutions can add entries.
	 */
	protected Map<Resolution, String> getSupportedResolutions() {
		if (supportedResolutions == null) {
			supportedResolutions = new HashMap<Resolution, String>();
			initSupportedResolutions();
		}
		return supportedResolutions;
	}

	/**
	 * The order is fixed here. jmmLoaded sets config, which initUserContext and initMoneyFormatter
	 * read. initNetworkManager needs the game mode chosen by initUserContext. initCommunication
	 * assigns loginHelper, which login then uses.
	 */
	protected final void onJmmLoad(Jmm jmm) {
		Debug.getInstance().init();
		
		jmmLoaded(jmm);

		initUserContext();
		initMoneyFormatter();

		if (messenger != null) {
			// Runs initMoneyFormatter again, so currency and separator values now present in
			// moneyFormat replace the fallbacks taken from config.
			GameContext.eventBus().addHandler(RegulationHandler.class, new RegulationHandler() {
				@Override
				public void handle(RegulationEvent regulationEvent) {
					initMoneyFormatter();
				}
			});
		}

		initNetworkManager();
		initCommunication();
		initAnalytics(jmm.getConfiguration().getObject("analytics"));
		login();
	}

	/**
	 * Turns the Jmm configuration into a GameConfiguration, adds the language and brand from the
	 * parameters, reports settings and orientation support to the platform, and publishes the Jmm
	 * pieces and the config in GameContext.
	 */
	protected void jmmLoaded(Jmm jmm) {
		uiBuilder.setJmm(jmm);

		JsonObject jmmConfig = jmm.getConfiguration();

		ConfigurationParser configParser = getConfigurationParser(jmmConfig);
		config = configParser.getConfig();
		config.setLanguage(getLanguage());
		config.setBrand(getBrand());

		remotePlatformMessenger.sendSetSettingsStateRequest(config.isSettingsEnabled(),
			config.isHelpEnabled(), config.isFreeSpinsBonusSupported());
		remotePlatformMessenger.sendPlatformSupportedOrientationRequest(
			config.isLandscapeModeSupported(), config.isPortraitModeSupported());
		// The timeout length comes from the configuration. When a request goes unanswered, the
		// callback from getServerTimeoutHandler runs; subclasses may override that method.
		serverTimeout = new ServerTimeout(config.getServerTimeout());
		serverTimeout.setErrorCallback(getServerTimeoutHandler());

		WidgetFactory widgetFactory = new WidgetFactory(jmm);

		GameContext.set("jmm", jmm);
		GameContext.set("gameConfiguration", jmmConfig);
		GameContext.set("gameVariables", jmm.getVariables());
		// Consumers get a read-only view of the text resources, so they cannot add or remove
		// entries through GameContext.
		GameContext.set("gameTexts", Collections.unmodifiableMap(jmm.getTextResources()));
		GameContext.set("gameWidgetFactory", widgetFactory);
		GameContext.set(CommonConsts.Key.CONFIGURATION, config);
		GameContext.set(CommonConsts.Key.SERVER_TIMEOUT, serverTimeout);
	}

	/**
	 * The default supports only the 1024x768 entries. Subclasses override this to add larger
	 * resolutions.
	 */
	protected void initSupportedResolutions() {
	    //initialize with minimum possible resolution
		supportedResolutions.putAll(ResolutionTable.r1024x768);
	}

	protected void initUserContext() {
		//prepare user context
		userContext.getGameData().setLimits(new GameLimits());
		// Only the first "real" value counts. "1" gives REAL, "2" FOR_FUN and "3" GAME_BONUS; any
		// other value, or no value, gives DEMO. For example real=2 selects FOR_FUN, which then
		// receives the demo balance below.
		List<String> modeParams = paramMap.get("real");
		UserContext.GameMode gameMode;
		if (modeParams != null && modeParams.size() > 0) {
			String modeParam = modeParams.get(0);
			if ("1".equals(modeParam)) {
				gameMode = UserContext.GameMode.REAL;
			} else if ("2".equals(modeParam)) {
				gameMode = UserContext.GameMode.FOR_FUN;
			} else if ("3".equals(modeParam)) {
				gameMode = UserContext.GameMode.GAME_BONUS;
			} else {
				gameMode = UserContext.GameMode.DEMO; 
			}
		} else {
			gameMode = UserContext.GameMode.DEMO;
		}
		userContext.setGameMode(gameMode);
		// Every mode except REAL and GAME_BONUS is seeded with the configured demo balance,
		// low-balance threshold and demo currency. The two real-money modes get no balance here;
		// the platform's SetGameBalanceEvent sets it later.
		if (userContext.getGameMode() != UserContext.GameMode.REAL && userContext.getGameMode() != UserContext.GameMode.GAME_BONUS) {
			userContext.getBalance().init(config.getDemoBalance(), config.getLowBalance(), config.getDemoCurrencyCode());
		}
		userContext.getGameData().setGameCode(config.getGameCode());
		userContext.getGameData().setGameVersion(config.getGameVersion());
		// Stays false until startGame marks the game ready after login.
		userContext.getGameData().setReadyToPlay(false);
	}
	
	/**
	 * Each of the four formatting values comes from moneyFormat when it is non-null and from
	 * config otherwise. If neither source yields a currency code, toLowerCase throws a
	 * NullPointerException.
	 */
	protected void initMoneyFormatter() {
		String currencyCode;
		if (moneyFormat.getCurrencyCode() != null) {
			currencyCode = moneyFormat.getCurrencyCode();
		} else {
			currencyCode = config.getDemoCurrencyCode();
		}
		String currencySign;
		if (moneyFormat.getCurrencySign() != null) {
			currencySign = moneyFormat.getCurrencySign();
		} else {
			currencySign = config.getDemoCurrencySign();
		}
		Map<String, String> moneyFormats = new HashMap<String, String>();
		// Locale.ROOT keeps the lowercasing independent of the device locale. For example, a demo
		// code "EUR" becomes the key "eur" mapped to the chosen sign.
		moneyFormats.put(currencyCode.toLowerCase(java.util.Locale.ROOT), currencySign);

		String decimalSeparator;
		if (moneyFormat.getDecimalSeparator() != null) {
			decimalSeparator = moneyFormat.getDecimalSeparator();
		} else {
			decimalSeparator = config.getNumberSeparator();
		}
		String groupSeparator;
		if (moneyFormat.getGroupSeparator() != null) {
			groupSeparator = moneyFormat.getGroupSeparator();
		} else {
			groupSeparator = config.getGroupSeparator();
		}

		// Keeps the current amount but re-initialises the balance with the currency code just
		// chosen.
		userContext.getBalance().init(userContext.getBalance().getAmount(), currencyCode);

		MoneyFormatter formatter = new MoneyFormatter(moneyFormats, decimalSeparator, groupSeparator, currencyCode,
				config.isKeepZeroDecimalNumber());
		userContext.setMoneyFormatter(formatter);
	}

	/**
	 * The manager is taken from GameContext under the key "getNetworkManager". The offline server
	 * is configured in every mode, even though it is only used when offline is true.
	 * getOfflineConfigurator must return non-null here, because configureServer is called on its
	 * result.
	 */
	protected void initNetworkManager() {
		networkManager = (INetworkManager) GameContext.get("getNetworkManager");
		boolean offline = userContext.getGameMode() != UserContext.GameMode.REAL && userContext.getGameMode() != UserContext.GameMode.GAME_BONUS;
		networkManager.setOffline(offline);
		log.debug("NetworkManager is offline: " + offline);
		networkManager.setOfflineServer(getOfflineConfigurator().configureServer(new OfflineServer()));
	}

	protected void initCommunication() {
		
		// Stops the server timeout so that no timeout error follows a known disconnect. In
		// real-money modes it shows the loading screen to block play. It then re-fires the
		// disconnect as the game's own DisconnectEvent class.
		networkManager.registerEventHandler(new IEventHandler<DisconnectEvent>() {
			@Override
			public void onEvent(DisconnectEvent responseMessage) {
				serverTimeout.stop();
				if (userContext.getGameMode() == UserContext.GameMode.REAL || userContext.getGameMode() == UserContext.GameMode.GAME_BONUS) {
					loadingScreen.show();
				}
				GameContext.eventBus().fireEvent(new com.bralevo.ngm.game.common.core.event.DisconnectEvent());
			}
		}, DisconnectEvent.class);

		// Acts only in REAL and GAME_BONUS. Relogin is skipped on the first login, since login()
		// is already handling that one. Later relogins report the result to the platform, and on
		// success they hide the loading screen shown at disconnect and fire ReconnectEvent.
		GameContext.eventBus().addHandler(CasinoLoggedInHandler.class, new CasinoLoggedInHandler() {
			@Override
			public void handle(CasinoLoggedInEvent event) {
				if (userContext.getGameMode() == UserContext.GameMode.REAL || userContext.getGameMode() == UserContext.GameMode.GAME_BONUS) {
					log.debug("CasinoLoggedInEvent received");
					if (!event.isLoggedIn()) {
						log.error("Platform could not login to casino");
					} else if (loginHelper.isFirstLogin()) {
						log.debug("relogin skipped");
					} else {
						loginHelper.relogin(new ResultCallback<T>() {
							@Override
							public void done(T t) {
								remotePlatformMessenger.sendGameLoggedInRequest(true);
								loadingScreen.hide();
								GameContext.eventBus().fireEvent(new ReconnectEvent());
							}

							@Override
							public void error() {
								remotePlatformMessenger.sendGameLoggedInRequest(false);
							}
						});
					}
				}
			}
		});

		GameContext.eventBus().addHandler(JmmParseErrorHandler.class, new JmmParseErrorHandler() {
			@Override
			public void jmmParseError(JmmParseErrorEvent parseErrorEvent) {
				if (!parseErrorEvent.getFailedToLoadJmms().isEmpty()) {
					log.error("Jmm parser error in: " + parseErrorEvent);

					StringBuilder str = new StringBuilder("[");
					for (String jmmName : parseErrorEvent.getFailedToLoadJmms()) {
						str.append(jmmName).append(", ");
					}
					// The list is known to be non-empty here, so a comma always exists and
					// lastIndexOf never returns -1. For "a" and "b" the builder holds "[a, b, "
					// and the last comma and space become the bracket, giving "[a, b]".
					str.replace(str.lastIndexOf(","), str.length(), "]");

					remotePlatformMessenger.sendListOfFailedJmms("Configuration file(s) error: <br>" + str);
				}
			}
		});

		// Hiding first and then showing only when disabled leaves the loading screen exactly
		// matching the event flag.
		GameContext.eventBus().addHandler(DisableGameScreenHandler.class, new DisableGameScreenHandler() {
			@Override
			public void handle(DisableGameScreenEvent event) {
				log.debug("DisableGameScreenEvent caught");
				loadingScreen.hide();
				if (event.isDisabled()) {
					loadingScreen.show();
				}
			}
		});

		GameContext.eventBus().addHandler(MuteSoundEvent.MuteSoundHandler.class,
			new MuteSoundEvent.MuteSoundHandler() {
			@Override
			public void mute(boolean muted) {
				GameContext.media().mute(muted);
			}
		});

		// This instance handles mode-switch requests itself through switchGameMode.
		GameContext.eventBus().addHandler(SwitchGameModeEvent.Handler.class, this);

		GameContext.eventBus().addHandler(GameLogoutEvent.Handler.class, new GameLogoutEvent.Handler() {
			@Override
			public void handle(GameLogoutEvent event) {
				loginHelper.logout();
			}
		});

		// A mode change is applied only when the current mode is REAL and the new one is not. For
		// example REAL to GAME_BONUS is applied, while FOR_FUN to REAL is ignored. The network
		// offline flag is left unchanged.
		GameContext.eventBus().addHandler(GameModeNotificationEvent.Handler.class, new GameModeNotificationEvent.Handler() {
			@Override
			public void handle(UserContext.GameMode newMode) {
				if (userContext.getGameMode() == UserContext.GameMode.REAL
						&& newMode != UserContext.GameMode.REAL) {
					userContext.setGameMode(newMode);
				}
			}
		});

		// Forwards each loading percentage to the platform. At 100 or more the handler removes
		// itself through its own registration, so later loading events are not forwarded.
		progressHandler = GameContext.eventBus().addHandler(LoadingResourceEventHandler.class, new LoadingResourceEventHandler() {
			@Override
			public void resourceLoaded(LoadingResourceEvent event) {
				int progress = event.getPercent();
				remotePlatformMessenger.sendLoadingProgress(progress);
				if (progress >= 100) {
					progressHandler.removeHandler();
				}
			}
		});

		loginHelper = getLoginHelper();
	}

	private HandlerRegistration progressHandler;
	
	/**
	 * Both requests are sent without waiting for each other. The user-data reply stores only a
	 * non-empty username and ignores mode and language. A successful login passes its data to
	 * startGame, while an error just tells the platform that login failed.
	 */
	protected void login() {
		remotePlatformMessenger.sendUserDataRequest(new UserDataRequestHandler() {
			@Override
			public void handle(String username, String mode, String language) {
				if (username != null && !username.isEmpty()) {
					userContext.getLoginData().setUserName(username);
				}
			}
		});
		loginHelper.login(new ResultCallback<T>() {
			@Override
			public void done(T brokenData) {
				startGame(brokenData);
			}

			@Override
			public void error() {
				remotePlatformMessenger.sendGameLoggedInRequest(false);
			}
		});
	}

	/**
	 * Logs out only when both the old and the new mode differ from DEMO; for example REAL to
	 * FOR_FUN logs out, but DEMO to REAL does not. It then resets animations, audio, the stage and
	 * Debug, and calls login again. initUserContext does not run, so the demo balance is not
	 * re-seeded.
	 */
	@Override
	public void switchGameMode(UserContext.GameMode mode) {
		log.debug("Switch game mode from \"" + userContext.getGameMode() + "\" to \"" + mode + "\"");

		if (userContext.getGameMode() != UserContext.GameMode.DEMO && mode != UserContext.GameMode.DEMO) {
			loginHelper.logout();
		}

		loadingScreen.show();

		userContext.setGameMode(mode);
		userContext.getGameData().setReadyToPlay(false);

		boolean offline = userContext.getGameMode() != UserContext.GameMode.REAL && userContext.getGameMode() != UserContext.GameMode.GAME_BONUS;
		networkManager.setOffline(offline);

		GameContext.eventBus().fireEvent(new StopAllAnimationsEvent());
		GameContext.eventBus().fireEvent(new GameResetEvent());
		GameContext.animator().clear();
		GameContext.audio().stop();
		stage.reset();

		Debug.destroy();
		Debug.getInstance().init();

		// UI elements are sent as (true, false) while the game reloads; startGame sends (true,
		// true) once login succeeds.
		remotePlatformMessenger.sendSetUiElementsStateRequest(true, false);
		
		login();
	}

	/**
	 * On timeout it logs the request class, shows the loading screen to block play and notifies
	 * the platform.
	 */
	protected Callback<Class<? extends Message>> getServerTimeoutHandler() {
		return new Callback<Class<? extends Message>>() {
			@Override
			public void done(Class<? extends Message> requestMessage) {
				log.error("Server does not respond on request: " + requestMessage.getName());
				loadingScreen.show();
				remotePlatformMessenger.sendServerTimeoutNotification();
			}
		};
	}
	
	/**
	 * CASINO gets a configurator built from config and GTS gets one without arguments. Any other
	 * server type yields null.
	 */
	protected IOfflineConfigurator getOfflineConfigurator() {
		return config.getServerType() == GameConfiguration.ServerType.CASINO ? new CasinoOfflineConfigurator(config)
				: config.getServerType() == GameConfiguration.ServerType.GTS ? new GtsOfflineConfigurator() : null;
	}

	/**
	 * Overridable hook, so a subclass can parse extra configuration fields.
	 */
	protected ConfigurationParser getConfigurationParser(JsonObject jmmConfig) {
		return new ConfigurationParser(jmmConfig);
	}

	/**
	 * Marks the game ready and tells the platform before building the stage. Restore runs only
	 * when the game data is flagged broken and the login actually returned data, and createStage
	 * is called after any restore.
	 */
	protected void startGame(T brokenData) {
		remotePlatformMessenger.sendIGetRegulationsRequest();
		userContext.getGameData().setReadyToPlay(true);
		remotePlatformMessenger.sendGameLoggedInRequest(true);
		remotePlatformMessenger.sendSetUiElementsStateRequest(true, true);
		
		if (userContext.getGameData().isBroken()) {
			if (brokenData != null) {
				restore(brokenData);
			}
		}

		createStage();
	}

	protected abstract void createStage();

	protected abstract Class<T> getBrokenDataClass();

	protected abstract ILoginHelper<T> getLoginHelper();

	/**
	 * Each originator receives the same brokenData, in list order. A null list restores nothing.
	 */
	protected void restore(T brokenData) {
		List<GameStateOriginator<T>> originators = getOriginators();
		if (originators != null) {
			for (GameStateOriginator<T> originator : originators) originator.restore(brokenData);
		}
	}

	protected abstract List<GameStateOriginator<T>> getOriginators();

	/**
	 * Returns the first "language" value, or null when there is none. The result is passed
	 * straight to config.setLanguage.
	 */
	protected String getLanguage() {
		List<String> langParams = paramMap.get("language");
		if (langParams != null && langParams.size() > 0) {
			return langParams.get(0);
		}
		return null;
	}

	protected String getBrand() {
		List<String> brandParams = paramMap.get("brand");
		if (brandParams != null && brandParams.size() > 0) {
			return brandParams.get(0);
		}
		return null;
	}

	/**
	 * Keeps the base autotest handlers and adds the "closeScene" request.
	 */
	@Override
	protected void registerTestRequestHandlers() {
		super.registerTestRequestHandlers();
		AutotestApi.registerRequestHandler("closeScene", CloseSceneHandler.class);
	}

	protected void initAnalytics(JsonObject cfg) {
		Analytics.init(cfg);
	}

}
