package com.bralevo.ngm.games.common.slot.ui.widgets.reels;

import com.bralevo.ngm.uicore.animation.Animation;

/**
 * The moves of a {@link ReelWidget}: tilts, the endless spin, speed changes and the stop on a
 * symbol. Distances are in symbol heights; at speed 1 one symbol passes in {@link #getDuration()}
 * milliseconds.
 */
public class ReelAnimator {

    /** Milliseconds one symbol takes to pass at speed 1. */
    private static final float DURATION = 100f;

    protected final ReelWidget reel;

    public ReelAnimator(ReelWidget reel) {
        this.reel = reel;
    }

    public static float getDuration() {
        return DURATION;
    }

    protected int symbolHeight() {
        return reel.getSymbolHeight();
    }

    /**
     * Rolls the reel back against its direction by size symbols over duration ms: the tilt before
     * a spin, or the return after the stop overshot its symbol by the same size.
     */
    public Animation rollback(final float size, final float duration) {
        return new Roll(-size, duration);
    }

    /** Spins at the reel's current speed until stopped. */
    public Animation spin() {
        return new Spin();
    }

    /** Takes the reel's speed from one value to another over duration ms. */
    public Animation speedChange(final float from, final float to, final float duration) {
        return new Animation.One(new Animation.Value() {
            @Override
            public void set(float value) {
                reel.state.setSpeed(value);
            }
        }).from(from).to(to).in(duration);
    }

    /** Rolls on at the current speed until a symbol edge meets the reel's top edge. */
    public Animation spinToClearpos() {
        return new Spin() {
            @Override
            protected float move(float step) {
                int h = symbolHeight();
                float offset = reel.painter.getOffsetY();
                if (offset == 0 || h <= 0) {
                    return 0;
                }
                boolean down = reel.state.getDir().isDown();
                // what is left to the next edge in the rolling direction
                float rest = down ? (offset > 0 ? h - offset : -offset) : (offset > 0 ? offset : h + offset);
                if (step >= rest) {
                    reel.painter.roll(rest);
                    reel.painter.setOffsetY(0);
                    return 0;
                }
                reel.painter.roll(step);
                return 1;
            }
        };
    }

    /**
     * Brings stopIndex in: the rows the reel rolls over last show the target window of the new
     * sequence, then the reel rolls the visible rows plus two at the current speed and overshoots
     * by tiltSize symbols at tiltSpeed.
     */
    public Animation spinToSymbol(final int stopIndex, final float tiltSize, final float tiltSpeed) {
        final int distance = reel.getVisibleCount() + 2;
        Animation.Sequence seq = new Animation.Sequence();
        seq.add(new Animation.Action() {
            @Override
            public void run() {
                ReelWidget.Painter painter = reel.painter;
                int target = reel.state.getDir().isDown() ? painter.getIndex() - distance : painter.getIndex() + distance;
                painter.incut.from = target - 1;
                painter.incut.count = reel.getVisibleCount() + 2;
                painter.incut.offset = stopIndex - target;
            }
        });
        seq.add(new Roll(distance, DURATION * distance / Math.max(0.01f, reel.state.getSpeed())));
        if (tiltSize > 0) {
            seq.add(new Roll(tiltSize, DURATION * tiltSize / Math.max(0.01f, tiltSpeed > 0 ? tiltSpeed : reel.state.getSpeed())));
        }
        return seq;
    }

    /** Rolls offset symbols at speed over duration ms. */
    public Animation roll(float offset, float speed, int duration) {
        return new Roll(offset * speed, duration);
    }

    /** Rolls at the reel's current speed, each frame by the time since the last one, until move stops it. */
    protected class Spin extends Animation {
        private float last;

        @Override
        protected void init(float time) {
            super.init(time);
            last = time;
        }

        @Override
        protected float apply(float time) {
            float dt = time - last;
            last = time;
            return move(dt / DURATION * reel.state.getSpeed() * symbolHeight());
        }

        /** Rolls step pixels; 0 ends the animation. */
        protected float move(float step) {
            reel.painter.roll(step);
            return 1;
        }
    }

    /** Rolls a number of symbols (negative: against the direction) evenly over a duration. */
    protected class Roll extends Animation {
        private final float symbols;
        private final float duration;
        private float done;

        Roll(float symbols, float duration) {
            this.symbols = symbols;
            this.duration = duration;
        }

        @Override
        protected void init(float time) {
            super.init(time);
            done = 0;
        }

        @Override
        protected float apply(float time) {
            float dt = time - _start;
            float part = duration <= 0 || dt >= duration ? 1f : dt / duration;
            float target = symbols * part * symbolHeight();
            reel.painter.roll(target - done);
            done = target;
            return duration <= 0 ? 0 : _start + duration - time;
        }
    }
}
