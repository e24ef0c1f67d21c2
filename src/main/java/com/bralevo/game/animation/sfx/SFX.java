/*
 * Widget effects built on Animation.Interped: alpha, rotation, move, scale and shake. The
 * one-value and two-value tweens use the inherited start time, duration and interpolator to
 * compute a value between from and to. They pass that value to a subclass tween method, which
 * writes it to the widget, and then report normalized progress to an optional OnUpdateHandler.
 * Configure a tween with the chained from, to and progress setters before it runs. Shake instead
 * swings the widget randomly around the position it has when the animation initializes.
 */
package com.bralevo.game.animation.sfx;

import com.bralevo.game.animation.Animation;
import com.bralevo.game.animation.events.OnUpdateHandler;
import com.bralevo.game.widget.IWidget;
import com.bralevo.utils.Cmp;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import pythagoras.f.IPoint;
import pythagoras.f.XY;

public class SFX {
    private static final Log logger = Logger.getLogger(SFX.class);

    /**
     * Base for tweens that can report progress; T is the concrete subclass, so the chained setters
     * return that type.
     */
    public abstract static class SFXAnimation<T extends SFXAnimation> extends Animation.Interped<T> {
        /**
         * Optional; null means no progress is reported. Move, Scale and every TweenOne subclass
         * pass it to updateProgress, while Shake does not extend this class and has no handler.
         */
        protected OnUpdateHandler onUpdate;

        protected SFXAnimation() {
        }

        /**
         * Sets the progress update handler.
         */
        public T progress(OnUpdateHandler onUpdate) {
            this.onUpdate = onUpdate;
            return (T) this;
        }
    }

    public static class Alpha extends TweenOne<Alpha> {
        protected final IWidget widget;

        public Alpha(IWidget widget) {
            this.widget = widget;
        }

        @Override
        protected void tween(float alpha, float val) {
            // A value outside the from/to bounds, as judged by Cmp.inRange, is logged and not
            // applied, so the widget keeps its previous alpha for that frame.
            if (!Cmp.inRange(Float.valueOf(val), Float.valueOf(_from), Float.valueOf(_to))) {
                logger.warn("Alpha animation value (" + val + ") is out of bounds [" + _from + "," + _to + "], SKIP");
            } else {
                widget.setAlpha(val);
            }
        }
    }

    public static class Rotate extends TweenOne<Rotate> {
        protected final IWidget widget;

        public Rotate(IWidget widget) {
            this.widget = widget;
        }

        @Override
        protected void tween(float angle, float val) {
            // The first argument is the elapsed time passed by TweenOne.apply, not an angle; only
            // val is used.
            widget.setRotation(val);
        }
    }

    public static class Move extends TweenTwo<Move> {
        protected final IWidget widget;

        public Move(IWidget widget) {
            this.widget = widget;
        }

        public Move(IWidget widget, IPoint from, IPoint to) {
            this(widget);
            // Coordinates are read once here, so later changes to the passed points do not affect
            // the tween.
            from(from.x(), from.y()).to(to.x(), to.y());
        }

        /**
         * Same as the float overload, but for integer points, whose coordinates widen to float.
         */
        public Move(IWidget widget, pythagoras.i.IPoint from, pythagoras.i.IPoint to) {
            this(widget);
            from(from.x(), from.y()).to(to.x(), to.y());
        }

        @Override
        protected void tween(float time, float ox, float oy) {
            // The position is rounded to whole pixels, while the unrounded value drives progress.
            widget.setPosition(Math.round(ox), Math.round(oy));
            // Progress comes from the x axis unless x is still at its start value, in which case y
            // is used, so a purely vertical move reports from y. Example: from (0,0) to (0,40), oy
            // 10 gives 0.25.
            if (ox != _fromx) {
                updateProgress(this.onUpdate, ox, _fromx, _tox);
            } else {
                updateProgress(this.onUpdate, oy, _fromy, _toy);
            }
        }
    }

    public static class Scale extends TweenTwo<Scale> {
        protected final IWidget widget;

        public Scale(IWidget widget) {
            this.widget = widget;
        }

        public Scale(IWidget widget, IPoint from, IPoint to) {
            this(widget);
            from(from).to(to);
        }

        @Override
        protected void tween(float time, float sx, float sy) {
            widget.setScale(sx, sy);
            // Same axis choice as Move: x scale reports progress unless it has not yet left
            // _fromx.
            if (sx != _fromx) {
                updateProgress(this.onUpdate, sx, _fromx, _tox);
            } else {
                updateProgress(this.onUpdate, sy, _fromy, _toy);
            }
        }
    }

    /**
     * Two-axis tween in which both axes share one start time, duration and interpolator.
     */
    protected static abstract class TweenTwo<T extends TweenTwo> extends SFXAnimation<T> {
        protected float _fromx, _fromy, _tox, _toy;

        protected abstract void tween(float time, float v1, float v2);

        public T from(float x, float y) {
            _fromx = x;
            _fromy = y;
            return (T) this;
        }

        public T from(XY pos) {
            return from(pos.x(), pos.y());
        }

        public T to(float x, float y) {
            _tox = x;
            _toy = y;
            return (T) this;
        }

        public T to(XY pos) {
            return to(pos.x(), pos.y());
        }

        @Override
        protected float apply(float elapsed) {
            // dt is the time since the inherited start. While it is below the duration, each axis
            // is interpolated from its start over its range. Example: _fromx 0, _tox 100, dt 50 of
            // 200 gives the interpolator's value a quarter of the way along.
            float dt = elapsed - _start;
            if (dt < _duration) {
                tween(elapsed,
                        _interp.apply(_fromx, _tox - _fromx, dt, _duration),
                        _interp.apply(_fromy, _toy - _fromy, dt, _duration));
            } else {
                // Once dt reaches the duration, the exact targets are applied, so the last frame
                // lands on to whatever the interpolator returns.
                tween(elapsed, _tox, _toy);
            }
            // Remaining time, positive while running and zero or negative once finished. Example:
            // start 1000, elapsed 1050, duration 200 returns 150.
            return _duration - dt;
        }
    }

    /**
     * Jitters a widget around the position captured in init, with x and y moving independently,
     * and puts it back at that position once the duration has passed.
     */
    public static class Shake extends Animation.Interped<Shake> {
        protected final IWidget widget;

        /**
         * Offsets from the start position that bound the swings on each axis.
         */
        protected float _underX = -2, _overX = 2, _underY = -2, _overY = 2;
        /**
         * Length in milliseconds of one swing on each axis.
         */
        protected float _cycleTimeX = 100, _cycleTimeY = 100;

        // our mutable state
        protected float _startX, _curMinX, _curRangeX, _timeX;
        /**
         * Like the x fields above, for the y axis: the start position, the origin of the current
         * swing, its signed length and the elapsed time at which it began.
         */
        protected float _startY, _curMinY, _curRangeY, _timeY;

        public Shake(IWidget layer) {
            widget = layer;
        }

        /**
         * Sets the distance from the current position to shake. The default is (-2, 2).
         */
        public Shake bounds(float underX, float overX, float underY, float overY) {
            _underX = underX;
            _overX = overX;
            _underY = underY;
            _overY = overY;
            return this;
        }

        /**
         * Sets the amount of time between shake cycles. The default is 100 ms.
         */
        public Shake cycleTime(float millis) {
            return cycleTime(millis, millis);
        }

        /**
         * Sets the amount of time between shake cycles. The default is 100 ms.
         */
        public Shake cycleTime(float millisX, float millisY) {
            _cycleTimeX = millisX;
            _cycleTimeY = millisY;
            return this;
        }

        @Override
        protected void init(float elapsed) {
            super.init(elapsed);
            _startX = widget.x();
            _curMinX = _startX;
            // First swing direction: if one bound is zero the other is used, otherwise one is
            // picked at random, so a one-sided shake never starts toward its zero side.
            _curRangeX = (_overX == 0) ? _underX : (_underX == 0) ? _overX : RANDS.nextBoolean() ? _overX : _underX;
            _startY = widget.y();
            _curMinY = _startY;
            _curRangeY = (_overY == 0) ? _underY : (_underY == 0) ? _overY : RANDS.nextBoolean() ? _overY : _underY;
        }

        @Override
        protected float apply(float elapsed) {
            float dt = elapsed - _start, ox, oy;
            if (dt < _duration) {
                float tx = elapsed - _timeX;
                float ty = elapsed - _timeY;
                // Mid-swing: interpolate from the swing origin over the signed range across one
                // cycle.
                if (tx < _cycleTimeX) {
                    ox = _interp.apply(_curMinX, _curRangeX, tx, _cycleTimeX);
                } else {
                    // Swing finished: snap to its end, which becomes the origin of the next swing.
                    ox = _curMinX + _curRangeX;
                    _curMinX = ox;
                    // calculate a new range, half of which is smaller and half of which is larger
                    float rx = (_curRangeX < 0 ? _overX : _underX) + _startX - ox;
                    // rx is the distance from here to the opposite bound, and the new range lies
                    // between half of it and all of it. Example: start 100, bounds -2 and 2, a
                    // swing ending at 102 gives rx = -2 + 100 - 102 = -4, so the next end falls
                    // between 98 and 100.
                    _curRangeX = rx / 2 + (RANDS.nextFloat() * rx / 2);
                    // Restarts this axis's cycle clock; x and y keep separate clocks and cycle
                    // lengths.
                    _timeX = elapsed;
                }
                if (ty < _cycleTimeY) {
                    oy = _interp.apply(_curMinY, _curRangeY, ty, _cycleTimeY);
                } else {
                    oy = _curMinY + _curRangeY;
                    _curMinY = oy;
                    // calculate a new range, half of which is smaller and half of which is larger
                    float ry = (_curRangeY < 0 ? _overY : _underY) + _startY - oy;
                    // Same computation as for x, using the y bounds and start.
                    _curRangeY = ry / 2 + (RANDS.nextFloat() * ry / 2);
                    _timeY = elapsed;
                }
            } else {
                // After the duration, the widget returns to the position captured in init.
                ox = _startX;
                oy = _startY;
            }
            // Positions are rounded to whole pixels when set.
            widget.setX(Math.round(ox));
            widget.setY(Math.round(oy));
            return _duration - dt;
        }
    }

    /**
     * Single-value tween: each frame the value goes to the subclass through tween, then the
     * progress goes to the handler.
     */
    public static abstract class TweenOne<T extends TweenOne> extends SFXAnimation<T> {
        protected float _from, _to;

        protected TweenOne() {
        }

        protected abstract void tween(float time, float val);

        public T from(float from) {
            _from = from;
            return (T) this;
        }

        public T to(float to) {
            _to = to;
            return (T) this;
        }

        @Override
        protected float apply(float elapsed) {
            float dt = elapsed - _start;
            // Interpolated between _from and _to while dt is below the duration, and exactly _to
            // after it.
            float value = (dt < _duration) ? _interp.apply(_from, _to - _from, dt, _duration) : _to;
            tween(elapsed, value);
            // Progress is reported after tween, even for a value that Alpha skipped.
            updateProgress(this.onUpdate, value, _from, _to);
            return _duration - dt;
        }
    }

    /**
     * Reports (val - from) / (to - from); for example, from 10, to 30 and val 15 give 0.25.
     * Nothing is reported while val still equals from, so progress 0 is never sent.
     */
    private static void updateProgress(OnUpdateHandler onUpdate, float val, float from, float to) {
        if ((onUpdate != null) && (val != from)) {
            onUpdate.handle((val - from) / (to - from));
        }
    }

    public Animation bounce(IWidget widget, final IPoint from, final IPoint to, float duration, float bouncePercent, Runnable afterBounceCallback) {
        int bounceX, bounceY;

        if (from.x() != to.x()) {
            bounceX = (int) ((to.x() - from.x()) * (bouncePercent / 100f));
            Animation.One tweenX = new Animation.One(new Animation.AbstractValue() {
                @Override
                public void set(float value) {
                    widget.setX((int) value);
                }
            });
            tweenX.from(from.x()).to(to.x() + bounceX).in((100 - bouncePercent) / 100f * duration);

            Animation.One tweenqX = new Animation.One(new Animation.AbstractValue() {
                @Override
                public void set(float value) {
                    widget.setX((int) value);
                }
            });
            tweenqX.from(to.x() + bounceX).to(to.x()).in((bouncePercent) / 100f * duration);
        }
        if (from.y() != to.y()) {
            bounceY = (int) ((to.y() - from.y()) * (bouncePercent / 100f));
            Animation.One tweenY = new Animation.One(new Animation.AbstractValue() {
                @Override
                public void set(float value) {
                    widget.setY((int) value);
                }
            });
            tweenY.from(from.y()).to(to.y() + bounceY).in((100 - bouncePercent) / 100f * duration);

            Animation.One tweenqY = new Animation.One(new Animation.AbstractValue() {
                @Override
                public void set(float value) {
                    widget.setY((int) value);
                }
            });
            tweenqY.from(to.y() + bounceY).to(to.y()).in((bouncePercent) / 100f * duration);
        }
        return null;
    }
}
