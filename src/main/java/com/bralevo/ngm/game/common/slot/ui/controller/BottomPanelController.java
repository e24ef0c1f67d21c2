/*
 * Drives the bottom bar of a slot game: the bet controls, the autoplay selector panel, and two
 * sliding panels that swap between a status message and a win amount that counts up. The
 * constructor takes shared services and settings from GameContext, then reads durations and text
 * styles from the Jmm configuration before building the animations that depend on them. Bet
 * buttons do not change the bet themselves; they fire events, and the cached coin size, coins per
 * line and lines change only when BetChangedEvent or BetMaxEvent arrive. After a spin,
 * setLastSpinResult stores the result, and startDeferredSpin either runs the next spin at once or
 * queues it until the win panel has slid up, paused and slid down again. The flags winPanelShown
 * and canSpin and the deferredSpin callback are shared by the outer class and its WinPanel inner
 * class to coordinate that sequence, and reset removes every registration collected in handlers.
 */
package com.bralevo.ngm.game.common.slot.ui.controller;

import com.bralevo.game.animation.Interpolator;
import com.bralevo.game.animation.events.OnUpdateHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.debug.GoogleAnalyticsHelper;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.Handler;
import com.bralevo.game.events.game.InsufficientBalanceHandler;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.events.interaction.ReleaseHandler;
import com.bralevo.game.events.widgets.ISwitchEventHandler;
import com.bralevo.game.events.widgets.SwitchEvent;
import com.bralevo.game.media.AudioManager;
import com.bralevo.game.media.events.FinishedHandler;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.animation.WidgetAnimator;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.game.widget.slot.wheel.WheelSelectorWidget;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.game.common.core.Analytics;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.DelayedHandler;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.event.UpdateBalanceEvent;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.core.platformrequests.event.MainMenuMoveEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.MainMenuMoveHandler;
import com.bralevo.ngm.game.common.core.requlation.Regulation;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.animation.WheelSelectorAnimation;
import com.bralevo.ngm.game.common.slot.event.BetChangedEvent;
import com.bralevo.ngm.game.common.slot.event.BetMaxEvent;
import com.bralevo.ngm.game.common.slot.event.SetBetMaxEvent;
import com.bralevo.ngm.game.common.slot.event.SetCoinSizeEvent;
import com.bralevo.ngm.game.common.slot.event.SetSelectedLinesEvent;
import com.bralevo.ngm.game.common.slot.event.ShowLinesEvent;
import com.bralevo.ngm.game.common.slot.event.StopAllAnimationsEvent;
import com.bralevo.ngm.game.common.slot.event.UpdateCoinSizeEvent;
import com.bralevo.ngm.game.common.slot.model.IBet;
import com.bralevo.ngm.game.common.slot.model.ISpinResult;
import com.bralevo.ngm.games.common.slot.model.state.IBaseGameState;
import com.bralevo.ngm.game.common.slot.ui.view.IBottomPanelView;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.timer.Timer;

import java.util.ArrayList;
import java.util.List;

import playn.core.PlayN;

import pythagoras.f.Point;

/**
 * Module responsible for control interaction with bottom panel.
 */
public class BottomPanelController implements IBottomPanelController, GameResetEvent.Handler {

    /**
     * Keys read from the Jmm configuration in loadJmmConfig; each one overrides the matching
     * timing field below only when the key is present.
     */
    private final String KEY_MSG_SLIDE_DURATION = "msg_slide_duration";
    private final String KEY_WIN_SLIDE_DURATION = "win_slide_duration";
    private final String KEY_WIN_PANEL_PAUSE = "win_panel_pause";
    private final String KEY_ADDITIONAL_WIN_PANEL_PAUSE = "additional_win_panel_pause";
    private final String KEY_WIN_BORDER_GLOW_HALF_DURATION = "win_border_glow_half_duration";
    private final String KEY_WHEEL_ANIMATION_SCALING_FROM = "wheel_animation_scaling_from";
    private final String KEY_WHEEL_ANIMATION_SCALING_TO = "wheel_animation_scaling_to";
    private final String KEY_WHEEL_ANIMATION_DURATION = "wheel_animation_duration";

    /**
     * Keys for text format IDs read in initTextFormats; the enabled, disabled and hidden sets each
     * style the caption labels, the lines value and the line-bet value.
     */
    private final String KEY_LABEL_TEXT_FORMAT_ENABLED = "bp_text_format_label_enabled";
    private final String KEY_LINES_TEXT_FORMAT_ENABLED = "bp_text_format_lines_enabled";
    private final String KEY_LINEBET_TEXT_FORMAT_ENABLED = "bp_text_format_lineBet_enabled";

    private final String KEY_LABEL_TEXT_FORMAT_DISABLED = "bp_text_format_label_disabled";
    private final String KEY_LINES_TEXT_FORMAT_DISABLED = "bp_text_format_lines_disabled";
    private final String KEY_LINEBET_TEXT_FORMAT_DISABLED = "bp_text_format_lineBet_disabled";

    private final String KEY_LABEL_TEXT_FORMAT_HIDDEN = "bp_text_format_label_hidden";
    private final String KEY_LINES_TEXT_FORMAT_HIDDEN = "bp_text_format_lines_hidden";
    private final String KEY_LINEBET_TEXT_FORMAT_HIDDEN = "bp_text_format_lineBet_hidden";

    /**
     * Timing defaults in milliseconds. MSG_SLIDE_DURATION and WIN_SLIDE_DURATION are copied into
     * the slide panels at construction, while the pauses and the glow duration are read each time
     * they are used.
     */
    private int MSG_SLIDE_DURATION = 500;
    private int WIN_SLIDE_DURATION = 1000;
    private int WIN_PANEL_PAUSE = 500; //pause after the win panel has slid up
    private int ADDITIONAL_WIN_PANEL_PAUSE = 500; //additional pause for Free spins and Autoplay to show win presentation
    private int WIN_BORDER_GLOW_HALF_DURATION = 750;
    /**
     * Wheel scaling is given in percent; updateAutoPlayPosition divides by 100, so 50 and 100 mean
     * growing from half size to full size.
     */
    private int WHEEL_ANIMATION_SCALING_FROM = 50;
    private int WHEEL_ANIMATION_SCALING_TO = 100;
    private int WHEEL_ANIMATION_DURATION = 375;

    protected WinPanel winPanel;

    protected MsgPanel msgPanel;

    private IBaseGameState gameState;

    /**
     * Result of the most recent spin; a non-zero win range marks a win still to be presented, and
     * cancelWinPanel clears it.
     */
    private ISpinResult lastSpinResult;

    /**
     * True once the win of the last result has been presented or skipped; while it is false with a
     * winning result, startDeferredSpin holds the next spin back behind the win panel.
     */
    private boolean winPanelShown;

    /**
     * Spin waiting for the win panel to leave; the action that WinPanel.down queues after its
     * slide runs it and then clears it.
     */
    private Runnable deferredSpin;

    /**
     * Resting Y positions captured in the constructor; every slide target is computed from them
     * rather than from the panels' current positions.
     */
    private int winPanelInitPositionY;
    private int bottomMessagePanelInitPositionY;

    /**
     * False from the moment the win panel starts sliding up until its pause has elapsed;
     * startDeferredSpin uses it to choose a fast, delayed hide.
     */
    private boolean canSpin;
    /**
     * Callback passed to showWinPanel, run by the onFinish of endOfSoundAndUpHandler.
     */
    private Runnable canSpinHandler;

    /**
     * Run both when the win sound ends and when the win panel's up sequence completes;
     * showWinPanel resets it before each new presentation.
     */
    private DelayedHandler endOfSoundAndUpHandler;

    protected RemotePlatformMessenger messenger;

    /**
     * ID of the message that should be on show; it can change while the win panel covers the
     * message panel and is applied once the message panel comes back.
     */
    private String currentPanelMessageId;
    /**
     * Message panels supplied by the view and searched by ID in getMessagePanel; activeText is the
     * one changeText has made visible.
     */
    private final List<PanelWidget> messagePanels;
    private PanelWidget activeText;
    private IBottomPanelView view;

    private final UserContext userContext;
    private final WidgetFactory widgetFactory;
    private final Regulation regulation;
    private final EventBus eventBus;
    private final AudioManager audioManager;
    private final Timer timer;
    private SlotGameConfiguration config;

    /**
     * Bet parts shown on the panel; they change only when BetChangedEvent or BetMaxEvent arrive,
     * not when a button is pressed.
     */
    private int coinSize;
    private int coinsPerLine;
    private int lines;
    /**
     * coinIndex points into the limits' list of coin sizes; tempCoinIndex holds the index a
     * bet-per-line button asked for and becomes coinIndex only when UpdateCoinSizeEvent arrives.
     */
    private int coinIndex;
    private int tempCoinIndex;
    private boolean isAutoPlayPanelExpanded;

    /**
     * Rebuilt by updateAutoPlayPosition so it uses the current scaling values and panel.
     */
    private WheelSelectorAnimation autoPlayPanelToggleAnimation;
    private WheelSelectorWidget autoplayWheel;
    private WidgetAnimator glowAnimotor;

    /**
     * Some default styles of Bottom Panel that can be overridden.
     */
    private final String DEFAULT_LABEL_TEXT_FORMAT_ENABLED = "bottom_panel_label_grey_white";
    /**
     * Fallback style IDs, used by initTextFormats when the configuration has no value for the
     * matching key.
     */
    private final String DEFAULT_LINES_TEXT_FORMAT_ENABLED = "bottom_panel_lines_white_grey";
    private final String DEFAULT_LINEBET_TEXT_FORMAT_ENABLED = "bottom_panel_lineBet_white_grey";

    private final String DEFAULT_LABEL_TEXT_FORMAT_DISABLED = "bottom_panel_label_grey_big";
    private final String DEFAULT_LINES_TEXT_FORMAT_DISABLED = "bottom_panel_lines_white_grey";
    private final String DEFAULT_LINEBET_TEXT_FORMAT_DISABLED = "bottom_panel_lineBet_white_grey";

    private final String DEFAULT_LABEL_TEXT_FORMAT_HIDDEN = "bottom_panel_label_grey_small";
    private final String DEFAULT_LINES_TEXT_FORMAT_HIDDEN = "bottom_panel_lines_white_black";
    private final String DEFAULT_LINEBET_TEXT_FORMAT_HIDDEN = "bottom_panel_lineBet_white_black";

    /**
     * Resolved styles; initTextFormats fills all nine and throws if the factory returns null for
     * any of them.
     */
    private TextFormat LABEL_TEXT_FORMAT_ENABLED;
    private TextFormat LINES_TEXT_FORMAT_ENABLED;
    private TextFormat LINEBET_TEXT_FORMAT_ENABLED;

    private TextFormat LABEL_TEXT_FORMAT_DISABLED;
    private TextFormat LINES_TEXT_FORMAT_DISABLED;
    private TextFormat LINEBET_TEXT_FORMAT_DISABLED;

    private TextFormat LABEL_TEXT_FORMAT_HIDDEN;
    private TextFormat LINES_TEXT_FORMAT_HIDDEN;
    private TextFormat LINEBET_TEXT_FORMAT_HIDDEN;

    /**
     * Registrations of all attached event and widget handlers; they are removed on reset.
     */
    private List<HandlerRegistration> handlers = new ArrayList<HandlerRegistration>();

    /**
     * Construct Controller instance.
     *
     * @param view
     * @param gameState current state of game.
     */
    public BottomPanelController(IBottomPanelView view, IBet bet, IBaseGameState gameState) {
        // The order below matters: text formats must exist before setupFixedLines styles the lines
        // caption, loadJmmConfig must run before configureAutoPlayPanel and the two slide panels
        // copy its values, and initAutoplayPanel must pick the wheel before configureAutoPlayPanel
        // attaches a handler to it.
        this.view = view;
        this.gameState = gameState;

        this.audioManager = GameContext.audio();
        this.timer = GameContext.timer();
        this.userContext = (UserContext) GameContext.get("userContext");
        this.widgetFactory = (WidgetFactory) GameContext.get("gameWidgetFactory");
        this.regulation = (Regulation) GameContext.get(CommonConsts.Key.REGULATIONS);
        this.eventBus = GameContext.eventBus();
        this.config = (SlotGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION);
        this.messenger = (RemotePlatformMessenger) GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);

        this.coinSize = bet.getCoinSize();
        this.coinsPerLine = bet.getCoinsPerLine();
        this.lines = bet.getLines();
        // The starting coin index comes from the slot configuration, while the coin size itself
        // comes from the bet.
        this.coinIndex = config.getCoinIndex();
        this.tempCoinIndex = coinIndex;

        //init text formats
        initTextFormats(((Jmm) GameContext.get("jmm")).getConfiguration());
        loadJmmConfig(((Jmm) GameContext.get("jmm")).getConfiguration());

        initAutoplayPanel(((Jmm) GameContext.get("jmm")).getConfiguration());

        isAutoPlayPanelExpanded = false;

        messagePanels = view.messagePanels();
        // The PRESS_SPIN panel is taken as the visible text at start; changeText hides it when
        // another message is chosen.
        activeText = getMessagePanel(PanelState.PRESS_SPIN);

        // Captured before any slide runs, so these are the resting positions used as slide
        // targets.
        winPanelInitPositionY = view.winPanel().y();
        bottomMessagePanelInitPositionY = view.bottomMessagePanel().y();

        configurePanelButtons();
        configureAutoPlayPanel();
        configureLeftMenuButton();
        // configureHandlers creates endOfSoundAndUpHandler, which showWinPanel resets, so it has
        // to run before any win is presented.
        configureHandlers();

        // Built after loadJmmConfig so the configured slide durations are used.
        msgPanel = new MsgPanel(view.bottomMessagePanel(), MSG_SLIDE_DURATION);
        winPanel = new WinPanel(view.winPanel(), WIN_SLIDE_DURATION);

        currentPanelMessageId = PanelState.PRESS_SPIN.name();
        // PRESS_SPIN is recorded as current, so a later switchToMsg to that same state does
        // nothing.
        canSpin = true;

        //set fixed line
        setupFixedLines();
        updateAllBetLabels();

    }

    @Override
    public boolean isAutoPlayPanelExpanded() {
        return isAutoPlayPanelExpanded;
    }

    /**
     * disableBetButtons takes the wanted enabled state, so true here turns on the bet buttons,
     * their label styles and the autoplay button.
     */
    @Override
    public void setPanelEnabled(boolean panelEnabled) {
        disableBetButtons(panelEnabled);
        view.autoplayButton().setEnabled(panelEnabled);
    }

    /**
     * A pending win is skipped or the win panel hidden and running animations are stopped before
     * the panel expands, so nothing plays behind it.
     */
    @Override
    public void expandAutoplayPanel() {
        cancelWinPanel();
        eventBus.fireEvent(new StopAllAnimationsEvent());
        toggleAutoPlayPanel(true);
        if (isAutoPlayPanelExpanded) {
            switchToMsg(PanelState.START_AUTOPLAY);
        } else {
            switchToMsg(PanelState.PRESS_SPIN);
        }
    }

    /**
     * The autoplay button is switched off first so its toggle state matches the collapsed panel;
     * toggleAutoPlayPanel does nothing when the panel is already collapsed.
     */
    @Override
    public void collapseAutoplayPanel() {
        if (view.autoplayButton().isOn()) {
            view.autoplayButton().toggle();
        }
        toggleAutoPlayPanel(false);
    }

    /**
     * Rebuilds the scaling animation from the current panel and settings, so later toggles use
     * them.
     */
    @Override
    public void updatePosition() {
        updateAutoPlayPosition();
        toggleAutoPlayPanel(isAutoPlayPanelExpanded);
    }

    /**
     * All three labels are computed from the cached bet fields, so they show the last bet received
     * by event.
     */
    @Override
    public void updateAllBetLabels() {
        updateTotalBetLabel();
        updateNumberOfLinesLabel();
        updateLineBetLabel();
    }

    @Override
    public void switchToMsg(PanelState state) {
        switchToMsg(state.name());
    }

    /**
     * An ID equal to the current one is ignored. While the win panel is visible only the ID is
     * stored, and hideWinPanel or WinPanel.cancelAnimation shows that text later. Otherwise the
     * message panel slides down, swaps its text while out of sight and slides back up.
     */
    @Override
    public void switchToMsg(String panelMessageID) {
        // A null or empty ID throws IllegalArgumentException instead of leaving the panel
        // unchanged.
        if (panelMessageID == null || panelMessageID.length() == 0) {
            throw new IllegalArgumentException("Panel message ID is null or empty, cannot switch to mesage.");
        } else {
            if (!panelMessageID.equals(currentPanelMessageId)) {
            	currentPanelMessageId = panelMessageID;
           	if (!winPanel.isVisible()) {
            		msgPanel.down(new Runnable() { @Override public void run() {
            			changeText(currentPanelMessageId);
            			msgPanel.up(null);
            		} });
            	}
            }
        }
    }

    @Override
    public void showWinPanel() {
        showWinPanel(null, false, null);
    }

    /**
     * If the panel is already up, only the sound is played and canSpinHandler runs when it ends.
     * Otherwise the message panel slides down first; with sync the sound starts only after that,
     * without it the sound starts at once.
     */
    @Override
    public void showWinPanel(final String winSound, final boolean sync, Runnable canSpinHandler) {
        if (winPanel.isVisible()) {
            playWinSound(winSound, canSpinHandler);
        } else {
            this.canSpinHandler = canSpinHandler;
            endOfSoundAndUpHandler.reset();
            // startTime lets the count-up length subtract the time the message panel took to slide
            // down when the sound started early.
            final double startTime = PlayN.currentTime();
            if (!sync) {
                playWinSound(winSound, endOfSoundAndUpHandler);
            }
            msgPanel.down(new Runnable() {
                @Override
                public void run() {
                    // The count-up runs 100 ms shorter than what is left of the sound. Example: a
                    // 2000 ms sound, sync false and a 500 ms message slide leave 1500 ms, so
                    // counting lasts 1400 ms; with sync true it lasts 1900 ms. The compound
                    // subtraction narrows the double elapsed time back to int. Without a sound the
                    // duration starts at 0.
                    int duration = 0;
                    if (winSound != null) {
                        duration = audioManager.getFrame(winSound).getDuration();
                    }
                    if (sync) {
                        playWinSound(winSound, endOfSoundAndUpHandler);
                    } else {
                        duration -= PlayN.currentTime() - startTime;
                    }
                    // Counting starts as the panel begins to slide up, so the amount is already
                    // rising as it appears.
                    winPanel.startIncrease(duration - 100);
                    winPanel.up(null);
                }
            });
        }
    }

    /**
     * With a callback, it runs when the sound ends: through the player's finished handler
     * normally, or through a timer after the sound's frame duration when the audio manager reports
     * looped, in which case the sound is not started here. With no sound the callback runs at
     * once. Without a callback the sound just plays, again only when not looped.
     */
    protected void playWinSound(String winSound, final Runnable callback) {
    	if (callback != null) {
	        if (winSound != null) {
	            if (!audioManager.isLooped()) {
	                audioManager.playImmediately(winSound, new FinishedHandler() {
	                    public void onStop() {
	                        if (callback != null) { callback.run(); }
	                    }
	                });
	            } else {
	                timer.after(audioManager.getFrame(winSound).getDuration(), callback);
	            }
	        } else {
	            callback.run();
	        }
    	} else {
   	        if (winSound != null && !audioManager.isLooped()) {
	            audioManager.playImmediately(winSound);
   	        }
    	}
     }

    /**
     * Does nothing when the panel is already down. The count-up jumps to the full amount, the
     * panel slides down, and only then is the current message text set and the message panel slid
     * back up.
     */
    @Override
    public void hideWinPanel() {
        if (winPanel.isVisible()) {
            winPanel.stopIncrease();
            winPanel.down(new Runnable() { @Override public void run() {
            	changeText(currentPanelMessageId);
            	msgPanel.up(null);
            } });
        }
    }

    /**
     * If the last result won but the win panel never came up, the win is skipped: any message
     * slide is stopped, winPanelShown is set so no deferred spin waits for it, the balance is
     * updated and the platform is told the game is no longer busy. Otherwise spinning is allowed
     * again and the panel is hidden if up. The result is cleared either way, so a second call
     * takes the second branch.
     */
    @Override
    public void cancelWinPanel() {
        if (lastSpinResult != null && lastSpinResult.getWinRange() != 0 && !winPanel.isVisible()) {
            if (msgPanel.getPanel().getAnimator().isAnimating()) {
                msgPanel.getPanel().getAnimator().stop();
            }
            winPanelShown = true;
            eventBus.fireEvent(new UpdateBalanceEvent());
            messenger.sendGameBusyRequest(false);
        } else {
            canSpin = true;
            hideWinPanel();
        }
        lastSpinResult = null;
    }

    /**
     * Passing the total win to the panel also stops any running win panel slide; winPanelShown is
     * cleared so the next startDeferredSpin presents this result. spinResult must not be null.
     */
    @Override
    public void setLastSpinResult(ISpinResult spinResult) {
        lastSpinResult = spinResult;
        winPanel.setTotalWin(spinResult.getTotalWin());
        winPanelShown = false;
    }

    @Override
    public void setTotalWin(long totalWin) {
        winPanel.setTotalWin(totalWin);
    }

    /**
     * A winning result whose panel has not been shown holds the spin in deferredSpin, which
     * WinPanel.down runs after sliding away. Fast slides are used when the panel still has to come
     * up or is still in its up sequence. If the panel is down it is shown, and its up sequence
     * hides it again because a spin is waiting. If it is up but mid-sequence, the slide is snapped
     * to its end, the count completed, and the hide waits WIN_PANEL_PAUSE. Otherwise the panel
     * hides at once.
     */
    @Override
    public void startDeferredSpin(Runnable deferredSpin) {
        if (lastSpinResult != null && lastSpinResult.getWinRange() != 0 && !winPanelShown) {
            this.deferredSpin = deferredSpin;
            winPanel.setFast(!winPanel.isVisible() || !canSpin);
            if (!winPanel.isVisible()) {
                showWinPanel();
            } else {
                if (!canSpin) {
                    winPanel.cancelAnimation();
                    winPanel.stopIncrease();
                    timer.after(WIN_PANEL_PAUSE, new Runnable() { @Override public void run() {
                        hideWinPanel();
                    } });
                } else {
                    hideWinPanel();
                }
            }
        } else {
            // No win is pending, so the spin runs at once and the flag is cleared for the next
            // result.
            winPanelShown = false;
            deferredSpin.run();
        }
    }

    @Override
    public int getSelectedAutoSpins() {
        return autoplayWheel.getValue();
    }

    @Override
    public int getAutoplayWheelIndex() {
        return autoplayWheel.getIndex();
    }

    /**
     * Out-of-range indexes are clamped, not wrapped: with 7 values, 9 becomes 6 and -2 becomes 0.
     */
    @Override
    public void setAutoplayWheelIndex(int index) {
        if (index < 0){
            index = 0;
        } else if (index >= autoplayWheel.getValues().size()) {
            index = autoplayWheel.getValues().size() - 1;
        }
        autoplayWheel.setIndex(index);
    }

    @Override
    public void updateAutoSpinLabel(int autoSpinCount) {
        view.autospinsLeftLabel().setValue(String.valueOf(autoSpinCount));
    }

    @Override
    public boolean isWinPanelShown() {
        return winPanelShown;
    }

    /**
     * Update value which appear on winPanel.
     *
     * @param text value for winPanel.
     */
    protected void updateWinPanel(String text) {
        // Null text leaves the label unchanged. The label is shrunk to its text, then centred
        // horizontally in the win panel with its Y kept: a 400-wide panel and a 120-wide label
        // give x = 140.
        if (text != null) {
            LabelWidget winMsg = view.totalWin();
            winMsg.setValue(text);
            winMsg.shrinkToTextWidth(20, 100);
            winMsg.setPosition(view.winPanel().width() / 2 - winMsg.width() / 2, winMsg.position().y());
        }
    }

    /**
     * Every event bus registration goes into handlers so reset can remove it; widget handlers are
     * added to the same list directly.
     */
    protected <H extends Handler> void addHandler(Class<H> handlerClass, H handler) {
        handlers.add(eventBus.addHandler(handlerClass, handler));
    }

    /**
     * Method expand\retract Autoplay panel and change appearance of control
     * button.
     *
     * @param expand true - expand, false - retract Autoplay panel.
     */
    protected void toggleAutoPlayPanel(boolean expand) {
        // Returns early when the panel is already in the requested state, so repeated calls
        // neither replay the animation nor change the buttons.
        if ((expand && isAutoPlayPanelExpanded) || (!expand && !isAutoPlayPanelExpanded)) {
            return;
        }
        // While expanded only the start button shows; on collapse the spin or the stop-spin button
        // returns depending on whether autoplay is running.
        view.spinButton().setVisible(!gameState.isAutoPlay() && !expand);
        view.stopSpinButton().setVisible(gameState.isAutoPlay() && !expand);
        view.startButton().setVisible(expand);
        if (expand) {
            view.startButton().setEnabled(true);
        }
        view.hideAutoplayControlPanel().setVisible(expand);

        // Bet buttons are disabled while the panel is expanded and enabled again when it
        // collapses.
        disableBetButtons(!expand);
        eventBus.fireEvent(new StopAllAnimationsEvent());

        // The flag is flipped before the animation so the animation and the slide sound follow the
        // new state.
        isAutoPlayPanelExpanded = !isAutoPlayPanelExpanded;

        autoPlayPanelToggleAnimation.toggle(isAutoPlayPanelExpanded);
        String slideSoundKey = isAutoPlayPanelExpanded ? CommonConsts.Sound.SlideIn.getKey() : CommonConsts.Sound.SlideOut.getKey();
        // Both slide sounds are stopped first so a quick re-toggle does not leave the opposite
        // sound playing.
        audioManager.stop(CommonConsts.Sound.SlideOut.getKey(), CommonConsts.Sound.SlideIn.getKey());
        audioManager.playNonStack(slideSoundKey);

    }

    /**
     * The argument is the wanted enabled state. Line buttons are left alone with fixed lines, and
     * the bet max button when max bet is unsupported. The labels then get the enabled or disabled
     * styles to match.
     */
    private void disableBetButtons(boolean enabled) {
        view.betPerLineButtonMinus().setEnabled(enabled);
        view.betPerLineButtonPlus().setEnabled(enabled);
        if (!config.isFixedLines()) {
            view.lineButtonMinus().setEnabled(enabled);
            view.lineButtonPlus().setEnabled(enabled);
        }
        if (config.isBetMaxSupported()) {
            view.betMaxButton().setEnabled(enabled);
        }
        disableButtonLabels(!enabled);
    }

    /**
     * Controls the visually disabled state of the widgets labels that are part
     * of the bet control button.
     *
     * @param disabled true - labels are visually disabled, false - labels are
     * visually enabled
     */
    protected void disableButtonLabels(boolean disabled) {
        // Shares setTextFormatButtonLabels with hideButtonLabels; only the style set used for the
        // true case differs.
        if (!disabled) {
            setTextFormatButtonLabels(LABEL_TEXT_FORMAT_ENABLED, LINES_TEXT_FORMAT_ENABLED, LINEBET_TEXT_FORMAT_ENABLED);
        } else {
            setTextFormatButtonLabels(LABEL_TEXT_FORMAT_DISABLED, LINES_TEXT_FORMAT_DISABLED, LINEBET_TEXT_FORMAT_DISABLED);
        }
    }

    /**
     * Hide or show label and number button.
     *
     * @param hide true - labels use the hidden text formats, false - labels use
     * the enabled text formats
     */
    protected void hideButtonLabels(boolean hide) {
        if (!hide) {
            setTextFormatButtonLabels(LABEL_TEXT_FORMAT_ENABLED, LINES_TEXT_FORMAT_ENABLED, LINEBET_TEXT_FORMAT_ENABLED);
        } else {
            setTextFormatButtonLabels(LABEL_TEXT_FORMAT_HIDDEN, LINES_TEXT_FORMAT_HIDDEN, LINEBET_TEXT_FORMAT_HIDDEN);
        }
    }

    /**
     * Just method that set text format.
     *
     * @param labelTextFormat
     * @param linesTextFormat
     * @param lineBetTextFormat
     */
    protected void setTextFormatButtonLabels(TextFormat labelTextFormat, TextFormat linesTextFormat, TextFormat lineBetTextFormat) {
        // With fixed lines the lines caption and value are skipped, so the caption keeps the
        // hidden style setupFixedLines gave it. The one caption style is applied to both the lines
        // and the line-bet captions.
        if (!config.isFixedLines()) {
            view.numberOfLinesLabel().setTextFormat(labelTextFormat);
            view.numberOfLines().setTextFormat(linesTextFormat);
        }
        view.lineBetLabel().setTextFormat(labelTextFormat);
        view.lineBet().setTextFormat(lineBetTextFormat);
    }

    /**
     * Update scaling properties for autoplay panel animation sequences
     */
    protected void updateAutoPlayPosition() {
        // Percent values become scale factors on both axes: the defaults 50 and 100 give 0.5 and
        // 1.0, animated over 375 ms.
        float from = WHEEL_ANIMATION_SCALING_FROM / 100f;
        float to = WHEEL_ANIMATION_SCALING_TO / 100f;
        int duration = WHEEL_ANIMATION_DURATION;
        autoPlayPanelToggleAnimation = new WheelSelectorAnimation(view.autoplayPanel(), new Point(from, from), new Point(to, to), duration);
    }

    /**
     * Method for update label with total bet.
     */
    protected void updateTotalBetLabel() {
        // Formatted by the user's money formatter from the product of the three cached bet parts.
        String totalBetLabel = userContext.getMoneyFormatter().formatAmount(calculateTotalBet());
        view.totalBet().setValue(totalBetLabel);
    }

    /**
     * Method update label with number of lines.
     */
    protected void updateNumberOfLinesLabel() {
        view.numberOfLines().setValue(String.valueOf(lines));
    }

    /**
     * Method update label with value of bet per line.
     */
    protected void updateLineBetLabel() {
        String lineBetLabel = userContext.getMoneyFormatter().formatAmount(calculateBetPerLine());
        view.lineBet().setValue(lineBetLabel);
    }

    /**
     * Calculate total bet.
     *
     * @return value of total bet.
     */
    protected int calculateTotalBet() {
        // Example: coin size 5, 2 coins per line and 20 lines give 200, and calculateBetPerLine
        // gives 10; both are computed in int.
        return coinSize * coinsPerLine * lines;
    }

    /**
     * Calculate bet per line.
     *
     * @return value of bet per line.
     */
    protected int calculateBetPerLine() {
        return coinSize * coinsPerLine;
    }

    /**
     * Set fixed count of lines if need = hide bet button with lines;
     */
    protected void setupFixedLines() {
        // The line buttons are null-checked because a view may not supply them; with fixed lines
        // they are hidden and the lines caption gets the hidden style.
        if (view.lineButtonMinus() != null) {
            view.lineButtonMinus().setVisible(!config.isFixedLines());
        }
        if (view.lineButtonPlus() != null) {
            view.lineButtonPlus().setVisible(!config.isFixedLines());
        }
        view.numberOfLinesLabel().setTextFormat(config.isFixedLines() ? LABEL_TEXT_FORMAT_HIDDEN : LABEL_TEXT_FORMAT_ENABLED);
    }

    /**
     * changing bottom panel text
     */
    protected void changeText(String panelMessageId) {
    	// An ID matching no panel leaves the current text showing.
    	PanelWidget panel = getMessagePanel(panelMessageId);
    	if (panel != null) {
    		activeText.setVisible(false);
    		activeText = panel;
    		activeText.setVisible(true);
    	}
    }

    /**
     * Start pulsing glow of the win panel border.
     */
    protected void startBorderGlowAnimation() {
        // Starts transparent so the first fade-in begins from nothing; each pulse takes twice
        // WIN_BORDER_GLOW_HALF_DURATION, 1500 ms with the default, and repeats until
        // stopBorderGlowAnimation.
        view.winBorderGlow().setAlpha(0f);
        view.winBorderGlow().setVisible(true);
        glowAnimotor = new WidgetAnimator(view.winBorderGlow());
        glowAnimotor.addAlpha(0f, 1f, WIN_BORDER_GLOW_HALF_DURATION);
        glowAnimotor.addAlpha(1f, 0f, WIN_BORDER_GLOW_HALF_DURATION);
        glowAnimotor.repeat();
    }

    /**
     * Stop pulsing glow of the win panel border.
     */
    protected void stopBorderGlowAnimation() {
        view.winBorderGlow().setVisible(false);
        // glowAnimotor is null until the glow has been started once.
        if (glowAnimotor != null) {
            glowAnimotor.stop();
        }
    }

    /**
     * Method encapsulate getting message panel info from panel ID
     *
     * @param state enum value of PanelState
     * @return panel widget or NULL if return value not recognised
     */
    private PanelWidget getMessagePanel(PanelState state) {
        // Uses the enum constant's name as the panel ID.
        return getMessagePanel(state.name());
    }

    /**
     * Method encapsulate getting message panel info from panel ID
     *
     * @param panelKey value of PanelKey
     * @return panel widget or NULL if return value not recognised
     */
    protected PanelWidget getMessagePanel(String panelKey) {
        // Matching ignores case and returns the first panel whose ID matches; an empty key returns
        // null without searching.
        if(panelKey == null || !panelKey.isEmpty()) {
            PanelWidget widget = null;
            for (PanelWidget panel: messagePanels) {
                if ( panelKey.equalsIgnoreCase(panel.getId()) ) {
                    widget = panel;
                    break;
                }
            }
            return widget;
        }
        return null;
    }

    /**
     * Method check that coinIndex index not out of the limits.
     *
     * @param index value for check
     * @return value of coin index.
     */
    protected int checkCoinIndex(int index) {
        // Wraps rather than clamps: with 5 coin sizes, 5 becomes 0 and -1 becomes 4, so the plus
        // and minus buttons cycle through the list.
        if (index > userContext.getGameData().getLimits().getCoinSizes().size() - 1) {
            index = 0;
        } else if (index < 0) {
            index = userContext.getGameData().getLimits().getCoinSizes().size() - 1;
        }
        return index;
    }

    /**
     * Method wraps amount of coins in one line around the allowed range.
     *
     * @param modifiedCoinsPerLine requested amount of coins in one line
     * @return amount of coins in one line.
     */
    protected int checkCoinsPerLine(int modifiedCoinsPerLine) {
        // With a maximum of 10 coins per line, 11 wraps to 1 and 0 wraps to 10.
        if (modifiedCoinsPerLine > config.getMaxCoinsPerLine()) {
            modifiedCoinsPerLine = 1;
        } else if (modifiedCoinsPerLine < 1) {
            modifiedCoinsPerLine = config.getMaxCoinsPerLine();
        }
        return modifiedCoinsPerLine;
    }

    /**
     * Method check that lines index not out of the limits.
     *
     * @param modifiedLines current count of playing lines
     * @return count of lines wrapped around the allowed range.
     */
    protected int checkLines(int modifiedLines) {
        // With 20 paylines, plus at 20 asks for 21, which wraps to 1; minus at 1 asks for 0, which
        // wraps to 20.
        if (modifiedLines > config.getPaylines().size()) {
            modifiedLines = 1;
        } else if (modifiedLines < 1) {
            modifiedLines = config.getPaylines().size();
        }
        return modifiedLines;
    }

    /**
     * Method for read some control parameters from Jmm.
     *
     * @param config instance of player configuration. Usually from Jmm.
     */
    protected void loadJmmConfig(JsonObject config) {
        // Each key replaces its default only when getInt returns a value; absent keys keep the
        // defaults above.
        Integer slideDuration = config.getInt(KEY_MSG_SLIDE_DURATION);
        if (slideDuration != null) {
            MSG_SLIDE_DURATION = slideDuration;
        }
        Integer winSlideDuration = config.getInt(KEY_WIN_SLIDE_DURATION);
        if (winSlideDuration != null) {
            WIN_SLIDE_DURATION = winSlideDuration;
        }
        Integer winPanelPause = config.getInt(KEY_WIN_PANEL_PAUSE);
        if (winPanelPause != null) {
            WIN_PANEL_PAUSE = winPanelPause;
        }
        Integer additWinPanelPause = config.getInt(KEY_ADDITIONAL_WIN_PANEL_PAUSE);
        if (additWinPanelPause != null) {
            ADDITIONAL_WIN_PANEL_PAUSE = additWinPanelPause;
        }
        Integer borderGlowHalfDuration = config.getInt(KEY_WIN_BORDER_GLOW_HALF_DURATION);
        if (borderGlowHalfDuration != null) {
            WIN_BORDER_GLOW_HALF_DURATION = borderGlowHalfDuration;
        }
        Integer wheelScalingFrom = config.getInt(KEY_WHEEL_ANIMATION_SCALING_FROM);
        if (wheelScalingFrom != null) {
            WHEEL_ANIMATION_SCALING_FROM = wheelScalingFrom;
        }
        Integer wheelScalingTo = config.getInt(KEY_WHEEL_ANIMATION_SCALING_TO);
        if (wheelScalingTo != null) {
            WHEEL_ANIMATION_SCALING_TO = wheelScalingTo;
        }
        Integer wheelAnimationDuration = config.getInt(KEY_WHEEL_ANIMATION_DURATION);
        if (wheelAnimationDuration != null){
            WHEEL_ANIMATION_DURATION = wheelAnimationDuration;
        }
    }

    /**
     * Init and enable only regulated Autoplay Values according to provided regulations.
     * @param config jmm configuration object
     */
    protected void initAutoplayPanel(JsonObject config) {
        // The chosen wheel is made visible either way; whether autoplay can be opened depends on
        // the button, hidden when regulation forbids autoplay.
        autoplayWheel = getAutoplayWheelAccordingToRegulation(regulation.getAutoplayValues());
        autoplayWheel.setVisible(true);
        view.autoplayButton().setVisible(!regulation.isForbidAutoplayMode());
    }

    /**
     * If regulation includes autoplayValues - returns appropriate Wheel,
     * else - returns default Wheel (limited one when FORBID_UNTIL_FEATURE is enabled)
     * @param autoplayValues - autoplay values from regulation
     * @return - wheel according to available values
     */
    private WheelSelectorWidget getAutoplayWheelAccordingToRegulation(List<Integer> autoplayValues) {
        // Regulation values pick a wheel by ID suffix: values 10, 25 and 50 give "_10_25_50", and
        // the first wheel whose ID ends with it is used. With no values, or no wheel matching, the
        // limited or the full default wheel is chosen by the forbid-until-feature rule.
        if (autoplayValues != null && !autoplayValues.isEmpty()) {
            String wheelSuffix = getAutoplayWheelSuffix(autoplayValues);
            Logger.info("Autoplay values from regulation is " + wheelSuffix);
            List<WheelSelectorWidget> autoplayWheels = view.autoplayWheels();
            if (autoplayWheels != null) {
                for (WheelSelectorWidget wheel : view.autoplayWheels()) {
                    if (wheel.getId().endsWith(wheelSuffix)) {
                        Logger.info("Set autoplay wheel with id: " + wheel.getId());
                        return wheel;
                    }
                }
            }
        }
        return regulation.isForbidUntilFeature() ? view.autoplayWheelLimited() : view.autoplayWheelFull();
    }

    /**
     * Return last part of created Wheel Id according to provided autoplay values.
     * Value -1 is skipped when FORBID_UNTIL_FEATURE is enabled.
     * @param values - autoplay values
     * @return string, that contains values list with _ separator
     */
    private String getAutoplayWheelSuffix(List<Integer> values) {
        StringBuilder result = new StringBuilder("");
        for (Integer value : values) {
            // With forbid-until-feature set, -1 is dropped from the suffix, so values 10 and -1
            // give "_10".
            if (Integer.valueOf(-1).equals(value) && regulation.isForbidUntilFeature()) {
                continue;
            }
            result.append("_").append(value);
        }

        return result.toString();
    }

    /**
     * Method that initialise all styles used in this controller.
     *
     * @param config - instance of player configuration. Usually from Jmm.
     */
    protected void initTextFormats(JsonObject config) throws IllegalArgumentException {
        // Only a null ID falls back to its default; an empty ID only triggers the warning and is
        // passed to the factory as it is. Any style the factory cannot resolve aborts construction
        // with IllegalArgumentException.
        String labelEnabledFormatId = config.getString(KEY_LABEL_TEXT_FORMAT_ENABLED);
        String linesEnabledFormatId = config.getString(KEY_LINES_TEXT_FORMAT_ENABLED) ;
        String lineBetEnabledFormatId = config.getString(KEY_LINEBET_TEXT_FORMAT_ENABLED);

        String labelDisabledFormatId = config.getString(KEY_LABEL_TEXT_FORMAT_DISABLED);
        String linesDisabledFormatId = config.getString(KEY_LINES_TEXT_FORMAT_DISABLED);
        String lineBetDisabledFormatId = config.getString(KEY_LINEBET_TEXT_FORMAT_DISABLED);

        String labelHiddenFormatId = config.getString(KEY_LABEL_TEXT_FORMAT_HIDDEN);
        String linesHiddenFormatId = config.getString(KEY_LINES_TEXT_FORMAT_HIDDEN);
        String lineBetHiddenFormatId = config.getString(KEY_LINEBET_TEXT_FORMAT_HIDDEN);

        if (labelEnabledFormatId == null || labelEnabledFormatId.isEmpty() || labelEnabledFormatId == null ||
                labelEnabledFormatId.isEmpty() || linesEnabledFormatId == null || linesEnabledFormatId.isEmpty() ||
                lineBetEnabledFormatId == null || lineBetEnabledFormatId.isEmpty() ||

                labelDisabledFormatId == null || labelDisabledFormatId.isEmpty() || linesDisabledFormatId == null ||
                linesDisabledFormatId.isEmpty() || lineBetDisabledFormatId == null || lineBetDisabledFormatId.isEmpty() ||

                labelHiddenFormatId == null || labelHiddenFormatId.isEmpty() || linesHiddenFormatId == null ||
                linesHiddenFormatId.isEmpty() || lineBetHiddenFormatId == null || lineBetHiddenFormatId.isEmpty()) {
            // Only a warning; the defaults are applied key by key below.
            Logger.warn("[BottomPanelController] Cannot find text format ID for label or number control, try to use default.");
        }

        WidgetFactory factory = widgetFactory;

        LABEL_TEXT_FORMAT_ENABLED = factory.getTextFormat(labelEnabledFormatId != null ? labelEnabledFormatId : DEFAULT_LABEL_TEXT_FORMAT_ENABLED);
        LINES_TEXT_FORMAT_ENABLED = factory.getTextFormat(linesEnabledFormatId != null ? linesEnabledFormatId : DEFAULT_LINES_TEXT_FORMAT_ENABLED);
        LINEBET_TEXT_FORMAT_ENABLED = factory.getTextFormat(lineBetEnabledFormatId != null ? lineBetEnabledFormatId : DEFAULT_LINEBET_TEXT_FORMAT_ENABLED);

        LABEL_TEXT_FORMAT_DISABLED = factory.getTextFormat(labelDisabledFormatId != null ? labelDisabledFormatId : DEFAULT_LABEL_TEXT_FORMAT_DISABLED);
        LINES_TEXT_FORMAT_DISABLED = factory.getTextFormat(linesDisabledFormatId != null ? linesDisabledFormatId : DEFAULT_LINES_TEXT_FORMAT_DISABLED);
        LINEBET_TEXT_FORMAT_DISABLED = factory.getTextFormat(lineBetDisabledFormatId != null ? lineBetDisabledFormatId : DEFAULT_LINEBET_TEXT_FORMAT_DISABLED);

        LABEL_TEXT_FORMAT_HIDDEN = factory.getTextFormat(labelHiddenFormatId != null ? labelHiddenFormatId : DEFAULT_LABEL_TEXT_FORMAT_HIDDEN);
        LINES_TEXT_FORMAT_HIDDEN = factory.getTextFormat(linesHiddenFormatId != null ? linesHiddenFormatId : DEFAULT_LINES_TEXT_FORMAT_HIDDEN);
        LINEBET_TEXT_FORMAT_HIDDEN = factory.getTextFormat(lineBetHiddenFormatId != null ? lineBetHiddenFormatId : DEFAULT_LINEBET_TEXT_FORMAT_HIDDEN);

        if (LABEL_TEXT_FORMAT_ENABLED == null || LINES_TEXT_FORMAT_ENABLED == null || LINEBET_TEXT_FORMAT_ENABLED == null ||
                LABEL_TEXT_FORMAT_DISABLED == null || LINES_TEXT_FORMAT_DISABLED == null || LINEBET_TEXT_FORMAT_DISABLED == null ||
                LABEL_TEXT_FORMAT_HIDDEN == null || LINES_TEXT_FORMAT_HIDDEN == null || LINEBET_TEXT_FORMAT_HIDDEN == null) {
            throw new IllegalArgumentException("Cannot create TextFormat for label or number control, cannot create Bottom Panel controller.");
        }
    }

    /**
     * Configure all event bus handlers.
     */
    protected void configureHandlers() {

        // Its onFinish runs whatever canSpinHandler was last given to showWinPanel, if any.
        endOfSoundAndUpHandler = new DelayedHandler(1) {
            @Override
            public void onFinish() {
                if (canSpinHandler != null) {
                    canSpinHandler.run();
                }
            }
        };

        // Registered only when coin size is supported: the confirmed change commits the index a
        // bet-per-line button asked for, so the next press steps from the new size.
        if (config.isCoinSizeSupported()) {
            addHandler(UpdateCoinSizeEvent.Handler.class, new UpdateCoinSizeEvent.Handler() {
                @Override
                public void handle(UpdateCoinSizeEvent event) {
                    coinIndex = tempCoinIndex;
                }
            });
        }

        // Max bet replaces all three bet parts at once and refreshes the labels.
        if (config.isBetMaxSupported()) {
            addHandler(BetMaxEvent.Handler.class, new BetMaxEvent.Handler() {
                @Override
                public void handle(BetMaxEvent event) {
                    lines = event.getBet().getLines();
                    coinsPerLine = event.getBet().getCoinsPerLine();
                    coinSize = event.getBet().getCoinSize();

                    updateAllBetLabels();
                }
            });
        }

        // A changed bet skips any pending win display and returns the message to PRESS_SPIN before
        // the new values are shown.
        addHandler(BetChangedEvent.Handler.class, new BetChangedEvent.Handler() {
            @Override
            public void handle(IBet bet) {
                cancelWinPanel();
                switchToMsg(PanelState.PRESS_SPIN);

                lines = bet.getLines();
                coinsPerLine = bet.getCoinsPerLine();
                coinSize = bet.getCoinSize();

                updateAllBetLabels();
            }
        });

        // The labels are refreshed from the cached values, not from the bet amount passed in.
        addHandler(InsufficientBalanceHandler.class, new InsufficientBalanceHandler() {
            public void insufficientBalance(long bet) {
                cancelWinPanel();
                updateAllBetLabels();
            }
        });

        // This controller handles GameResetEvent itself, so reset also removes this registration.
        addHandler(GameResetEvent.Handler.class, this);
    }

    /**
     * Add handlers to all buttons which switch bet values and cancel win panel display.
     */
    protected void configurePanelButtons() {
        // Plus steps the coin index forward with wrapping; the new size is sent as
        // SetCoinSizeEvent and held in tempCoinIndex until UpdateCoinSizeEvent confirms it. Until
        // then repeated presses step from the same coinIndex.
        handlers.add(view.betPerLineButtonPlus().addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
            	cancelWinPanel();

                eventBus.fireEvent(new StopAllAnimationsEvent());
                audioManager.playNonStack(CommonConsts.Sound.PlusButton.getKey(), null);

                switchToMsg(PanelState.PRESS_SPIN);

                tempCoinIndex = checkCoinIndex(coinIndex + 1);
                int newCoinSize = userContext.getGameData().getLimits().getCoinSizes().get(tempCoinIndex);
                GoogleAnalyticsHelper.getInstance().googleAnalytics("Bet_Per_Line_Plus", "Value=" + newCoinSize);
                eventBus.fireEvent(new SetCoinSizeEvent(newCoinSize));
                // The logged amount uses whatever coinSize holds after the event is fired, divided
                // by 100.
                Analytics.log("Line Bet", "Plus", (float) calculateBetPerLine() / 100f);
            }
        }));

        handlers.add(view.betPerLineButtonMinus().addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
            	cancelWinPanel();
            	
                eventBus.fireEvent(new StopAllAnimationsEvent());
                audioManager.playNonStack(CommonConsts.Sound.MinusButton.getKey(), null);

                switchToMsg(PanelState.PRESS_SPIN);

                // Minus wraps from the first coin size to the last.
                tempCoinIndex = checkCoinIndex(coinIndex - 1);
                int newCoinSize = userContext.getGameData().getLimits().getCoinSizes().get(tempCoinIndex);
                GoogleAnalyticsHelper.getInstance().googleAnalytics("Bet_Per_Line_Minus", "Value=" + newCoinSize);
                eventBus.fireEvent(new SetCoinSizeEvent(newCoinSize));
                Analytics.log("Line Bet", "Minus", (float) calculateBetPerLine() / 100f);
            }
        }));
        
        // Line handlers are attached only without fixed lines, matching setupFixedLines hiding
        // those buttons.
        if (!config.isFixedLines()) {
            handlers.add(view.lineButtonPlus().addClickHandler(new ClickHandler() {
                @Override
                public void onClick() {
                	cancelWinPanel();

                    eventBus.fireEvent(new StopAllAnimationsEvent());
                    audioManager.playNonStack(CommonConsts.Sound.PlusButton.getKey(), null);

                    switchToMsg(PanelState.PRESS_SPIN);
                    // lines is not changed here; the wrapped count is requested by event, and the
                    // label follows when BetChangedEvent arrives.
                    int increasedLines = lines + 1;

                    GoogleAnalyticsHelper.getInstance().googleAnalytics("Line_Buttons_Plus",
                            "Value=" + checkLines(increasedLines));
                    eventBus.fireEvent(new SetSelectedLinesEvent(checkLines(increasedLines)));
                }
            }));
            // On release the paylines are shown and the line count held at that moment is logged.
            handlers.add(view.lineButtonPlus().addReleaseHandler(new ReleaseHandler() {
                @Override
                public void onRelease() {
                    eventBus.fireEvent(new ShowLinesEvent());
                    Analytics.log("Lines", "Plus", lines);
                }
            }));

            handlers.add(view.lineButtonMinus().addClickHandler(new ClickHandler() {
                @Override
                public void onClick() {
                	cancelWinPanel();

                    eventBus.fireEvent(new StopAllAnimationsEvent());
                    audioManager.playNonStack(CommonConsts.Sound.MinusButton.getKey(), null);

                    switchToMsg(PanelState.PRESS_SPIN);

                    int decreasedLines = lines - 1;
                    GoogleAnalyticsHelper.getInstance().googleAnalytics("Line_Buttons_Minus", "Value=" + checkLines(decreasedLines));
                    eventBus.fireEvent(new SetSelectedLinesEvent(checkLines(decreasedLines)));
                }
            }));
            handlers.add(view.lineButtonMinus().addReleaseHandler(new ReleaseHandler() {
                @Override
                public void onRelease() {
                    eventBus.fireEvent(new ShowLinesEvent());
                    Analytics.log("Lines", "Minus", lines);
                }
            }));
        }

        if (config.isBetMaxSupported()) {
            // Max bet is only requested here; the new values arrive later through BetMaxEvent.
            handlers.add(view.betMaxButton().addClickHandler(new ClickHandler() {
                @Override
                public void onClick() {
                	cancelWinPanel();

                    eventBus.fireEvent(new StopAllAnimationsEvent());
                    GoogleAnalyticsHelper.getInstance().googleAnalytics("Max_Bet", "Clicked");
                    audioManager.playNonStack(CommonConsts.Sound.MaxBet.getKey(), null);

                    switchToMsg(PanelState.PRESS_SPIN);

                    eventBus.fireEvent(new SetBetMaxEvent());
                    Analytics.log("Bet ma\u0445", "Click", (float) calculateTotalBet() / 100f);
                }
            }));
        }
    }

    /**
     * Add handlers to the autoplay button, the autoplay panel close controls and the autoplay wheel.
     */
    protected void configureAutoPlayPanel() {
        // The scaling animation is built before the first toggle can happen.
        updateAutoPlayPosition();
        handlers.add(view.autoplayButton().addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
            	cancelWinPanel();

                eventBus.fireEvent(new StopAllAnimationsEvent());
                // Toggling first means the check below sees the new state.
                toggleAutoPlayPanel(!isAutoPlayPanelExpanded);

                final int autoSpinsNumber = autoplayWheel.getValue();

                if (isAutoPlayPanelExpanded) {
                    GoogleAnalyticsHelper.getInstance().googleAnalytics("Autoplay_Showed", "Spin number=" + autoSpinsNumber);
                    // A negative wheel value is logged as 999, so -1 shows as 999.
                    Analytics.log("Auto play", "Click", autoSpinsNumber < 0 ? 999f : autoSpinsNumber);
                    switchToMsg(PanelState.START_AUTOPLAY);
                } else {
                    GoogleAnalyticsHelper.getInstance().googleAnalytics("Autoplay_Hided", "Spin number=" + autoSpinsNumber);
                    Analytics.log("Auto play", "Close", autoSpinsNumber >= 0 ? autoSpinsNumber : 999f);
                    switchToMsg(PanelState.PRESS_SPIN);
                }
            }
        }));
        // Shared by the panel's close control and the whole bottom panel, so a click anywhere on
        // the bar collapses an open autoplay panel; it does nothing when collapsed.
        ClickHandler closeAutoPlay = new ClickHandler() {
            @Override
            public void onClick() {
                if (isAutoPlayPanelExpanded()) {
                    switchToMsg(PanelState.PRESS_SPIN);
                    collapseAutoplayPanel();
                    final int autoSpinsNumber = autoplayWheel.getValue();
                    Analytics.log("Auto play", "Close", autoSpinsNumber < 0 ? 999f : autoSpinsNumber);
                    GoogleAnalyticsHelper.getInstance().googleAnalytics("Autoplay_Hided", "Spin number=" + autoplayWheel.getValue());
                }
            }
        };
        handlers.add(view.hideAutoplayControlPanel().addClickHandler(closeAutoPlay));
        handlers.add(view.bottomPanel().addClickHandler(closeAutoPlay));

        handlers.add(autoplayWheel.addSwitchHandler(new ISwitchEventHandler<Integer>() {
            @Override
            public void onSwitch(SwitchEvent<Integer> event) {
                // Only a real change of selection is logged.
                if (!event.getFrom().equals(event.getTo())) {
                    final int autoSpinsNumber = autoplayWheel.getValue();
                    Analytics.log("Auto play", "Select", autoSpinsNumber < 0 ? 999f : (float) autoSpinsNumber);
                }
            }
        }));
    }

    /**
     * Method add handler for left main menu button.
     */
    protected void configureLeftMenuButton() {
        // When the platform reports the main menu opening, an open autoplay panel is collapsed and
        // the message reset; closing the menu has no effect here.
        addHandler(MainMenuMoveHandler.class, new MainMenuMoveHandler() {
            @Override
            public void handle(MainMenuMoveEvent event) {
                if (event.getShowMenu()) {
                    if (isAutoPlayPanelExpanded) {
                        collapseAutoplayPanel();
                        switchToMsg(PanelState.PRESS_SPIN);
                    }
                }
            }
        });
    }

    /**
     * Removes all registered handlers.
     */
    @Override
    public void reset() {
        // After this, neither bus events nor button clicks reach the controller; the list is
        // cleared so a second call does nothing.
        for (HandlerRegistration registration : handlers) {
            registration.removeHandler();
        }
        handlers.clear();
    }

    /**
     * Class represent animation for show and hide message panel on bottom panel.
     */
    protected class MsgPanel extends SlideMessage {

        public MsgPanel(PanelWidget panel, int duration) {
            super(panel, duration);
        }

        @Override
        public void down(Runnable onEnd) {
            // down targets the resting Y and up targets the resting Y plus the panel height; both
            // queue the slide and onEnd, then start the panel's animator.
            slide(false, Interpolator.EASE_IN, bottomMessagePanelInitPositionY, onEnd);
            animator.start();
        }

        @Override
        public void up(Runnable onEnd) {
            slide(true, Interpolator.EASE_OUT, bottomMessagePanelInitPositionY + view.bottomMessagePanel().height(), onEnd);
            animator.start();
        }
    }

    /**
     * Class represent animation for show and hide win panel on bottom panel.
     */
    protected class WinPanel extends SlideMessage {
        /**
         * visible is set at the start of up and cleared when down finishes or is stopped; fast
         * selects quarter-length slides and is cleared after each down.
         */
        private WidgetAnimator increaseAnimator;
        private Long totalWin;
        private boolean visible = false;
        private boolean fast = false;

        public WinPanel(PanelWidget panel, int duration) {
            super(panel, duration);
        }

        @Override
        public void down(final Runnable onEnd) {
            stopBorderGlowAnimation();
            // The glow stops first; visible is cleared only when the slide ends, so getDuration
            // still halves this slide.
            slide(false, Interpolator.EASE_IN, winPanelInitPositionY - panel.height(), new Runnable() { @Override public void run() {
                visible = false;
                if (onEnd != null) {
                    onEnd.run();
                }
            } });
            // Runs after onEnd: a waiting spin starts and is cleared with winPanelShown false;
            // otherwise the win counts as presented.
            animator.addAction(new Runnable() { @Override public void run() {
                fast = false;
                if (deferredSpin != null) {
                    winPanelShown = false;
                    deferredSpin.run();
                    deferredSpin = null;
                } else {
                    winPanelShown = true;
                }
            } });
            // If this slide is stopped midway the panel counts as hidden.
            animator.setStopHandler(new Runnable() { @Override public void run() {
                visible = false;
            } });
            animator.start();
        }

        @Override
        public void up(Runnable onEnd) {
            // visible and canSpin change before sliding, so a startDeferredSpin call during the
            // slide or pause takes the delayed path.
            visible = true;
            canSpin = false;
            slide(true, Interpolator.EASE_OUT, winPanelInitPositionY, onEnd);
            animator.addAction(new Runnable() { @Override public void run() {
                startBorderGlowAnimation();
            } });
            // Pause after the slide: 500 ms by default, 1000 ms during free spins or autoplay.
            animator.addDelay(WIN_PANEL_PAUSE + (gameState.isFreeSpins() || gameState.isAutoPlay() ? ADDITIONAL_WIN_PANEL_PAUSE : 0 ));
            // Spinning becomes allowed, the shared end handler runs, and a spin already waiting
            // makes the panel hide at once.
            animator.addAction(new Runnable() { @Override public void run() {
                canSpin = true;
                endOfSoundAndUpHandler.run();
                if (deferredSpin != null) {
                    hideWinPanel();
                }
            }});
            // Clears the stop handler that down installs, so stopping an up slide does not mark
            // the panel hidden.
            animator.setStopHandler(null);
            animator.start();
        }

        /**
         * Ignores its argument and uses the fast flag, then halves the result while visible.
         * Because up sets visible before sliding and down clears it only afterwards, both slides
         * are halved in these paths: 1000 ms gives 500, or 125 when fast.
         */
        @Override
        public int getDuration(boolean fast) {
            int duration =  super.getDuration(this.fast);
            if (visible) {
                duration /= 2;
            }
            return duration;
        }

        /**
         * Stop slide animation and set win panel in proper position.
         */
        public void cancelAnimation() {
            // Acts only on a running slide: it stops it and snaps the panel to initial Y when
            // shown or initial Y minus height when hidden. Stopping a down slide fires its stop
            // handler, which clears visible first, so that case snaps to hidden and restores the
            // message text and message panel as the finished slide would have.
            if (animator.isAnimating()) {
                animator.stop();
                panel.setPosition(panel.x(), winPanelInitPositionY - (visible ? 0 : panel.height()));
                if (!visible) {
                	changeText(currentPanelMessageId);
                    msgPanel.up(null);
                }
            }
        }

        /**
         * Start animation for increase "totalWin" label.
         */
        public void startIncrease(int duration) {
            // The count-up animator has no widget; its update handler gets progress from 0 to 1
            // and shows the rounded share of totalWin, so 2500 at progress 0.4 shows 1000. The
            // balance update and the not-busy message are sent at the start, not when counting
            // ends.
            if (totalWin == null) {
                Logger.error("[" + BottomPanelController.class.getSimpleName() + "] totalWin is null, cannot show win panel.");
            } else {
                increaseAnimator = new WidgetAnimator(null);
                increaseAnimator.addDelay(duration, new OnUpdateHandler() { @Override public void handle(float process) {
                    long winStep = Math.round(totalWin * process);
                    String win = userContext.getMoneyFormatter().formatAmount(winStep);
                    updateWinPanel(win);
                } });
                increaseAnimator.start();
                eventBus.fireEvent(new UpdateBalanceEvent());
                messenger.sendGameBusyRequest(false);
            }
        }

        /**
         * Stop animation for increase "totalWin" label.
         */
        public void stopIncrease() {
            // Jumps the label to the full amount if counting is still running.
            if (totalWin == null) {
                Logger.error("[" + BottomPanelController.class.getSimpleName() + "] lastSpinResult is null, cannot show win panel.");
            } else if (increaseAnimator != null && increaseAnimator.isAnimating()) {
                increaseAnimator.stop();
                updateWinPanel(userContext.getMoneyFormatter().formatAmount(totalWin));
            }
        }

        /**
         * Check visibility of winPanel.
         *
         * @return true - winPanel is visible, false - winPanel is hidden.
         */
        public boolean isVisible() {
            return visible;
        }

        /**
         * Sets the fast of the winPanel.
         *
         * @param fast the fast to set
         */
        public void setFast(boolean fast) {
            this.fast = fast;
        }

        /**
         * A new amount first stops any slide in progress so the panel rests in its end position.
         */
        public void setTotalWin(Long totalWin) {
            cancelAnimation();
            this.totalWin = totalWin;
        }
    }

    /**
     * Super class for MsgPanel and WinPanel.
     */
    protected abstract class SlideMessage {
        protected PanelWidget panel;
        private int duration;
        protected WidgetAnimator animator;

        /**
         * The panel's own animator drives every slide, so a new slide replaces one that is still
         * running.
         */
        public SlideMessage(PanelWidget panel, int duration) {
            this.panel = panel;
            this.duration = duration;
            this.animator = panel.getAnimator();
        }

        /**
         * Slide duration; a quarter of the normal one when fast.
         *
         * @param fast whether the fast duration is needed
         * @return new value of duration.
         */
        protected int getDuration(boolean fast) {
            // Example: 1000 ms with fast gives 250.
            return fast ? duration / 4 : duration;
        }

        /**
         * Method stop animator if it already active, and start slide.
         *
         * @param up   - boolean for animation manage
         * @param mode animation interpolator - like EASE_IN
         * @param yPos position to move to
         * @param onEnd handler activated at end of slide animation
         */
        protected void slide(boolean up, Interpolator mode, int yPos, Runnable onEnd) {
            // The duration is chosen before the running slide is stopped, so a slide that
            // interrupts another is fast; WinPanel ignores this argument.
            int realDuration = getDuration(animator.isAnimating());
            if (animator.isAnimating()) {
                animator.stop();
            }
            animator.slide(up, realDuration, mode, yPos);
            if (onEnd != null) {
                animator.addAction(onEnd);
            }
        }

        /**
         * Get the sliding panel.
         *
         */
        public PanelWidget getPanel() {
            return panel;
        }

        /**
         * Move message from up to down.
         */
        public abstract void down(Runnable onEnd);

        /**
         * Move message from down to up.
         */
        public abstract void up(Runnable onEnd);
    }

    /**
     * Enumerator for names with panel message ID. Those IDs used on bottom panel
     * scene to determine with message panel should be shown to user.
     */
    public enum PanelState {
        /**
         * Names are matched case-insensitively against message panel IDs by getMessagePanel.
         */
        PRESS_SPIN,
        START_FREEGAMES,
        START_BONUS,
        START_AUTOPLAY,
        AUTOPLAY_ENABLED,
        GOOD_LUCK
    }
}
