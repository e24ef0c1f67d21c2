/*
 * Drives the main slot screen. It wires buttons, reel gestures, platform events and game-state
 * events into a round loop, and keeps the UI, the platform messenger and the saved state in step
 * with that loop. A round runs spin, then the win panel's deferred handler, playDeferredRound and
 * startSpin, which starts the reels and asks the round processor for a result. The result callback
 * stops the reels on the result's stops. The reel-stop event then runs reelsStopped and
 * spinFinished, and the win animator's finish handler calls spin or start again. playDeferredRound
 * is the branch point that sends control to feature intros, outros or a jackpot instead, whenever
 * the game state says so. init must run first because it fetches every collaborator and registers
 * the handlers the loop depends on.
 */
package com.bralevo.ngm.games.common.slot.ui.stage;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.casino.client.game.proxy.api.slotgames.ISlotgamesService;
import com.bralevo.casino.common.types.game.response.FreeSpinsBonusCoinsizeError;
import com.bralevo.casino.common.types.game.response.FreeSpinsBonusCoinsizeInfo;
import com.bralevo.casino.gateway.game.messages.FreeSpinsBonusCoinsizeErrorResponse;
import com.bralevo.casino.gateway.game.messages.FreeSpinsBonusCoinsizeResponse;
import com.bralevo.core.client.api.IDisposableEventHandler;
import com.bralevo.ngm.games.common.core.context.Analytics;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.core.context.Network;
import com.bralevo.ngm.games.common.core.context.UserContext;
import com.bralevo.ngm.games.common.core.events.JackpotEndEvent;
import com.bralevo.ngm.games.common.core.events.JackpotEvent;
import com.bralevo.ngm.games.common.core.events.StopAllAnimationsEvent;
import com.bralevo.ngm.games.common.core.model.Regulations;
import com.bralevo.ngm.games.common.core.model.Serializer;
import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.game.common.core.platformrequests.PlatformMSGValues;
import com.bralevo.ngm.games.common.core.platform.events.SendStateEvent;
import com.bralevo.ngm.games.common.core.platform.events.StartFreeSpinsBonusEvent;
import com.bralevo.ngm.games.common.core.platform.events.StopAutoPlayEvent;
import com.bralevo.ngm.games.common.core.platform.events.UpdateFreeSpinsBonusEvent;
import com.bralevo.ngm.games.common.core.ui.IMessageBox;
import com.bralevo.ngm.games.common.core.ui.ScenesHelper;
import com.bralevo.ngm.games.common.core.ui.controller.AgeOfGodsController;
import com.bralevo.ngm.games.common.core.ui.controller.IJackpotController;
import com.bralevo.ngm.games.common.core.ui.controller.MarvelController;
import com.bralevo.ngm.games.common.core.ui.debug.GameDebug;
import com.bralevo.ngm.games.common.core.ui.stage.BaseMainScene;
import com.bralevo.ngm.games.common.core.ui.view.IMarvelView;
import com.bralevo.ngm.games.common.slot.audio.ISoundResolver;
import com.bralevo.ngm.games.common.slot.audio.SlotSound;
import com.bralevo.ngm.games.common.slot.events.BetLimitExceededEvent;
import com.bralevo.ngm.games.common.slot.events.BetLimitTooLowEvent;
import com.bralevo.ngm.games.common.slot.events.BetMaxEvent;
import com.bralevo.ngm.games.common.slot.events.BonusEvent;
import com.bralevo.ngm.games.common.slot.events.FreeSpinsEvent;
import com.bralevo.ngm.games.common.slot.events.MoreFreeSpinsEvent;
import com.bralevo.ngm.games.common.slot.events.ReSpinEvent;
import com.bralevo.ngm.game.common.slot.IRoundProcessor;
import com.bralevo.ngm.game.common.slot.model.Bet;
import com.bralevo.ngm.games.common.slot.model.common.IAnticipation;
import com.bralevo.ngm.games.common.slot.model.common.ISpinResult;
import com.bralevo.ngm.games.common.slot.model.common.Reel;
import com.bralevo.ngm.games.common.slot.model.common.SpinResult;
import com.bralevo.ngm.games.common.slot.model.config.ReelsRotationConfig;
import com.bralevo.ngm.games.common.slot.model.config.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.games.common.slot.model.state.AutoPlayMode;
import com.bralevo.ngm.games.common.slot.model.state.BonusMode;
import com.bralevo.ngm.games.common.slot.model.state.FSBonusMode;
import com.bralevo.ngm.games.common.slot.model.state.FreeSpinsMode;
import com.bralevo.ngm.games.common.slot.model.state.IBaseGameState;
import com.bralevo.ngm.games.common.slot.model.state.ReSpinMode;
import com.bralevo.ngm.games.common.slot.platform.SlotPlatformMessenger;
import com.bralevo.ngm.games.common.slot.platform.events.ReelsSpinEvent;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.games.common.slot.project.SlotText;
import com.bralevo.ngm.games.common.slot.serializer.BaseMainActivitySerializer;
import com.bralevo.ngm.games.common.slot.serializer.SlotEngineSerializer;
import com.bralevo.ngm.games.common.slot.ui.UI;
import com.bralevo.ngm.games.common.slot.ui.animation.win.AbstractWinAnimator;
import com.bralevo.ngm.games.common.slot.ui.animation.win.IWinAnimatorData;
import com.bralevo.ngm.games.common.slot.ui.animation.win.WinAnimator;
import com.bralevo.ngm.games.common.slot.ui.animation.win.WinAnimatorData;
import com.bralevo.ngm.games.common.slot.ui.controller.ReelsController;
import com.bralevo.ngm.games.common.slot.ui.view.BasePayTableView;
import com.bralevo.ngm.games.common.slot.ui.view.DebugConfigView;
import com.bralevo.ngm.games.common.slot.ui.view.IBaseMainView;
import com.bralevo.ngm.games.common.slot.ui.widgets.BottomPanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.FSBControls;
import com.bralevo.ngm.games.common.slot.ui.widgets.MessagePanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.RoundButton;
import com.bralevo.ngm.games.common.slot.utils.ResourcesHelper;
import com.bralevo.ngm.uicore.animation.IAnimation;
import com.bralevo.ngm.uicore.animation.events.AnimationHandler;
import com.bralevo.ngm.uicore.events.common.ActionEvent;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.media.Sound;
import com.bralevo.ngm.uicore.media.SoundHandler;
import com.bralevo.ngm.uicore.project.Audio;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.project.Scenes;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.project.Widgets;
import com.bralevo.ngm.uicore.stage.DebugScene;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Labeled;
import com.bralevo.ngm.uicore.widget.parents.MultistatePanel;
import com.bralevo.utils.MathUtils;
import com.bralevo.utils.binding.listeners.InvalidationListener;
import com.bralevo.utils.binding.properties.BooleanProperty;
import com.bralevo.utils.binding.properties.FloatProperty;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.log.Logger;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SlotMainScene<T extends IBaseMainView> extends BaseMainScene<T> {

    /**
     * Storage keys for the two saved blobs, activity state and slot engine state. Both are written
     * and read only when the user context is not in offline mode.
     */
    private static final String KEY_MAIN_ACTIVITY = "main_activity";
    private static final String KEY_SLOT_ENGINE = "slot_engine";

    protected UI ui;
    protected IJackpotController jackpotController;
    protected AbstractWinAnimator winAnimator;

    /**
     * serializer is built around the autoplay widget and holds activity state. seSerializer is
     * built around the slot engine; the two are saved and restored independently.
     */
    protected Serializer serializer;
    protected Serializer seSerializer;

    protected ResourcesHelper resources;
    protected UserContext userContext;
    protected SlotGameConfiguration config;
    protected IBaseGameState gameState;
    protected Regulations regulation;
    protected SlotEngine slotEngine;
    protected IRoundProcessor roundProcessor;
    protected IAnticipation anticipation;
    protected SlotPlatformMessenger messenger;
    protected ISoundResolver soundResolver;
    protected ISlotgamesService gameService;

    /**
     * Built once in init and handed to the win panel's startDeferredSpin on every spin and start,
     * so each new round goes through playDeferredRound.
     */
    protected Runnable playDefRoundHandler;
    /**
     * Passed to every roundProcessor.playRound call. A result goes to processSpinResult; an error
     * goes to cancelSpin.
     */
    private ResultCallback<ISpinResult> spinResultCallback;

    /**
     * Name of the reel group last applied. updateReelsSet compares against it so reels are rebuilt
     * only on a change; it starts null, so the first non-null group is always applied.
     */
    protected String currentReelsSet;

    /**
     * Set only in initDebug. getReelsConfig checks it for null before asking it for a custom
     * rotation config.
     */
    private DebugConfigScene<? extends DebugConfigView> debugConfig;
    /**
     * True when the player asked to stop before any result existed. prepareNextRound clears it and
     * calls stop right after the reels receive their target stops.
     */
    protected boolean deferredStop;
    /**
     * Result of the current round. stopAllAnimations sets it back to null between rounds, and stop
     * and spinFinished read it, so they run only after a result has arrived.
     */
    protected ISpinResult spinResult;
    /**
     * Stays false when a result was stored while the project was paused. defrost then applies that
     * result once and the flag becomes true.
     */
    protected boolean spinResultProcessed;


    @Override
    public void init() {
        super.init();

        // The base class keeps resources under a wider type. This cast relies on
        // createResourcesHelper, overridden below, returning a ResourcesHelper.
        resources = (ResourcesHelper) super.resources;

        userContext = SlotGame.user();
        config = SlotGame.config();
        regulation = SlotGame.regulations();
        messenger = SlotGame.cp();
        gameState = SlotGame.state();
        soundResolver = SlotGame.soundResolver();
        slotEngine = SlotGame.engine();
        roundProcessor = SlotGame.roundProcessor();
        anticipation = SlotGame.anticipation();
        gameService = Network.getServiceImplementation(ISlotgamesService.class);

        // Every analytics event gets a prefix made of the game code, an underscore and the game
        // mode's name.
        Analytics.setGamePrefix(userContext.getGameData().getGameCode() + '_' + userContext.getGameMode().name());

        // Created before the restore below because restoreSlotEngineState parses the saved blob
        // through it.
        seSerializer = new SlotEngineSerializer(slotEngine);

        // For a broken (unfinished) game the locally saved engine state is not parsed, so it
        // cannot overwrite the engine's current state.
        if (!userContext.getGameData().isBroken()) {
            restoreSlotEngineState();
        }

        // The UI helper has to exist before the reel stops, the jackpot controller, the win
        // animator data and all configure steps, because each of them reads ui.
        ui = createUIHelper();
        ui.init(view());
        ui.getMessages().toggle(MessagePanel.Message.PRESS_SPIN);
        ui.updateSpinButton();
        updateReelsSet();
        // The reels start on the engine display's current stops, which the restore above may have
        // changed.
        ui.getReelsController().setReelStops(SlotGame.engine().getDisplay().getReelStops());

        // jackpotController stays null when jackpots are unsupported, or when the factory matches
        // no jackpot kind. Every later use checks for null.
        if (config.isJackpotSupported()) {
            jackpotController = createJackpotController();
        }

        // The win animator data wraps ui, so it is created only after ui.init.
        IWinAnimatorData winAnimatorData = createWinAnimatorData();
        winAnimator = createWinAnimator(winAnimatorData);
        playDefRoundHandler = new Runnable() {
            @Override
            public void run() {
                playDeferredRound();
            }
        };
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

        // Order matters here. Engine and game-event handlers come first, then view handlers (which
        // use winAnimator and the two callbacks built above), then platform handlers, and last the
        // regulation hook that subclasses fill in.
        configureSlotEngine();
        configureView();
        configurePlatform();
        applyRegulation();

        if (jackpotController != null) {
            jackpotController.startJackpotNotifier();
        }

        // Built after ui.init because it wraps the autoplay widget. restoreActivityState then
        // parses any saved blob into that widget.
        serializer = new BaseMainActivitySerializer(ui.getAutoplay());
        restoreActivityState();

        // Runs on a later frame and logs the bet per line divided by 100.
        Project.runLater(new Runnable() {
            @Override
            public void run() {
                Analytics.log("Line Bet", "Display", SlotGame.engine().getBet().getBetPerLine() / 100f);
            }
        });

        // The platform receives the init state first and then the full current UI state.
        messenger.sendInitState();
        messenger.sendState(ui);
    }


    @Override
    protected void initDebug() {
        super.initDebug();

        // The scene is kept so getReelsConfig can use its custom reel rotation settings. The
        // Config button shows it as an overlay.
        debugConfig = Scenes.getInstance(DebugConfigScene.class);
        DebugScene.Debug dbg = GameDebug.getInstance().getDebug();
        // In portrait-capable games the debug buttons get a spacing of 100.
        if (GameContext.config().isPortraitModeSupported()) {
            dbg.setSpacing(100f);
        }
        dbg.addButton("Config", new Handler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                GameDebug.getInstance().getDebug().hidePanel();
                Stage.addOverlay(debugConfig);
            }
        });
        GameDebug.getInstance().getDebug().addButton("Left/Right hand", new Handler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                SlotGame.settings().setLeftHand(!SlotGame.settings().isLeftHand());
            }
        });
        // This button only appears in offline mode with free spins bonus support. It fires the
        // same start event the platform uses, with 5 spins, so the bonus runs through
        // configurePlatform's handler.
        if (GameContext.config().isFreeSpinsBonusSupported() && GameContext.user().isOfflineMode()) {
            GameDebug.getInstance().getDebug().addButton("Start FSB", new Handler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    Events.fire(new StartFreeSpinsBonusEvent(5));
                    GameDebug.getInstance().getDebug().hidePanel();
                }
            });
        }
    }

    @Override
    protected void applyCheats(List<Integer> cheats, boolean run) {
        // The cheats are queued on the round processor for the next round. With run set, a spin
        // starts immediately, but only when no feature is active.
        super.applyCheats(cheats, run);
        roundProcessor.addCheat(cheats);
        if (run && !gameState.isAnyFeature()) {
            spin();
        }
    }

    @Override
    protected void resume() {
        // Resuming also runs defrost, so a result that arrived during the pause is applied.
        super.resume();
        defrost();
    }

    @Override
    public void defrost() {
        super.defrost();
        // processSpinResult stored this result without applying it because the project was paused.
        // It is applied here once, and the flag then blocks a repeat.
        if (spinResult != null && !spinResultProcessed) {
            processSpinResult(spinResult);
        }
    }

    protected void configureSlotEngine() {
        super.configureEngine();
        // Every bet change saves engine state and resends the UI state to the platform. The save
        // step itself skips saving while a free spins bonus is set.
        slotEngine.getBet().addListener(new InvalidationListener<Bet>() {
            @Override
            public void invalidated(Bet observable) {
                saveSlotEngineState();
                messenger.sendState(ui);
            }
        });
        handlers.add(Events.addHandler(StopAllAnimationsEvent.class, new Handler<StopAllAnimationsEvent>() {
            @Override
            public void handle(StopAllAnimationsEvent event) {
                // Activity state is saved before stopAllAnimations clears the spin result and
                // stops the win animator.
                saveActivityState();
                stopAllAnimations();
            }
        }));
        handlers.add(Events.addHandler(BetMaxEvent.class, new Handler<BetMaxEvent>() {
            @Override
            public void handle(BetMaxEvent event) {
                betMax();
            }
        }));
        handlers.add(Events.addHandler(FreeSpinsEvent.class, new Handler<FreeSpinsEvent>() {
            @Override
            public void handle(FreeSpinsEvent event) {
                // The feature events only record the won feature in the game state. The feature
                // itself starts later, when playDeferredRound sees the pending state.
                gameState.freeSpinWins(event.getMode());
            }
        }));
        handlers.add(Events.addHandler(MoreFreeSpinsEvent.class, new Handler<MoreFreeSpinsEvent>() {
            @Override
            public void handle(MoreFreeSpinsEvent event) {
                gameState.getFreeSpinsMode().setMoreFreeSpins(event.getMoreSpinsCount());
            }
        }));
        handlers.add(Events.addHandler(BonusEvent.class, new Handler<BonusEvent>() {
            @Override
            public void handle(BonusEvent event) {
                gameState.bonusWins(event.getMode());
            }
        }));
        handlers.add(Events.addHandler(BetLimitExceededEvent.class, new Handler<BetLimitExceededEvent>() {
            @Override
            public void handle(BetLimitExceededEvent event) {
                // Bet limit events show a platform info message with the limit formatted as an
                // amount. No reply handler is passed.
                messenger.sendInfoMessageRequest(
                    SlotText.format("limit_exceeded_msg", SlotGame.formatAmount(event.getMaxLimit())),
                    null
                );
            }
        }));
        handlers.add(Events.addHandler(BetLimitTooLowEvent.class, new Handler<BetLimitTooLowEvent>() {
            @Override
            public void handle(BetLimitTooLowEvent event) {
                messenger.sendInfoMessageRequest(
                    SlotText.format("limit_is_too_low_msg", SlotGame.formatAmount(event.getMinLimit())),
                    null
                );
            }
        }));
        handlers.add(Events.addHandler(ReSpinEvent.class, new Handler<ReSpinEvent>() {
            @Override
            public void handle(ReSpinEvent event) {
                gameState.reSpinWins(event.getMode());
            }
        }));
        handlers.add(Events.addHandler(JackpotEvent.class, new Handler<JackpotEvent>() {
            @Override
            public void handle(JackpotEvent event) {
                // The jackpot state is set only once, even if the event repeats. With idle reels,
                // the jackpot round starts now, after feature resources load. During a spin it
                // waits for the normal round end, where playDeferredRound finds the jackpot
                // pending.
                if (!gameState.isJackpot()) {
                    gameState.jackpotWins();
                }
                if (!ui.getReelsController().isReelsSpinning()) {
                    resources.prepareFeature(new Runnable() {
                        @Override
                        public void run() {
                            playDeferredRound();
                        }
                    });
                }
            }
        }));
        handlers.add(Events.addHandler(JackpotEndEvent.class, new Handler<JackpotEndEvent>() {
            @Override
            public void handle(JackpotEndEvent event) {
                // The game state leaves jackpot mode before stopJackpot credits the win and
                // restores the controls.
                gameState.stopJackpot();
                stopJackpot(event.getWinAmount());
            }
        }));
    }

    protected void configureView() {
        // The reel-stop event continues the round through reelsStopped. Taps and swipes on the
        // reels go to the interaction handler, which either spins or stops.
        ui.getReelsController().addEventHandler(ReelsController.ReelsStopEvent.class, createReelsStopHandler());
        ui.getReelsController().addEventHandler(ReelsController.ReelsInteractionEvent.class, createReelsInteractionHandler());
        // After a win animation, a pending more-free-spins feature continues through start;
        // anything else calls spin. spin itself ignores the call while a bonus, a pending feature
        // or spinning reels block it.
        winAnimator.setFinishHandler(new Runnable() {
            @Override
            public void run() {
                if (gameState.isBeforeMoreFreeSpins()) {
                    start();
                } else {
                    spin();
                }
            }
        });
        ui.getWinPanel().getWinIncreaseProperty().addListener(new InvalidationListener<FloatProperty>() {
            @Override
            public void invalidated(FloatProperty progress) {
                // During free spins, the free spins win label follows the win panel's count-up
                // progress, from 0 to 1.
                if (gameState.getFreeSpinsMode() != null) {
                    updateFreeSpinsCurrentWin(progress.getValue());
                }
            }
        });
        handlers.add(ui.getButtons().getButton("spin").addEventHandler(ClickEvent.class, new Handler<ClickEvent>() {
            @Override
            public void handle(ClickEvent event) {
                Analytics.logClick("Spin_Start_Button");
                if (gameState.isFSBonus()) {
                    Analytics.log("Free spin", "Spin");
                } else {
                    Analytics.log("Spin", "Click", SlotGame.engine().getBet().getTotalBet() / 100f);
                }
                // Passing true lets the turbo popup count the press and leaves the clicked button
                // to hide itself.
                spin(true);
            }
        }));
        handlers.add(ui.getButtons().getButton("start").addEventHandler(ClickEvent.class, new Handler<ClickEvent>() {

            @Override
            public void handle(ClickEvent event) {
                Analytics.logClick("Start_Button");
                start(true);
            }
        }));
        if (!GameContext.regulations().isForbidAutoplayMode()) {
            // Holding spin opens the autoplay panel, but only outside features and the free spins
            // bonus. The hold delay comes from configuration.
            ui.getButtons().getButton("spin").setHoldHandler(new Handler<Void>() {
                @Override
                public void handle(Void event) {
                    if (!gameState.isAnyFeature() && !gameState.isFSBonus()) {
                        // A negative autoplay value is logged as 999; the same mapping is used at
                        // every autoplay analytics call.
                        Analytics.log("Auto play", "Hold", ui.getAutoplay().getValue() < 0 ? 999f : ui.getAutoplay().getValue());
                        showAutoplay();
                    }
                }
            }, config.getSpinHoldDelay());
            handlers.add(ui.getButtons().getButton("autoplay.stop").addEventHandler(ClickEvent.class, new Handler<ClickEvent>() {
                @Override
                public void handle(ClickEvent event) {
                    Analytics.log("Auto play", "Stop Autoplay", ui.getAutoplay().getValue() < 0 ? 999f : ui.getAutoplay().getValue());
                    stopAutoPlay(false);
                }
            }));
        }
        if (ui.getMessageBox() != null) {
            handlers.add(ui.getMessageBox().addShowHandler(new Handler<IMessageBox.ShowEvent>() {
                @Override
                public void handle(IMessageBox.ShowEvent event) {
                    // While a message box shows, the platform's UI elements are disabled. On hide
                    // they come back, with controls enabled only when no feature is pending or
                    // running.
                    messenger.sendSetUiElementsStateRequest(false, false);
                }
            }));
            handlers.add(ui.getMessageBox().addHideHandler(new Handler<IMessageBox.HideEvent>() {
                @Override
                public void handle(IMessageBox.HideEvent event) {
                    messenger.sendSetUiElementsStateRequest(true, !gameState.isBeforeFeature() && !gameState.isAnyFeature());
                }
            }));
        }
        // Shared by the bet and bonus control panels. Opening either one stops animations, shows
        // the press-spin message outside the bonus and hides the win panel after a pause. In both
        // directions the blocking panel follows the open state.
        InvalidationListener<BooleanProperty> controlsOpened = new InvalidationListener<BooleanProperty>() {
            @Override
            public void invalidated(BooleanProperty property) {
                if (property.getValue()) {
                    Events.fire(new StopAllAnimationsEvent());
                    if (!gameState.isFSBonus()) {
                        ui.getMessages().toggle(MessagePanel.Message.PRESS_SPIN);
                    }
                    ui.getWinPanel().hideAfterPause();
                }
                view().blockingPanel().setVisible(property.getValue());
            }
        };
        ui.getFSBControls().expandedProperty().addListener(controlsOpened);
        ui.getBetControls().expandedProperty().addListener(controlsOpened);
        // The platform menu state is sent on both open and close.
        ui.getFSBControls().expandedProperty().addListener(new InvalidationListener<BooleanProperty>() {
            @Override
            public void invalidated(BooleanProperty property) {
                messenger.sendGameMenuState("fsbControls", property.getValue());
            }
        });
        ui.getBetControls().expandedProperty().addListener(new InvalidationListener<BooleanProperty>() {
            @Override
            public void invalidated(BooleanProperty property) {
                if (property.getValue()) {
                    Analytics.log("Left Side menu", "Open", slotEngine.getBet().getTotalBet() / 100f);
                }
                messenger.sendGameMenuState("betControls", property.getValue());
            }
        });
        ui.getAutoplay().expandedProperty().addListener(new InvalidationListener<BooleanProperty>() {
            @Override
            public void invalidated(BooleanProperty property) {
                // Opening the panel clears animations and collapses bet controls unless autoplay
                // has just finished. While no autoplay runs, bet controls stay disabled for as
                // long as the panel is open, and closing it is logged.
                Analytics.logEvent(property.getValue() ? "Autoplay_Shown" : "Autoplay_Hidden",
                    "Spin number=" + ui.getAutoplay().getValue());
                if (property.getValue() && !gameState.isAutoplayFinished()) {
                    Events.fire(new StopAllAnimationsEvent());
                    ui.getMessages().toggle(MessagePanel.Message.PRESS_SPIN);
                    ui.getWinPanel().hideAfterPause();
                    ui.getBetControls().minimize();
                }
                if (!gameState.isAutoPlay()) {
                    ui.getBetControls().setDisabled(property.getValue());
                    if (property.getValue() == false) {
                        Analytics.log("Auto play", "Close", ui.getAutoplay().getValue() < 0 ? 999f : ui.getAutoplay().getValue());
                    }
                }
                view().blockingPanel().setVisible(property.getValue());
                messenger.sendState(ui);
                messenger.sendGameMenuState("autoPlay", property.getValue());
            }
        });
        // When the autoplay panel starts animating while no autoplay runs and it is not expanded,
        // the start button is switched back to spin. If start is showing, it is hidden with an
        // animation; if no button shows, the swap happens directly on a later frame.
        ui.getAutoplay().setAnimationHandler(new AnimationHandler() {
            @Override
            public void onStart() {
                if (!gameState.isAutoPlay() && !ui.getAutoplay().isExpanded()) {
                    if ("start".equals(ui.getButtons().getState())) {
                        // The start button doubles as the autoplay confirm button, because
                        // start(true) with the panel expanded calls startAutoPlay.
                        IAnimation anim = ui.getButtons().getAnimator("start").hide();
                        anim.setAnimationHandler(new AnimationHandler() {
                            @Override
                            public void onEnd() {
                                ((RoundButton) ui.getButtons().getButton("start")).setState("regular");
                                ui.getButtons().toggle("spin");
                            }
                        });
                        // The hide animation starts on a later frame, after its end handler has
                        // been attached.
                        Project.runLater(new Runnable() {
                            @Override
                            public void run() {
                                anim.start();
                            }
                        });
                    } else if (ui.getButtons().getState() == null) {
                        Project.runLater(new Runnable() {
                            @Override
                            public void run() {
                                ((RoundButton) ui.getButtons().getButton("start")).setState("regular");
                                ui.getButtons().toggle("spin");
                            }
                        });
                    }

                }
            }
        });
        Widget blockingPanel = view().blockingPanel();
        // Tapping outside collapses all three panels. Their expanded-state listeners then hide the
        // blocking panel.
        blockingPanel.setOnClick(new Handler<ClickEvent>() {
            @Override
            public void handle(ClickEvent event) {
                view().betControls().minimize();
                view().fsbControls().minimize();
                view().autoplay().minimize();
            }
        });
        // The initial visibility matches the bet controls, because the listeners above fire only
        // on later changes.
        blockingPanel.setVisible(ui.getBetControls().isExpanded());
        if (config.isFreeSpinsBonusSupported()) {
            ui.getFSBControls().get(FSBControls.Control.CANCEL).setOnClick(new Handler<ClickEvent>() {
                @Override
                public void handle(ClickEvent event) {
                    Analytics.log("Free spin", "Close");
                    // Cancelling ends the bonus. finishFreeSpinsBonus sends the remaining spin
                    // count to the platform.
                    finishFreeSpinsBonus();
                }
            });
            view().fsbInfoPopup().setPropagative(false);
            ui.getFSBControls().get(FSBControls.Control.INFO).setOnClick(new Handler<ClickEvent>() {
                @Override
                public void handle(ClickEvent event) {
                    Analytics.log("Free spin", "Info");
                    // While the info popup shows, platform UI elements stay enabled but with
                    // controls off. Closing the popup re-enables both.
                    view().fsbInfoPopup().setVisible(true);
                    ui.getFSBControls().minimize();
                    messenger.sendSetUiElementsStateRequest(true, false);
                }
            });
            view().fsbInfoClose().setOnClick(new Handler<ClickEvent>() {
                @Override
                public void handle(ClickEvent event) {
                    view().fsbInfoPopup().setVisible(false);
                    messenger.sendSetUiElementsStateRequest(true, true);
                }
            });
        }
    }

    protected void showAutoplay() {
        // The scene animator expands the panel, which triggers the autoplay expanded-state
        // listener set in configureView.
        ui.getSceneAnimator().expandAutoplay();
    }

    @Override
    protected void configurePlatform() {
        super.configurePlatform();
        if (config.isFreeSpinsBonusSupported()) {
            handlers.add(Events.addHandler(StartFreeSpinsBonusEvent.class, new Handler<StartFreeSpinsBonusEvent>() {
                @Override
                public void handle(final StartFreeSpinsBonusEvent event) {
                    // The "fsb" resources load before the bonus starts, and the requested spin
                    // count is passed through.
                    resources.load("fsb", new Runnable() {
                        @Override
                        public void run() {
                            startFreeSpinsBonus(event.getFreeSpinsCount());
                        }
                    });
                }
            }));
            handlers.add(Events.addHandler(UpdateFreeSpinsBonusEvent.class, new Handler<UpdateFreeSpinsBonusEvent>() {
                @Override
                public void handle(UpdateFreeSpinsBonusEvent event) {
                    FSBonusMode fsbMode = gameState.getFSBonusMode();
                    // Count updates from the platform are ignored when no bonus is running.
                    // Otherwise both bonus counter labels are refreshed.
                    if (fsbMode != null) {
                        fsbMode.setSpinsLeft(event.getFreeSpinsCount());
                        updateFSBSpinsCount();
                    }
                }
            }));
        }
        handlers.add(Events.addHandler(StopAutoPlayEvent.class, new Handler<StopAutoPlayEvent>() {
            @Override
            public void handle(StopAutoPlayEvent event) {
                AutoPlayMode mode = gameState.getAutoPlayMode();
                if (mode != null) {
                    // This sets the remaining spins to zero instead of calling stopAutoPlay, so a
                    // running spin is not cut short. The platform is told at once that autoplay
                    // stopped.
                    mode.setSpinsLeft(0);
                    messenger.autoPlayStopped();
                }
            }
        }));
        handlers.add(Events.addHandler(SendStateEvent.class, new Handler<SendStateEvent>() {
            @Override
            public void handle(SendStateEvent event) {
                SlotGame.cp().sendState(ui);
            }
        }));
        handlers.add(Events.addHandler(ReelsSpinEvent.class, new Handler<ReelsSpinEvent>() {
            @Override
            public void handle(ReelsSpinEvent event) {
                // Fires the same interaction a reel tap does, so it either starts or stops a spin.
                // It fires only when the requested state differs from the actual one; for example,
                // a stop request while the reels are idle does nothing.
                if (event.isSpin() != ui.getReelsController().isReelsSpinning()) {
                    ui.getReelsController().fireEvent(new ReelsController.ReelsInteractionEvent());
                }
            }
        }));
    }

    /**
     * Empty hook that runs last in init, for subclasses that apply regulation-specific behaviour.
     */
    protected void applyRegulation() {
    }

    @Override
    public void onShow() {
        super.onShow();
        // The server answers the jackpot subscription with the jackpots' amounts (as core 1's slot subscribes on show).
        if (jackpotController != null) {
            Network.getServiceImplementation(IGameService.class).subscribeJackpotUpdates();
        }
        // A broken game goes to processBrokenGame. Otherwise, a feature already marked finished
        // goes straight to its outro through playDeferredRound.
        if (userContext.getGameData().isBroken()) {
            processBrokenGame();
        } else if (gameState.isFeatureFinished()) {
            playDeferredRound();
        }
    }

    protected void restoreBrokenGame() {
        // Rebuilds the screen for an unfinished round. Active free spins get ambient sound, the
        // free spins widgets, win, multiplier and count, the free-spin reel set and the free-spins
        // spin button. Controls are then disabled. A pending feature shows the start button, the
        // display's stops and the feature symbol animation; running free spins spin at once.
        FreeSpinsMode fsMode = gameState.getFreeSpinsMode();
        if (fsMode != null && fsMode.isActive()) {
            playAmbientSound();
            if (view().regularGameElements() != null) {
                Widgets.setVisible(false, view().regularGameElements());
            }
            ui.getBetControls().setVisible(false);
            Widgets.setVisible(true, view().freeSpinsElements());
            // A zero feature win shows the localized "empty" text instead of a formatted amount.
            view().freeSpinsCurrentWin().setText(fsMode.getFeatureWin() > 0 ? SlotGame.formatAmount(fsMode.getFeatureWin()) : Resources.getText("empty"));
            if (view().freeSpinsMultiplier() != null) {
                view().freeSpinsMultiplier().setText(SlotText.format("multiplier", "" + fsMode.getMultiplier()));
            }
            updateFreeSpinsNumber();
            updateReelsSet();
            ((MultistatePanel) ui.getButtons().getButton("spin")).setState("free_spins");
        }
        enableUserControls(false);
        if (gameState.isBeforeFeature()) {
            updateButtonsOnReelsStop();
            ui.getReelsController().setReelStops(slotEngine.getDisplay().getReelStops());
            winAnimator.startFeatureSymbolAnimation();
        } else if (gameState.isFreeSpins()) {
            spin();
        } else if (gameState.isBonus()) {
        }
    }

    protected void betMax() {
        // Hides spin, locks reels and controls, and collapses bet controls. The end handler
        // removes itself before stopping animations and starting the round, so later collapses of
        // the panel do not start rounds.
        ui.getButtons().getButton("spin").setVisible(false);
        updateButtonsOnReelsStart();
        messenger.sendSetUiElementsStateRequest(true, false);
        ui.getReelsController().setDisabled(true);
        enableUserControls(false);
        ui.getBetControls().setAnimationHandler(new AnimationHandler() {
            @Override
            public void onEnd() {
                ui.getBetControls().setAnimationHandler(null);
                Events.fire(new StopAllAnimationsEvent());
                playDeferredRound();
            }
        });
        ui.getBetControls().minimize();
    }

    protected void spin() {
        spin(false);
    }

    protected void spin(boolean buttonClicked) {
        // A spin is refused during a bonus, with a feature pending, or while the reels spin. That
        // is why the win animator's finish handler and nextStep can call spin without their own
        // checks.
        if (!gameState.isBonus() &&
            !gameState.isBeforeFeature() &&
            !ui.getReelsController().isReelsSpinning()) {
            if (buttonClicked) {
                ui.getTurboPopup().spinPressed();
                // When the turbo popup wants to show, the spin waits for the answer and then
                // re-enters spin(true). A yes turns turbo on first.
                if (ui.getTurboPopup().isActivated()) {
                    ui.getTurboPopup().show(Resources.getText("turbo_suggest"), new Handler<Boolean>() {
                        @Override
                        public void handle(Boolean enabled) {
                            if (enabled) {
                                SlotGame.settings().setTurbo(true);
                            }
                            spin(true);
                        }
                    });
                    return;
                }
            }
            playSpinSound();
            ui.getReelsController().setDisabled(true);
            Events.fire(new StopAllAnimationsEvent());
            // Only automatic spins hide the spin button here. A clicked round button hides itself.
            if (!buttonClicked) {
                ui.getButtons().getButton("spin").setVisible(false);
            }
            ui.getBetControls().minimize();
            ui.getFSBControls().minimize();
            enableUserControls(false);
            // The platform UI lock is requested only outside features.
            if (!gameState.isAnyFeature()) {
                messenger.sendSetUiElementsStateRequest(true, false);
            }
            // Skipped when a feature has just finished, because playDeferredRound will go to the
            // outro instead of starting a spin.
            if (!gameState.isFeatureFinished()) {
                updateButtonsOnReelsStart();
            }
            // The win panel later runs playDefRoundHandler, which continues through
            // playDeferredRound.
            ui.getWinPanel().startDeferredSpin(playDefRoundHandler);
        }
    }

    protected void start() {
        start(false);
    }

    protected void start(boolean buttonClicked) {
        // With the autoplay panel open, this press confirms autoplay, through a dialog if the
        // regulation requires one; cancelling the dialog collapses the panel. Otherwise the press
        // starts a pending feature.
        if (!buttonClicked) {
            ui.getButtons().getButton("start").setVisible(false);
        }
        if (ui.getAutoplay().isExpanded()) {
            if (regulation.isShowConfirmAutoplayDialog()) {
                ui.getConfirmPopup().show(Resources.getText("autoplay_confirm"), new Handler<ActionEvent>() {
                    @Override
                    public void handle(ActionEvent event) {
                        startAutoPlay();
                    }
                }, new Handler<ActionEvent>() {
                    @Override
                    public void handle(ActionEvent event) {
                        ui.getAutoplay().minimize();
                    }
                });
            } else {
                startAutoPlay();
            }
        } else {
            Events.fire(new StopAllAnimationsEvent());
            // The server is told a bonus game starts only for a plain pending feature, not for
            // more free spins or a re-spin. The argument passed is null.
            if (gameState.isBeforeFeature() && !gameState.isBeforeMoreFreeSpins() && !gameState.isBeforeReSpin()) {
                gameService.startBonusGame(null);
            }
            playStartSound();
            ui.getWinPanel().startDeferredSpin(playDefRoundHandler);
        }
    }

    protected void stop() {
        // Spin sound stops and the stop sound plays on every call. A forced stop on the result's
        // stops happens only while the reels spin and the regulation allows stopping. Both callers
        // reach this only after spinResult is set.
        ui.getReelsController().stopSpinSound();
        playStopSound();
        if (ui.getReelsController().isReelsSpinning() && !regulation.isSpinStopDisabled()) {
            ui.getReelsController().forceStopReels(spinResult.getReelStops());
        }
    }

    protected void startAutoPlay() {
        // The platform must allow autoplay for the current total bet. A refusal just collapses the
        // panel.
        messenger.autoPlayStartRequest(slotEngine.getBet().getTotalBet(), new Handler<Boolean>() {
            @Override
            public void handle(Boolean allow) {
                if (allow) {
                    Analytics.log("Auto play", "Start Autoplay", ui.getAutoplay().getValue() < 0 ? 999f : ui.getAutoplay().getValue());
                    ((RoundButton) ui.getButtons().getButton("start")).setState("regular");
                    SlotSound.AutoplayStart.stopPool();
                    SlotSound.AutoplayStart.play();
                    // The mode is created with the panel's raw value, which can be negative.
                    gameState.startAutoPlay(new AutoPlayMode(ui.getAutoplay().getValue()));
                    messenger.sendSetUiElementsStateRequest(true, false);
                    ui.getReelsController().setDisabled(true);
                    enableUserControls(false);
                    updateAutoSpinsLeft();
                    // The first autoplay round starts after the scene animation ends, with earlier
                    // animations and the old result cleared first.
                    ui.getSceneAnimator().startAutoplay(new Runnable() {
                        @Override
                        public void run() {
                            stopAllAnimations();
                            playDeferredRound();
                        }
                    });
                } else {
                    ui.getAutoplay().minimize();
                }
            }
        });
    }

    protected void stopAutoPlay(boolean immediately) {
        // The immediate path, used from startSpin and cancelSpin, restores bet controls and the
        // bottom panel at once. The animated path plays a sound, stops the state now and restores
        // the UI through autoplayStopped when the animation ends.
        if (immediately) {
            gameState.stopAutoPlay();
            messenger.autoPlayStopped();
            ui.getBetControls().setVisible(true);
            ui.getBottomPanel().setState("regular");
        } else {
            SlotSound.AutoplayStop.play();
            gameState.stopAutoPlay();
            ui.getSceneAnimator().stopAutoplay(new Runnable() {
                @Override
                public void run() {
                    autoplayStopped();
                    messenger.autoPlayStopped();
                }
            });
        }
    }

    protected void autoplayStopped() {
        // Does nothing while the reels spin, because the round's own end updates the buttons and
        // controls.
        if (!ui.getReelsController().isReelsSpinning()) {
            updateButtonsOnReelsStop();
            if (!gameState.isBeforeFeature()) {
                enableUserControls(true);
                messenger.sendSetUiElementsStateRequest(true, true);
                ui.getMessages().toggle(MessagePanel.Message.PRESS_SPIN);
            }
        }
    }

    protected boolean startSpin() {
        // An autoplay that has run out is ended immediately, before checking whether the next
        // round may play.
        if (gameState.isAutoplayFinished()) {
            Analytics.log("Auto play", "Auto close", ui.getAutoplay().getValue() < 0 ? 999f : ui.getAutoplay().getValue());
            stopAutoPlay(true);
        }
        // When the round processor refuses, the spin sound, spin direction and buttons are reset.
        // Autoplay is stopped, or the controls re-enabled, and false is returned without touching
        // the game state.
        if (!roundProcessor.isCanPlay()) {
            ui.getReelsController().stopSpinSound();
            ui.getReelsController().resetSpinDirection();
            updateButtonsOnReelsStop();
            if (gameState.isAutoPlay()) {
                stopAutoPlay(false);
                ui.updateMessage();
            } else {
                messenger.sendSetUiElementsStateRequest(true, true);
                enableUserControls(true);
            }
            return false;
        }
        // The state is updated before the counters are refreshed, so the labels show the new
        // values.
        gameState.update();
        ui.getReelsController().startReels(getReelsConfig());
        ui.updateMessage();
        if (gameState.isFreeSpins()) {
            updateFreeSpinsNumber();
        } else if (gameState.isAutoPlay()) {
            updateAutoSpinsLeft();
        } else if (gameState.isFSBonus()) {
            updateFSBSpinsCount();
            updateFSBRoundWin();
        }
        // The UI is blocked for the configured server delay until processSpinResult releases it.
        // The platform is told the game is busy.
        GameContext.blockUI(config.getAwaitingServerDelay());
        messenger.sendGameBusyRequest(true);
        messenger.sendState(ui);
        // The result or the error comes back through spinResultCallback.
        roundProcessor.playRound(spinResultCallback);
        return true;
    }

    protected void reelsStopped() {
        // The max win check runs first. A true answer while autoplay is set stops autoplay;
        // spinFinished runs in either case.
        SlotGame.winProcessor().processMaxWin(new Handler<Boolean>() {
            @Override
            public void handle(Boolean event) {
                if (event && gameState.getAutoPlayMode() != null) {
                    stopAutoPlay(false);
                }
                spinFinished();
            }
        });
    }

    protected void spinFinished() {
        // Activity state is saved at every round end, before the state and result go to the
        // platform.
        saveActivityState();
        Logger.info("[SlotMainScene] Reel stops: " + spinResult.getReelStops().toString());
        if (!gameState.isBeforeFeature() && !gameState.isAnyFeature()) {
            enableUserControls(true);
            messenger.sendSetUiElementsStateRequest(true, true);
            // With no feature pending or running, controls come back. The press-spin message shows
            // right away only for win range 0 outside the bonus.
            if (spinResult.getWinRange() == 0 && !gameState.isFSBonus()) {
                ui.getMessages().toggle(MessagePanel.Message.PRESS_SPIN);
            }
        }
        updateButtonsOnReelsStop();
        ui.getTurboPopup().reelsStopped();
        if (ui.getTurboPopup().isActivated()) {
            ui.getTurboPopup().show(Resources.getText("turbo_suggest"), new Handler<Boolean>() {
                @Override
                public void handle(Boolean enabled) {
                    if (enabled) {
                        SlotGame.settings().setTurbo(true);
                    }
                    // The state and spin result messages are sent on this path as well.
                    resources.prepareOnReelsFeature(new Runnable() {
                        @Override
                        public void run() {
                            messenger.sendState(ui);
                            messenger.sendSpinResult(spinResult);
                            winAnimator.start();
                        }
                    });
                }
            });
        } else {

            // On-reel feature resources load before the state and spin result are sent and the win
            // animation starts. The win animator's finish handler then continues the loop.
            resources.prepareOnReelsFeature(new Runnable() {
                @Override
                public void run() {
                    messenger.sendState(ui);
                    messenger.sendSpinResult(spinResult);
                    winAnimator.start();
                }
            });
        }
    }

    protected void cancelSpin() {
        // The error path from the round processor acts only while the reels spin. It undoes
        // startSpin: it releases the UI block, clears busy, cancels the reels back to the engine
        // display's stops, clears scene animations and ends autoplay immediately.
        if (ui.getReelsController().isReelsSpinning()) {
            deferredStop = false;
            Audio.stopPool("sfx");
            GameContext.releaseUI();
            messenger.sendGameBusyRequest(false);
            messenger.animationFinished();
            ui.getReelsController().cancelReels(slotEngine.getDisplay().getReelStops());
            ui.getSceneAnimator().cancelAll();
            if (gameState.isAutoPlay()) {
                stopAutoPlay(true);
            }
            if (!gameState.isBeforeFeature() && !gameState.isAnyFeature()) {
                enableUserControls(true);
                messenger.sendSetUiElementsStateRequest(true, true);
            }
            updateButtonsOnReelsStop();
            ui.getMessages().toggle(MessagePanel.Message.PRESS_SPIN);
            if (gameState.isFSBonus()) {
                // The failed round's bonus spin is added back before the bonus is finished, so the
                // remaining count sent to the platform includes it.
                gameState.getFSBonusMode().setSpinsLeft(gameState.getFSBonusMode().getSpinsLeft() + 1);
                finishFreeSpinsBonus();
            }
        }
    }

    protected void processSpinResult(ISpinResult spinResult) {
        // Stored even while paused, so that defrost can apply it later.
        this.spinResult = spinResult;
        GameContext.releaseUI();
        if (!Project.isPaused()) {
            spinResultProcessed = true;
            prepareNextRound();
        }
    }

    protected void prepareNextRound() {
        // Anticipation and the win animation are prepared before the reels get their stops. The
        // engine state is then saved and the win recorded. A pending stop request runs only after
        // stopReels, so the forced stop has a target.
        prepareWinAnimation();
        ui.setSpinResult(spinResult);
        ui.getWinPanel().setLastSpinResult(spinResult);
        ui.getReelsController().stopReels(spinResult.getReelStops());
        saveSlotEngineState();
        updateWinValue(spinResult.getTotalWin());
        if (deferredStop) {
            deferredStop = false;
            stop();
        }
    }

    /**
     * Hook that records a win in the game state. showOutroScreen also routes a bonus total through
     * it.
     */
    protected void updateWinValue(long totalWin) {
        gameState.processWin(totalWin);
    }

    protected void prepareWinAnimation() {
        // Anticipation needs the reels' stop order before it calculates from the display and bet.
        // The reel stop sounds are then chosen from that anticipation.
        anticipation.setReelsStopOrder(ui.getReelsController().getReelsStopOrder());
        anticipation.calculate(slotEngine.getDisplay(), slotEngine.getBet());
        soundResolver.calcReelStopSounds(slotEngine.getDisplay(), anticipation);
        winAnimator.prepare(spinResult);
    }

    protected void playDeferredRound() {
        // Reels are re-enabled first. A pending feature loads its resources and then starts either
        // a jackpot or an intro, a finished feature goes to its outro, and anything else starts a
        // spin.
        ui.getReelsController().setDisabled(false);
        if (gameState.isBeforeFeature()) {
            AutoPlayMode autoplay = gameState.getAutoPlayMode();
            // An until-feature autoplay has its remaining spins set to zero as soon as a feature
            // triggers.
            if (autoplay != null && autoplay.isUntilFeature()) {
                autoplay.setSpinsLeft(0);
            }
            resources.prepareFeature(new Runnable() {
                @Override
                public void run() {
                    if (gameState.isJackpot()) {
                        startJackpot();
                    } else {
                        showIntroScreen();
                    }
                }
            });
        } else if (gameState.isFeatureFinished()) {
            showOutroScreen();
        } else {
            startSpin();
        }
    }

    protected void startJackpot() {
        // Without a controller nothing happens. Otherwise platform UI elements are disabled and
        // busy is set before the jackpot round shows.
        if (jackpotController != null) {
            messenger.sendSetUiElementsStateRequest(false, false);
            messenger.sendGameBusyRequest(true);
            jackpotController.showJackpotBonusRound();
        }
    }

    protected void stopJackpot(long totalWin) {
        boolean enableControls = false;

        if (jackpotController != null) {
            jackpotController.hideJackpotBonusRound();
        }
        // The platform is told of the win, and the amount is added straight to the local balance.
        messenger.jackpotWon(totalWin);
        userContext.getBalance().add(totalWin);

        // On casino servers busy is cleared right away; otherwise only when the round has
        // finished.
        if (GameContext.config().getServerType() == GameConfiguration.ServerType.CASINO ||
                gameState.isRoundFinished()) {
            messenger.sendGameBusyRequest(false);
        }

        // Controls come back only when no feature is pending or running; the platform and local
        // controls get the same value.
        if (!gameState.isBeforeFeature() && !gameState.isAnyFeature()) {
            enableControls = true;
        }
        messenger.sendSetUiElementsStateRequest(true, enableControls);
        enableUserControls(enableControls);
        updateButtonsOnReelsStop();

        // Inside a round, the jackpot win is added to the current result's total and the win panel
        // is updated; for example, a spin total of 300 plus a jackpot of 5000 gives 5300. With no
        // current result, the win panel shows the jackpot amount alone.
        if (spinResult != null) {
            ((SpinResult)spinResult).setTotalWin(spinResult.getTotalWin() + totalWin);
            ui.getWinPanel().setLastSpinResult(spinResult);
        } else {
            showWinPanelAfterFeature(totalWin);
        }
        // During a free spins bonus, the jackpot win also counts toward the bonus win.
        if (gameState.getFSBonusMode() != null) {
            gameState.getFSBonusMode().addWin(totalWin);
        }
    }

    protected void showIntroScreen() {
        // Each branch starts one pending feature. Free spins hide bet controls, show the intro,
        // start the mode, switch the reel set and update the spin button.
        if (gameState.isBeforeFreeSpins()) {
            ui.getBetControls().setVisible(false);
            showFreeSpinsIntro();
            gameState.startFreeSpins();
            updateReelsSet();
            ui.updateSpinButton();
        } else if (gameState.isBeforeMoreFreeSpins()) {
            showMoreSpinsIntro();
        } else if (gameState.isBeforeReSpin()) {
            // A re-spin has no intro screen. Only the state and the reel set change here.
            gameState.startReSpin();
            updateReelsSet();
        } else if (gameState.isBeforeBonus()) {
            gameState.startBonus();
        }
    }

    protected void showOutroScreen() {
        // Closes the feature that just ended, checking in order for last free spin, last re-spin,
        // bonus, then last free spins bonus. Afterwards the saved bet is restored only when
        // nothing is pending or running and no bonus is active.
        if (gameState.isLastFreeSpin()) {
            showFreeSpinsOutro();
            // The mode is read before stopFreeSpins, so its trigger reels are still available
            // after the state changes.
            FreeSpinsMode mode = gameState.getFreeSpinsMode();
            gameState.stopFreeSpins();
            updateReelsSet();
            // When free spins recorded the reels that triggered them, the reels and display return
            // to those stops after the regular set is applied.
            if (mode.getTriggerReels() != null) {
                ui.getReelsController().applyReelsSequence();
                ui.getReelsController().setReelStops(mode.getTriggerReels());
                slotEngine.getDisplay().update(mode.getTriggerReels());
            }
            ui.getReelsController().resetSpinDirection();
            ui.updateSpinButton();
        } else if (gameState.isLastReSpin()) {
            ReSpinMode mode = gameState.getReSpinMode();
            gameState.stopReSpin();
            updateReelsSet();
            // For re-spins the trigger reels are restored only when another feature is pending.
            if (mode.getTriggerReels() != null && gameState.isBeforeFeature()) {
                ui.getReelsController().applyReelsSequence();
                ui.getReelsController().setReelStops(mode.getTriggerReels());
                slotEngine.getDisplay().update(mode.getTriggerReels());
            }

            if (!gameState.isBeforeFeature() && !gameState.isAnyFeature()) {
                enableUserControls(true);
            }
        } else if (gameState.isBonus()) {
            BonusMode bonusMode = gameState.getBonusMode();
            gameState.stopBonus();
            // The bonus total is read before stopBonus and recorded through updateWinValue.
            updateWinValue(bonusMode.getTotalWin());

            if (!gameState.isBeforeFeature() && !gameState.isAnyFeature()) {
                enableUserControls(true);
            }
        } else if (gameState.isLastFSBonus()) {
            finishFreeSpinsBonus();
        }
        if (!gameState.isBeforeFeature() && !gameState.isAnyFeature() && !gameState.isFSBonus()) {
            slotEngine.restoreBet();
        }
    }

    protected void showFreeSpinsIntro() {
        // The intro sound plays first, and the ambient loop starts when it completes.
        playIntroSound(new SoundHandler() {
            @Override
            public void onComplete(Sound caller) {
                playAmbientSound();
            }
        });

        FreeSpinsMode mode = gameState.getFreeSpinsMode();
        if (view().introFreeSpinsNumber() != null) {
            view().introFreeSpinsNumber().setText("" + mode.getSpinsLeft());
        }
        if (view().introFreeSpinsMultiplier() != null) {
            view().introFreeSpinsMultiplier().setText("" + mode.getMultiplier());
        }
        if (view().regularGameElements() != null) {
            Widgets.setVisible(false, view().regularGameElements());
        }
        // Closing the intro shows the free spins widgets and calls playDeferredRound. Because
        // showIntroScreen has started free spins by then, that call starts a spin.
        ui.getMessageBox().show(view().introFreeSpins(), new Runnable() {
            @Override
            public void run() {
                playContinueSound();
                Widgets.setVisible(true, view().freeSpinsElements());
                updateButtonsOnReelsStart();
                playDeferredRound();
            }
        });
        // The free spins win label starts with the localized "empty" text until a win updates it.
        view().freeSpinsCurrentWin().setText(Resources.getText("empty"));
        if (view().freeSpinsMultiplier() != null) {
            view().freeSpinsMultiplier().setText(SlotText.format("multiplier", "" + mode.getMultiplier()));
        }
        updateFreeSpinsNumber();
    }

    protected void showMoreSpinsIntro() {
        playAmbientSound();
        if (view().introMoreFreeSpinsNumber() != null) {
            view().introMoreFreeSpinsNumber().setText("" + gameState.getFreeSpinsMode().getMoreFreeSpins());
        }
        // Closing this message box calls startSpin directly, without the turbo popup or spin's
        // guards. The last argument is the configured outro screen delay.
        ui.getMessageBox().show(view().introMoreFreeSpins(), new Runnable() {
            @Override
            public void run() {
                updateButtonsOnReelsStart();
                startSpin();
            }
        }, false, false, config.getAnimationsConfig().getOutroScreenDelay());
        updateFreeSpinsNumber();
    }

    protected void showFreeSpinsOutro() {
        stopAmbientSound();
        playOutroSound();

        final FreeSpinsMode mode = gameState.getFreeSpinsMode();
        // The total shown is game win plus feature win. For example, 1200 and 800 show 2000, and
        // the same sum goes to the win panel.
        if (view().outroFreeSpinsGameWin() != null) {
            view().outroFreeSpinsGameWin().setText(SlotGame.formatAmount(mode.getGameWin()));
        }
        if (view().outroFreeSpinsFeatureWin() != null) {
            view().outroFreeSpinsFeatureWin().setText(SlotGame.formatAmount(mode.getFeatureWin()));
        }
        if (view().outroFreeSpinsTotalWin() != null) {
            view().outroFreeSpinsTotalWin().setText(SlotGame.formatAmount(mode.getGameWin() + mode.getFeatureWin()));
        }

        Widgets.setVisible(false, view().freeSpinsElements());
        // On close, the regular reels and widgets return, controls come back only when nothing is
        // pending or running, and the total win panel follows.
        ui.getMessageBox().show(view().outroFreeSpins(), new Runnable() {
            @Override
            public void run() {
                stopOutroSound();
                playContinueSound();
                ui.getReelsController().applyReelsSequence();
                if (view().regularGameElements() != null) {
                    Widgets.setVisible(true, view().regularGameElements());
                }
                if (!gameState.isBeforeFeature() && !gameState.isAnyFeature()) {
                    enableUserControls(true);
                }
                updateButtonsOnReelsStop();
                showWinPanelAfterFeature(mode.getGameWin() + mode.getFeatureWin());
            }
        });
    }

    protected void startFreeSpinsBonus(final int freeSpinsCount) {
        // A bonus starts only when the game is idle. Reels stay locked until the bonus bet
        // arrives. On success the regular bet is saved, the bonus bet applied, the reels and
        // controls re-enabled and the platform told the start succeeded. On failure the reels come
        // back and the platform gets false.
        if (!gameState.isAnyFeature() && !gameState.isFSBonus()) {
            messenger.sendSetUiElementsStateRequest(true, false);
            ui.getReelsController().setDisabled(true);
            applyFreeSpinsBet(new Callback<Bet>() {
                @Override
                public void onSuccess(final Bet freeSpinsBet) {
                    gameState.startFSBonus(new FSBonusMode(freeSpinsCount));
                    ui.getSceneAnimator().startFreeSpinBonus(freeSpinsCount, new Runnable() {
                        @Override
                        public void run() {
                            // saveBet keeps the regular bet, so that finishFreeSpinsBonus and
                            // showOutroScreen can call restoreBet.
                            slotEngine.saveBet();
                            slotEngine.setBet(freeSpinsBet);
                            ui.getReelsController().setDisabled(false);
                            messenger.sendStartFSBRequest(true);
                            messenger.sendSetUiElementsStateRequest(true, true);
                            enableUserControls(true);
                        }
                    });
                }

                @Override
                public void onFailure(Throwable cause) {
                    Logger.error("[SlotMainScene] Cannot apply FSB bet: " + cause.getMessage());
                    ui.getReelsController().setDisabled(false);
                    messenger.sendStartFSBRequest(false);
                    messenger.sendSetUiElementsStateRequest(true, true);
                }
            });
        }
    }

    protected void finishFreeSpinsBonus() {
        if (gameState.isFSBonus()) {
            // Remaining spins are read before stopFSBonus. They are sent to the platform once the
            // bonus exit animation ends.
            final int remainingRoundCount = gameState.getFSBonusMode().getSpinsLeft();
            messenger.sendSetUiElementsStateRequest(true, false);
            gameState.stopFSBonus();
            enableUserControls(true);
            slotEngine.restoreBet();
            ui.getWinPanel().cancel();
            Events.fire(new StopAllAnimationsEvent());
            ui.getSceneAnimator().stopFreeSpinBonus(new Runnable() {
                @Override
                public void run() {
                    messenger.sendStopFSBRequest(remainingRoundCount);
                    messenger.sendSetUiElementsStateRequest(true, true);
                }
            });
        }
    }

    private void updateFSBSpinsCount() {
        // The same count is written to the bonus controls and the bottom panel.
        String fsbSpinsLeft = String.valueOf(gameState.getFSBonusMode().getSpinsLeft());
        ((Labeled) ui.getFSBControls().get(FSBControls.Control.COUNTER)).setText(fsbSpinsLeft);
        ((Labeled) ui.getBottomPanel().get(BottomPanel.Element.FSB_SPINS_LEFT)).setText(fsbSpinsLeft);
    }

    private void updateFSBRoundWin() {
        String fsbRoundWin = SlotGame.formatAmount(gameState.getFSBonusMode().getFeatureWin());
        ((Labeled) ui.getBottomPanel().get(BottomPanel.Element.FSB_WIN_VALUE)).setText(fsbRoundWin);
    }

    /**
     * Asks the server for the bonus coin size. Two one-shot handlers are registered, and each
     * clears the other's handlers when it fires, so only one outcome reaches the callback.
     */
    private void applyFreeSpinsBet(final Callback<Bet> callback) {
        Network.getManager().registerEventHandler(
                new IDisposableEventHandler<FreeSpinsBonusCoinsizeErrorResponse>() {
                    @Override
                    public void onEvent(FreeSpinsBonusCoinsizeErrorResponse responseMessage) {
                        Logger.error("[FreeSpinsBonusCoinsizeErrorResponse] " + responseMessage.getData().getCommandCode() +
                                ", message: " + responseMessage.getData().getMessage());
                        Network.getManager().clearMessageHandlers(FreeSpinsBonusCoinsizeResponse.class);
                        callback.onFailure(new Exception(responseMessage.getData().getMessage()));
                    }
                },
                FreeSpinsBonusCoinsizeErrorResponse.class
        );

        Network.getManager().registerEventHandler(
                new IDisposableEventHandler<FreeSpinsBonusCoinsizeResponse>() {
                    @Override
                    public void onEvent(FreeSpinsBonusCoinsizeResponse responseMessage) {
                        Network.getManager().clearMessageHandlers(FreeSpinsBonusCoinsizeErrorResponse.class);
                        // These configuration values are the defaults when the response brings no
                        // coin size.
                        int coinSize = config.getCoinSize();
                        int coinPerLine = config.getCoinsPerLine();
                        int lines;
                        // Under the paylines pattern, lines is the number of configured paylines;
                        // otherwise it is the number of selected lines.
                        if (config.getMathPattern() == SlotGameConfiguration.MathPattern.PAYLINES) {
                            lines = config.getPaylines().size();
                        } else {
                            lines = config.getSelectedLines();
                        }
                        float totalBetMultiplier = config.getTotalBetMultiplier();
                        // With a non-empty list, entry 0 is the coin size and entry 1 the coins
                        // per line; for example, ["5","10"] gives 5 and 10. Any parse error, or a
                        // list with one entry, fails the callback. Null data or an empty list
                        // keeps the defaults.
                        if (responseMessage.getData() != null && !responseMessage.getData().getFsbCoinsize().isEmpty()) {
                            try {
                                coinSize = Integer.parseInt(responseMessage.getData().getFsbCoinsize().get(0));
                                coinPerLine = Integer.parseInt(responseMessage.getData().getFsbCoinsize().get(1));
                            } catch (Throwable e) {
                                callback.onFailure(new Exception("Incorrect data received from server"));
                                return;
                            }
                        }
                        callback.onSuccess(new Bet(coinSize, coinPerLine, lines, totalBetMultiplier));
                    }
                },
                FreeSpinsBonusCoinsizeResponse.class
        );

        // The request is sent only after both handlers exist.
        IGameService gameService = Network.getManager().getServiceImplementation(IGameService.class);
        gameService.freeSpinsBonusCoinsize();
    }

    protected String getReelsSet() {
        // Free spins and re-spins use their own group only if configuration defines it; otherwise
        // the result is null, updateReelsSet then changes nothing and the current reels stay. All
        // other states use "general".
        String s = null;
        if (gameState.isFreeSpins()) {
            if (config.getReels().containsKey("free_spin")) {
                s = "free_spin";
            }
        } else if (gameState.isReSpin()) {
            if (config.getReels().containsKey("re_spin")) {
                s = "re_spin";
            }
        } else {
            s = "general";
        }
        return s;
    }

    protected void updateReelsSet() {
        updateReelsSet(getReelsSet());
    }

    protected void updateReelsSet(String reelsGroup) {
        // Both the reels controller and the engine display receive the same list, so what is shown
        // and what the engine evaluates agree.
        if (reelsGroup != null && !reelsGroup.equals(currentReelsSet)) {
            currentReelsSet = reelsGroup;
            List<Reel> reels = config.getReels().get(reelsGroup);
            ui.getReelsController().setupReelsSequence(reels);
            slotEngine.getDisplay().setReels(reels);
        }
    }

    protected ReelsRotationConfig getReelsConfig() {
        ReelsRotationConfig reelsConfig;
        // Lookup order: the debug custom config, then (with turbo) the global turbo entry, then
        // (with turbo) the id plus a dot plus the turbo name, then the plain id. A missing entry
        // at any step falls through to the next.
        if (debugConfig != null && debugConfig.useCustomReelsConfig()) {
            reelsConfig = debugConfig.getReelsConfig();
        } else {
            Map<String, ReelsRotationConfig> configs = SlotGame.config().getReelsRotationConfigurations();
            if (SlotGame.settings().isTurbo()) {
                reelsConfig = configs.get(ReelsRotationConfig.ReelConfig.TURBO.toString());
                if (reelsConfig != null) return reelsConfig;
            }
            String id = getReelsConfigId();
            if (id != null && SlotGame.settings().isTurbo()) {
                reelsConfig = configs.get(id + '.' + ReelsRotationConfig.ReelConfig.TURBO);
                if (reelsConfig != null) return reelsConfig;
            }
            reelsConfig = configs.get(id);
        }
        return reelsConfig;
    }

    protected String getReelsConfigId() {
        // Re-spins use the re-spin id and everything else uses the default id.
        return (gameState.isReSpin()?
                ReelsRotationConfig.ReelConfig.RESPIN : ReelsRotationConfig.ReelConfig.DEFAULT).toString();
    }

    public void stopAllAnimations() {
        // Clearing the result and the processed flag keeps defrost from replaying an old round. In
        // free spins with a win, the label is reset to the settled feature win instead of a
        // count-up value.
        spinResult = null;
        ui.setSpinResult(null);
        spinResultProcessed = false;
        winAnimator.stop();
        if (gameState.isFreeSpins() && gameState.getFreeSpinsMode().getFeatureWin() > 0) {
            updateFreeSpinsCurrentWin();
        }
    }

    protected void updateButtonsOnReelsStop() {
        // The first match wins: jackpot shows no button, a pending feature shows start, a finished
        // autoplay shows none, a running autoplay shows the stop button, and otherwise spin shows.
        if (gameState.isJackpot()) {
            ui.getButtons().toggle(null);
        } else if (gameState.isBeforeFeature()) {
            ui.getButtons().toggle("start");
        } else if (gameState.isAutoplayFinished()) {
            ui.getButtons().toggle(null);
        } else if (gameState.isAutoPlay()) {
            ui.getButtons().toggle("autoplay.stop");
        } else {
            ui.getButtons().toggle("spin");
        }
    }

    protected void updateButtonsOnReelsStart() {
        // updateAutoSpinsLeft may also hide every button when autoplay has no spins left.
        ui.getButtons().getButton("spin").setVisible(false);
        updateAutoSpinsLeft();
    }

    protected void updateAutoSpinsLeft() {
        if (gameState.isAutoPlay()) {
            int spinsLeft = gameState.getAutoPlayMode().getSpinsLeft();
            // A count of -1 shows empty text, and a count of 0 hides all round buttons.
            view().autoplaySpinsLeft().setText(spinsLeft == -1 ? "" : String.valueOf(spinsLeft));
            if (spinsLeft == 0) {
                ui.getButtons().toggle(null);
            }
        }
    }

    protected void enableUserControls(boolean enabled) {
        // Only one set is touched: bonus controls during a free spins bonus, bet controls
        // otherwise.
        if (gameState.isFSBonus()) {
            ui.getFSBControls().setDisabled(!enabled);
        } else {
            ui.getBetControls().setDisabled(!enabled);
        }
    }

    @Override
    protected void updateBalance() {
        // Each balance update also resends the state and refreshes the bonus win label while a
        // bonus mode exists.
        super.updateBalance();
        messenger.sendState(ui);
        if (gameState.getFSBonusMode() != null) {
            updateFSBRoundWin();
        }
    }

    protected void updateFreeSpinsCurrentWin() {
        view().freeSpinsCurrentWin().setText(SlotGame.formatAmount(gameState.getFreeSpinsMode().getFeatureWin()));
    }

    protected void updateFreeSpinsCurrentWin(float progress) {
        FreeSpinsMode mode = gameState.getFreeSpinsMode();
        // The shown win moves from previousWin + 1 to previousWin + lastRoundWin as progress goes
        // from 0 to 1, and is then rounded. For example, 500 and 200 at progress 0.5 give 600.5,
        // which rounds to 601.
        long win = MathUtils.round((double) (mode.getPreviousWin() + 1 + (mode.getLastRoundWin() - 1) * progress));
        view().freeSpinsCurrentWin().setText(SlotGame.formatAmount(win));
    }

    protected void updateFreeSpinsNumber() {
        // Reads the free spins mode without a null check, so callers use it only while that mode
        // exists.
        int spinsLeft = gameState.getFreeSpinsMode().getSpinsLeft();
        view().freeSpinsLeft().setText(String.valueOf(spinsLeft));
    }

    protected boolean isBetControlsAvailable() {
        // Available only when the panel is managed and no active free spins, autoplay or free
        // spins bonus exist.
        if (ui.getBetControls().isManaged()) {
            FreeSpinsMode fs = gameState.getFreeSpinsMode();

            if ((fs == null || !fs.isActive()) &&
                    gameState.getAutoPlayMode() == null &&
                    gameState.getFSBonusMode() == null) {
                return true;
            }
        }

        return false;
    }

    protected void showWinPanelAfterFeature(long winAmount) {
        // Bet controls visibility is set first, even when the method returns early because the
        // reels are still spinning.
        ui.getBetControls().setVisible(isBetControlsAvailable());

        if (ui.getReelsController().isReelsSpinning()) {
            return;
        }

        // After the win panel, a pending feature gets its symbol animation, a finished autoplay is
        // closed, a running feature spins on, and otherwise the press-spin message shows.
        Runnable nextStep = new Runnable() {
            @Override
            public void run() {
                messenger.animationFinished();
                if (gameState.isBeforeFeature()) {
                    winAnimator.startFeatureSymbolAnimation();
                } else if (gameState.isAutoplayFinished()) {
                    ui.getSceneAnimator().finishAutoplay();
                } else if (gameState.isAnyFeature()) {
                    spin();
                } else {
                    ui.getMessages().toggle(MessagePanel.Message.PRESS_SPIN);
                }
            }
        };

        // On GTS servers busy is cleared here once the round has finished. stopJackpot handles the
        // casino case.
        if (GameContext.config().getServerType() == GameConfiguration.ServerType.GTS &&
                gameState.isRoundFinished()) {
            SlotGame.cp().sendGameBusyRequest(false);
        }

        // A positive win picks its sound from the engine's win range for the amount and shows a
        // win panel that runs nextStep afterwards. A zero win runs nextStep at once.
        if (winAmount > 0) {
            if (!gameState.isBeforeFeature() && !gameState.isAnyFeature()) {
                ui.getMessages().toggle(MessagePanel.Message.PRESS_SPIN);
            }
            int winRange = slotEngine.getWinRange(winAmount);
            Sound sound = soundResolver.getWinSound(winRange);
            // The panel gets a fresh result that carries only the amount and an empty list.
            ui.getWinPanel().setLastSpinResult(
                    new SpinResult(slotEngine, winAmount, Collections.EMPTY_LIST));
            ui.getWinPanel().show(sound, nextStep);
        } else {
            nextStep.run();
        }
    }

    protected Handler<ReelsController.ReelsStopEvent> createReelsStopHandler() {
        // Overridable factory; by default every reel stop goes to reelsStopped.
        return new Handler<ReelsController.ReelsStopEvent>() {
            @Override
            public void handle(ReelsController.ReelsStopEvent event) {
                reelsStopped();
            }
        };
    }

    protected Handler<ReelsController.ReelsInteractionEvent> createReelsInteractionHandler() {
        return new Handler<ReelsController.ReelsInteractionEvent>() {
            @Override
            public void handle(ReelsController.ReelsInteractionEvent event) {
                // Ignored while the interactions panel is disabled. During a spin, a tap asks to
                // stop unless the regulation forbids it or a stop is already pending; with a
                // result it stops on the next frame. When idle, the gesture calls spin and is
                // logged as a swipe unless a feature is pending.
                if (!view().interactionsPanel().isDisabled()) {
                    if (ui.getReelsController().isReelsSpinning()) {
                        Analytics.log("Stop", "Click", SlotGame.engine().getBet().getTotalBet() / 100f);
                        if (!regulation.isSpinStopDisabled() && !deferredStop) {
                            ui.getTurboPopup().stopPressed();
                            ui.getSceneAnimator().animateReelsFlash();
                            if (spinResult != null) {
                                Project.runLater(new Runnable() {
                                    @Override
                                    public void run() {
                                        stop();
                                    }
                                });
                            } else {
                                // no result yet: stop as soon as it arrives
                                deferredStop = true;
                            }
                        }
                    } else {
                        if (!gameState.isBeforeFeature()) {
                            Analytics.logSwipe("Spin_Start_Drag");
                            if (gameState.isFSBonus()) {
                                Analytics.log("Free spin", "Swipe");
                            } else {
                                Analytics.log("Spin", "Swipe", SlotGame.engine().getBet().getTotalBet() / 100f);
                            }
                        }
                        spin();
                    }
                }
            }
        };
    }

    protected UI createUIHelper() {
        return new UI();
    }

    protected IJackpotController createJackpotController() {
        // Picks one of two jackpot controller kinds by configuration flags, passing the view cast
        // to the jackpot view interface. It returns null when neither flag is set.
        return (config.isMarvelJackpotSupported()) ?
                new MarvelController(this, (IMarvelView) view()) :
                (config.isAgeOfGodsJackpotSupported()) ?
                        new AgeOfGodsController(this, (IMarvelView) view()) : null;
    }

    protected IWinAnimatorData createWinAnimatorData() {
        return new WinAnimatorData(ui);
    }

    protected AbstractWinAnimator createWinAnimator(IWinAnimatorData winAnimatorData) {
        return new WinAnimator(winAnimatorData);
    }

    @Override
    protected ResourcesHelper createResourcesHelper() {
        return new ResourcesHelper();
    }

    public void showPayTable() {
        // Shown either as a scene, with platform UI elements disabled while it shows, or as a
        // frame built from the resolved paytable URL and parameters.
        if (GameContext.config().isShowPaytableAsScene()) {
            messenger.sendSetUiElementsStateRequest(false, false);
            BasePaytableScene<? extends BasePayTableView> paytableScene = Scenes.getInstance(getPaytableSceneClass());
            paytableScene.setMainScene(this);
            ScenesHelper.showWithProgressEvent(paytableScene);
        } else {
            String paytableUrl = Resources.resolve(GameContext.config().getPaytableUrl(), Resources.Dir.HTML, true);
            showFrame(paytableUrl, getPaytableParams(), PlatformMSGValues.SceneNames.Paytable.id());
        }
    }

    protected Class<? extends BasePaytableScene<? extends BasePayTableView>> getPaytableSceneClass() {
        return PaytableScene.class;
    }

    protected String getPaytableParams() {
        // The stage height wrapped in semicolons; for example, a height of 720 gives ";720;".
        return ";" + Stage.height() + ";";
    }

    protected void playSpinSound() {
        // The spin button sound plays only outside features, and the manual stop sound only
        // outside free spins.
        if (!gameState.isAnyFeature()) {
            SlotSound.SpinButton.play();
        }
    }

    protected void playStartSound() {
        SlotSound.StartButton.play();
    }

    protected void playStopSound() {
        if (!gameState.isFreeSpins()) {
            SlotSound.ManualStop.play();
        }
    }

    protected void playContinueSound() {
        playContinueSound(null);
    }

    protected void playContinueSound(SoundHandler handler) {
        SlotSound.ContinueButton.play(handler);
    }

    protected void playIntroSound(SoundHandler handler) {
        SlotSound.Intro.stopPool();
        SlotSound.Intro.play(handler);
    }

    protected void playAmbientSound() {
        // Any earlier ambient instance is stopped before looping. The "sfx" pool stays muted while
        // the ambient loop plays, and stopAmbientSound unmutes it.
        SlotSound.Ambient.stopPool();
        Audio.mutePool("sfx", true);
        SlotSound.Ambient.loop();
    }

    protected void stopAmbientSound() {
        SlotSound.Ambient.stop();
        Audio.mutePool("sfx", false);
    }

    protected void playOutroSound() {
        // Earlier outro instances are stopped so only one plays.
        SlotSound.Outro.stopPool();
        SlotSound.Outro.play();
    }

    protected void stopOutroSound() {
        SlotSound.Outro.stop();
    }



    public String serialize() {
        // Writes and parses through the activity serializer built in init, so both need init to
        // have run.
        return serializer.write();
    }

    public void restore(String serialized) {
        serializer.parse(serialized);
    }

    public void saveActivityState() {
        // Skipped in offline mode; otherwise runs at every round end and before animations are
        // stopped.
        if (!userContext.isOfflineMode()) {
            saveItem(KEY_MAIN_ACTIVITY, serialize());
        }
    }

    public void restoreActivityState() {
        if (!userContext.isOfflineMode()) {
            String serialized = getItem(KEY_MAIN_ACTIVITY);
            if (serialized != null) {
                restore(serialized);
            }
        }
    }

    public void saveSlotEngineState() {
        // Also skipped while a free spins bonus mode exists, so the bonus bet does not replace the
        // saved regular engine state.
        if (!userContext.isOfflineMode() && gameState.getFSBonusMode() == null) {
            saveItem(KEY_SLOT_ENGINE, seSerializer.write());
        }
    }

    public void restoreSlotEngineState() {
        if (!userContext.isOfflineMode()) {
            String serialized = getItem(KEY_SLOT_ENGINE);
            // Nothing is parsed when no blob has been saved yet.
            if (serialized != null) {
                seSerializer.parse(serialized);
            }
        }
    }
}
