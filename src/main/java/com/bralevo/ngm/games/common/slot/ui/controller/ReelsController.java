package com.bralevo.ngm.games.common.slot.ui.controller;

import com.bralevo.ngm.games.common.slot.model.common.Reel;
import com.bralevo.ngm.games.common.slot.model.config.ReelsRotationConfig;
import com.bralevo.ngm.games.common.slot.ui.widgets.reels.AbstractReel;
import com.bralevo.ngm.uicore.animation.events.AnimationEvent;
import com.bralevo.ngm.uicore.common.Dir;
import com.bralevo.ngm.uicore.events.Event;
import com.bralevo.ngm.uicore.events.EventBus;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.project.Audio;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Drives the main scene's reels: their strips, their stops, the spin (left to right, each reel a
 * little after the one before) and its stop. It tells its listeners when every reel has stopped
 * (ReelsStopEvent) and when the player touches the reels to spin or stop them
 * (ReelsInteractionEvent).
 */
public class ReelsController {

    /** Every reel has stopped on the round's stops. */
    public static class ReelsStopEvent extends Event {
    }

    /** The player touched the reels: they spin (idle) or stop (spinning). */
    public static class ReelsInteractionEvent extends Event {
    }

    private static final int START_DELAY = 100;
    private static final int STOP_DELAY = 200;
    private static final String SPIN_SOUND = "reels_spin";

    private final List<? extends AbstractReel> reels;
    private final EventBus bus = new EventBus();
    private final Set<Integer> lockedReels = new HashSet<>();
    private final List<Integer> stopOrder = new ArrayList<>();
    private Dir direction = Dir.S;
    private boolean spinning;
    private boolean disabled;
    private int stopped;

    public ReelsController(List<? extends AbstractReel> reels, Widget interactionsPanel) {
        this.reels = reels;
        for (int i = 0; i < reels.size(); i++) {
            stopOrder.add(i);
            reels.get(i).addEventHandler(AnimationEvent.class, new Handler<AnimationEvent>() {
                @Override
                public void handle(AnimationEvent event) {
                    if (event.getType() == AnimationEvent.Type.STOP) {
                        reelStopped();
                    }
                }
            });
        }
        if (interactionsPanel != null) {
            interactionsPanel.setInteractive(true);
            interactionsPanel.addEventHandler(ClickEvent.class, new Handler<ClickEvent>() {
                @Override
                public void handle(ClickEvent event) {
                    if (!disabled) {
                        fireEvent(new ReelsInteractionEvent());
                    }
                }
            });
        }
    }

    private void reelStopped() {
        if (spinning && ++stopped >= reels.size()) {
            spinning = false;
            stopSpinSound();
            fireEvent(new ReelsStopEvent());
        }
    }

    public <T extends Event> HandlerRegistration addEventHandler(Class<T> type, Handler<T> handler) {
        return bus.addHandler(type, handler);
    }

    public void fireEvent(Event event) {
        bus.fireEvent(event);
    }

    public boolean isReelsSpinning() {
        return spinning;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /** The reel strips of a reel set, applied at once where a reel has none yet. */
    public void setupReelsSequence(List<Reel> strips) {
        for (int i = 0; i < reels.size() && i < strips.size(); i++) {
            reels.get(i).setSequence(strips.get(i).getSymbols());
        }
    }

    public void applyReelsSequence() {
        for (AbstractReel reel : reels) {
            reel.applySequence();
        }
    }

    public void setReelStops(List<Integer> stops) {
        for (int i = 0; i < reels.size() && i < stops.size(); i++) {
            reels.get(i).setIndex(stops.get(i));
        }
    }

    public void startReels(ReelsRotationConfig config) {
        spinning = true;
        stopped = 0;
        Sound.play(SPIN_SOUND);
        for (int i = 0; i < reels.size(); i++) {
            AbstractReel reel = reels.get(i);
            if (config != null) {
                reel.setRotationConfig(config);
            }
            reel.spin(direction, i, stopOrder.indexOf(i) * START_DELAY);
        }
    }

    /** The reels stop on the round's stops, one after the other in their stop order. */
    public void stopReels(List<Integer> stops) {
        for (int i = 0; i < reels.size() && i < stops.size(); i++) {
            reels.get(i).stop(stops.get(i), stopOrder.indexOf(i) * STOP_DELAY, false);
        }
    }

    /** The player stopped the reels: they all stop at once. */
    public void forceStopReels(List<Integer> stops) {
        for (int i = 0; i < reels.size() && i < stops.size(); i++) {
            if (reels.get(i).isSpinning()) {
                reels.get(i).stop(stops.get(i), 0, false);
            }
        }
    }

    /** The round failed: the reels stand on the given stops again and no stop is told. */
    public void cancelReels(List<Integer> stops) {
        spinning = false;
        for (AbstractReel reel : reels) {
            reel.cancel();
        }
        setReelStops(stops);
        stopSpinSound();
    }

    public void stopSpinSound() {
        Sound.stop(SPIN_SOUND);
    }

    public void resetSpinDirection() {
        direction = Dir.S;
    }

    public Collection<Integer> getLockedReels() {
        return lockedReels;
    }

    public boolean isReelLocked(int reel) {
        return lockedReels.contains(reel);
    }

    public List<Integer> getReelsStopOrder() {
        return stopOrder;
    }

    /** The reels' sounds by their audio id; a sound the project lacks plays nothing. */
    private static final class Sound {
        static void play(String id) {
            com.bralevo.ngm.uicore.media.Sound sound = Audio.getConfig() != null ? Audio.getSound(id) : null;
            if (sound != null) {
                sound.loop();
            }
        }

        static void stop(String id) {
            com.bralevo.ngm.uicore.media.Sound sound = Audio.getConfig() != null ? Audio.getSound(id) : null;
            if (sound != null) {
                sound.stop();
            }
        }
    }
}
