/*
 * Shows the round's win on a slot panel: a tick-up from the carried-over start amount to the
 * total, a stepped win level, level-specific show and hide animations and a win sound. It also
 * holds back the next spin until the display allows it. Spin and cascade events refresh the panel
 * through spinFinished(). show() either reveals the win at once, for cascade wins below the
 * big-win level when features are not played inside the round, or starts Animator.animateWin. The
 * final callback of animateWin marks the panel shown, writes the total, runs any deferred spin and
 * then the queued can-spin handlers. Level changes go through levelProperty, and reaching 0 stops
 * the sound.
 */
package com.bralevo.ngm.games.common4.uacu.ui.widgets;

import com.bralevo.ngm.games.common4.core.context.GameContext;
import com.bralevo.ngm.games.common4.core.events.UpdateBalanceEvent;
import com.bralevo.ngm.games.common4.core.model.IWinRangeResolver;
import com.bralevo.ngm.games.common4.core.model.state.GameMode;
import com.bralevo.ngm.games.common4.core.ui.animation.ImpatientGroup;
import com.bralevo.ngm.games.common4.core.ui.animation.NestedGroup;
import com.bralevo.ngm.games.common4.core.ui.animation.NestedSequence;
import com.bralevo.ngm.games.common4.slot.events.ui.SpinFinished;
import com.bralevo.ngm.games.common4.slot.events.ui.SpinStarted;
import com.bralevo.ngm.games.common4.slot.model.common.ISpinResult;
import com.bralevo.ngm.games.common4.slot.model.config.SlotGameConfiguration;
import com.bralevo.ngm.games.common4.slot.model.state.ReelsSpinFeatureMode;
import com.bralevo.ngm.games.common4.slot.project.SlotGame;
import com.bralevo.ngm.games.common4.slot.ui.widgets.AbstractWinPanel;
import com.bralevo.ngm.games.common4.uacu.events.ui.CascadeReelsStopped;
import com.bralevo.ngm.games.common4.uacu.model.config.UACUConfiguration;
import com.bralevo.ngm.games.common4.uacu.model.config.UACUWinRangeResolver;
import com.bralevo.ngm.games.common4.uacu.ui.animation.CancelableSequence;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.Interpolator;
import com.bralevo.ngm.uicore.animation.events.AnimationHandler;
import com.bralevo.ngm.uicore.animation.tween.TweenAnimation;
import com.bralevo.ngm.uicore.media.Sound;
import com.bralevo.ngm.uicore.project.Audio;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.widget.controls.Labeled;
import com.bralevo.utils.binding.properties.IntegerProperty;
import com.bralevo.utils.concurrent.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UACUWinPanel extends AbstractWinPanel {

    /**
     * Widget ids passed to lookup in init.
     */
    protected interface Key {
        String WIN_VALUE = "win.value";
        String WIN_TICKUP = "win.tickup";
    }

    protected Labeled winLabel;
    protected Labeled winTickup;
    /**
     * Win range of the current totalWin, recomputed in setTotalWin; animateWin steps the level
     * from 1 up to it and uses winRange - 1 as the level-config index.
     */
    protected int winRange;
    protected Sound winSound;
    /**
     * Asks the engine by default; setWinLevelResolver can replace it, and setTotalWin uses
     * whichever resolver is current.
     */
    protected IWinRangeResolver winLevelResolver = new IWinRangeResolver() {
        @Override
        public Integer getWinRange(long win) {
            return SlotGame.engine().getWinRange(win);
        }
    };

    /**
     * Setting the level to 0 stops the win sound before the new value is stored; stopWin and the
     * SetLevel(0) step of animateWin both depend on this.
     */
    protected IntegerProperty levelProperty = new IntegerProperty() {
        @Override
        protected void updateValue(int newValue) {
            if (newValue == 0) {
                stopWinSound();
            }
            super.updateValue(newValue);
        }
    };

    /**
     * Handlers passed to show; canSpin runs them once, in order, and hide discards them without
     * running them.
     */
    protected List<Runnable> canSpinHandlers = new ArrayList<>(3);
    /**
     * True between spins; isCumulativeMode reads it to keep a cumulative mode in effect while a
     * spin is still running.
     */
    protected boolean spinFinished = true;

    protected Animator animator;

    @Override
    protected void init() {
        super.init();
        animator = createAnimator();
        winLabel = (Labeled) lookup(Key.WIN_VALUE);
        winTickup = (Labeled) lookup(Key.WIN_TICKUP);
        // Without a separate tick-up widget, the tick-up is drawn on the main win label, so both
        // setWin paths write to the same label.
        if (winTickup == null) {
            winTickup = winLabel;
        }
        GameContext.addDisposableHandler(SpinStarted.class, new Handler<SpinStarted>() {
            @Override
            public void handle(SpinStarted event) {
                spinFinished = false;
            }
        });
        GameContext.addDisposableHandler(SpinFinished.class, new Handler<SpinFinished>() {
            @Override
            public void handle(SpinFinished event) {
                spinFinished = true;
                spinFinished();
            }
        });
        // A cascade stop refreshes the panel like a finished spin but leaves the spinFinished flag
        // as it is.
        GameContext.addDisposableHandler(CascadeReelsStopped.class, new Handler<CascadeReelsStopped>() {
            @Override
            public void handle(CascadeReelsStopped event) {
                spinFinished();
            }
        });
    }

    @Override
    public void setWin(long win) {
        // The tick-up label shows only the part above the carried-over start amount: with startWin
        // 200 and win 500 it displays 300.
        setWin(win - startWin, winTickup);
    }

    protected void setWin(long win, Labeled label) {
        if (label != null) {
            // A WinLabel takes the panel's monospace setting and formats the amount itself; any
            // other label gets its text from SlotGame.formatAmount. A null label is ignored.
            if (label instanceof WinLabel) {
                WinLabel winLabel = (WinLabel) label;
                winLabel.setMonospace(isMonospace());
                winLabel.setWin(win);
            } else {
                label.setText(SlotGame.formatAmount(win));
            }
        }
    }

    public IntegerProperty getLevelProperty() {
        return levelProperty;
    }

    public int getLevel() {
        return getLevelProperty().getValue();
    }

    protected void setLevel(int level) {
        getLevelProperty().setValue(level);
    }

    public IWinRangeResolver getWinLevelResolver() {
        return winLevelResolver;
    }

    public void setWinLevelResolver(IWinRangeResolver winLevelResolver) {
        this.winLevelResolver = winLevelResolver;
    }

    protected Runnable deferredSpin;

    @Override
    public void startDeferredSpin(Runnable deferredSpin) {
        // If a spin is already waiting, it is simply replaced, so repeated requests run only the
        // latest runnable, once, without going through the cancel logic again.
        if (this.deferredSpin != null) {
            this.deferredSpin = deferredSpin;
        } else {
            this.deferredSpin = deferredSpin;
            // A win that was set but not yet shown or animating is started first, with no sound,
            // zero duration and no handler, and then cancelled.
            if (totalWin > 0 && !winPanelShown && !animator.winPanel.isAnimating()) {
                boolean impatient = false;
                show(null, 0, null, impatient);
            }
            animator.cancel();
            // If the panel is not yet marked shown, the runnable waits until animateWin's final
            // callback or hide() calls startDeferredSpin().
            if (winPanelShown) {
                startDeferredSpin();
            }
        }
    }

    protected void startDeferredSpin() {
        if (deferredSpin != null) {
            // The field is cleared before running, so the runnable may register a new deferred
            // spin and a nested call cannot run the same one twice.
            Runnable r = deferredSpin;
            deferredSpin = null;
            r.run();
        }
    }

    protected void canSpin() {
        // The size is read again on each pass, so handlers added while the loop runs also run
        // before the list is cleared.
        for (int i = 0; i < canSpinHandlers.size(); i++) {
            canSpinHandlers.get(i).run();
        }
        canSpinHandlers.clear();
    }

    @Override
    public void show(Sound winSound, int duration, Runnable canSpinHandler, boolean fast) {
        if (canSpinHandler != null) {
            canSpinHandlers.add(canSpinHandler);
        }
        // A cascade win here has a range above 0 but below the big-win level while the resolver
        // holds a last feature win.
        boolean isCascade = winRange > 0 && winRange < SlotGame.config().getAnimationsConfig().getBigWinLevel() &&
                ((UACUWinRangeResolver) SlotGame.engine().getWinRangeResolver()).getLastFeatureWin() != null;
        if (isCascade && !GameContext.config(UACUConfiguration.class).isPlayFeatureInsideRound()) {
            showImmediately();
        } else {
            animator.animateWin(duration, new Runnable() {
                @Override
                public void run() {
                    winPanelShown = true;
                    updateWin();
                    startDeferredSpin();
                    canSpin();
                }
            });
            playWinSound(winSound);
            // When the balance should follow the tick-up, UpdateBalanceEvent is fired instead from
            // the tick-up's onEnd in getIncreaseWin.
            if (!SlotGame.config().getAnimationsConfig().isUpdateBalanceAfterTickup()) {
                Events.fire(new UpdateBalanceEvent());
            }
        }
    }

    /**
     * Marks the win shown without any animation: stopWin sets the level to 0, which also stops any
     * win sound, and the total is written directly.
     */
    protected void showImmediately() {
        Events.fire(new UpdateBalanceEvent());
        winPanelShown = true;
        animator.stopWin();
        setVisible(true);
        updateWin();
        canSpin();
    }

    protected void playWinSound(Sound sound) {
        winSound = sound;
        // The sound is kept even when it does not play, so stopWinSound still clears it; during
        // free spins it plays only if audio is polyphonic.
        if (winSound != null && (!SlotGame.state().isFreeSpins() || Audio.isPolyphonic())) {
            winSound.play();
        }
    }

    protected void stopWinSound() {
        if (winSound != null) {
            winSound.stop();
            winSound = null;
        }
    }

    protected void updateWin() {
        winLabel.setVisible(true);
        setWin(startWin + totalWin, winLabel);
    }

    protected void updateStartWin() {
        winLabel.setVisible(true);
        setWin(startWin, winLabel);
    }

    protected void hideWin() {
        animator.hideWinAction().run();
    }

    @Override
    public void hideAfterPause() {
        // Registering the empty callback as the deferred spin runs the show and cancel path; the
        // CANCEL animation is then stopped and the end handler removed, so hideWinAction does not
        // run.
        if (!isWinPanelShown()) {
            startDeferredSpin(EMPTY_CALLBACK);
            animator.stop(SlotGameConfiguration.WinLevel.Animation.CANCEL);
            animator.winPanel.setAnimationHandler(null);
        }
    }

    @Override
    public void hide() {
        // Fired only if the panel was never marked shown; showImmediately and the show path fire
        // their own balance update.
        if (!winPanelShown) {
            Events.fire(new UpdateBalanceEvent());
        }
        winPanelShown = true;

        animator.stopWin();
        hideWin();
        // Queued can-spin handlers are dropped without running; only the deferred spin goes ahead.
        canSpinHandlers.clear();
        startDeferredSpin();
    }

    @Override
    public boolean skip() {
        // Only a running tick-up can be skipped; the return value tells the caller whether
        // anything was cut short.
        if (animator.winTickup.isAnimating()) {
            animator.skip();
            return true;
        }
        return false;
    }

    @Override
    public void setTotalWin(long totalWin) {
        super.setTotalWin(totalWin);
        // Each new total recomputes winRange, which decides whether show treats the win as a
        // cascade and how many levels animateWin steps through.
        winRange = winLevelResolver.getWinRange(totalWin);
    }

    @Override
    public int getTickupDuration(Sound winSound) {
        return ((UACUWinRangeResolver) SlotGame.engine().getWinRangeResolver()).getWinDuration(totalWin);
    }

    public boolean isWinPanelShown() {
        return winPanelShown;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    protected void spinFinished() {
        if (animator.winPanel.isAnimating()) {
            animator.stopWin();
        }
        // With zero total win in an active cumulative mode, the main label is refreshed so it
        // still shows the accumulated start amount.
        if (totalWin == 0) {
            GameMode mode = SlotGame.state().getCurrentMode();
            if (mode.isActive() && isCumulativeMode(mode)) {
                updateWin();
            }
        }
    }

    @Override
    public void setLastSpinResult(ISpinResult spinResult) {
        super.setLastSpinResult(spinResult);
        // A carried-over start amount goes onto the main label at once, after any running panel
        // animation is stopped.
        if (startWin > 0) {
            spinFinished();
            updateStartWin();
        }
    }

    @Override
    public boolean isCumulativeMode() {
        GameMode mode = SlotGame.state().getCurrentMode();
        // The cast is reached only after isCumulativeMode(mode) is true. The mode stays cumulative
        // until the feature completes and the last spin has finished, and it always counts as
        // cumulative when the last win is kept.
        return (isCumulativeMode(mode) && (
                !((ReelsSpinFeatureMode) mode).isCompleted() || !spinFinished
        )) || isKeepLastWin();
    }

    protected Animator createAnimator() {
        return new Animator();
    }

    public class Animator {

        /**
         * Placeholder so winToggle and winTickup can be stopped or queried before the first
         * animateWin.
         */
        public final Animation NOOP = new Animation.Noop();

        /**
         * Holds the latest animation created for each type; stop(type) acts on it, and create
         * replaces the entry.
         */
        protected Map<SlotGameConfiguration.WinLevel.Animation, Animation> cache = new HashMap<>();

        public Animation winToggle = NOOP;
        public Animation.Sequence winPanel = new Animation.Sequence();
        public Animation winTickup = NOOP;

        protected Animation create(SlotGameConfiguration.WinLevel.Animation type, SlotGameConfiguration.WinLevel cfg) {
            TweenAnimation tween = cfg.getAnimation(type);
            // A type missing from the level config becomes a no-op, so the sequence still moves
            // through that step.
            Animation animation = new CancelableSequence(tween != null ? tween.createAnimation(UACUWinPanel.this) : NOOP);
            cache.put(type, animation);
            return animation;
        }

        protected void stop(SlotGameConfiguration.WinLevel.Animation type) {
            Animation animation = cache.get(type);
            if (animation != null) {
                animation.stop();
            }
        }

        public void animateWin(int tickupDuration, Runnable callback) {
            // Level configs are zero-based while winRange starts at 1.
            SlotGameConfiguration.WinLevel cfg = lvlConfig(winRange - 1);
            winPanel.stop();
            // The first group runs in parallel: make the panel visible, play SHOW, and run the
            // tick-up, stopping SHOW when it ends. Then the level resets to 0, which stops the
            // sound; HIDE and FAST_SHOW play, and the callback runs last.
            winPanel = new NestedSequence(
                    new Animation.Group(
                            new Animation.Action() {
                                @Override
                                public void run() {
                                    UACUWinPanel.this.setVisible(true);
                                }
                            },
                            create(SlotGameConfiguration.WinLevel.Animation.SHOW, cfg),
                            new Animation.Sequence(
                                    getIncreaseWin(tickupDuration),
                                    new Animation.Action() {
                                        @Override
                                        public void run() {
                                            Animator.this.stop(SlotGameConfiguration.WinLevel.Animation.SHOW);
                                        }
                                    }
                            )
                    ),
                    new SetLevel(0),
                    create(SlotGameConfiguration.WinLevel.Animation.HIDE, cfg),
                    create(SlotGameConfiguration.WinLevel.Animation.FAST_SHOW, cfg),
                    new Animation.Action(callback)
            );

            Animation.Sequence level = new Animation.Sequence();
            // For winRange 3 this gives SetLevel(1), delay getDelay(0), SetLevel(2), delay
            // getDelay(1), SetLevel(3); a range of 0 or 1 sets just that level.
            for (int i = 1; i < winRange; ++i) {
                int delay = cfg != null ? cfg.getDelay(i - 1) : 0;
                level.add(new SetLevel(i)).add(new Animation.Delay(delay));
            }
            level.add(new SetLevel(winRange));

            // The previous toggle is stopped, then the panel sequence and the level sequence start
            // together in one ImpatientGroup.
            winToggle.stop();
            winToggle = new ImpatientGroup(winPanel, level);
            winToggle.start();
        }

        public Runnable hideWinAction() {
            // Mode flags are read when the action is built, not when it runs; cancel() builds it
            // before its sequence ends.
            boolean cumulativeMode = isCumulativeMode();
            boolean beforeFeature = SlotGame.state().isBeforeFeature();
            return new Runnable() {
                @Override
                public void run() {
                    // Outside cumulative mode, panel and label are hidden; in cumulative mode
                    // before a feature, the panel stays visible with its label hidden; otherwise
                    // nothing changes.
                    if (!cumulativeMode) {
                        setVisible(false);
                        winLabel.setVisible(false);
                    } else if (beforeFeature) {
                        setVisible(true);
                        winLabel.setVisible(false);
                    }
                }
            };
        }

        public void cancel() {
            // While a win is animating, the tick-up and the cached SHOW and HIDE animations are
            // stopped; otherwise a new empty sequence is started so the CANCEL step and end
            // handler below have a running sequence to attach to.
            if (winToggle.isAnimating()) {
                winTickup.stop();
                stop(SlotGameConfiguration.WinLevel.Animation.SHOW);
                stop(SlotGameConfiguration.WinLevel.Animation.HIDE);
            } else {
                winPanel = new NestedSequence();
                winToggle = new ImpatientGroup(winPanel);
                winToggle.start();
            }
            if (!isCumulativeMode()) {
                winPanel.add(
                        create(
                                SlotGameConfiguration.WinLevel.Animation.CANCEL,
                                lvlConfig(winRange != 0 ? winRange - 1 : 0)
                        )
                );
            }
            Runnable callback = hideWinAction();
            winPanel.setAnimationHandler(new AnimationHandler() {
                @Override
                public void onEnd() {
                    callback.run();
                }
            });
        }

        public void skip() {
            // Only the tick-up and SHOW are cut; the level steps keep running.
            winTickup.stop();
            stop(SlotGameConfiguration.WinLevel.Animation.SHOW);
        }

        public void stopWin() {
            winTickup.stop();
            winPanel.stop();
            winToggle.stop();
            // Resetting the level to 0 also stops the win sound through levelProperty.
            setLevel(0);
        }

        protected Animation getIncreaseWin(int duration) {
            final Interpolator interpolator = ((UACUWinRangeResolver) SlotGame.engine().getWinRangeResolver())
                    .getTickupInterpolator(totalWin, duration);
            // The new tick-up replaces the field, so skip() and cancel() stop the latest one;
            // delay progress is mapped through the resolver's interpolator into
            // winIncreaseProperty.
            winTickup = new NestedGroup(
                    new Animation.Delay(duration, new Handler<Float>() {
                        @Override
                        public void handle(Float progress) {
                            winIncreaseProperty.setValue(interpolator.interpolate(progress));
                        }
                    })
            );
            winTickup.setAnimationHandler(new AnimationHandler() {
                @Override
                public void onStart() {
                    winIncreaseProperty.setValue(0);
                }

                @Override
                public void onEnd() {
                    if (SlotGame.config().getAnimationsConfig().isUpdateBalanceAfterTickup()) {
                        Events.fire(new UpdateBalanceEvent());
                    }
                    // Set to 1 at the end, whatever the interpolator's last value was.
                    winIncreaseProperty.setValue(1);
                }
            });
            return winTickup;
        }

        /**
         * Sequence step that writes its level into the panel's levelProperty when the sequence
         * reaches it.
         */
        protected class SetLevel extends Animation.Action {
            protected int level;

            public SetLevel(int level) {
                this.level = level;
            }

            @Override
            public void run() {
                UACUWinPanel.this.setLevel(level);
            }
        }

    }

}
