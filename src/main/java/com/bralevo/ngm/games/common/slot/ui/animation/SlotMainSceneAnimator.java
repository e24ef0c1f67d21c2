/*
 * Animates the slot main scene's bottom area through autoplay start, stop and finish, free spin
 * bonus start and stop, temporary messages and background flashes. Each mode change slides the
 * bottom container down by the bottom panel's height, swaps panel state and controls while the
 * container is off-screen, then slides it back to zero. One Animation field per concern (flash,
 * autoplay, messages, fsb) holds the latest run, and every starter except finishAutoplay stops the
 * previous run of its concern before replacing it. The constructor registers global event
 * handlers: a stop-all event cancels the autoplay animation, and a game reset unregisters both
 * handlers.
 */
package com.bralevo.ngm.games.common.slot.ui.animation;

import com.bralevo.ngm.games.common.core.context.Analytics;
import com.bralevo.ngm.games.common.core.events.GameResetEvent;
import com.bralevo.ngm.games.common.core.events.StopAllAnimationsEvent;
import com.bralevo.ngm.games.common.core.ui.widgets.ReversePanel;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.games.common.slot.ui.UI;
import com.bralevo.ngm.games.common.slot.ui.widgets.AutoplayPanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.BottomPanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.FSBControls;
import com.bralevo.ngm.games.common.slot.ui.widgets.MessagePanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.RoundButton;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.events.AnimationHandler;
import com.bralevo.ngm.uicore.animation.sfx.SFX;
import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Widgets;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Labeled;
import com.bralevo.ngm.uicore.widget.parents.Region;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers drive it through the public start/stop methods, and the UI instance supplies every
 * widget touched.
 */
public class SlotMainSceneAnimator {

    /**
     * Shared placeholder so each field can be stopped before any real animation has been assigned,
     * with no null checks.
     */
    private final Animation NOOP = new Animation.Noop();

    /**
     * Each concern field starts as NOOP and is overwritten by the newest run, so calling stop() on
     * it cancels whatever is playing for that concern.
     */
    protected Animation flash = NOOP;
    protected Animation autoplay = NOOP;
    protected Animation messages = NOOP;
    protected Animation fsb = NOOP;

    /**
     * Kept so reset() can remove exactly the handlers this instance added.
     */
    protected List<HandlerRegistration> hRegs = new ArrayList<>();

    protected UI ui;

    /**
     * Registering handlers here means the global event bus holds this animator until reset()
     * removes them.
     */
    public SlotMainSceneAnimator(UI ui) {
        this.ui = ui;
        // A stop-all event goes to cancelAll, which stops only the autoplay animation; flash,
        // messages and fsb keep running.
        hRegs.add(Events.addHandler(StopAllAnimationsEvent.class, new Handler<StopAllAnimationsEvent>() {
            @Override
            public void handle(StopAllAnimationsEvent event) {
                cancelAll();
            }
        }));
        // After a game reset both registrations are removed, so this instance ignores later
        // stop-all and reset events.
        hRegs.add(Events.addHandler(GameResetEvent.class, new Handler<GameResetEvent>() {
            @Override
            public void handle(GameResetEvent event) {
                reset();
            }
        }));

    }

    /**
     * Phase one minimizes the autoplay panel, hides bet controls and slides the container down;
     * phase two sets the "autoplay" state, refreshes the message, runs callback and shows the stop
     * button, while sliding back up. callback is invoked without a null check, so a null callback
     * throws when phase two runs.
     */
    public void startAutoplay(Runnable callback) {
        // Cancels any slide left from a previous start, stop or finish so two translations do not
        // drive bpCnt at once.
        autoplay.stop();
        // One duration drives both the bet-controls hide and the slide; for example, with 300 both
        // take 300 and end together.
        final int duration = SlotGame.config().getAnimationsConfig().getDefaultSlideDuration();
        final AutoplayPanel ap = ui.getAutoplay();
        final ReversePanel bc = ui.getBetControls();
        final BottomPanel bp = ui.getBottomPanel();
        final Widget bpCnt = ui.getView().bottomContainer();
        // The sequence runs its two groups one after the other, so the panel state only changes
        // once the container has reached bp.height().
        final Animation animation = new Animation.Sequence(
                new Animation.Group(
                        new Animation.Action() {
                            @Override
                            public void run() {
                                ap.minimize();
                                bc.hide(duration, null);
                            }
                        },
                        new SFX.Translate(bpCnt)
                                .from(Point2D.ZERO)
                                .to(new Point2D(0, bp.height()))
                                .in(duration)
                                .linear()
                ),
                new Animation.Group(
                        new Animation.Action() {
                            @Override
                            public void run() {
                                bp.setState("autoplay");
                                ui.updateMessage();
                                callback.run();
                                ui.getButtons().getAnimator("autoplay.stop").show().start();
                            }
                        },
                        new SFX.Translate(bpCnt)
                                .from(new Point2D(0, bp.height()))
                                .to(Point2D.ZERO)
                                .in(duration)
                                .linear()
                )
        ) {
            // After the base stop, the sequence is explicitly marked INACTIVE.
            @Override
            public void stop() {
                super.stop();
                setState(State.INACTIVE);
            }
        };
        // onStart defers disabling the stop button through Project.runLater, and onEnd re-enables
        // it, so the button is not interactive during the transition.
        animation.setAnimationHandler(new AnimationHandler() {
            @Override
            public void onStart() {
                Project.runLater(new Runnable() {
                    @Override
                    public void run() {
                        ui.getButtons().getButton("autoplay.stop").setInteractive(false);
                    }
                });
            }

            @Override
            public void onEnd() {
                // Clearing the handler means this instance's end callback fires at most once.
                animation.setAnimationHandler(null);
                bc.stopAnimation();
                bp.setState("autoplay");
                // Forces the container to rest at (0, 0) whatever translation the slide last
                // applied.
                bpCnt.transform().setTranslation(0, 0);
                ui.getButtons().getButton("autoplay.stop").setInteractive(true);
            }
        });
        // Stored before start so a later stop, stopAutoplay or cancelAll can reach the running
        // instance.
        autoplay = animation;
        animation.start();
    }

    /**
     * Mirror of startAutoplay: slide down, restore "regular" state and bet controls, slide up.
     * Unlike startAutoplay, callback may be null, and it runs only from onEnd.
     */
    public void stopAutoplay(Runnable callback) {
        autoplay.stop();
        final int duration = SlotGame.config().getAnimationsConfig().getDefaultSlideDuration();
        final ReversePanel bc = ui.getBetControls();
        final BottomPanel bp = ui.getBottomPanel();
        final Widget bpCnt = ui.getView().bottomContainer();
        final Animation animation = new Animation.Sequence(
                new Animation.Group(
                        new SFX.Translate(bpCnt)
                                .from(Point2D.ZERO)
                                .to(new Point2D(0, bp.height()))
                                .in(duration)
                                .linear()
                ),
                new Animation.Group(
                        new Animation.Action() {
                            @Override
                            public void run() {
                                bp.setState("regular");
                                bc.show(duration, null);
                            }
                        },
                        new Animation.Action() {
                            @Override
                            public void run() {
                                // The stopped message stays 2000 then fades; this replaces the
                                // messages animation, not the autoplay one.
                                showTempMessage(MessagePanel.Message.AUTOPLAY_STOPPED, 2000);
                            }
                        },
                        new SFX.Translate(bpCnt)
                                .from(new Point2D(0, bp.height()))
                                .to(Point2D.ZERO)
                                .in(duration)
                                .linear()
                )
        );
        animation.setAnimationHandler(new AnimationHandler() {
            @Override
            public void onEnd() {
                animation.setAnimationHandler(null);
                bc.stopAnimation();
                // Forces bet controls visible at the end, in addition to the show() started in
                // phase two.
                bc.setVisible(true);
                bp.setState("regular");
                bpCnt.transform().setTranslation(0, 0);
                if (callback != null) {
                    callback.run();
                }
            }
        });
        autoplay = animation;
        animation.start();
    }


    /**
     * Runs three steps in order: an immediate action that puts the start button and autoplay panel
     * back, hides the win panel, stops autoplay in game state and logs it; a slide down; then a
     * group that restores "regular" state and slides back up. The autoplay field is overwritten
     * without stopping its previous value first.
     */
    public void finishAutoplay() {
        final int duration = SlotGame.config().getAnimationsConfig().getDefaultSlideDuration();
        final ReversePanel bc = ui.getBetControls();
        final BottomPanel bp = ui.getBottomPanel();
        final Widget bpCnt = ui.getView().bottomContainer();
        final Animation animation = new Animation.Sequence(
                new Animation.Action() {
                    @Override
                    public void run() {
                        ((RoundButton) ui.getButtons().getButton("start")).setState("autoplay");
                        ui.getButtons().getAnimator("start").show().start();
                        ui.getAutoplay().expand();
                        ui.getWinPanel().hide();
                        SlotGame.state().stopAutoPlay();
                        // negative autoplay value means unlimited spins
                        Analytics.log("Auto play", "Auto close", ui.getAutoplay().getValue() < 0 ? 999.0F : ui.getAutoplay().getValue());
                    }
                },
                new SFX.Translate(bpCnt)
                        .from(Point2D.ZERO)
                        .to(new Point2D(0, bp.height()))
                        .in(duration)
                        .linear(),
                new Animation.Group(
                        new Animation.Action() {
                            @Override
                            public void run() {
                                bp.setState("regular");
                                bc.show(duration, null);
                            }
                        },
                        new Animation.Action() {
                            @Override
                            public void run() {
                                showTempMessage(MessagePanel.Message.AUTOPLAY_COMPLETED, 2000);
                            }
                        },
                        new SFX.Translate(bpCnt)
                                .from(new Point2D(0, bp.height()))
                                .to(Point2D.ZERO)
                                .in(duration)
                                .linear()
                )
        );
        animation.setAnimationHandler(new AnimationHandler() {
            @Override
            public void onEnd() {
                animation.setAnimationHandler(null);
                bc.stopAnimation();
                bp.setState("regular");
                bpCnt.transform().setTranslation(0, 0);
                // Once the container is back at rest, SlotGame.cp() is sent the UI-elements-state
                // request with both flags true.
                SlotGame.cp().sendSetUiElementsStateRequest(true, true);
            }
        });
        autoplay = animation;
        animation.start();

        // Runs right after start() is called, not at the sequence's end, so the press-spin message
        // changes while the slide is still playing.
        ui.getMessages().toggle(MessagePanel.Message.PRESS_SPIN);
    }

    /**
     * Immediate switch with no slide: the start button takes the "autoplay" state and the spin
     * button is hidden while the start animator plays.
     */
    public void expandAutoplay() {
        ((RoundButton) ui.getButtons().getButton("start")).setState("autoplay");
        ui.getButtons().getButton("spin").setVisible(false);
        ui.getButtons().getAnimator("start").show().start();
        ui.getAutoplay().expand();
    }

    /**
     * Shows msg for duration ms, then fades the message panel over 1000 ms. While a temporary
     * message is already on screen, the previous animation is stopped and its message hidden
     * before the new one is shown.
     */
    public void showTempMessage(final MessagePanel.Message msg,
                                final int duration) {
        // Cancels the previous message run so its delay or fade cannot hide the new message.
        messages.stop();
        // A prior fade may have left the panel partly transparent, so the old temp message is
        // removed and opacity restored to 1 before the new one shows.
        if (ui.getMessages().getTemp() != null) {
            ui.getMessages().hideTemp();
            ui.getMessages().setOpacity(1);
        }
        // For example, duration 2000 keeps the message fully visible 2000, then fades it over
        // 1000, so onEnd runs after 3000 in total.
        final Animation animation = new Animation.Sequence(
                new Animation.Action() {
                    @Override
                    public void run() {
                        ui.getMessages().showTemp(msg);
                    }
                },
                new Animation.Delay(duration),
                new SFX.Alpha(ui.getMessages())
                        .from(1)
                        .to(0)
                        .in(1000)
        ) {
            // After the base stop, the sequence is explicitly marked INACTIVE.
            @Override
            public void stop() {
                super.stop();
                setState(State.INACTIVE);
            }
        };
        // Hiding the temp message and resetting opacity to 1 leaves the panel fully opaque once
        // the fade has ended.
        animation.setAnimationHandler(new AnimationHandler() {
            @Override
            public void onEnd() {
                ui.getMessages().hideTemp();
                ui.getMessages().setOpacity(1);
            }
        });
        messages = animation;
        messages.start();
    }

    /**
     * Returns NOOP until the first showTempMessage call.
     */
    public Animation getMessagesAnimation() {
        return messages;
    }

    /**
     * Flashes the interactions panel with the given color, fading over 500.
     */
    public void animateTurboFlash(int color) {
        animateFlash(color, 500, ui.getView().interactionsPanel());
    }

    public void animateReelsFlash() {
        // Fixed color and a 300 fade over the reels panel.
        animateFlash(0x50FFFFFF, 300, ui.getReelsPanel());
    }

    /**
     * Paints each region's background with color, fades their opacity from 1 to 0 over duration,
     * then clears the backgrounds and restores opacity. With no regions passed, both loops and the
     * opacity calls work on an empty array.
     */
    public void animateFlash(final int color, float duration, final Region... widgets) {
        // Stops the previous flash before a new one overwrites the field, so only one flash
        // sequence plays.
        flash.stop();
        (flash = new Animation.Sequence(
                new Animation.Action() {
                    @Override
                    public void run() {
                        for (Region w : widgets) {
                            w.setBackground(new Background(color));
                        }
                    }
                },
                new Animation.One(new Animation.Value() {
                    @Override
                    public void set(float value) {
                        Widgets.setOpacity(value, widgets);
                    }
                })
                        .from(1)
                        .to(0)
                        .in(duration),
                new Animation.Action() {
                    @Override
                    public void run() {
                        for (Region region : widgets) {
                            region.setBackground(null);
                        }
                        // Restoring opacity to 1 is needed because the fade leaves the regions,
                        // and their content, fully transparent.
                        Widgets.setOpacity(1, widgets);
                    }
                }
        )).start();
    }

    /**
     * Same two-phase slide as autoplay, but it also hides the buttons container. While hidden, it
     * switches to the "fsb" state, fills the counters and shows the FSB controls. endCallback runs
     * at the end without a null check.
     */
    public void startFreeSpinBonus(final int freeSpinsCount, final Runnable endCallback) {
        fsb.stop();
        final int duration = SlotGame.config().getAnimationsConfig().getDefaultSlideDuration();
        final AutoplayPanel ap = ui.getAutoplay();
        final ReversePanel bc = ui.getBetControls();
        final FSBControls fsbc = ui.getFSBControls();
        final BottomPanel bp = ui.getBottomPanel();
        final ReversePanel btns = ui.getView().buttonsContainer();
        final Widget bpCnt = ui.getView().bottomContainer();
        final Animation animation = new Animation.Sequence(
                new Animation.Group(
                        new Animation.Action() {
                            @Override
                            public void run() {
                                ap.minimize();
                                bc.hide(duration, null);
                                btns.hide(duration, null);
                            }
                        },
                        new SFX.Translate(bpCnt)
                                .from(Point2D.ZERO)
                                .to(new Point2D(0, bp.height()))
                                .in(duration)
                                .linear()
                ),
                new Animation.Group(
                        new Animation.Action() {
                            @Override
                            public void run() {
                                ui.updateSpinButton();
                                bp.setState("fsb");
                                ui.getMessages().toggle(MessagePanel.Message.FSB);
                                // One string feeds both counters; freeSpinsCount 10 shows "10" in
                                // the FSB counter and in the bottom panel's spins-left label.
                                String fsbSpinsLeft = String.valueOf(freeSpinsCount);
                                ((Labeled) fsbc.get(FSBControls.Control.COUNTER)).setText(fsbSpinsLeft);
                                ((Labeled) bp.get(BottomPanel.Element.FSB_SPINS_LEFT)).setText(fsbSpinsLeft);
                                ((Labeled) bp.get(BottomPanel.Element.FSB_WIN_VALUE)).setText(SlotGame.formatAmount(0L));
                                // Lays out the root after labels and panel state change and before
                                // fsbc and btns are shown.
                                ui.getView().root().layout();
                                fsbc.show(duration, null);
                                fsbc.expand();
                                btns.show(duration, null);
                            }
                        },
                        new SFX.Translate(bpCnt)
                                .from(new Point2D(0, bp.height()))
                                .to(Point2D.ZERO)
                                .in(duration)
                                .linear()
                )
        );
        // Unlike the autoplay handlers, this one neither clears itself nor resets the container
        // translation.
        animation.setAnimationHandler(new AnimationHandler() {
            @Override
            public void onEnd() {
                endCallback.run();
            }
        });
        fsb = animation;
        fsb.start();
    }

    /**
     * Reverse of startFreeSpinBonus: hides FSB controls and buttons while sliding down, then
     * restores the spin button, "regular" state and bet controls while sliding up. endCallback
     * must be non-null.
     */
    public void stopFreeSpinBonus(final Runnable endCallback) {
        fsb.stop();
        final int duration = SlotGame.config().getAnimationsConfig().getDefaultSlideDuration();
        final ReversePanel bc = ui.getBetControls();
        final FSBControls fsbc = ui.getFSBControls();
        final BottomPanel bp = ui.getBottomPanel();
        final Widget bpCnt = ui.getView().bottomContainer();
        final ReversePanel btns = ui.getView().buttonsContainer();
        final Animation animation = new Animation.Sequence(
                new Animation.Group(
                        new Animation.Action() {
                            @Override
                            public void run() {
                                fsbc.hide(duration, null);
                                btns.hide(duration, null);
                            }
                        },
                        new SFX.Translate(bpCnt)
                                .from(Point2D.ZERO)
                                .to(new Point2D(0, bp.height()))
                                .in(duration)
                                .linear()
                ),
                new Animation.Group(
                        new Animation.Action() {
                            @Override
                            public void run() {
                                // Restores the spin button before updateSpinButton refreshes it.
                                ui.getButtons().toggle("spin");
                                ui.updateSpinButton();
                                bp.setState("regular");
                                ui.updateMessage();
                                // Lays out the root after the panel state and message change and
                                // before the controls are shown again.
                                ui.getView().root().layout();
                                bc.show(duration, null);
                                btns.show(duration, null);
                            }
                        },
                        new SFX.Translate(bpCnt)
                                .from(new Point2D(0, bp.height()))
                                .to(Point2D.ZERO)
                                .in(duration)
                                .linear()
                )
        );
        // endCallback runs only once the slide back up has ended.
        animation.setAnimationHandler(new AnimationHandler() {
            @Override
            public void onEnd() {
                endCallback.run();
            }
        });
        fsb = animation;
        fsb.start();
    }

    /**
     * Only the autoplay field is stopped here.
     */
    public void cancelAll() {
        autoplay.stop();
    }

    /**
     * Removing each registration, then clearing the list, makes a repeated call a no-op.
     */
    protected void reset() {
        for (HandlerRegistration reg : hRegs) {
            reg.removeHandler();
        }
        hRegs.clear();
    }
}
