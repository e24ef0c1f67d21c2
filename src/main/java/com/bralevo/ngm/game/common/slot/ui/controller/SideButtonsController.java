/*
 * Drives the slot side buttons, which pick how many pay lines are bet on and preview those lines
 * on the pay-lines plane. The constructor checks its inputs, groups buttons by line number and
 * subscribes to bus events. When line count is not fixed, it also registers for pointer
 * interactions. A press turns on buttons up to the touched line and fades in its pressed widget;
 * moving onto another button switches the preview. Release or cancel fires SetSelectedLinesEvent,
 * draws the chosen lines, then fades them out. Running fades are kept in linesAnimator and
 * pressedButtonAnimatorList so a later action can stop them first.
 */
package com.bralevo.ngm.game.common.slot.ui.controller;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.context.Key;
import com.bralevo.game.debug.GoogleAnalyticsHelper;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.Handler;
import com.bralevo.game.events.game.InsufficientBalanceHandler;
import com.bralevo.game.events.manager.EventManager;
import com.bralevo.game.events.manager.InteractionEvent;
import com.bralevo.game.events.manager.InteractionListener;
import com.bralevo.game.media.AudioManager;
import com.bralevo.game.widget.animation.WidgetAnimator;
import com.bralevo.game.widget.slot.winlines.IPlane;
import com.bralevo.game.widget.slot.winlines.MultiLine;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.game.common.core.Analytics;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.animation.FadeInOutAnimation;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.event.BetMaxEvent;
import com.bralevo.ngm.game.common.slot.event.SetSelectedLinesEvent;
import com.bralevo.ngm.game.common.slot.event.ShowLinesEvent;
import com.bralevo.ngm.game.common.slot.event.StopAllAnimationsEvent;
import com.bralevo.ngm.game.common.slot.event.UpdateSelectedLinesEvent;
import com.bralevo.ngm.game.common.slot.ui.customwidget.SideButtonWidget;
import com.bralevo.ngm.game.common.slot.ui.view.ISideButtonsView;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Controller for the Side Buttons functionality. This is common controller
 * which process United and Free Selected lines games. This controller can show and hide
 * win lines, process user's button click interactions and makes all needed side button's
 * animations.
 */

public class SideButtonsController implements ISideButtonsController, InteractionListener, GameResetEvent.Handler {

    /**
     * Key in the JSON configuration from the "jmm" context entry; the constructor reads it to
     * build fadeInOutAnimation, as it does the next three keys.
     */
    private final String KEY_START_FADE_IN_ALPHA = "sidebutton_start_fade_in_alpha";
    private final String KEY_FADE_IN_DURATION = "sidebutton_fade_in_duration";
    private final String KEY_FADE_OUT_DELAY = "sidebutton_fade_out_delay";
    private final String KEY_FADE_OUT_DURATION = "sidebutton_fade_out_duration";

    /** Lines animator. */
    private WidgetAnimator linesAnimator;
    /** The pressed button animator. */
    private List<WidgetAnimator> pressedButtonAnimatorList;
    /** Current pressed button. */
    private SideButtonWidget currentButton;
    /** Flag indicates that Touch or Mouse move out of Side Buttons block */
    private boolean movedOut;
    /** Number of the selected lines. */
    private Integer selectedLinesNumber = 0;
    /** Enabled flag. */
    private boolean enabled = true;
    /** The list of button handlers. */
    protected List<HandlerRegistration> handlers = new ArrayList<HandlerRegistration>();
    /** Side Buttons list **/
    private final List<SideButtonWidget> sideButtons;
    /** Map of the Side Buttons **/
    private final Map<Integer, List<SideButtonWidget>> sideButtonsMap;
    /** PayLines plane  **/
    private final IPlane payLinesPlane;
    /** Event bus. */
    private final EventBus eventBus;
    /** Audio manager. */
    private final AudioManager audioManager;
    /** Configuration. */
    private SlotGameConfiguration config;
    /** Lines. */
    private final List<MultiLine> lines;
    /** Fade in out animation. */
    private final FadeInOutAnimation fadeInOutAnimation;

     /** Constructor.
     *
     * @param selectedLinesNumber The selected lines number.
     * @param view - {@link ISideButtonsView}  implemented object.
     */
    public SideButtonsController(Integer selectedLinesNumber, ISideButtonsView view) {

        // The count must be at least 1, because activateLineButtons and showLines treat it as the
        // highest active 1-based line number.
        if (selectedLinesNumber < 1) {
            throw new IllegalArgumentException("Cannot initialize SideButtonController, " +
                    "the selectedLinesNumber parameter should be more than zero.");
        }
        this.selectedLinesNumber = selectedLinesNumber;

        List<SideButtonWidget> sideButtons = view.sideButtons();
        if ((sideButtons == null) || (sideButtons.size() == 0)) {
            throw new IllegalArgumentException("Cannot initialize SideButtonController, " +
                    "sideButtons list is null or empty.");
        }
        this.sideButtons = sideButtons;
        sideButtonsMap = new HashMap<Integer, List<SideButtonWidget>>();
        // Must run before activateLineButtons and the handlers, since showWinLines and the
        // ShowLinesEvent handler look buttons up in this map.
        initializeSideButtonsMap(this.sideButtons);

        payLinesPlane = view.payLinesPlane();
        if (payLinesPlane == null) {
            throw new IllegalArgumentException("Cannot initialize SideButtonController, " +
                    "payLinesPlane is null");
        }

        eventBus = GameContext.eventBus();
        if (eventBus == null) {
            throw new IllegalArgumentException("Cannot initialize SideButtonController, " +
                    "EventBus is null.");
        }

        audioManager = GameContext.audio();
        if (audioManager == null) {
            throw new IllegalArgumentException("Cannot initialize SideButtonController, " +
                    "AudioManager is null.");
        }

        config = (SlotGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION);
        if (config == null) {
            throw new IllegalArgumentException("Cannot initialize SideButtonController, " +
                    "SlotGameConfiguration is null.");
        }

        // Pointer interactions are only taken when players can choose the line count; with fixed
        // lines the buttons just display state and no EventManager is required.
        if (!config.isFixedLines()) {
            EventManager eventManager = (EventManager) GameContext.get(Key.Common.EVENTS);
            if (eventManager != null) {
                eventManager.registerListener(this);
            } else {
                throw new IllegalArgumentException("Cannot initialize SideButtonController, " +
                        "EventManager is null.");
            }
        }

        lines = config.getLines();
        if ((lines == null) || (lines.size() == 0)) {
            throw new IllegalArgumentException("Cannot initialize SideButtonController, " +
                    "Lines list is null or empty.");
        }

        // Initialize fade in out animation
        JsonObject config = ((Jmm) GameContext.get("jmm")).getConfiguration();

        /** Start fade in alpha value. */
        Float startFadeInAlpha = config.getNumber(KEY_START_FADE_IN_ALPHA);
        /** Fade in animation duration. */
        Integer fadeInDuration = config.getInt(KEY_FADE_IN_DURATION);
        /** The fade out animation delay. */
        Integer fadeOutDelay = config.getInt(KEY_FADE_OUT_DELAY);
        /** Fade out animation duration. */
        Integer fadeOutDuration = config.getInt(KEY_FADE_OUT_DURATION);

        // The config used here is the local JsonObject, which shadows the SlotGameConfiguration
        // field of the same name for the rest of the constructor.
        fadeInOutAnimation = new FadeInOutAnimation(startFadeInAlpha, fadeInDuration, fadeOutDelay, fadeOutDuration);

        activateLineButtons(this.selectedLinesNumber);
        initializeHandlers();
        // Created after activateLineButtons and initializeHandlers, neither of which touches it;
        // an animation method that ran before this line would find the list null.
        pressedButtonAnimatorList = new LinkedList<WidgetAnimator>();
    }

    /**
     * Enables or disables side buttons.
     *
     * @param enabled whether to enable the
     * buttons
     */
    public void enableSideButtons(boolean enabled) {
        // Clears pressed and win highlights and hides the plane before the flag changes; the flag
        // itself is only consulted by hitTest.
        hideAll();
        this.enabled = enabled;
    }

    /**
     * Returns whether side buttons are enabled.
     *
     * @return whether the buttons enabled
     */

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the update UI style on disable SlotButton.
     *
     * @param update if true allows update style on disable Button
     */
    public void setUpdateUIStyleOnDisableButtons(boolean update) {
    }

    /**
     * Show win lines.
     *
     * @param drawLines  True if the win lines should be drawn on the pay lines plane
     * @param lineNumbers the line numbers
     */
    public void showWinLines(boolean drawLines, Integer... lineNumbers) {
        List<MultiLine> winLines = new LinkedList<MultiLine>();
        for (Integer lineNumber : lineNumbers) {
            List<SideButtonWidget> sideButtons = sideButtonsMap.get(lineNumber);
            for (SideButtonWidget sideButtonElement : sideButtons) {
                sideButtonElement.showWin();
                if (drawLines) {
                    MultiLine line = lines.get(sideButtonElement.getLineNumber() - 1);
                    // Several buttons can share one line number, for example one on each side, so
                    // the same MultiLine would otherwise be added twice.
                    if (!winLines.contains(line)) {
                        winLines.add(line);
                    }
                }
            }
        }

        if (drawLines) {
            // The plane is cleared before drawing, so only the requested win lines remain visible.
            payLinesPlane.clear();
            payLinesPlane.drawAll(winLines);
            payLinesPlane.setVisible(true);
        }
    }

    /**
     * Hides everything.
     */
    public void hideAll() {
        stopAnimation();
    }

    /**
     * Gets the number of selected lines.
     *
     * @return the selected lines
     */
    public int getSelectedLines() {
        return selectedLinesNumber;
    }

    protected void activateLineButtons(int lineNumber) {
        for (SideButtonWidget sideButtonElement : sideButtons) {
            // Turns on every button whose line number is at most the given count and turns off the
            // rest; e.g. a count of 3 leaves buttons 1 to 3 on.
            sideButtonElement.setOn(sideButtonElement.getLineNumber() <= lineNumber);
        }
    }

    protected void startPressedAnimation(SideButtonWidget sideButton) {
        // The activation follows the pressed line as a preview; callers restore
        // selectedLinesNumber when the pointer leaves the buttons.
        activateLineButtons(sideButton.getLineNumber());
        // Stopping earlier pressed fades first keeps only the newest fade-in in the list.
        stopPressedButtonAnimations();
        pressedButtonAnimatorList.add(fadeInOutAnimation.fadeIn(sideButton.getPressedWidget()));
    }

    protected void stopLineAndLineButtonsAnimation(List<SideButtonWidget> sideButtons) {
        // Any running fades are stopped before new fade-outs start, so the stored animators always
        // belong to the latest show.
        stopLineAndLineButtonsAnimation();
        // The new animator is kept so stopLineAnimation can cancel this fade-out if another action
        // begins before it ends.
        linesAnimator = fadeInOutAnimation.fadeOut(payLinesPlane);
        for (SideButtonWidget sideButtonElement : sideButtons) {
            pressedButtonAnimatorList.add(fadeInOutAnimation.fadeOut(sideButtonElement.getPressedWidget()));
        }
    }

    protected void stopLineAndLineButtonsAnimation(SideButtonWidget sideButton) {
        stopLineAndLineButtonsAnimation();
        linesAnimator = fadeInOutAnimation.fadeOut(payLinesPlane);
        pressedButtonAnimatorList.add(fadeInOutAnimation.fadeOut(sideButton.getPressedWidget()));
    }

    /**
     * Stops fades without touching visibility, unlike stopAnimation and hideLine, which also hide
     * the plane.
     */
    protected void stopLineAndLineButtonsAnimation() {
        stopLineAnimation();
        stopPressedButtonAnimations();
    }

    protected void stopAnimation() {
        stopLineAnimation();
        payLinesPlane.setVisible(false);
        stopPressedButtonAnimations();
        // Every button loses both its pressed and win state, which clears highlights left by
        // showWinLines as well as pressed previews.
        for (SideButtonWidget sideButtonElement : sideButtons) {
            sideButtonElement.hidePressed();
            sideButtonElement.hideWin();
        }
    }

    protected void hideLine(SideButtonWidget button) {
        stopLineAnimation();
        stopPressedButtonAnimations();
        payLinesPlane.setVisible(false);
        // The null check lets callers hide the plane and stop fades even when no button is
        // pressed.
        if (button != null) {
            button.hidePressed();
        }
    }

    protected void showLines(SideButtonWidget sideButton) {
        sideButton.showPressed();
        showLines(sideButton.getLineNumber().intValue());
    }

    protected void showLines(List<SideButtonWidget> sideButtons) {
        for (SideButtonWidget sideButtonElement : sideButtons) {
            sideButtonElement.showPressed();
        }
        // Every button in the list is highlighted, but the lines are drawn from the first button's
        // number, since buttons in one map entry share a line number.
        if (sideButtons.size() > 0) {
            showLines(sideButtons.get(0).getLineNumber().intValue());
        }
    }

    protected void showLines(int lineNumber) {
        activateLineButtons(lineNumber);
        payLinesPlane.clear();
        payLinesPlane.drawAll(lines.subList(0, lineNumber));
        payLinesPlane.setVisible(true);
    }

    protected void stopLineAnimation() {
        if (linesAnimator != null) {
            linesAnimator.stop();
        }
    }

    protected void stopPressedButtonAnimations() {
        // Each animator is stopped before the list is cleared, so a dropped animator cannot keep
        // fading a widget.
        for (WidgetAnimator buttonAnimator : pressedButtonAnimatorList) {
            buttonAnimator.stop();
        }
        pressedButtonAnimatorList.clear();
    }

    protected void setNumberOfLinesBet(SideButtonWidget currentButton) {
        // Two analytics calls record the chosen line number before the selection event goes out on
        // the bus.
        GoogleAnalyticsHelper.getInstance().googleAnalytics("Side_Button_Clicked", "Number=" + currentButton.getLineNumber());
        Analytics.log("Lines", "Selected", currentButton.getLineNumber().intValue());
        // The controller does not store the new count here; selectedLinesNumber changes only when
        // UpdateSelectedLinesEvent or BetMaxEvent arrives.
        eventBus.fireEvent(new SetSelectedLinesEvent(currentButton.getLineNumber().intValue()));
        // Draws the chosen lines and immediately starts fading them and the pressed widget out, so
        // the preview disappears by itself.
        showLines(currentButton);
        stopLineAndLineButtonsAnimation(currentButton);
    }

    /**
     * Initialize the Side Buttons Map.
     *
     * @param sideButtons the Side Buttons list.
     */
    private void initializeSideButtonsMap(List<SideButtonWidget> sideButtons) {
        for (SideButtonWidget sideButtonElement : sideButtons) {
            if (sideButtonsMap.containsKey(sideButtonElement.getLineNumber())) {
                sideButtonsMap.get(sideButtonElement.getLineNumber()).add(sideButtonElement);
            } else {
                List<SideButtonWidget> buttonsList = new LinkedList<SideButtonWidget>();
                buttonsList.add(sideButtonElement);
                sideButtonsMap.put(sideButtonElement.getLineNumber(), buttonsList);
            }
        }
    }

    /**
     * Initialize handlers.
     */
    private void initializeHandlers() {
        // Selection, bet-max, show-lines and low-balance handling only apply when the line count
        // is not fixed; stop-all and reset handling are always registered.
        if (!config.isFixedLines()) {
            addHandler(UpdateSelectedLinesEvent.Handler.class, new UpdateSelectedLinesEvent.Handler() {
                public void handle(UpdateSelectedLinesEvent event) {
                    SideButtonsController.this.selectedLinesNumber = event.getSelectedLines();
                    activateLineButtons(SideButtonsController.this.selectedLinesNumber);
                }
            });
            addHandler(BetMaxEvent.Handler.class, new BetMaxEvent.Handler() {
                public void handle(BetMaxEvent event) {
                    // Bet max takes its line count from the event's bet and lights buttons up to
                    // it.
                    SideButtonsController.this.selectedLinesNumber = event.getBet().getLines();
                    activateLineButtons(SideButtonsController.this.selectedLinesNumber);
                }
            });
            addHandler(ShowLinesEvent.Handler.class, new ShowLinesEvent.Handler() {
                public void handle(ShowLinesEvent event) {
                    showLines(sideButtonsMap.get(selectedLinesNumber));
                    stopLineAndLineButtonsAnimation(sideButtonsMap.get(selectedLinesNumber));
                }
            });
            addHandler(InsufficientBalanceHandler.class, new InsufficientBalanceHandler() {
                @Override
                public void insufficientBalance(long bet) {
                    // Clears every highlight and the plane, then relights buttons for the stored
                    // count in case a press had changed the preview.
                    hideAll();
                    activateLineButtons(SideButtonsController.this.selectedLinesNumber);
                }
            });
        }
        addHandler(StopAllAnimationsEvent.Handler.class, new StopAllAnimationsEvent.Handler() {
            public void handle(StopAllAnimationsEvent event) {
                hideAll();
            }
        });
        // The controller registers itself; its reset method removes every registration in handlers
        // and unregisters from the events listener.
        addHandler(GameResetEvent.Handler.class, this);
    }

    private <H extends Handler> void addHandler(Class<H> handler, H instance) {
        // Each registration is kept so reset can remove it later.
        handlers.add(eventBus.addHandler(handler, instance));
    }

    /**
     * Listen interaction start(touch or mouse press) events.
     *
     * @param event the event
     */
    public void onInteractionStart(InteractionEvent event) {
        // The sound plays for any interaction start, even one that lands on no button.
        audioManager.playNonStack(CommonConsts.Sound.LineButton.getKey());
        movedOut = false;
        for (SideButtonWidget sideButtonElement : sideButtons) {
            if (sideButtonElement.hitTest(event)) {
                currentButton = sideButtonElement;
                // Stop all other running animations
                eventBus.fireEvent(new StopAllAnimationsEvent());
                startPressedAnimation(sideButtonElement);
                // Only the first button in list order that hits the event becomes current.
                break;
            }
        }
    }

    /**
     * Interaction is moved from one point to another.
     *
     * @param event the event
     */
    public void onInteractionMove(InteractionEvent event) {
        boolean hittestButton = false;
        for (SideButtonWidget sideButtonElement : sideButtons) {
            if (sideButtonElement.hitTest(event)) {
                hittestButton = true;
                // A switch happens only when a press is in progress, and either the pointer is
                // coming back after leaving the buttons or the button under it is for another
                // line.
                if ((currentButton != null) && (movedOut || (sideButtonElement.getLineNumber() != currentButton.getLineNumber()))) {
                    // The previous button's pressed widget and the plane are hidden before the new
                    // button is previewed.
                    hideLine(currentButton);
                    currentButton = sideButtonElement;
                    if (movedOut) {
                        movedOut = false;
                    }
                    startPressedAnimation(currentButton);
                }
                break;
            }
        }

        // currentButton is kept while the pointer is outside the buttons, so coming back onto any
        // button restarts the preview.
        if (!hittestButton) {
            if (currentButton != null) {
                stopPressedButtonAnimations();
            }
            movedOut = true;
            // Undoes the preview from startPressedAnimation by relighting buttons for the stored
            // selection.
            activateLineButtons(selectedLinesNumber);
        }
    }

    /**
     * Interaction finished(mouse or touch released).
     *
     * @param event the event
     */
    public void onInteractionEnd(InteractionEvent event) {
        // A release outside the buttons (movedOut set) commits nothing; either way the press ends
        // by clearing currentButton.
        if ((currentButton != null) && !movedOut) {
            audioManager.playNonStack(CommonConsts.Sound.LineButton.getKey());
            setNumberOfLinesBet(currentButton);
        }
        currentButton = null;
    }

    /**
     * Interaction canceled.
     */
    public void onInteractionCancel() {
        // Same commit rule as onInteractionEnd, but without the button sound.
        if ((currentButton != null) && !movedOut) {
            setNumberOfLinesBet(currentButton);
        }
        currentButton = null;
    }

    /**
     * Hit testing.
     *
     * @param event event
     * @return true if the buttons are enabled and any side button is hit
     */
    public boolean hitTest(InteractionEvent event) {

        // A disabled controller reports no hit, whatever the event position.
        if (!isEnabled()) {
            return false;
        }

        boolean result = false;

        for (SideButtonWidget button : sideButtons) {
            if (button.hitTest(event)) {
                result = true;
                break;
            }
        }

        return result;

    }

    public int getPriority() {
        // One above the last button's priority in list order; if that button has priority 10, this
        // returns 11.
        return sideButtons.get(sideButtons.size() - 1).getPriority() + 1;
    }

    public boolean isPropagative() {
        // Returning false marks interactions on the side buttons as not passed on to other
        // listeners.
        return false;
    }


    /**
     * Reset.
     */
    public void reset() {
        // Removes every bus registration from initializeHandlers, then clears the list so a
        // repeated reset finds nothing to remove.
        for (HandlerRegistration handler : handlers) {
            handler.removeHandler();
        }
        handlers.clear();
        // Unregisters through GameContext.events(), whereas the constructor registered only for
        // non-fixed lines, through the EVENTS context entry.
        GameContext.events().unregisterListener(this);
    }
}
