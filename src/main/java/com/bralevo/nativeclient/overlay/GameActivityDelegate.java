/*
 * Connects a running game to the lobby's Android overlay. The constructor builds the GameUiOverlay
 * and the bonus controllers. Handlers then listen on game hooks (GameHandlers), the lobby EventBus
 * and a greenrobot EventBus for loading progress, scene changes, menu state, balance, login and
 * error events. Loading moves IDLE → LOADING_IN_PROGRESS → LOADING_FINISHED, and menu-state events
 * that arrive before the finish are queued and replayed once the game scene is set. The expected
 * order is constructor, initHandlers, the onActivity* lifecycle calls, and finally
 * onActivityDestroy, which drops the registrations made at construction and in initHandlers.
 */
package com.bralevo.nativeclient.overlay;

import android.app.Activity;
import android.os.Build;

import com.bralevo.casino.common.types.game.notification.RespGamingLimitInfo;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.media.AudioManager;
import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.activities.GameActivityStateListener;
import com.bralevo.nativeclient.configuration.Configuration;
import com.bralevo.nativeclient.configuration.GameStateManager;
import com.bralevo.nativeclient.context.LobbyContext;
import com.bralevo.nativeclient.context.helper.CoreVersion;
import com.bralevo.nativeclient.controllers.FreeSpinsBonusController;
import com.bralevo.nativeclient.controllers.GoldenChipsController;
import com.bralevo.nativeclient.event.GameLoginErrorEventHandler;
import com.bralevo.nativeclient.event.GameServerDisconnectNotificationEventHandler;
import com.bralevo.nativeclient.event.LobbyEvent;
import com.bralevo.nativeclient.event.MenuStateChangeEvent;
import com.bralevo.nativeclient.event.MenuStateChangeEventHandler;
import com.bralevo.nativeclient.event.NetworkErrorEventHandler;
import com.bralevo.nativeclient.event.ResponsibleGamingLimitNotificationHandler;
import com.bralevo.nativeclient.event.SpinErrorEventHandler;
import com.bralevo.nativeclient.event.game.GameBalanceUpdateEvent;
import com.bralevo.nativeclient.event.game.GameSceneChangedEvent;
import com.bralevo.nativeclient.games.CoreManager;
import com.bralevo.nativeclient.games.event.adapter.GameSceneVisibleEventAdapter;
import com.bralevo.nativeclient.games.event.adapter.LoadingResourceEventAdapter;
import com.bralevo.nativeclient.games.event.adapter.ResizeScreenEventAdapter;
import com.bralevo.nativeclient.games.event.handler.GameHandlers;
import com.bralevo.nativeclient.interfaces.GLThreadExecutor;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.ogp.UserState;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.overlay.view.ActivityIndicatorView;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.nativeclient.widget.MessageBoxWidget;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.resource.SoundResource;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;
import com.bralevo.system.common.types.api.security.authentication.GameDynamicBalanceChangeInfo;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import playn.core.PlayN;

public class GameActivityDelegate extends ActivityDelegate implements
        GLThreadExecutor, UserStateManager.OnUserStateChangeListener {

    /**
     * Amount, in the AudioFrame's own start/duration units, by which
     * apllyAdditionalDurationForSounds moves each frame start earlier; each duration grows by
     * twice this amount so the frame's original end also moves later by the same amount.
     */
    private static final int ADDITIONAL_SOUNDS_TIME = 200;

    /*
     * Contains names of devices for hack
     */
    private static final List<String> DEVICE_FOR_HACK = Arrays.asList("SM-N900",
            "HTC One", "GT-I9500", "GT-I9505", "SM-T800", "SM-T805",
            "Nexus 7");

    /*
     * Contains ids of games for hack
     */
    private static final List<String> GAMES_FOR_HACK = Arrays.asList("mobro",
            "bj_mh5", "ba", "ir2");

    /**
     * Log tag for the NCLog calls in this class.
     */
    protected static final String TAG = GameActivityDelegate.class
            .getSimpleName();

    /**
     * Created in init and non-null after construction; nearly every handler and lifecycle method
     * reads it.
     */
    private GameUiOverlay gameUiOverlay;
    /**
     * True until the first loading event with 100% or more; while true, each progress event
     * re-shows the loading screen.
     */
    private boolean showLoadingScreenOnLoadingResources = true;

	/**
	 * Shares the overlay's right menu and the messenger with goldenChipsController; subscribed in
	 * onActivityStart and unsubscribed in onActivityStop.
	 */
	private FreeSpinsBonusController freeSpinsBonusController;
   
    private GoldenChipsController goldenChipsController;
    
    /**
     * Used as the current game code, for the loading screen, and as the key looked up in
     * GAMES_FOR_HACK.
     */
    private String gameId;

    /**
     * Starts as given by the caller and is set to true when a user logs in during demo play; while
     * true, a logout clears the game state.
     */
    private boolean realmode;

    /**
     * Carries ISetGameBalanceRequest messages and is handed to both bonus controllers.
     */
    private IMessenger messanger;
    /**
     * May be null; gameLoginErrorHandler checks it and logs instead of sending.
     */
    private IRemoteMessenger<String> remoteMessenger;

    /**
     * Called once, on the UI thread, when loading first reaches LOADING_FINISHED.
     */
    public interface IGameLoaded {
        void onGameFinishedLoading();
    }

    private IGameLoaded gameLoadedListener;

    /**
     * States only move forward; nothing in this class resets them to IDLE.
     */
    enum GameResourcesState {
        IDLE, LOADING_IN_PROGRESS, LOADING_FINISHED
    }

    private GameResourcesState gameResourcesState = GameResourcesState.IDLE;

	/**
	 * Set in initHandlers and nulled after removal, so removeGameLoadingHandler can be called any
	 * number of times.
	 */
	private HandlerRegistration gameLoadingRegistration;
	
	//flag to indicate whether the game scene has already been set
	private boolean mIsGameSceneSet = false;
	
	/**
	 * Only set when the core is CORE19; other core versions leave it null.
	 */
	private HandlerRegistration gameSceneVisibleRegistration;

	/**
	 * Removed only in onActivityDestroy.
	 */
	private HandlerRegistration resizeScreenRegistration;

    /**
     * Hides the spinner, then queues removeHandlersRunnable with PlayN.invokeLater so the bus
     * changes run after this dispatch returns rather than inside it.
     */
    private final NetworkErrorEventHandler networkErrorEventHandler = new NetworkErrorEventHandler() {
        @Override
        public void onNetworkRequestError() {
            gameUiOverlay.hideActivityIndicator();
            PlayN.invokeLater(removeHandlersRunnable);
        }
    };

    /**
     * Menu-state events received before loading finished; fireDefferedEvents replays them on the
     * lobby bus.
     */
    private List<LobbyEvent> defferedEvents = new ArrayList<LobbyEvent>();
    /**
     * On a server disconnect notice, queues the same removal of the network-error and disconnect
     * handlers.
     */
    private final GameServerDisconnectNotificationEventHandler logoutEventHandler = new GameServerDisconnectNotificationEventHandler() {
        @Override
        public void onServerDisconectNotification() {
            PlayN.invokeLater(removeHandlersRunnable);
        }
    };

    private final SpinErrorEventHandler spinErrorEventHandler = new SpinErrorEventHandler() {
        @Override
        public void onSpinError() {
        }
    };

    /**
     * Registered on the greenrobot bus in onActivityStart and removed in onActivityStop; that bus
     * delivers to onEvent by its parameter type.
     */
    OnGameDynamicBalanceChanged onGameDynamicBalanceChanged = new OnGameDynamicBalanceChanged();

    private class OnGameDynamicBalanceChanged {

        public void onEvent(GameDynamicBalanceChangeInfo info) {
            // Every dynamic balance change re-shows the bottom bar, whatever menu state set
            // before.
            gameUiOverlay.showBottomBar();
        }

    }

    /**
     * Tells the remote side that the game is unavailable with a classifier-only JSON request, an
     * empty first argument and no callback.
     */
    private final GameLoginErrorEventHandler gameLoginErrorHandler = new GameLoginErrorEventHandler() {
        @Override
        public void onGameUnavailable() {
            if (remoteMessenger != null) {
                remoteMessenger.sendRequest("",
                        "{\"classifier\" : \"IGameUnavailableRequest\"}", null);
            } else {
                NCLog.e(TAG, "IRemoteMessenger is null");
            }
        }
    };

    /**
     * Shared removal step: onActivityStop runs it inline, while the two handlers above queue it on
     * the GL thread.
     */
    private final Runnable removeHandlersRunnable = new Runnable() {
        @Override
        public void run() {
            LobbyContext.getEventBus()
                    .removeHandler(networkErrorEventHandler);
            LobbyContext.getEventBus().removeHandler(logoutEventHandler);
        }
    };

    /**
     * The isEnabled check means only the first resize while the widget is disabled enables it and
     * calls onStart; later resizes only print.
     */
    private final GameHandlers.HandlerCallback<ResizeScreenEventAdapter> resizeScreenHandler =
            new GameHandlers.HandlerCallback<ResizeScreenEventAdapter>() {
                public void handleEvent(ResizeScreenEventAdapter aEvent) {
                    context.runOnUiThread(new Runnable() {
                        public void run() {
                            System.out.println("ResizeScreenHandler HideLoadingScreen");
                            if (!MessageBoxWidget.isEnabled()) {
                                MessageBoxWidget.setEnabled(true);
                                MessageBoxWidget.onStart(context);
                            }
                        }
                    });
                }
            };

    /**
     * A null argument leaves that setting unchanged. backButtonEnabled is first set from visible
     * and then ANDed with enabled: visible=true, enabled=false gives false; visible=null,
     * enabled=true keeps the previous value. Before loading finishes, the arguments are rebuilt
     * into a MenuStateChangeEvent and queued instead.
     */
    private final MenuStateChangeEventHandler menuStateHandler = new MenuStateChangeEventHandler() {
        @Override
        public void stateChanged(final Boolean visible, final Boolean enabled,
                                 final Boolean bottom) {
            if (gameResourcesState.equals(GameResourcesState.LOADING_FINISHED)) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (visible != null) {
                            gameUiOverlay.setGameMenuVisible(visible);
                            backButtonEnabled = visible;
                        }
                        if (enabled != null) {
                            gameUiOverlay.setGameMenuEnabled(enabled);
                            backButtonEnabled &= enabled;
                        }
                        if (bottom != null) {
                            gameUiOverlay.setBottomBarVisible(bottom);
                        }
                    }
                });
            } else {
                defferedEvents.add(new MenuStateChangeEvent(visible, enabled,
			    		                                        bottom));
            }
        }
    };

    /**
     * The first progress event moves IDLE to LOADING_IN_PROGRESS. At 100% or more, the core debug
     * mode is switched from the cheats setting before any UI work, on the thread that delivered
     * the event.
     */
    private final GameHandlers.HandlerCallback<LoadingResourceEventAdapter> gameLoadingHandler =
            new GameHandlers.HandlerCallback<LoadingResourceEventAdapter>() {
                public void handleEvent(LoadingResourceEventAdapter aEvent) {
                    if (gameResourcesState.equals(GameResourcesState.IDLE)) {
                        gameResourcesState = GameResourcesState.LOADING_IN_PROGRESS;
                    }
                    final int percent = aEvent.getPercent();
                    
                    if(percent  >= 100) {
                    	CoreManager.getCoreHelper().switchDebugForCore2(Configuration.isCheatsEnabled());
                    }
                    
                    context.runOnUiThread(new Runnable() {
                        public void run() {
                            // Only during the first loading pass: swaps the activity indicator for
                            // the loading screen on every progress event.
                            if (showLoadingScreenOnLoadingResources) {
                                gameUiOverlay.hideActivityIndicator();
                                gameUiOverlay
                                        .showLoadingScreen();
                            }
                            gameUiOverlay
                                    .setLoadingScreenProgress(percent);
                             // Completion block, entered for any percent of 100 or more.
                             if(percent >= 100) {
                                // False only if an earlier pass already reached 100%; only then is
                                // the user's dynamic balance pushed to the game.
                                if (!showLoadingScreenOnLoadingResources) {
                                    UserState state = UserStateManager.getInstance()
                                            .getState();
                                    CoreManager.getGameEvents().setGameBalance(
                                            state.getGameDynamicBalanceInCents());
                                }
                                showLoadingScreenOnLoadingResources = false;
                                // On CORE20, completion enables the message box widget the same
                                // way the resize handler does, guarded so onStart runs once.
                                if(CoreManager.getCurrentCoreVersion().equals(CoreVersion.CORE20)) {
                                System.out.println("GameLoadingHandler HideLoadingScreen");
                                if (!MessageBoxWidget.isEnabled()) {
                                    MessageBoxWidget.setEnabled(true);
                                    MessageBoxWidget.onStart(context);
                                }
                                }
                                // The state check makes the listener fire only on the IN_PROGRESS
                                // to FINISHED transition, not on repeated completions.
                                if (gameResourcesState
                                        .equals(GameResourcesState.LOADING_IN_PROGRESS)) {
                                    gameResourcesState = GameResourcesState.LOADING_FINISHED;
                                    if (null != gameLoadedListener) {
                                        gameLoadedListener
                                                .onGameFinishedLoading();
                                    }
                                }

                                // The sound adjustment applies only when both this game id and the
                                // device's Build.MODEL are in their lists.
                                final boolean targetGame = GAMES_FOR_HACK
                                        .contains(gameId);
                                final boolean targetDevice = DEVICE_FOR_HACK
                                        .contains(Build.MODEL);
                                if (targetDevice && targetGame) {
                                    apllyAdditionalDurationForSounds();
                                }
                                // Unregisters itself after completion, so later progress events no
                                // longer reach this handler.
                                removeGameLoadingHandler();
                            }
                        }
                    });
                }
            };

    /**
     * Shows the limit's error text with an OK button; OK clears the game state through the
     * activity if it implements GameActivityStateListener, and otherwise only logs the data.
     */
    private ResponsibleGamingLimitNotificationHandler respGamingLimitHandler = new ResponsibleGamingLimitNotificationHandler() {

        @Override
        public void onEvent(final RespGamingLimitInfo data) {
            MessageBoxWidget.Builder b = new MessageBoxWidget.Builder(data.getErrorText());
            b.setPositiveButtonTitle(context.getString(R.string.com_pt_ok_title));
            b.setPositiveRunnable(new Runnable() {
                @Override
                public void run() {
                    if (context instanceof GameActivityStateListener) {
                        ((GameActivityStateListener) context).clearGameState(false,
                                false, false);
                    } else {
                        NCLog.e(TAG, "Ignoring " + String.valueOf(data) + "\n"
                                + " Activity must implement "
                                + String.valueOf(GameActivityStateListener.class));
                    }
                }
            });
            b.build().show(context);
        }

    };

    /**
     * Registered only for CORE19; it unregisters before calling onGameSceneIsSet, so it acts on
     * the first visibility event only.
     */
    private final GameHandlers.HandlerCallback<GameSceneVisibleEventAdapter> gameSceneVisibleHandler =
            new GameHandlers.HandlerCallback<GameSceneVisibleEventAdapter>() {
                @Override
                public void handleEvent(GameSceneVisibleEventAdapter aEvent) {
                    System.out.println("GameSceneVisibleEvent HideLoadingScreen");
                    removeGameSceneVisibleHandler();
                    onGameSceneIsSet();
                }
            };

	/**
	 * Safe to repeat: the registration is nulled after removal.
	 */
	private void removeGameSceneVisibleHandler() {
		if (null != gameSceneVisibleRegistration) {
			gameSceneVisibleRegistration.removeHandler();
			gameSceneVisibleRegistration = null;
		}
	}

    private void removeGameLoadingHandler() {
        if (null != gameLoadingRegistration) {
            gameLoadingRegistration.removeHandler();
            gameLoadingRegistration = null;
        }
    }

    /**
     * Stores the collaborators and builds the overlay through init; game hooks are not attached
     * until initHandlers is called.
     */
    public GameActivityDelegate(Activity activity, String gameId,
                                boolean realmode,
                                IRemoteMessenger<String> remoteMessanger,
                                IMessenger messanger, IGameLoaded gameLoadedListener) {
        super(activity);
        this.messanger = messanger;
        this.remoteMessenger = remoteMessanger;
        this.gameId = gameId;
        this.realmode = realmode;
        this.gameLoadedListener = gameLoadedListener;

        init();
    }

    /**
     * Initialize all handlers.<br/>
     * Creation and update UI.<br/>
     * Set game features.
     */
    private void init() {

        // The overlay must exist before the controllers, which take its right menu.
        gameUiOverlay = new GameUiOverlay(context);
        gameUiOverlay.setLoadingScreenGame(gameId);
        gameUiOverlay.setLoadingScreenProgress(0);
        GameStateManager.setCurrentGameCode(gameId);

        freeSpinsBonusController = new FreeSpinsBonusController(
                gameUiOverlay.getRightMenu(), messanger);

        goldenChipsController = new GoldenChipsController(
                gameUiOverlay.getRightMenu(), messanger);
        
        // Registered at construction so menu events before loading are caught and deferred;
        // removed only in onActivityDestroy.
        LobbyContext.getEventBus().addHandler(MenuStateChangeEventHandler.class, 
                                              menuStateHandler);
    }

    /**
     * Initialize all game event handlers
     */
    public void initHandlers() {
        // Registrations are kept so they can be removed individually later.
        gameLoadingRegistration = GameHandlers.addLoadingResourceHandler(gameLoadingHandler);

        resizeScreenRegistration = GameHandlers.addResizeScreenHandler(resizeScreenHandler);
        
        // Only CORE19 uses the scene-visible hook; other cores reach onGameSceneIsSet through the
        // GameSceneChangedEvent onEvent method.
        if(CoreManager.getCurrentCoreVersion().equals(CoreVersion.CORE19)) {
            gameSceneVisibleRegistration = GameHandlers.addGameSceneVisibleHandler(gameSceneVisibleHandler);
        }

        EventBus bus = LobbyContext.getEventBus();
        // Both handlers are removed again in onActivityStop.
        bus.addHandler(GameLoginErrorEventHandler.class, gameLoginErrorHandler);
        bus.addHandler(ResponsibleGamingLimitNotificationHandler.class, respGamingLimitHandler);
    }

    /**
     * GLThreadExecutor implementation; callers such as LobbyServerTimeout use it to move callbacks
     * off the Android handler onto the game thread.
     */
    @Override
    public void runOnGLThread(Runnable aRunnable) {
        // Queued to run on the game's GL thread, in submission order.
        PlayN.invokeLater(aRunnable);
    }

    public void setMenuButtonVisibility(String id,
            boolean isVisible) {
        gameUiOverlay.setMenuButtonVisibility(
                id, isVisible);
    }

    public ActivityIndicatorView getActivityIndicatorView() {
        return gameUiOverlay.getActivityIndicatorView();
    }
    
    /**
     * Reads the mute_sound preference, false when unset, and applies it to the game.
     */
    private void checkMute() {
        boolean mute = LobbyPreferences.getBoolean("mute_sound", false);
        CoreManager.getGameEvents().muteSound(mute);
    }

    /**
     * Always updates the overlay; the game itself is told only when sendToGame is set and the user
     * is logged in. For a balance of 1250 the request is {"classifier" : "ISetGameBalanceRequest",
     * "amount": 1250 }.
     */
    private void updateUserBalance(boolean sendToGame) {
        UserState state = UserStateManager.getInstance().getState();
        long balance = state.getGameDynamicBalanceInCents();
        gameUiOverlay.setBalance(balance);
        if (sendToGame && state.isLoggedIn()) {
            messanger.request("{\"classifier\" : \"ISetGameBalanceRequest\", \"amount\": "
                                      + balance + " }", null);
        }
    }

    @Override
    public void onUserBalanceStateChanged() {
        updateUserBalance(true);
    }

    /**
     * Runs on the UI thread. In real mode a logout clears the game state through the activity. In
     * demo mode a login switches realmode on, so a later logout also clears.
     */
    @Override
    public void onUserLoginStateChanged(final UserState state) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getActivityIndicatorView().hide();
                gameUiOverlay.setPlayingMode(state.isLoggedIn());
                if (realmode && !state.isLoggedIn()) {
                    ((GameActivityStateListener) context)
                            .clearGameState(false, false, false);
                } else if (!realmode && state.isLoggedIn()) {
                    realmode = true;
                }
            }
        });
    }

    @Override
    public void onActivityStart() {
        // Registers this object for its GameBalanceUpdateEvent and GameSceneChangedEvent onEvent
        // methods.
        de.greenrobot.event.EventBus.getDefault().register(this);

        // Subscribe to dynamic balance change events
        de.greenrobot.event.EventBus.getDefault().register(onGameDynamicBalanceChanged);

        // Unpause errors are printed so the rest of the start sequence still runs.
        try {
            CoreManager.getGameEvents().gamePause(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserStateManager.getInstance().addOnUserStateChangeListener(this);
        gameUiOverlay.setBalance(UserStateManager.getInstance().getState()
                .getGameDynamicBalanceInCents());
        // Applies the current login state at once rather than waiting for the next change.
        onUserLoginStateChanged(UserStateManager.getInstance().getState());
        LobbyContext.getEventBus().addHandler(SpinErrorEventHandler.class,
                spinErrorEventHandler);

        gameUiOverlay.onActivityStart();
        freeSpinsBonusController.subscribe();
        goldenChipsController.subscribe();
    }

	/**
	 * Re-applies the saved mute preference, which also undoes the mute set in onActivityPause.
	 */
	@Override
	public void onActivityResume() {
		try {
			CoreManager.getGameEvents().muteSound(
					LobbyPreferences.getBoolean(
							"mute_sound", false));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sound is only muted once loading has finished.
	 */
	@Override
    public void onActivityPause() {
        if (gameResourcesState.equals(GameResourcesState.LOADING_FINISHED)) {
            CoreManager.getGameEvents().muteSound(true);
        }
    }

    /**
     * Greenrobot subscriber method: copies the event's balance in cents to the overlay.
     */
    public void onEvent(final GameBalanceUpdateEvent event) {
        gameUiOverlay.setBalance(event.getBalanceInCents());
    }

    @Override
    public void onActivityStop() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);

        // Unsubscribe from dynamic balance change events
        de.greenrobot.event.EventBus.getDefault().unregister(onGameDynamicBalanceChanged);

        // Pauses only a fully loaded game and only when the activity is not finishing.
        if (gameResourcesState.equals(GameResourcesState.LOADING_FINISHED) &&
                !context.isFinishing()) {
            CoreManager.getGameEvents().gamePause(true);
        }

        UserStateManager.getInstance().removeOnUserStateChangeListener(this);
        // Runs the shared removal inline instead of queuing it on the GL thread.
        removeHandlersRunnable.run();
        LobbyContext.getEventBus().removeHandler(spinErrorEventHandler);
        LobbyContext.getEventBus().removeHandler(gameLoginErrorHandler);
        LobbyContext.getEventBus().removeHandler(respGamingLimitHandler);
        
        gameUiOverlay.onActivityStop();
        freeSpinsBonusController.unsubscribe();
        goldenChipsController.unsubscribe();
    }

    /**
     * Drops the overlay, the construction-time menu handler and all registrations from
     * initHandlers; each removal checks for null, so a second call does nothing.
     */
    @Override
    public void onActivityDestroy() {
        gameUiOverlay.onActivityDestroy();
        LobbyContext.getEventBus().removeHandler(menuStateHandler);
        removeGameSceneVisibleHandler();
        removeGameLoadingHandler();
        if (null != resizeScreenRegistration) {
            resizeScreenRegistration.removeHandler();
            resizeScreenRegistration = null;
        }
    }

    /**
     * True until the first loading progress event arrives.
     */
    public boolean isGameResourcesPreLoadPhase() {
        return gameResourcesState.equals(GameResourcesState.IDLE);
    }

    /**
     * Closes the quick panel before the base class launches the chosen game.
     */
    @Override
    public void gameSelected(GameRecord game) {
        gameUiOverlay.closeQuickPanel();
    	super.gameSelected(game);
    }
    
    /**
     * Events are copied and the list cleared before firing; if an event is still early and gets
     * deferred again, it goes into the emptied list rather than the copy being iterated.
     */
    private void fireDefferedEvents() {
        List<LobbyEvent> events = new ArrayList<LobbyEvent>(defferedEvents);
        defferedEvents.clear();
        for (LobbyEvent event : events) {
            LobbyContext.getEventBus().fireEvent(event);
		}
	}
    
    /**
     * Add time for sounds: moves each frame start earlier and extends its duration
     */
    private void apllyAdditionalDurationForSounds() {
        final Jmm jmm = (Jmm) GameContext.get("jmm");
        final Map<String, SoundResource> soundResources = jmm
                .getSoundResources();
        for (SoundResource soundResource : soundResources.values()) {
            for (String frameId : soundResource.getFrames().keySet()) {
                final AudioManager.AudioFrame audioFrame = GameContext.audio().getFrame(
                        frameId);
                Class<AudioManager.AudioFrame> clz = AudioManager.AudioFrame.class;
                try {

                    final Field startField = clz.getDeclaredField("start");
                    final Field durationField = clz.getDeclaredField("duration");
                    startField.setAccessible(true);
                    durationField.setAccessible(true);
                    startField.set(audioFrame, audioFrame.getStart()
                            - ADDITIONAL_SOUNDS_TIME);
                    durationField.set(audioFrame, audioFrame.getDuration()
                            + 2 * ADDITIONAL_SOUNDS_TIME);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Greenrobot subscriber: only the first scene change triggers the scene-set work, and the flag
     * is never reset.
     */
    public void onEvent(GameSceneChangedEvent event){
        if (!mIsGameSceneSet) {
            
            onGameSceneIsSet();
            
            mIsGameSceneSet = true;
        }
    }  
    
    /**
     * Order: deferred menu events are replayed, the mute preference is applied, then the loading
     * screen is hidden on the UI thread. Both the CORE19 visibility handler and the scene-change
     * event can call this, and each guards only itself.
     */
    private void onGameSceneIsSet() {
        fireDefferedEvents();
        checkMute();
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gameUiOverlay.hideLoadingScreen();
            }
        });
    }

}
