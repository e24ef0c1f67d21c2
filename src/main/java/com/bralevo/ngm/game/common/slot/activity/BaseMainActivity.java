/*
 * Runs the main scene of a slot game: the constructor takes shared services from GameContext,
 * builds controllers and win animators, registers event-bus and click handlers and reloads saved
 * state. A round goes from spin() or start() to
 * bottomPanelController.startDeferredSpin(playDefRoundHandler), then playDeferredRound, which
 * picks a jackpot, a feature intro or outro, or startSpin; roundProcessor.playRound then leads to
 * processSpinResult, reelsStopped, spinFinished and winAnimator, whose finish handler calls spin()
 * again. The methods share gameState, spinResult, the paused and disconnected flags and the
 * handler registrations that reset() removes. In REAL and GAME_BONUS modes, state is stored under
 * per-user, per-game keys.
 */
package com.bralevo.ngm.game.common.slot.activity;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.casino.client.game.proxy.api.slotgames.ISlotgamesService;
import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.game.activity.LoadingScreen;
import com.bralevo.game.activity.Scene;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.context.Key;
import com.bralevo.game.debug.GoogleAnalyticsHelper;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.activity.LoadingResourceEvent;
import com.bralevo.game.events.activity.LoadingResourceEventHandler;
import com.bralevo.game.events.activity.OnLoadHandler;
import com.bralevo.game.events.activity.OnMessageHandler;
import com.bralevo.game.events.activity.ResizeScreenHandler;
import com.bralevo.game.events.game.ActivateGameScreenEvent;
import com.bralevo.game.events.game.HelpPanelHandler;
import com.bralevo.game.events.game.InsufficientBalanceHandler;
import com.bralevo.game.events.game.PaytableHandler;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.media.AudioManager;
import com.bralevo.game.media.events.FinishedHandler;
import com.bralevo.game.view.resources.ResourceLoader;
import com.bralevo.game.web.WebView;
import com.bralevo.game.widget.UiUtil;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.game.common.core.Analytics;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.DelayedHandler;
import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.game.common.core.animation.FlickAnimation;
import com.bralevo.ngm.game.common.core.animation.IAnimation;
import com.bralevo.ngm.game.common.core.event.DisconnectEvent;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.event.ReconnectEvent;
import com.bralevo.ngm.game.common.core.event.UpdateBalanceEvent;
import com.bralevo.ngm.game.common.core.platformrequests.PlatformMSGValues;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.core.platformrequests.event.CloseSceneEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.MainMenuMoveEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.MainMenuMoveHandler;
import com.bralevo.ngm.game.common.core.platformrequests.event.PauseGameEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.StartFreeSpinsBonusEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.StopAutoPlayEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.StopFreeSpinsBonusEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.UpdateFreeSpinsBonusEvent;
import com.bralevo.ngm.game.common.core.requlation.Regulation;
import com.bralevo.ngm.game.common.core.ui.ILayoutManager;
import com.bralevo.ngm.game.common.core.ui.IMessageBox;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;
import com.bralevo.ngm.game.common.core.utils.Serializer;
import com.bralevo.ngm.game.common.core.utils.UrlParams;
import com.bralevo.ngm.game.common.core.utils.WidgetUtils;
import com.bralevo.ngm.game.common.slot.IRoundProcessor;
import com.bralevo.ngm.game.common.slot.RoundWinProcessor;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.animation.BigWinCelebration;
import com.bralevo.ngm.game.common.slot.animation.IWinAnimatorData;
import com.bralevo.ngm.games.common.slot.ui.animation.SymbolAnimator;
import com.bralevo.ngm.game.common.slot.animation.WinAnimator;
import com.bralevo.ngm.game.common.slot.animation.WinAnimatorData;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.event.BetChangedEvent;
import com.bralevo.ngm.game.common.slot.event.BetLimitExceededEvent;
import com.bralevo.ngm.game.common.slot.event.BetLimitTooLowEvent;
import com.bralevo.ngm.game.common.slot.event.BetMaxEvent;
import com.bralevo.ngm.game.common.slot.event.BonusEvent;
import com.bralevo.ngm.game.common.slot.event.FreeSpinsEvent;
import com.bralevo.ngm.game.common.slot.event.JackpotEndEvent;
import com.bralevo.ngm.game.common.slot.event.JackpotEvent;
import com.bralevo.ngm.game.common.slot.event.MoreFreeSpinsEvent;
import com.bralevo.ngm.game.common.slot.event.ReSpinEvent;
import com.bralevo.ngm.game.common.slot.event.StopAllAnimationsEvent;
import com.bralevo.ngm.game.common.slot.model.IBet;
import com.bralevo.ngm.game.common.slot.model.ISpinResult;
import com.bralevo.ngm.game.common.slot.model.Reel;
import com.bralevo.ngm.game.common.slot.model.ReelsRotationConfig;
import com.bralevo.ngm.game.common.slot.model.SpinResult;
import com.bralevo.ngm.game.common.slot.serializer.BaseMainActivitySerializer;
import com.bralevo.ngm.game.common.slot.serializer.SlotEngineSerializer;
import com.bralevo.ngm.games.common.slot.model.state.AutoPlayMode;
import com.bralevo.ngm.game.common.slot.state.BonusMode;
import com.bralevo.ngm.game.common.slot.state.FSBonusMode;
import com.bralevo.ngm.games.common.slot.model.state.FreeSpinsMode;
import com.bralevo.ngm.games.common.slot.model.state.IBaseGameState;
import com.bralevo.ngm.game.common.slot.state.ReSpinMode;
import com.bralevo.ngm.game.common.slot.ui.SlotMessageBox;
import com.bralevo.ngm.game.common.slot.ui.controller.BottomPanelController;
import com.bralevo.ngm.game.common.slot.ui.controller.FreeSpinsBonusController;
import com.bralevo.ngm.game.common.slot.ui.controller.IBottomPanelController;
import com.bralevo.ngm.game.common.slot.ui.controller.IFreeSpinsBonusController;
import com.bralevo.ngm.game.common.slot.ui.controller.IJackpotController;
import com.bralevo.ngm.game.common.slot.ui.controller.IReelsController;
import com.bralevo.ngm.game.common.slot.ui.controller.ISideButtonsController;
import com.bralevo.ngm.games.common.core.ui.controller.MarvelController;
import com.bralevo.ngm.game.common.slot.ui.controller.ReelsController;
import com.bralevo.ngm.game.common.slot.ui.controller.SideButtonsController;
import com.bralevo.ngm.game.common.slot.ui.layout.BaseViewLayout;
import com.bralevo.ngm.game.common.slot.ui.layout.BottomPanelLayout;
import com.bralevo.ngm.game.common.slot.ui.layout.MessageBoxLayout;
import com.bralevo.ngm.game.common.slot.ui.view.IBaseMainView;
import com.bralevo.ngm.game.common.slot.utils.IAnticipation;
import com.bralevo.ngm.game.common.slot.utils.ISoundResolver;
import com.bralevo.ngm.game.common.slot.utils.LineGenerator;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.ui.device.Orientation;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.game.cheats.CheatsRegistry;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.storage.Storage;
import com.bralevo.utils.timer.Timer;

import java.util.ArrayList;
import java.util.List;

import playn.core.PlayN;

/**
 * Generic over the view type so subclasses can widen the view interface. The handler interfaces it
 * implements take effect only after configureView and configurePlatform register this instance on
 * the event bus; until then none of its handler methods are called by the bus.
 */
public class BaseMainActivity<T extends IBaseMainView> extends Scene<T> implements ResizeScreenHandler, PaytableHandler, HelpPanelHandler, GameResetEvent.Handler, CloseSceneEvent.CloseSceneHandler {

    /**
     * Suffix of the storage key for the serialized activity state. updateStorageKey prefixes it
     * with user name and game code, so user "u1" in game "g7" stores it under
     * "u1_g7_main_activity".
     */
    private static final String KEY_MAIN_ACTIVITY = "main_activity";
    /**
     * Suffix of the storage key for the slot engine state, written by saveSlotEngineState and read
     * back by restoreSlotEngineState, e.g. "u1_g7_slot_engine".
     */
    private static final String KEY_SLOT_ENGINE = "slot_engine";
    /**
     * Field initializers run before the constructor body, so every GameContext key read here must
     * already be filled when the scene is built, or the field is null and the constructor fails on
     * first use.
     */
    protected Storage storage = GameContext.storage();
    protected UserContext userContext = (UserContext) GameContext.get("userContext");
    protected SlotGameConfiguration config = (SlotGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION);
    protected Regulation regulation = (Regulation) GameContext.get(CommonConsts.Key.REGULATIONS);
    /**
     * Must stay declared above gameService, whose initializer calls networkManager; Java runs
     * field initializers in declaration order.
     */
    protected INetworkManager networkManager = (INetworkManager) GameContext.get("getNetworkManager");
    protected WidgetFactory widgetFactory = (WidgetFactory) GameContext.get("gameWidgetFactory");
    protected IBaseGameState gameState = (IBaseGameState) GameContext.get(CommonConsts.Key.GAME_STATE);
    protected ISoundResolver soundResolver = (ISoundResolver) GameContext.get(CommonConsts.Key.SOUND_RESOLVER);
    protected SlotEngine slotEngine = (SlotEngine) GameContext.get(CommonConsts.Key.ENGINE);
    protected RoundWinProcessor winProcessor = (RoundWinProcessor) GameContext.get(CommonConsts.Key.ROUND_WIN_PROCESSOR);
    protected IRoundProcessor roundProcessor = (IRoundProcessor) GameContext.get(CommonConsts.Key.ROUND_PROCESSOR);
    protected Timer timer = (Timer) GameContext.get(Key.Common.TIMER);
    protected AudioManager audioManager = GameContext.audio();
    protected RemotePlatformMessenger messenger = (RemotePlatformMessenger) GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);
    protected LoadingScreen loadingScreen = GameContext.loadingScreen();
    protected IAnticipation anticipation = (IAnticipation) GameContext.get(CommonConsts.Key.ANTICIPATION);
    protected ISlotgamesService gameService = networkManager.getServiceImplementation(ISlotgamesService.class);
    /**
     * Every event-bus and widget registration made by this class is appended here, so reset() can
     * remove them all in one pass and then clear the list.
     */
    protected List<HandlerRegistration> handlers = new ArrayList<>();
    /**
     * Name of the reel strip set now loaded into the reels and the engine display. It starts as
     * "general", and updateReelsSet swaps strips only when getReelsSet returns a different
     * non-null name.
     */
    protected String currentReelsSet;
    protected SymbolAnimator symbolAnimator;
    protected IReelsController reelsController;
    protected Serializer seSerializer;
    protected IMessageBox messageBox;
    protected IBottomPanelController bottomPanelController;
    protected ISideButtonsController sideButtonsController;
    protected IFreeSpinsBonusController freeSpinsBonusController;
    protected IJackpotController jackpotController;
    protected WinAnimator winAnimator;
    /**
     * Passed to bottomPanelController.startDeferredSpin by spin() and start(); when it runs it
     * drops any pending after-feature win panel and, unless the connection is lost, dispatches the
     * next round through playDeferredRound.
     */
    protected Runnable playDefRoundHandler;
    /**
     * Receives the outcome of roundProcessor.playRound: a result goes to processSpinResult, a
     * failure to cancelSpin.
     */
    private ResultCallback<ISpinResult> spinResultCallback;
    protected IAnimation bigWinCelebration;
    /**
     * Result of the round in progress or just finished. It is null before the first result of a
     * spin arrives and after stopAllAnimtions or showWinPanelAfterFeature clear it; pause, resume,
     * the reel drag handler and the disconnect handler branch on whether it is set.
     */
    protected ISpinResult spinResult;
    /**
     * Timer handle for the step that follows the after-feature win panel. A non-null value is what
     * cancelWinPanelAfterFeature checks to know a panel is still pending.
     */
    protected Timer.Handle winPanelHandle;
    /**
     * Set by the disconnect handler in REAL and GAME_BONUS modes and cleared on reconnect; while
     * true, resume() does nothing, cancelSpin keeps the loading screen up and playDefRoundHandler
     * skips the next round.
     */
    protected boolean disconnected;
    protected Serializer serializer;
    /**
     * Guards pause() and resume() so repeated calls act once; spin() refuses to start while it is
     * true.
     */
    protected boolean paused;
    protected IAnimation startButtonAnimation;
    /**
     * Web view opened by showFrame for help or paytable pages; kept so resizeScreen, closeFrame,
     * reset and the close-scene handler can resize or close it.
     */
    protected WebView iFrame;
    /**
     * Lets init() call initialize() once even when the scene is initialized again.
     */
    protected boolean initialized;
    /**
     * Created only when the configuration asks for strict cheats; processCheats uses it in that
     * mode.
     */
    private IGameService cheatService;

    /**
     * Build order matters: symbolAnimator is read by getReelsController, reelsController by
     * getMessageBox and getWinAnimatorData, and the bottom-panel and side-button controllers by
     * getWinAnimatorData, so each factory runs after the ones it depends on. The factory methods
     * are overridable and run inside this constructor, so a subclass override runs before the
     * subclass's own field initializers.
     */
    public BaseMainActivity(T modelAndView) {
        super(modelAndView);
        LineGenerator lineGenerator = (LineGenerator) GameContext.get(CommonConsts.Key.LINE_GENERATOR);
        // Pay lines are computed from the view's pay-line plane and reels and stored in the shared
        // configuration, so the engine and other users of config see the lines of this layout.
        config.setLines(lineGenerator.getLines(view.payLinesPlane(), view.reels()));
        currentReelsSet = "general";

        // Analytics events are tagged with "<gameCode>_<gameMode name>", e.g. game code "g7" in
        // REAL mode gives "g7_REAL".
        GoogleAnalyticsHelper.getInstance().setGamePrefix(userContext.getGameData().getGameCode() + "_" + userContext.getGameMode().name());

        symbolAnimator = getSymbolAnimator();
        reelsController = getReelsController();
        seSerializer = new SlotEngineSerializer(slotEngine);
        // Stored engine state is applied only when the game data is not flagged broken; a broken
        // game keeps the engine state it already has.
        if(!userContext.getGameData().isBroken()) {
            restoreSlotEngineState();
        }

        // Placed after the optional restore so the reels show the stops of the engine display that
        // is now in effect.
        reelsController.setReelStops(slotEngine.getDisplay().getReelStops());

        messageBox = getMessageBox();
        bottomPanelController = getBottomPanelController();

        sideButtonsController = getSideButtonsController();
        freeSpinsBonusController = getFreeSpinsBonusController();
        // When jackpots are unsupported the controller stays null, and getJackpotController itself
        // may also return null, so later uses check for null.
        if (config.isJackpotSupported()) {
            jackpotController = getJackpotController();
        }

        IWinAnimatorData winAnimatorData = getWinAnimatorData();
        winAnimator = getWinAnimator(winAnimatorData);
        // Runs cancelWinPanelAfterFeature first so a win panel still counting down after a feature
        // cannot fire its next step in the middle of the new round.
        playDefRoundHandler = new Runnable() {
            @Override
            public void run() {
                cancelWinPanelAfterFeature();
                if(!disconnected) {
                    playDeferredRound();
                }
            }
        };
        // Routes the round outcome: a result is stored and drives the reel stop, an error rolls
        // the spin back through cancelSpin.
        spinResultCallback = new ResultCallback<ISpinResult>() {

            @Override
            public void done(ISpinResult spinResult) {
                processSpinResult(spinResult);
            }

            @Override
            public void error() {
                cancelSpin();
            }
        };
        // Big-win celebration used by showWinPanelAfterFeature, built on the same animator data as
        // winAnimator; here switchMsg does nothing and isActive returns true in every case.
        bigWinCelebration = new BigWinCelebration(winAnimatorData) {
            @Override
            protected void switchMsg() {
            }

            @Override
            public boolean isActive() {
                return true;
            }
        };

        // configureSlotEngine registers game event handlers, configureView needs winAnimator and
        // messageBox to exist, and configurePlatform adds platform handlers; applyRegulation is an
        // empty hook here for subclasses.
        configureSlotEngine();

        configureView();

        configurePlatform();

        applyRegulation();

        // The notifier is started only when jackpots are supported and a controller was actually
        // created.
        if (config.isJackpotSupported() && jackpotController != null) {
            jackpotController.startJackpotNotifier();
        }

        // The serializer wraps bottomPanelController, so activity state can be restored only after
        // that controller exists, which is why restoreActivityState comes last.
        serializer = new BaseMainActivitySerializer(bottomPanelController);
        restoreActivityState();

        if(config.isStrictCheats()) {
            cheatService = networkManager.getServiceImplementation(IGameService.class);
        }
    }

    /**
     * Called by the scene framework each time the scene is entered. The loading screen is hidden
     * on every call; the broken-game recovery or a finished-feature outro follows.
     */
    @Override
    public void init() {
        if(!initialized) {
            // initialize() is a subclass hook that runs once; the flag stops re-entry from logging
            // again.
            initialize();
            initialized = true;
        }
        loadingScreen.hide();
        // A broken game is recovered once: the flag is cleared first, then the platform shows a
        // message and, after the player confirms, the platform UI is locked, feature resources are
        // loaded by prepareBrokenGame and restoreBrokenGame rebuilds the screen.
        if(userContext.getGameData().isBroken()) {
            userContext.getGameData().setBroken(false);
            messenger.sendInfoMessageRequest(CommonUtils.getText("broken_game"), new IMessageCallback<String>() {
                public void done(String ignore) {
                    messenger.sendSetUiElementsStateRequest(true, false);
                    prepareBrokenGame(new Runnable() {
                        @Override
                        public void run() {
                            restoreBrokenGame();
                        }
                    });
                }
            });
        } else if(gameState.isFeatureFinished()) {
            playDeferredRound();
        }
        Logger.debug("LINE_BET = " + slotEngine.getBet().getBetPerLine());
        Logger.debug("LINES = " + slotEngine.getBet().getLines());
    }

    /**
     * Logs the displayed line bet divided by 100 as a float, so a bet per line of 250 is logged as
     * 2.5.
     */
    protected void initialize() {
        Analytics.log("Line Bet", "Display", (float)slotEngine.getBet().getBetPerLine()/100);
    }

    /**
     * Besides showing the scene, it subscribes to jackpot updates when jackpots are supported and
     * tells the platform the game scene is active.
     */
    @Override
    public void show() {
        super.show();
        if (config.isJackpotSupported()) {
            ((INetworkManager) GameContext.get("getNetworkManager")).getServiceImplementation(IGameService.class).subscribeJackpotUpdates();
        }
        Logger.info("[BaseMainActivity] Show scene");
        messenger.sendActiveSceneRequest(PlatformMSGValues.SceneNames.Game.id());
    }

    /**
     * Rebuilds the screen of an interrupted game. If free spins were pending and had already
     * started, free-spins mode, ambient sound, free-spins widgets, current win, multiplier,
     * remaining spins and reel strips are restored. If they were pending but not started, the spin
     * button is hidden, the buttons take their stopped layout and the trigger symbols animate. In
     * every case user controls are locked, and an active feature continues through
     * playDeferredRound.
     */
    protected void restoreBrokenGame() {
        if(gameState.isBeforeFreeSpins()) {
            if(gameState.getFreeSpinsMode().isStarted()) {
                gameState.startFreeSpins();
                playAmbientSound();
                FreeSpinsMode mode = gameState.getFreeSpinsMode();
                if(view.regularGameElements() != null) {
                    UiUtil.setGroupVisibility(view.regularGameElements(), false);
                }
                UiUtil.setGroupVisibility(view.freeSpinsElements(), true);
                // Shows the feature win accumulated before the interruption, formatted as money by
                // the user context.
                view.freeSpinsCurrentWin().setValue(userContext.getMoneyFormatter().formatAmount(mode.getFeatureWin()));
                if (view.freeSpinsMultiplier() != null) {
                    view.freeSpinsMultiplier().setValue(CommonUtils.getText("multiplier", "" + mode.getMultiplier()));
                }
                updateFreeSpinsNumber();
                updateReelsSet();
                updateButtonsOnReelsStart();
            } else {
                view.spinButton().setVisible(false);
                updateButtonsOnReelsStop();
                reelsController.setReelStops(slotEngine.getDisplay().getReelStops());
                winAnimator.startFeatureSymbolAnimation();
            }
        }
        enableUserControls(false);
        if(gameState.isAnyFeature()) {
            playDeferredRound();
        }
    }

    /**
     * Entry point for a new round from the spin button, the reel drag handler, the win animator's
     * finish handler and features. It returns at once while a feature is pending, reels are
     * spinning or the game is paused.
     */
    protected void spin() {
        if (gameState.isBeforeFeature() || reelsController.isReelsSpinning() || isPaused()) {
            return;
        }
        // The event's handler in configureSlotEngine saves activity state and calls
        // stopAllAnimtions, which also sets spinResult to null before the new round.
        GameContext.eventBus().fireEvent(new StopAllAnimationsEvent());
        messenger.sendSetUiElementsStateRequest(null, false);
        enableUserControls(false);
        playSpinSound();
        // When a feature has just finished the button layout is left as is, because the next step
        // is the outro rather than a spin.
        if (!gameState.isFeatureFinished()) {
            updateButtonsOnReelsStart();
        }
        bottomPanelController.startDeferredSpin(playDefRoundHandler);
    }

    /**
     * Stops the running spin. buttonClicked is true only for the stop button; pause and the reel
     * drag handler pass false. Callers reach the force stop only with spinResult set, because
     * processSpinResult stores it before enabling the stop button or calling stop(false).
     */
    protected void stop(boolean buttonClicked) {
        boolean isAutoplay = gameState.isAutoPlay();
        // Analytics records a manual stop unless this is a stop-button click during autoplay,
        // which is logged below as stopping autoplay instead.
        if(!buttonClicked || !isAutoplay) {
            Analytics.log("Stop", "Click", (float)slotEngine.getBet().getTotalBet()/100);
        }
        // An automatic stop during autoplay only makes the stop button non-interactive, keeping it
        // visible and enabled for the autoplay layout; updateButtonsOnReelsStop makes it
        // interactive again. Other cases disable it.
        if (!buttonClicked && isAutoplay) {
            getStopButton().setInteractive(false);
        } else {
            getStopButton().setEnabled(false);
        }
        // A stop-button click during autoplay ends autoplay rather than playing the manual-stop
        // sound; the reels still stop below.
        if (buttonClicked && isAutoplay) {
            // Analytics gets the selected autospin count, with any negative value sent as 999;
            // e.g. 25 is logged as 25 and -1 as 999.
            Analytics.log("Auto play", "Stop Autoplay", bottomPanelController.getSelectedAutoSpins() < 0 ? 999 : bottomPanelController.getSelectedAutoSpins());
            audioManager.playImmediately(CommonConsts.Sound.AutoplayStop.getKey());
            stopAutoPlay();
        } else {
            playStopSound();
        }
        if (reelsController.isReelsSpinning()) {
            // Under a regulation that forbids stopping a spin, the reels are left to finish on
            // their own.
            if(!regulation.isSpinStopDisabled()) {
                reelsController.forceStopReels(spinResult.getReelStops());
            }
        }
    }

    /**
     * Handles the start button, which serves two roles. With the autoplay panel open it starts
     * autoplay, optionally after a confirmation dialog whose cancel branch restores the panel and
     * the start button. Otherwise it begins a pending feature round through the deferred-spin
     * path.
     */
    protected void start() {
        // Disabled at once so a second click cannot start twice while the dialog or the round is
        // set up.
        getStartButton().setEnabled(false);
        GameContext.eventBus().fireEvent(new StopAllAnimationsEvent());
        if (bottomPanelController.isAutoPlayPanelExpanded()) {
            if (regulation.isShowConfirmAutoplayDialog()) {
                view.messageBox().confirm(CommonUtils.getText("autoplay_confirm"),
                        new ClickHandler() {
                            @Override
                            public void onClick() {
                                startAutoPlay();
                            }
                        },
                        new ClickHandler() {
                            @Override
                            public void onClick() {
                                bottomPanelController.switchToMsg(BottomPanelController.PanelState.PRESS_SPIN);
                                bottomPanelController.collapseAutoplayPanel();
                                getStartButton().setEnabled(true);
                            }
                        });
            } else {
                startAutoPlay();
            }
        } else {
            // The server is told to start the bonus game for a pending feature, except when that
            // feature is extra free spins or a re-spin.
            if (gameState.isBeforeFeature()) {
                if (!gameState.isBeforeMoreFreeSpins() && !gameState.isBeforeReSpin()) {
                    gameService.startBonusGame(userContext.getLoginData().getSessionId());
                }
            }
            startButtonAnimation.stop();
            playStartSound();
            bottomPanelController.startDeferredSpin(playDefRoundHandler);
        }
    }

    /**
     * Asks the platform to allow autoplay for the current total bet. When allowed, the panel
     * collapses, gameState enters autoplay with the selected spin count, the platform UI is locked
     * and the first round starts at once. When refused, an open autoplay panel is collapsed and
     * the bar goes back to the press-spin message.
     */
    protected void startAutoPlay() {
        messenger.autoPlayStartRequest(slotEngine.getBet().getTotalBet(), new Handler<Boolean>() {
            @Override
            public void handle(Boolean allow) {
                if (allow) {
                    Analytics.log("Auto play", "Start Autoplay", bottomPanelController.getSelectedAutoSpins() < 0 ? 999 : bottomPanelController.getSelectedAutoSpins());
                    audioManager.playImmediately(CommonConsts.Sound.AutoplayStart.getKey());
                    bottomPanelController.collapseAutoplayPanel();
                    gameState.startAutoPlay(new AutoPlayMode(bottomPanelController.getSelectedAutoSpins()));
                    messenger.sendSetUiElementsStateRequest(true, false);
                    updateButtonsOnReelsStart();
                    playDeferredRound();
                } else {
                    if(bottomPanelController.isAutoPlayPanelExpanded()) {
                        bottomPanelController.collapseAutoplayPanel();
                        bottomPanelController.switchToMsg(BottomPanelController.PanelState.PRESS_SPIN);
                    }
                }
            }
        });
    }

    /**
     * Ends autoplay in gameState and tells the platform. With the reels idle, the stopped button
     * layout returns and, when no feature is pending, controls are re-enabled. With the reels
     * still spinning, spinFinished restores the controls later; under a no-stop regulation the
     * stop button and spin counter are hidden now, since they cannot be used.
     */
    protected void stopAutoPlay() {
        gameState.stopAutoPlay();
        messenger.autoPlayStopped();
        if (!reelsController.isReelsSpinning()) {
            updateButtonsOnReelsStop();
            if (!gameState.isBeforeFeature()) {
                enableUserControls(true);
                messenger.sendSetUiElementsStateRequest(true, true);
                bottomPanelController.switchToMsg(BottomPanelController.PanelState.PRESS_SPIN);
            }
        } else {
            if (regulation.isSpinStopDisabled()) {
                getStopButton().setVisible(false);
                view.autospinsLeftLabel().setVisible(false);
            }
        }
    }

    /**
     * Plays one round. If the round processor says the round cannot be played, the UI returns to
     * its idle state and autoplay ends. Otherwise controls are locked, the message bar updated,
     * gameState advanced, reels started, cheats queued and the round sent, with the loading screen
     * shown after the configured delay until processSpinResult or cancelSpin hides it.
     */
    protected void startSpin() {
        Logger.debug("PLAY ROUND start");
        if(!roundProcessor.isCanPlay()) {
            updateButtonsOnReelsStop();
            if (gameState.isAutoPlay()) {
                audioManager.playImmediately(CommonConsts.Sound.AutoplayStop.getKey());
                stopAutoPlay();
            } else {
                enableUserControls(true);
            }
            messenger.sendSetUiElementsStateRequest(null, true);
        } else {
            // The platform UI is locked only for base-game rounds; during a feature it is left in
            // the state the feature set.
            if (!gameState.isAnyFeature()) {
                messenger.sendSetUiElementsStateRequest(true, false);
            }
            enableUserControls(false);
            if (gameState.isAutoPlay()) {
                bottomPanelController.switchToMsg(BottomPanelController.PanelState.AUTOPLAY_ENABLED);
            } else {
                bottomPanelController.switchToMsg(BottomPanelController.PanelState.GOOD_LUCK);
            }
            // gameState.update() runs before the counters below are read, so the labels show the
            // values for this round.
            gameState.update();
            playAmbientSound();
            reelsController.startReels(getReelsConfig());
            // Cheats are registered with roundProcessor before playRound is called.
            processCheats();
            if (gameState.isFreeSpins()) {
                updateFreeSpinsNumber();
            } else if (gameState.isAutoPlay()) {
                bottomPanelController.updateAutoSpinLabel(gameState.getAutoPlayMode().getAutoSpinsLeft());
            } else if (gameState.isFSBonus()) {
                freeSpinsBonusController.updateFreeSpinsCounter(gameState.getFSBonusMode().getFreeSpinsLeft());
                freeSpinsBonusController.updateBonusWin(gameState.getFSBonusMode().getRoundWin());
            }
            loadingScreen.show(config.getAwaitingServerDelay());
            messenger.sendGameBusyRequest(true);
            roundProcessor.playRound(spinResultCallback);
        }
    }

    /**
     * Called by the reels controller when every reel has stopped. Max-win handling finishes first,
     * then spinFinished runs whatever Boolean the handler receives.
     */
    protected void reelsStopped() {
        winProcessor.processMaxWin(new Handler<Boolean>() {
            @Override
            public void handle(Boolean event) {
                spinFinished();
            }
        });
    }

    /**
     * Closes a round after the reels stop: state is saved, autoplay ends when its spin budget is
     * used up or a feature triggered in until-feature mode, controls return when no feature is
     * pending or active and this was not the last free-spins-bonus round, and the win animation
     * starts unless the game is paused; resume() starts it later because spinResult stays set.
     */
    protected void spinFinished() {
        saveActivityState();
        Logger.debug("PLAY ROUND stop");
        Logger.info("Reel stops: " + spinResult.getReelStops().toString());
        if (gameState.isAutoPlay()) {
            AutoPlayMode autoPlayMode = gameState.getAutoPlayMode();
            // Autoplay ends in two cases, e.g. with 0 spins left, or with 7 spins left when a
            // feature is pending and the mode was set to run until a feature.
            if ((gameState.isBeforeFeature() && autoPlayMode.isUntilFeature())
                    || autoPlayMode.getAutoSpinsLeft() == 0) {
                Analytics.log("Auto play", "Auto close", bottomPanelController.getSelectedAutoSpins() < 0 ? 999 : bottomPanelController.getSelectedAutoSpins());
                gameState.stopAutoPlay();
                messenger.autoPlayStopped();
            }
        }
        if (!gameState.isBeforeFeature() && !gameState.isAnyFeature() && !gameState.isLastFSBonus()) {
            enableUserControls(true);
            messenger.sendSetUiElementsStateRequest(true, true);
        }
        updateButtonsOnReelsStop();
        // A zero win range with no feature involved has nothing to celebrate, so the bar goes
        // straight back to the press-spin prompt.
        if(spinResult.getWinRange() == 0 && !gameState.isBeforeFeature() && !gameState.isAnyFeature()) {
            bottomPanelController.switchToMsg(BottomPanelController.PanelState.PRESS_SPIN);
        }
        bottomPanelController.setLastSpinResult(spinResult);
        if(!isPaused()) {
            winAnimator.start();
        }
    }

    /**
     * Rolls back a spin whose result failed or never came; it does nothing once the reels have
     * stopped. Non-looping audio stops, the platform is told the game is idle, the reels return to
     * the engine display's current stops, autoplay ends and the idle UI returns.
     */
    protected void cancelSpin() {
        if (reelsController.isReelsSpinning()) {
            if (!audioManager.isLooped()) {
                audioManager.stop();
            }
            // While disconnected the loading screen is left showing.
            if(!disconnected) {
                loadingScreen.hide();
            }
            messenger.sendGameBusyRequest(false);
            messenger.animationFinished();
            reelsController.cancelReels(slotEngine.getDisplay().getReelStops());
            if (gameState.isAutoPlay()) {
                gameState.stopAutoPlay();
                messenger.autoPlayStopped();
            }
            if (!gameState.isBeforeFeature() && !gameState.isAnyFeature()) {
                enableUserControls(true);
                messenger.sendSetUiElementsStateRequest(true, true);
            }
            updateButtonsOnReelsStop();
            bottomPanelController.cancelWinPanel();
            bottomPanelController.switchToMsg(BottomPanelController.PanelState.PRESS_SPIN);
            // A failed free-spins-bonus round ends the bonus, reporting one more remaining round
            // than the counter shows, e.g. 3 left is reported as 4.
            if (gameState.isFSBonus()) {
                finishFreeSpinsBonus(gameState.getFSBonusMode().getFreeSpinsLeft() + 1);
            }
        }
    }

    /**
     * Stores the round result and hides the loading screen. Win animation, anticipation and
     * reel-stop sounds are prepared before the reels are told where to stop. If the game was
     * paused during the wait and stopping is allowed, the reels are forced to stop at once;
     * otherwise they stop normally and the stop button becomes usable. Engine state is then saved
     * and the win is added to any active feature totals.
     */
    protected void processSpinResult(ISpinResult spinResult) {
        this.spinResult = spinResult;
        loadingScreen.hide();
        prepareWinAnimation();
        if(isPaused() && !regulation.isSpinStopDisabled()) {
            stop(false);
        } else {
            reelsController.stopReels(spinResult.getReelStops());
            getStopButton().setEnabled(true);
        }
        saveSlotEngineState();
        updateWinValue(spinResult.getTotalWin());
    }

    /**
     * Adds the win to whichever feature modes exist; in the base game both are null and nothing
     * changes. In free spins inside a free-spins bonus both totals get the amount.
     */
    protected void updateWinValue(long totalWin) {
        FreeSpinsMode freeSpinsMode = gameState.getFreeSpinsMode();
        if (freeSpinsMode != null) {
            freeSpinsMode.addWin(totalWin);
        }
        FSBonusMode fsbMode = gameState.getFSBonusMode();
        if (fsbMode != null) {
            fsbMode.addRoundWin(totalWin);
        }
    }

    /**
     * Anticipation is calculated from the engine display and bet first, because the sound resolver
     * reads it to choose reel-stop sounds.
     */
    protected void prepareWinAnimation() {
        anticipation.calculate(slotEngine.getDisplay(), slotEngine.getBet());
        soundResolver.calcReelStopSounds(slotEngine.getDisplay(), anticipation);
        winAnimator.prepare(spinResult);
    }

    protected void processCheats() {
        processCheats(null);
    }

    /**
     * Turns a cheat string into forced reel stops. A null argument falls back to the cheats
     * registry; null or empty input does nothing. Without strict cheats, the string is split on
     * runs of non-digits and cut into groups of one number per reel, each group queued as one
     * cheat; leftover numbers are dropped and unparsable parts become 0. With 3 reels, "x1 2 3"
     * splits into "", "1", "2", "3", giving one cheat [0, 1, 2]. Strict mode sends "test " plus
     * the string to cheatService with the session id.
     */
    protected void processCheats(String cheatValue) {
        if(cheatValue == null) {
            cheatValue = CheatsRegistry.getValue();
        }
        if(cheatValue != null && !cheatValue.isEmpty()) {
            if (!config.isStrictCheats()) {
                String[] all = cheatValue.split("[^0-9]+");
                if (all.length > 0) {
                    for (int i = 0; (i + slotEngine.getDisplay().getReels().size()) <= all.length; i += slotEngine.getDisplay().getReels().size()) {
                        List<Integer> reelStops = new ArrayList<>();
                        for (int j = 0; j < slotEngine.getDisplay().getReels().size(); j++) {
                            try {
                                reelStops.add(Integer.parseInt(all[i + j]));
                            } catch (Exception e) {
                                reelStops.add(0);
                            }
                        }
                        roundProcessor.addCheat(reelStops);
                    }
                }
            } else {
                cheatService.chat(userContext.getLoginData().getSessionId(), "test " + cheatValue);
            }
        }
    }

    /**
     * Chooses the next step in a fixed order: a jackpot won, after loading its resources; a
     * pending feature, after loading its resources and then its intro; a finished feature, whose
     * outro follows; otherwise a plain spin.
     */
    protected void playDeferredRound() {
        if (gameState.isJackpot()) {
            loadResources("jackpot", new Runnable() {
                @Override
                public void run() {
                    startJackpot();
                }
            });
        } else if (gameState.isBeforeFeature()) {
            prepareFeature(new Runnable() {
                public void run() {
                    showIntroScreen();
                }
            });
        } else if (gameState.isFeatureFinished()) {
            showOutroScreen();
        } else {
            startSpin();
        }
    }

    /**
     * Without a jackpot controller nothing happens; otherwise the platform UI is fully locked and
     * the jackpot bonus round is shown.
     */
    protected void startJackpot() {
        if (jackpotController != null) {
            messenger.sendSetUiElementsStateRequest(false, false);
            jackpotController.showJackpotBonusRound();
        }
    }

    /**
     * Ends the jackpot round: the bonus view hides, controls and platform UI return unless a
     * feature is pending or active, the platform and balance get the win and the stopped button
     * layout returns with the start button hidden. If a round result is still held its total grows
     * by the jackpot, e.g. 400 plus 10000 gives 10400, which requires the result to be a
     * SpinResult; otherwise the jackpot is shown alone through the after-feature win panel.
     */
    protected void stopJackpot(long totalWin) {
        if (jackpotController != null) {
            jackpotController.hideJackpotBonusRound();
        }
        boolean enableControls = !gameState.isBeforeFeature() && !gameState.isAnyFeature();
        messenger.sendSetUiElementsStateRequest(true, enableControls);
        enableUserControls(enableControls);
        messenger.jackpotWon(totalWin);
        getStartButton().setVisible(false);
        updateButtonsOnReelsStop();
        userContext.getBalance().add(totalWin);
        if(spinResult != null) {
            ((SpinResult)spinResult).setTotalWin(spinResult.getTotalWin() + totalWin);
            bottomPanelController.setLastSpinResult(spinResult);
        } else {
            showWinPanelAfterFeature(totalWin);
        }
    }

    /**
     * Moves a pending feature into play. Free spins show their intro first, then start and switch
     * reel strips; extra free spins only show their intro; a re-spin starts and switches strips
     * with no intro screen; a bonus only starts.
     */
    protected void showIntroScreen() {
        Logger.debug("INTRO");
        if (gameState.isBeforeFreeSpins()) {
            showFreeSpinsIntro();
            gameState.startFreeSpins();
            updateReelsSet();
        } else if (gameState.isBeforeMoreFreeSpins()) {
            showMoreSpinsIntro();
        } else if (gameState.isBeforeReSpin()) {
            gameState.startReSpin();
            updateReelsSet();
        } else if (gameState.isBeforeBonus()) {
            gameState.startBonus();
        }
    }

    /**
     * Ends a finished feature. Free spins show the outro, stop and restore the reels and engine
     * display to the triggering stops if recorded; re-spins do the same without an outro and
     * re-enable controls when nothing else is pending; a bonus adds its win and re-enables
     * controls one second later; a finished free-spins bonus ends with its remaining count.
     */
    protected void showOutroScreen() {
        Logger.debug("OUTRO");
        if (gameState.isLastFreeSpin()) {
            showFreeSpinsOutro();
            // The mode is read before stopFreeSpins so its trigger reels are still at hand
            // afterwards.
            FreeSpinsMode mode = gameState.getFreeSpinsMode();
            gameState.stopFreeSpins();
            updateReelsSet();
            if(mode.getTriggerReels() != null) {
                reelsController.setReelStops(mode.getTriggerReels());
                slotEngine.getDisplay().update(mode.getTriggerReels());
            }
        } else if (gameState.isLastReSpin()) {
            ReSpinMode mode = gameState.getReSpinMode();
            gameState.stopReSpin();
            updateReelsSet();
            if(mode.getTriggerReels() != null) {
                reelsController.setReelStops(mode.getTriggerReels());
                slotEngine.getDisplay().update(mode.getTriggerReels());
            }
            if (!gameState.isBeforeFeature() && !gameState.isAnyFeature()) {
                enableUserControls(true);
            }
        } else if (gameState.isBonus()) {
            BonusMode bonusMode = gameState.getBonusMode();
            gameState.stopBonus();
            updateWinValue(bonusMode.getTotalWin());
            // Controls come back after a 1000 ms delay, and only if no feature is pending or
            // active when the timer fires.
            GameContext.timer().after(1000, new Runnable() {
                @Override
                public void run() {
                    if (!gameState.isBeforeFeature() && !gameState.isAnyFeature()) {
                        enableUserControls(true);
                    }
                }
            });
        } else if (gameState.isLastFSBonus()) {
            finishFreeSpinsBonus(gameState.getFSBonusMode().getFreeSpinsLeft());
        }
    }

    /**
     * Fills the intro with spin count and multiplier, hides base-game widgets and shows the intro
     * box. The lines after the show call run before the player dismisses it and reset the
     * free-spins panel; the dismiss callback reveals that panel and continues with
     * playDeferredRound, which by then sees free spins running because showIntroScreen started
     * them after this call.
     */
    protected void showFreeSpinsIntro() {
        playAmbientSound();
        FreeSpinsMode mode = gameState.getFreeSpinsMode();
        if (view.introFreeSpinsNumber() != null) {
            view.introFreeSpinsNumber().setValue("" + mode.getFreeSpinsLeft());
        }
        if (view.introFreeSpinsMultiplier() != null) {
            view.introFreeSpinsMultiplier().setValue("" + mode.getMultiplier());
        }
        if (view.regularGameElements() != null) {
            UiUtil.setGroupVisibility(view.regularGameElements(), false);
        }
        messageBox.show(view.introFreeSpins(), new Runnable() {
            @Override
            public void run() {
                playContinueSound();
                playAmbientSound();
                UiUtil.setGroupVisibility(view.freeSpinsElements(), true);
                updateButtonsOnReelsStart();
                playDeferredRound();
            }
        });
        view.freeSpinsCurrentWin().setValue(CommonUtils.getText("empty"));
        if (view.freeSpinsMultiplier() != null) {
            view.freeSpinsMultiplier().setValue(CommonUtils.getText("multiplier", "" + mode.getMultiplier()));
        }
        updateFreeSpinsNumber();
    }

    /**
     * Shows how many extra free spins were won and updates the counter. Dismissing the box calls
     * startSpin directly, bypassing the dispatch in playDeferredRound.
     */
    protected void showMoreSpinsIntro() {
        playAmbientSound();
        if (view.introMoreFreeSpinsNumber() != null) {
            view.introMoreFreeSpinsNumber().setValue("" + gameState.getFreeSpinsMode().getMoreFreeSpins());
        }
        messageBox.show(view.introMoreFreeSpins(), new Runnable() {
            @Override
            public void run() {
                playContinueSound();
                playAmbientSound();
                updateButtonsOnReelsStart();
                startSpin();
            }
        });
        updateFreeSpinsNumber();
    }

    /**
     * Shows the free-spins outro with game, feature and total wins, e.g. 500 plus 1200 gives 1700.
     * The mode is captured in a final variable because showOutroScreen stops free spins right
     * after this call, while the dismiss callback still needs its totals. On dismiss, controls
     * stay locked until the continue sound ends; then the total goes to the win panel and controls
     * return if nothing is pending.
     */
    protected void showFreeSpinsOutro() {
        final FreeSpinsMode mode = gameState.getFreeSpinsMode();
        if (view.outroFreeSpinsGameWin() != null) {
            view.outroFreeSpinsGameWin().setValue(userContext.getMoneyFormatter().formatAmount(mode.getGameWin()));
        }
        if (view.outroFreeSpinsFeatureWin() != null) {
            view.outroFreeSpinsFeatureWin().setValue(userContext.getMoneyFormatter().formatAmount(mode.getFeatureWin()));
        }
        if (view.outroFreeSpinsTotalWin() != null) {
            view.outroFreeSpinsTotalWin().setValue(userContext.getMoneyFormatter().formatAmount(mode.getGameWin() + mode.getFeatureWin()));
        }
        UiUtil.setGroupVisibility(view.freeSpinsElements(), false);
        messageBox.show(view.outroFreeSpins(), new Runnable() {
            @Override
            public void run() {
                playContinueSound(new FinishedHandler() {
                    @Override
                    public void onStop() {
                        showWinPanelAfterFeature(mode.getGameWin() + mode.getFeatureWin());
                        if (!gameState.isBeforeFeature() && !gameState.isAnyFeature()) {
                            enableUserControls(true);
                        }
                    }
                });
                if (view.regularGameElements() != null) {
                    UiUtil.setGroupVisibility(view.regularGameElements(), true);
                }
                enableUserControls(false);
                updateButtonsOnReelsStop();
            }
        });
    }

    /**
     * Starts a free-spins bonus granted by the platform, only outside any feature and when no
     * bonus is already running. Animations, win panel and controls are cleared first. On success
     * the current bet is saved, the bonus bet takes its place, gameState enters bonus mode and the
     * platform is told it started; on failure the platform is told it did not, and controls
     * return.
     */
    protected void startFreeSpinsBonus(final int freeSpinsCount) {
        if (!gameState.isAnyFeature() && !gameState.isFSBonus()) {
            messenger.sendSetUiElementsStateRequest(null, false);
            if (bottomPanelController.isAutoPlayPanelExpanded()) {
                bottomPanelController.collapseAutoplayPanel();
            }
            GameContext.eventBus().fireEvent(new StopAllAnimationsEvent());
            bottomPanelController.switchToMsg(BottomPanelController.PanelState.PRESS_SPIN);
            bottomPanelController.cancelWinPanel();
            bottomPanelController.setPanelEnabled(false);
            sideButtonsController.enableSideButtons(false);
            view.spinButton().setEnabled(false);
            freeSpinsBonusController.startBonus(freeSpinsCount, new ResultCallback<IBet>() {
                @Override
                public void done(IBet freeSpinsBet) {
                    view.spinButton().setVisible(false);
                    gameState.startFSBonus(new FSBonusMode(freeSpinsCount));
                    slotEngine.saveBet();
                    slotEngine.setBet(freeSpinsBet);
                    messenger.sendStartFSBRequest(true);
                    messenger.sendSetUiElementsStateRequest(null, true);
                }

                @Override
                public void error() {
                    messenger.sendStartFSBRequest(false);
                    bottomPanelController.setPanelEnabled(true);
                    sideButtonsController.enableSideButtons(true);
                    view.spinButton().setEnabled(true);
                    messenger.sendSetUiElementsStateRequest(null, true);
                }
            });
        }
    }

    /**
     * Ends a running free-spins bonus: platform UI is locked, bonus mode is stopped, the base bet
     * saved at the start comes back and the bonus view is removed. Once the controller finishes,
     * the platform gets the remaining round count and the idle base-game UI returns. The button
     * getters choose free-round widgets while getFSBonusMode() is non-null, so updates after
     * stopFSBonus act on whichever set that state leaves.
     */
    protected void finishFreeSpinsBonus(final int remainingRoundCount) {
        if (gameState.isFSBonus()) {
            messenger.sendSetUiElementsStateRequest(true, false);
            gameState.stopFSBonus();
            updateButtonsOnReelsStop();
            view.spinButton().setEnabled(false);
            slotEngine.restoreBet();
            freeSpinsBonusController.stopBonus(new Runnable() {
                @Override
                public void run() {
                    messenger.sendStopFSBRequest(remainingRoundCount);
                    bottomPanelController.cancelWinPanel();
                    GameContext.eventBus().fireEvent(new StopAllAnimationsEvent());
                    bottomPanelController.switchToMsg(BottomPanelController.PanelState.PRESS_SPIN);
                    enableUserControls(true);
                    messenger.sendSetUiElementsStateRequest(true, true);
                    view.spinButton().setEnabled(true);
                }
            });
        }
    }

    /**
     * Maps the game state to a reel strip set. In free spins or re-spins without a dedicated set
     * in the configuration it returns null, e.g. free spins with no "free_spin" entry, which makes
     * updateReelsSet keep the strips in use.
     */
    protected String getReelsSet() {
        String reelsSet = null;
        if (gameState.isFreeSpins()) {
            if (config.getReels().containsKey("free_spin")) {
                reelsSet = "free_spin";
            }
        } else if (gameState.isReSpin()) {
            if (config.getReels().containsKey("re_spin")) {
                reelsSet = "re_spin";
            }
        } else {
            reelsSet = "general";
        }
        return reelsSet;
    }

    /**
     * Swaps reel strips only when the wanted set is known and differs from the current one,
     * updating both the reel widgets and the engine display so they read the same strips.
     */
    protected void updateReelsSet() {
        String reelsGroup = getReelsSet();
        if (reelsGroup != null && !reelsGroup.equals(currentReelsSet)) {
            currentReelsSet = reelsGroup;
            List<Reel> reels = config.getReels().get(reelsGroup);
            reelsController.setupReelsSequence(reels);
            slotEngine.getDisplay().setReels(reels);
        }
    }

    /**
     * Re-spins rotate with the RESPIN reel configuration; every other round uses GENERIC.
     */
    protected String getReelsConfig() {
        return gameState.isReSpin() ? ReelsRotationConfig.ReelConfig.RESPIN.toString() : ReelsRotationConfig.ReelConfig.GENERIC.toString();
    }

    /**
     * Drops the held round result, stops the win animation and any pending after-feature win
     * panel; pause and resume then treat the game as having no win to show.
     */
    public void stopAllAnimtions() {
        spinResult = null;
        winAnimator.stop();
        cancelWinPanelAfterFeature();
    }

    /**
     * Sets buttons for idle reels. The stop button is first made interactive again. A pending
     * feature shows the flickering start button; autoplay keeps the stop button and shows the
     * counter while spins remain, changing nothing if the stop button is already visible;
     * otherwise the spin button shows, disabled on the last free spin, last re-spin or last bonus
     * round, since the next step is an outro.
     */
    protected void updateButtonsOnReelsStop() {
        getStopButton().setInteractive(true);
        if (gameState.isBeforeFeature()) {
            getStopButton().setVisible(false);
            view.autospinsLeftLabel().setVisible(false);
            getStartButton().setVisible(true);
            getStartButton().setEnabled(true);
            startButtonAnimation.start();
        } else {
            if (gameState.isAutoPlay()) {
                getSpinButton().setVisible(false);
                if(!getStopButton().isVisible()) {
                    getStopButton().setVisible(true);
                    getStopButton().setEnabled(true);
                    view.autospinsLeftLabel().setVisible(gameState.getAutoPlayMode().getAutoSpinsLeft() > 0);
                }
            } else {
                getStopButton().setVisible(false);
                view.autospinsLeftLabel().setVisible(false);
                getSpinButton().setVisible(true);
                getSpinButton().setEnabled(!(gameState.isLastFreeSpin() || gameState.isLastReSpin() || gameState.isLastFSBonus()));
            }
        }
    }

    /**
     * Sets buttons for spinning reels. The stop button is shown unless the regulation forbids
     * stopping, in autoplay it is shown in every case, and it stays disabled until
     * processSpinResult enables it. The autospin counter shows only with more than one spin left,
     * e.g. 2 shows it and 1 hides it.
     */
    protected void updateButtonsOnReelsStart() {
        getSpinButton().setVisible(false);
        getStartButton().setVisible(false);
        if (!regulation.isSpinStopDisabled() || gameState.isAutoPlay()) {
            getStopButton().setVisible(true);
        }
        getStopButton().setEnabled(false);
        if (gameState.isAutoPlay() && gameState.getAutoPlayMode().getAutoSpinsLeft() > 1) {
            view.autospinsLeftLabel().setVisible(true);
        } else {
            view.autospinsLeftLabel().setVisible(false);
        }
        startButtonAnimation.stop();
    }

    /**
     * In a free-spins bonus the bonus controls follow the flag and the side buttons stay off
     * whatever the flag; otherwise the bottom panel and side buttons follow it.
     */
    protected void enableUserControls(boolean enabled) {
        if (gameState.isFSBonus()) {
            freeSpinsBonusController.setEnabled(enabled);
            sideButtonsController.enableSideButtons(false);
        } else {
            bottomPanelController.setPanelEnabled(enabled);
            sideButtonsController.enableSideButtons(enabled);
        }
    }

    /**
     * Refreshes feature win labels for modes that exist, then reports the balance to the platform,
     * marking whether the change comes from a spin.
     */
    protected void updateBalance(boolean spinAction) {
        if (gameState.getFreeSpinsMode() != null) {
            updateFreeSpinsCurrentWin();
        }
        if(gameState.getFSBonusMode() != null) {
            freeSpinsBonusController.updateBonusWin(gameState.getFSBonusMode().getRoundWin());
        }
        messenger.sendSetBalanceRequest(userContext.getBalance().getAmount(), spinAction);
    }

    protected void updateFreeSpinsCurrentWin() {
        view.freeSpinsCurrentWin().setValue(userContext.getMoneyFormatter().formatAmount(gameState.getFreeSpinsMode().getFeatureWin()));
    }

    protected void updateFreeSpinsNumber() {
        int spinsLeft = gameState.getFreeSpinsMode().getFreeSpinsLeft();
        view.freeSpinsLeft().setValue(String.valueOf(spinsLeft));
    }

    /**
     * Shows a win after a feature, ignored while reels spin. The held result and any earlier panel
     * are cleared. A positive amount fills the total and shows either the big-win celebration,
     * when its win range equals the configured top range, or the plain win panel, with the next
     * step timed to the coins sound length; zero runs the next step at once. That step signals the
     * platform and then animates trigger symbols for a pending feature, spins during a feature or
     * restores the press-spin prompt.
     */
    protected void showWinPanelAfterFeature(final long winAmount) {
        if (!reelsController.isReelsSpinning()) {
            Runnable nextStep = new Runnable() {
                @Override
                public void run() {
                    messenger.animationFinished();
                    if (gameState.isBeforeFeature()) {
                        winAnimator.startFeatureSymbolAnimation();
                    } else if (gameState.isAnyFeature()) {
                        spin();
                    } else {
                        bottomPanelController.switchToMsg(BottomPanelController.PanelState.PRESS_SPIN);
                    }
                }
            };
            spinResult = null;
            bottomPanelController.cancelWinPanel();
            if (winAmount > 0) {
                bottomPanelController.setTotalWin(winAmount);
                if (slotEngine.getWinRange(winAmount) == config.getTopWinRange()) {
                    bigWinCelebration.start();
                } else {
                    bottomPanelController.showWinPanel();
                }
                winPanelHandle = timer.after(audioManager.getFrame(CommonConsts.Sound.Coins.getKey()).getDuration(), nextStep);
            } else {
                nextStep.run();
            }
        }
    }

    /**
     * Acts only while the timed next step is pending: it cancels it, so the follow-up never runs,
     * ends the celebration and hides the panel.
     */
    protected void cancelWinPanelAfterFeature() {
        if (winPanelHandle != null) {
            winPanelHandle.cancel();
            winPanelHandle = null;
            bigWinCelebration.stop();
            bottomPanelController.switchToMsg(BottomPanelController.PanelState.PRESS_SPIN);
            bottomPanelController.hideWinPanel();
        }
    }

    /**
     * Each manager returned is registered as a resize handler in configureView; subclasses can
     * extend the list or swap the message-box layout through getMessageBoxLayout.
     */
    protected List<ILayoutManager> getLayoutManagers() {
        List<ILayoutManager> list = new ArrayList<>();
        list.add(new BaseViewLayout(view));
        list.add(new BottomPanelLayout(view));
        list.add(getMessageBoxLayout());
        return list;
    }

    protected ILayoutManager getMessageBoxLayout() {
        return new MessageBoxLayout(view);
    }

    /**
     * Factory hooks from here down are called from the constructor; the message box receives
     * reelsController, so it must be built after it.
     */
    protected IMessageBox getMessageBox() {
        return new SlotMessageBox(view, reelsController);
    }

    protected SymbolAnimator getSymbolAnimator() {
        return new SymbolAnimator(view.contentPanel(), view.reels(), slotEngine.getDisplay());
    }

    /**
     * The reels controller gets the reel drag handler and a callback that runs reelsStopped once
     * all reels have stopped.
     */
    protected IReelsController getReelsController() {
        return new ReelsController(view, anticipation, symbolAnimator, getReelsInteractionHandler(), new Runnable() {
            @Override
            public void run() {
                reelsStopped();
            }
        });
    }

    /**
     * Handles a drag on the reels. While they spin and a result is known, it stops them unless the
     * regulation forbids stopping. When idle, it spins if the spin button is visible and enabled,
     * or in autoplay if the stop button is visible, enabled and interactive; analytics logs a
     * free-spin swipe in a bonus or a paid swipe with the total bet divided by 100.
     */
    protected Runnable getReelsInteractionHandler() {
        return new Runnable() {
            @Override
            public void run() {
                if (reelsController.isReelsSpinning()) {
                    if (spinResult != null && !regulation.isSpinStopDisabled()) {
                        GoogleAnalyticsHelper.getInstance().googleAnalytics("Spin_Stop_Drag", "Drag");
                        stop(false);
                    }
                } else if ((getSpinButton().isVisible() && getSpinButton().isEnabled())
                        || (gameState.isAutoPlay() && getStopButton().isVisible()
                        && getStopButton().isEnabled() && getStopButton().isInteractive())) {

                    GoogleAnalyticsHelper.getInstance().googleAnalytics("Spin_Start_Drag", "Drag");
                    if(gameState.isFSBonus()) {
                        Analytics.log("Free spin", "Swipe");
                    } else {
                        Analytics.log("Spin", "Swipe", (float)slotEngine.getBet().getTotalBet()/100);
                    }
                    spin();
                }
            }
        };
    }

    protected IBottomPanelController getBottomPanelController() {
        return new BottomPanelController(view, slotEngine.getBet(), gameState);
    }

    protected ISideButtonsController getSideButtonsController() {
        return new SideButtonsController(slotEngine.getBet().getLines(), view);
    }

    /**
     * Returns null unless the configuration's marvel-jackpot flag is set, so jackpotController may
     * be null even when jackpots are supported.
     */
    protected IJackpotController getJackpotController() {
        return config.isMarvelJackpotSupported() ? new MarvelController(view) : null;
    }

    /**
     * Returns null when free-spins bonus is unsupported; calls on it in this class sit behind
     * free-spins-bonus state checks or handlers registered only when it is supported.
     */
    protected IFreeSpinsBonusController getFreeSpinsBonusController() {
        return config.isFreeSpinsBonusSupported() ? new FreeSpinsBonusController(view) : null;
    }

    protected IWinAnimatorData getWinAnimatorData() {
        return new WinAnimatorData(view, bottomPanelController, sideButtonsController, reelsController, symbolAnimator);
    }

    protected WinAnimator getWinAnimator(IWinAnimatorData winAnimatorData) {
        return new WinAnimator(winAnimatorData);
    }

    /**
     * Registers game-event handlers. A disconnect in REAL or GAME_BONUS mode sets the flag, then
     * either cancels a spin still waiting for its result or pauses when pausing is possible. A
     * reconnect clears the flag before resume(), which refuses to act while disconnected, and
     * resumes only if portrait is supported or the device is landscape.
     */
    protected void configureSlotEngine() {
        EventBus bus = GameContext.eventBus();
        handlers.add(bus.addHandler(DisconnectEvent.Handler.class, new DisconnectEvent.Handler() {
            @Override
            public void handle() {
                if (userContext.getGameMode() == UserContext.GameMode.REAL
                        || userContext.getGameMode() == UserContext.GameMode.GAME_BONUS) {
                    disconnected = true;
                    if (reelsController.isReelsSpinning() && spinResult == null) {
                        cancelSpin();
                    } else if (isPauseAvailable()) {
                        pause();
                    }
                }
            }
        }));
        handlers.add(bus.addHandler(ReconnectEvent.Handler.class, new ReconnectEvent.Handler() {
            @Override
            public void handle() {
                disconnected = false;
                Orientation orientation = GameContext.orientation();
                if (config.isPortraitModeSupported() || orientation == Orientation.LANDSCAPE) {
                    resume();
                }
            }
        }));
        handlers.add(bus.addHandler(UpdateBalanceEvent.Handler.class, new UpdateBalanceEvent.Handler() {
            @Override
            public void handle(UpdateBalanceEvent event) {
                updateBalance(event.isSpin());
            }
        }));
        handlers.add(bus.addHandler(StopAllAnimationsEvent.Handler.class, new StopAllAnimationsEvent.Handler() {
            @Override
            public void handle(StopAllAnimationsEvent event) {
                // Activity state is saved before stopAllAnimtions clears the round result and
                // stops the animators.
                saveActivityState();
                stopAllAnimtions();
            }
        }));
        handlers.add(bus.addHandler(BetChangedEvent.Handler.class, new BetChangedEvent.Handler() {
            @Override
            public void handle(IBet bet) {
                saveSlotEngineState();
                Logger.debug("LINE_BET = " + slotEngine.getBet().getBetPerLine());
                Logger.debug("LINES = " + slotEngine.getBet().getLines());
            }
        }));
        // A max-bet event plays a round at once, with the spinning button layout and locked
        // controls set first.
        handlers.add(bus.addHandler(BetMaxEvent.Handler.class, new BetMaxEvent.Handler() {
            @Override
            public void handle(BetMaxEvent event) {
                updateButtonsOnReelsStart();
                enableUserControls(false);
                playDeferredRound();
            }
        }));
        handlers.add(bus.addHandler(InsufficientBalanceHandler.class, new InsufficientBalanceHandler() {
            @Override
            public void insufficientBalance(long bet) {
                messenger.sendInsufficientBalanceRequest(bet);
            }
        }));
        handlers.add(bus.addHandler(FreeSpinsEvent.Handler.class, new FreeSpinsEvent.Handler() {
            @Override
            public void handle(FreeSpinsMode mode) {
                gameState.freeSpinWins(mode);
            }
        }));
        handlers.add(bus.addHandler(MoreFreeSpinsEvent.Handler.class, new MoreFreeSpinsEvent.Handler() {
            @Override
            public void handle(int moreSpinsCount) {
                gameState.getFreeSpinsMode().setMoreFreeSpins(moreSpinsCount);
            }
        }));
        handlers.add(bus.addHandler(BonusEvent.Handler.class, new BonusEvent.Handler() {
            @Override
            public void handle(BonusMode mode) {
                gameState.bonusWins(mode);
            }
        }));
        // Bet-limit events show a platform message with the formatted limit and no callback.
        handlers.add(bus.addHandler(BetLimitExceededEvent.Handler.class, new BetLimitExceededEvent.Handler() {
            @Override
            public void handle(BetLimitExceededEvent event) {
                messenger.sendInfoMessageRequest(
                        CommonUtils.getText("limit_exceeded_msg", userContext.getMoneyFormatter().formatAmount(event.getMaxLimit()))
                        , null);
            }
        }));
        handlers.add(bus.addHandler(BetLimitTooLowEvent.Handler.class, new BetLimitTooLowEvent.Handler() {
            @Override
            public void handle(BetLimitTooLowEvent event) {
                messenger.sendInfoMessageRequest(
                        CommonUtils.getText("limit_is_too_low_msg", userContext.getMoneyFormatter().formatAmount(event.getMinLimit()))
                        , null);
            }
        }));
        handlers.add(bus.addHandler(ReSpinEvent.Handler.class, new ReSpinEvent.Handler() {
            @Override
            public void handle(ReSpinMode mode) {
                gameState.reSpinWins(mode);
            }
        }));
        handlers.add(bus.addHandler(JackpotEvent.Handler.class, getJPHandler()));
        // Jackpot state is ended in gameState before stopJackpot, so its feature checks see the
        // jackpot as over.
        handlers.add(bus.addHandler(JackpotEndEvent.Handler.class, new JackpotEndEvent.Handler() {
            @Override
            public void handle(JackpotEndEvent event) {
                gameState.stopJackpot();
                stopJackpot(event.getWinAmount());
            }
        }));
    }

    /**
     * Marks the jackpot as won once, even when the event repeats. If the reels are idle it loads
     * the jackpot resources and starts the round now; during a spin it is left for
     * playDeferredRound, which checks for a jackpot before anything else.
     */
    protected JackpotEvent.Handler getJPHandler() {
        return new JackpotEvent.Handler() {
            @Override
            public void handle(JackpotEvent event) {
                if (!gameState.isJackpot()) {
                    gameState.jackpotWins();
                }
                if (!reelsController.isReelsSpinning()) {
                    loadResources("jackpot", new Runnable() {
                        @Override
                        public void run() {
                            startJackpot();
                        }
                    });
                }
            }
        };
    }

    /**
     * Wires widgets and layout. A finished win animation chains into spin(), which keeps autoplay
     * and features moving. Spin, stop and start handlers are shared between the normal buttons
     * and, when free-spins bonus is supported, the free-round buttons. Message-box show and hide
     * update the platform UI, re-enabling controls on hide only if no feature is pending or
     * active.
     */
    protected void configureView() {
        winAnimator.setFinishHandler(new Runnable() {
            @Override
            public void run() {
                spin();
            }
        });
        ClickHandler spinClickHandler = new ClickHandler() {
            @Override
            public void onClick() {
                GoogleAnalyticsHelper.getInstance().googleAnalytics("Spin_Start_Button", "Clicked");
                if(gameState.isFSBonus()) {
                    Analytics.log("Free spin", "Spin");
                } else {
                    Analytics.log("Spin", "Click", (float)slotEngine.getBet().getTotalBet()/100);
                }
                spin();
            }
        };
        handlers.add(view.spinButton().addClickHandler(spinClickHandler));
        if (config.isFreeSpinsBonusSupported()) {
            handlers.add(view.spinFreeRoundButton().addClickHandler(spinClickHandler));
        }
        ClickHandler stopClickHandler = new ClickHandler() {
            @Override
            public void onClick() {
                GoogleAnalyticsHelper.getInstance().googleAnalytics("Spin_Stop_Button", "Clicked");
                stop(true);
            }
        };
        handlers.add(view.stopSpinButton().addClickHandler(stopClickHandler));
        if (config.isFreeSpinsBonusSupported()) {
            handlers.add(view.stopFreeRoundButton().addClickHandler(stopClickHandler));
        }
        ClickHandler startClickHandler = new ClickHandler() {
            @Override
            public void onClick() {
                GoogleAnalyticsHelper.getInstance().googleAnalytics("Start_Button", "Clicked");
                start();
            }
        };
        handlers.add(view.startButton().addClickHandler(startClickHandler));
        if (config.isFreeSpinsBonusSupported()) {
            handlers.add(view.startFreeRoundButton().addClickHandler(startClickHandler));
        }
        handlers.add(messageBox.addShowHandler(new IMessageBox.ShowHandler() {
            @Override
            public void onShow() {
                messenger.sendSetUiElementsStateRequest(false, false, null, null, false, false);
            }
        }));
        handlers.add(messageBox.addHideHandler(new IMessageBox.HideHandler() {
            @Override
            public void onHide() {
                boolean enableControls = !gameState.isBeforeFeature() && !gameState.isAnyFeature();
                messenger.sendSetUiElementsStateRequest(true, enableControls, null, null, true, enableControls);
            }
        }));
        List<ILayoutManager> layoutManagers = getLayoutManagers();
        for (ILayoutManager layoutManager : layoutManagers) {
            handlers.add(GameContext.eventBus().addHandler(ResizeScreenHandler.class, layoutManager));
        }
        handlers.add(GameContext.eventBus().addHandler(ResizeScreenHandler.class, this));
        handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, this));
        // Created here because the button update methods call it unconditionally and run from
        // later constructor steps and init.
        startButtonAnimation = getStartButtonAnimation();
    }

    /**
     * Registers platform-facing handlers. Help is registered only when enabled. Menu moves and
     * pause events pause or resume only while pausing is possible. With free-spins bonus
     * supported, a start request loads "fsb" resources before starting, a stop request ends a
     * running bonus with its remaining count, and an update sets and displays the new remaining
     * count. A stop-autoplay request ends autoplay.
     */
    protected void configurePlatform() {
        handlers.add(GameContext.eventBus().addHandler(PaytableHandler.class, this));
        handlers.add(GameContext.eventBus().addHandler(CloseSceneEvent.CloseSceneHandler.class, this));
        if(config.isHelpEnabled()) {
            handlers.add(GameContext.eventBus().addHandler(HelpPanelHandler.class, this));
        }
        handlers.add(GameContext.eventBus().addHandler(MainMenuMoveHandler.class, new MainMenuMoveHandler() {
            @Override
            public void handle(MainMenuMoveEvent event) {
                if(isPauseAvailable()) {
                    if (event.getShowMenu()) {
                        pause();
                    } else {
                        resume();
                    }
                }
            }
        }));
        handlers.add(GameContext.eventBus().addHandler(PauseGameEvent.Handler.class, new PauseGameEvent.Handler() {
            @Override
            public void handle(PauseGameEvent event) {
                if(isPauseAvailable()) {
                    if(event.isPaused()) {
                        pause();
                    } else {
                        resume();
                    }
                }
            }
        }));
        if (config.isFreeSpinsBonusSupported()) {
            handlers.add(GameContext.eventBus().addHandler(StartFreeSpinsBonusEvent.Handler.class, new StartFreeSpinsBonusEvent.Handler() {
                @Override
                public void handle(final StartFreeSpinsBonusEvent event) {
                    loadResources("fsb", new Runnable() {
                        @Override
                        public void run() {
                            startFreeSpinsBonus(event.getFreeSpinsCount());
                        }
                    });
                }
            }));
            handlers.add(GameContext.eventBus().addHandler(StopFreeSpinsBonusEvent.Handler.class, new StopFreeSpinsBonusEvent.Handler() {
                @Override
                public void handle() {
                    FSBonusMode fsbMode = gameState.getFSBonusMode();
                    if (fsbMode != null) {
                        finishFreeSpinsBonus(fsbMode.getFreeSpinsLeft());
                    }
                }
            }));
            handlers.add(GameContext.eventBus().addHandler(UpdateFreeSpinsBonusEvent.Handler.class, new UpdateFreeSpinsBonusEvent.Handler() {
                @Override
                public void handle(UpdateFreeSpinsBonusEvent event) {
                    FSBonusMode fsbMode = gameState.getFSBonusMode();
                    if (fsbMode != null) {
                        fsbMode.setFreeSpinsLeft(event.getFreeSpinsCount());
                        freeSpinsBonusController.updateFreeSpinsCounter(fsbMode.getFreeSpinsLeft());
                    }
                }
            }));
        }
        handlers.add(GameContext.eventBus().addHandler(StopAutoPlayEvent.Handler.class, new StopAutoPlayEvent.Handler() {
            @Override
            public void handle() {
                stopAutoPlay();
            }
        }));
    }

    /**
     * Clears animations and the win panel, then opens the paytable either as a game scene, behind
     * a loading screen with the scene switch run later through PlayN.invokeLater, or as a web
     * frame built from the configured URL and background parameters.
     */
    @Override
    public void showPayTable() {
        messenger.sendSetUiElementsStateRequest(false, false, true, true);
        GameContext.eventBus().fireEvent(new StopAllAnimationsEvent());
        bottomPanelController.cancelWinPanel();
        bottomPanelController.switchToMsg(BottomPanelController.PanelState.PRESS_SPIN);

        if (((SlotGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION)).isShowPaytableAsScene()) {
            loadingScreen.show();
            PlayN.invokeLater(new Runnable() {
                @Override
                public void run() {
                    GameContext.eventBus().fireEvent(new ActivateGameScreenEvent(getPaytableSceneClass(), true));
                }
            });
        } else {
            String paytableUrl = ((SlotGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION)).getPaytableUrl();
            showFrame(paytableUrl, getPaytableParams(), PlatformMSGValues.SceneNames.Paytable.id());
        }
    }

    protected Class<? extends Scene<?>> getPaytableSceneClass() {
        return PaytableActivity.class;
    }

    /**
     * Parameters for the paytable frame: "../" plus the first image URL of the "main_background"
     * slice, then the screen height, each followed by ";", e.g. "../a.png;720;".
     */
    protected String getPaytableParams() {
        Slice slice = ((Jmm) GameContext.get("jmm")).getSlices().get("main_background");
        String backgroundUrl = "../" + slice.getImageResources().getFirst().getUrl();
        int height = GameContext.resolution().getHeight();
        return backgroundUrl + ";" + height + ";";
    }

    /**
     * Opens help in a web frame after clearing animations. Parameters start as background URL and
     * height, e.g. "../a.png;720"; with the bet-limits panel visible they add formatted min bet,
     * max bet and true. Game info is added only when both build version and build time are set,
     * the build value being "20" plus the first nine characters of the build time, which must have
     * at least nine.
     */
    @Override
    public void showHelpPanel() {
        GameContext.eventBus().fireEvent(new StopAllAnimationsEvent());
        bottomPanelController.cancelWinPanel();
        bottomPanelController.switchToMsg(BottomPanelController.PanelState.PRESS_SPIN);
        String helpUrl = ((SlotGameConfiguration)GameContext.get(CommonConsts.Key.CONFIGURATION)).getHelpUrl();
        Slice slice = ((Jmm) GameContext.get("jmm")).getSlices().get("main_background");
        String backgroundUrl = "../" + slice.getImageResources().getFirst().getUrl();
        int height = GameContext.resolution().getHeight();
        String params = backgroundUrl + ";" + height;
        boolean betLimitsPanelVisible = config.isHelpBetLimitsPanelVisible();
        if (betLimitsPanelVisible) {
            long minBet = userContext.getGameData().getLimits().getMinBet();
            long maxBet = userContext.getGameData().getLimits().getMaxBet();
            String sMinBet = String.valueOf(userContext.getMoneyFormatter().formatAmount(minBet));
            String sMaxBet = String.valueOf(userContext.getMoneyFormatter().formatAmount(maxBet));
            params += ";" + sMinBet + ";" + sMaxBet + ";" + betLimitsPanelVisible;
        }
        String gameVersion = config.getGameBuildVersion();
        String buildDateTime = config.getGameBuildTime();
        if(gameVersion != null && buildDateTime != null) {
            params += ";game_version=" + gameVersion;
            params += ";game_build=" + "20" + buildDateTime.substring(0, 9);
            params += ";game_info_visible=" + config.isHelpGameInfoVisible();
        } else {
            params += ";game_info_visible=false";
        }

        showFrame(helpUrl, params, PlatformMSGValues.SceneNames.Help.id());
    }

    /**
     * Hides the game root and opens a web view at the URL plus the domain parameter. Height is the
     * "fs_height" variable when non-zero, else "height". Any message from the frame closes it, and
     * the parameters are sent once it loads. If creation throws, the root and the game scene are
     * restored.
     */
    protected void showFrame(String url, String params, final String sceneName) {
        messenger.sendActiveSceneRequest(sceneName);
        messenger.sendSetUiElementsStateRequest(false, false, true, true, false, false);
        int width = GameContext.resolution().getWidth();
        int height;
        int fullScreenHeight = CommonUtils.getIntVariable("fs_height");
        if(fullScreenHeight != 0) {
            height = fullScreenHeight;
        } else {
            height = CommonUtils.getIntVariable("height");
        }
        try {
            getRoot().setVisible(false);
            String frameUrl = url + "?" + UrlParams.getInstance().createDomainParam();
            iFrame = GameContext.webViewFactory().create(frameUrl, width, height);
            iFrame.addHandler(new OnMessageHandler() {
                @Override
                public void onMessage(String message) {
                    closeFrame(sceneName);
                }
            });
            iFrame.addHandler(new OnLoadHandler() {
                @Override
                public void onLoad() {
                    iFrame.sendMessage(params);
                }
            });
            iFrame.open();
        } catch (Exception e) {
            Logger.warn("Can't create webView", e);
            getRoot().setVisible(true);
            messenger.sendSetUiElementsStateRequest(true, true, true, false, true, true);
            messenger.sendActiveSceneRequest(PlatformMSGValues.SceneNames.Game.id());
        }
    }

    /**
     * The scene name doubles as the analytics prefix, e.g. "Help" gives "Help_Close". After the
     * frame closes, resume() acts only if the game was paused.
     */
    protected void closeFrame(final String googleAnalyticsPrefix) {
        GoogleAnalyticsHelper.getInstance().googleAnalytics(googleAnalyticsPrefix + "_Close", "Clicked");
        messenger.sendSetUiElementsStateRequest(true, true, true, false, true, true);
        getRoot().setVisible(true);
        iFrame.close();
        messenger.sendActiveSceneRequest(PlatformMSGValues.SceneNames.Game.id());
        resume();
    }

    /**
     * Empty hook for subclasses; the constructor calls it after all handlers are registered.
     */
    protected void applyRegulation() {
    }

    /**
     * Without portrait support, landscape resumes and portrait pauses, but only while pausing is
     * possible; in free spins the audio is also resumed or paused there. An open web frame is
     * resized on every call.
     */
    @Override
    public void resizeScreen(int w, int h) {
        if(!config.isPortraitModeSupported() && isPauseAvailable()) {
            Orientation orientation = GameContext.orientation();
            if(orientation.isLandscape()) {
                resume();
                if(gameState.isFreeSpins()) {
                    audioManager.resume();
                }
            } else {
                pause();
                if(gameState.isFreeSpins()) {
                    audioManager.pause();
                }
            }
        }
        if(iFrame != null) {
            iFrame.setSize(w, h);
        }
    }

    /**
     * Built with no widget; each start() looks the start button up again, so the flicker applies
     * to the free-round or normal button in use at that moment.
     */
    protected IAnimation getStartButtonAnimation() {
        return new FlickAnimation(null) {
            @Override
            public void start() {
                widget = getStartButton();
                super.start();
            }
        };
    }

    /**
     * The spin-button sound plays in the base game or in autoplay, and only when the reels have no
     * spin sound of their own.
     */
    protected void playSpinSound() {
        if ((!gameState.isAnyFeature() || gameState.isAutoPlay()) && !soundResolver.isReelsSpinSoundAvailable()) {
            audioManager.playImmediately(CommonConsts.Sound.SpinButton.getKey());
        }
    }

    protected void playStartSound() {
        audioManager.playImmediately(CommonConsts.Sound.StartButton.getKey());
    }

    /**
     * Silent while paused, since pause() stops the reels through stop(false) and a stop sound
     * would play behind the pause.
     */
    protected void playStopSound() {
        if ((!gameState.isAnyFeature() || gameState.isAutoPlay()) && !isPaused()) {
            audioManager.playImmediately(CommonConsts.Sound.ManualStop.getKey());
        }
    }

    /**
     * The ambient loop starts only in free spins and only if nothing is looping already, so
     * repeated calls do not restart it.
     */
    protected void playAmbientSound() {
        if(gameState.isFreeSpins() && !audioManager.isLooped()) {
            audioManager.loop(CommonConsts.Sound.Ambient.getKey());
        }
    }

    protected void playContinueSound() {
        playContinueSound(null);
    }

    protected void playContinueSound(FinishedHandler handler) {
        audioManager.playImmediately(CommonConsts.Sound.ContinueButton.getKey(), handler);
    }

    /**
     * The button getters return the free-round widgets while a free-spins bonus mode exists and
     * the normal ones otherwise.
     */
    protected ButtonWidget getSpinButton() {
        return gameState.getFSBonusMode() != null ? view.spinFreeRoundButton() : view.spinButton();
    }

    protected ButtonWidget getStopButton() {
        return gameState.getFSBonusMode() != null ? view.stopFreeRoundButton() : view.stopSpinButton();
    }

    protected ButtonWidget getStartButton() {
        return gameState.getFSBonusMode() != null ? view.startFreeRoundButton() : view.startButton();
    }

    /**
     * Pauses once. Spinning reels with a known result are forced to stop unless the regulation
     * forbids it; without a result only the flag is set, and processSpinResult stops the reels
     * when it arrives. A running win animation is paused, otherwise a pending after-feature win
     * panel is cancelled. Audio pauses in each case.
     */
    public void pause() {
        if (!paused) {
            paused = true;
            Logger.debug("[BaseMainActivity] Game was paused");
            if (reelsController.isReelsSpinning()) {
                if (spinResult != null && !regulation.isSpinStopDisabled()) {
                    stop(false);
                }
            } else if(winAnimator.isAnimated()) {
                winAnimator.pause();
            } else {
                cancelWinPanelAfterFeature();
            }
            audioManager.pause();
        }
    }

    /**
     * Resumes only when paused and connected. A paused win animation continues; a held result on
     * stopped reels starts its win animation, which spinFinished skipped while paused; with no
     * result and idle reels, a pending feature animates its trigger symbols unless the game is
     * broken, and an active feature spins on.
     */
    public void resume() {
        if (paused && !disconnected) {
            Logger.debug("[BaseMainActivity] Game was resumed");
            paused = false;
            if (winAnimator.isPaused()) {
                winAnimator.resume();
            } else if (spinResult != null) {
                if(!reelsController.isReelsSpinning()) {
                    winAnimator.start();
                }
            } else if (!reelsController.isReelsSpinning()) {
                if (gameState.isBeforeFeature()) {
                    if (!userContext.getGameData().isBroken()) {
                        winAnimator.startFeatureSymbolAnimation();
                    }
                } else if (gameState.isAnyFeature()) {
                    spin();
                }
            }
            audioManager.resume();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Pausing is possible only when the root panel is visible and the full-screen panel is hidden.
     */
    protected boolean isPauseAvailable() {
        return view.rootPanel().isVisible() && !view.fullScreenPanel().isVisible();
    }

    public String serialize() {
        return serializer.write();
    }

    public void restore(String serialized) {
        serializer.parse(serialized);
    }

    /**
     * Activity state is stored only for REAL and GAME_BONUS modes.
     */
    public void saveActivityState() {
        if (userContext.getGameMode() == UserContext.GameMode.REAL
                || userContext.getGameMode() == UserContext.GameMode.GAME_BONUS) {
            saveItem(KEY_MAIN_ACTIVITY, serialize());
        }
    }

    public void restoreActivityState() {
        if (userContext.getGameMode() == UserContext.GameMode.REAL
                || userContext.getGameMode() == UserContext.GameMode.GAME_BONUS) {
            String serialized = getItem(KEY_MAIN_ACTIVITY);
            if (serialized != null) {
                restore(serialized);
            }
        }
    }

    /**
     * Also skipped while a free-spins bonus mode exists, so nothing written during the bonus
     * replaces the stored engine state.
     */
    public void saveSlotEngineState() {
        if ((userContext.getGameMode() == UserContext.GameMode.REAL
                || userContext.getGameMode() == UserContext.GameMode.GAME_BONUS)
                && gameState.getFSBonusMode() == null) {
            saveItem(KEY_SLOT_ENGINE, seSerializer.write());
        }
    }

    public void restoreSlotEngineState() {
        if (userContext.getGameMode() == UserContext.GameMode.REAL
                || userContext.getGameMode() == UserContext.GameMode.GAME_BONUS) {
            String serialized = getItem(KEY_SLOT_ENGINE);
            if (serialized != null) {
                seSerializer.parse(serialized);
            }
        }
    }

    /**
     * Without a user name there is no key and nothing is written.
     */
    public void saveItem(String key, String value) {
        String storageKey = updateStorageKey(key);
        if (storageKey != null) {
            storage.setItem(storageKey, value);
        }
    }

    /**
     * Returns null when there is no user name or nothing is stored under the key.
     */
    public String getItem(String key) {
        String storageKey = updateStorageKey(key);
        return storageKey != null ? storage.getItem(storageKey) : null;
    }

    /**
     * Builds "<userName>_<gameCode>_<key>", e.g. "u1_g7_slot_engine"; a null user name gives null,
     * which the callers treat as no storage.
     */
    protected String updateStorageKey(String key) {
        return userContext.getLoginData().getUserName() != null ? userContext.getLoginData().getUserName() +
                "_" + userContext.getGameData().getGameCode() + "_" + key : null;
    }

    /**
     * Removes every registration in handlers and clears the list, closes an open web frame and
     * destroys the view.
     */
    @Override
    public void reset() {
        for (HandlerRegistration registration : handlers) {
            registration.removeHandler();
        }
        handlers.clear();

        if (iFrame != null && iFrame.isOpened()) {
            iFrame.close();
        }

        WidgetUtils.destroyView(view);
    }

    /**
     * A close request from the platform closes the frame only if one is open.
     */
    @Override
    public void handle(CloseSceneEvent event) {
        if (iFrame != null && iFrame.isOpened()) {
            closeFrame(event.getSceneName());
        }
    }

    protected void loadResources(String id, Runnable callback) {
        loadResources(callback, id);
    }

    /**
     * Shows the loading screen and loads each id's hidden images from the shared Jmm. The handler
     * is built with a count one less than the number of ids, and each load that reports 100
     * percent calls run() on it; its onFinish hides the loading screen and runs the callback.
     */
    protected void loadResources(final Runnable callback, String... ids) {
        loadingScreen.show();
        DelayedHandler handler = new DelayedHandler(ids.length - 1) {
            @Override
            public void onFinish() {
                loadingScreen.hide();
                callback.run();
            }
        };
        for (String id : ids) {
            ResourceLoader.HIDDEN_IMAGES.load((Jmm) GameContext.get("jmm"), id,
                    new LoadingResourceEventHandler() {

                        @Override
                        public void resourceLoaded(LoadingResourceEvent event) {
                            if (event.getPercent() == 100) {
                                handler.run();
                            }
                        }
                    });
        }
    }

    /**
     * Loads resources for every feature the restored state touches, pending, active or with a mode
     * still set, e.g. free spins and a bonus give "free-games" and "bonus". With none, the
     * callback runs at once without a loading screen.
     */
    protected void prepareBrokenGame(final Runnable callback) {
        List<String> featureIds = new ArrayList<>();
        if(gameState.isBeforeFreeSpins() || gameState.isFreeSpins() || gameState.getFreeSpinsMode() != null) {
            featureIds.add("free-games");
        }
        if(gameState.isBeforeReSpin() || gameState.isReSpin() || gameState.getReSpinMode() != null) {
            featureIds.add("re-spin");
        }
        if(gameState.isBeforeBonus() || gameState.isBonus() || gameState.getBonusMode() != null) {
            featureIds.add("bonus");
        }
        if(!featureIds.isEmpty()) {
            loadResources(callback, featureIds.toArray(new String[featureIds.size()]));
        } else {
            callback.run();
        }
    }

    /**
     * Loads resources for one pending feature, chosen in the order free spins, re-spin, bonus;
     * with none pending the callback runs at once.
     */
    protected void prepareFeature(final Runnable callback) {
        String featureId = null;
        if (gameState.isBeforeFreeSpins()) {
            featureId = "free-games";
        } else if (gameState.isBeforeReSpin()) {
            featureId = "re-spin";
        } else if (gameState.isBeforeBonus()) {
            featureId = "bonus";
        }
        if (featureId != null) {
            loadResources(featureId, callback);
        } else {
            callback.run();
        }
    }
}
