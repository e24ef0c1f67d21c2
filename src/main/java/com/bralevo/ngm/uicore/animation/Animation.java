package com.bralevo.ngm.uicore.animation;

import com.bralevo.ngm.uicore.animation.events.AnimationHandler;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;

import java.util.ArrayList;
import java.util.List;

/**
 * A timed change driven by an {@link Animator}: once started it is initialised with the start time
 * and applied on every frame until {@link #apply(float)} reports no time left. Its handler is told
 * when it starts and ends. Groups run animations side by side, sequences one after another.
 */
public abstract class Animation {

    /** Whether the animation runs; subclasses may set it themselves around their own steps. */
    public enum State {
        INACTIVE, ACTIVE
    }

    /** A float target of {@link One}. */
    public interface Value {
        void set(float value);
    }

    /** A point target of {@link Two}. */
    public interface ValueXY {
        void set(IPoint2D value);
    }

    /** Cancels a started animation. */
    public interface Handle {
        void cancel();
    }

    private State state = State.INACTIVE;
    private AnimationHandler handler;
    private Animator animator;
    private boolean initialised;
    protected float _start;

    private final Handle handle = new Handle() {
        @Override
        public void cancel() {
            stop();
        }
    };

    /* Running */

    /** Starts on the project's animator. */
    public void start() {
        start(Animator.getDefault());
    }

    public void start(Animator animator) {
        if (this.animator != null) {
            this.animator.remove(this);
        }
        this.animator = animator;
        initialised = false;
        animator.add(this);
    }

    /** Stops the animation where it is; its handler is not told of an end. */
    public void stop() {
        if (animator != null) {
            animator.remove(this);
            animator = null;
        }
        initialised = false;
        state = State.INACTIVE;
    }

    public boolean isAnimating() {
        return state == State.ACTIVE;
    }

    public Handle handle() {
        return handle;
    }

    public State getState() {
        return state;
    }

    protected void setState(State state) {
        this.state = state;
    }

    public AnimationHandler getAnimationHandler() {
        return handler;
    }

    public void setAnimationHandler(AnimationHandler handler) {
        this.handler = handler;
    }

    /**
     * One frame at the given time: the first initialises the animation. Returns the time left;
     * at zero or below the animation has ended (its handler is told) and is dropped.
     */
    float update(float time) {
        if (!initialised) {
            initialised = true;
            init(time);
            if (handler != null) {
                handler.onStart();
            }
        }
        float left = apply(time);
        if (left <= 0) {
            animator = null;
            initialised = false;
            state = State.INACTIVE;
            if (handler != null) {
                handler.onEnd();
            }
        }
        return left;
    }

    /** Called at the first frame with its time. */
    protected void init(float time) {
        _start = time;
        state = State.ACTIVE;
    }

    /** Applies the animation at the time; returns the time left (zero or below: ended). */
    protected abstract float apply(float time);

    /* Kinds */

    /** Interpolated over a duration. */
    public abstract static class Interped<R extends Interped<R>> extends Animation {
        protected Interpolator _interp = Interpolator.LINEAR;
        protected float _duration = 1000;

        @SuppressWarnings("unchecked")
        public R using(Interpolator interp) {
            _interp = interp;
            return (R) this;
        }

        @SuppressWarnings("unchecked")
        public R in(float duration) {
            _duration = duration;
            return (R) this;
        }

        public R linear() {
            return using(Interpolator.LINEAR);
        }

        public R easeIn() {
            return using(Interpolator.EASE_IN);
        }

        public R easeOut() {
            return using(Interpolator.EASE_OUT);
        }

        public R easeInOut() {
            return using(Interpolator.EASE_INOUT);
        }

        /** The interpolated progress at the time, and the time left. */
        protected float progress(float time) {
            float dt = time - _start;
            return _duration <= 0 || dt >= _duration ? _interp.interpolateForward(1)
                    : _interp.interpolateForward(dt / _duration);
        }

        protected float left(float time) {
            return _start + _duration - time;
        }
    }

    /** Takes a float from one value to another. */
    public static class One extends Interped<One> {
        protected final Value _target;
        protected float _from;
        protected float _to;

        public One(Value target) {
            _target = target;
        }

        public One from(float value) {
            _from = value;
            return this;
        }

        public One to(float value) {
            _to = value;
            return this;
        }

        @Override
        protected float apply(float time) {
            _target.set(_from + (_to - _from) * progress(time));
            return left(time);
        }
    }

    /** Takes a point from one value to another. */
    public static class Two extends Interped<Two> {
        protected ValueXY _target;
        protected float _fromx, _fromy, _tox, _toy;
        private final Point2D value = new Point2D();

        protected Two() {
        }

        public Two(ValueXY target) {
            _target = target;
        }

        public Two from(float x, float y) {
            _fromx = x;
            _fromy = y;
            return this;
        }

        public Two from(IPoint2D p) {
            return from(p.x(), p.y());
        }

        public Two to(float x, float y) {
            _tox = x;
            _toy = y;
            return this;
        }

        public Two to(IPoint2D p) {
            return to(p.x(), p.y());
        }

        @Override
        protected float apply(float time) {
            float p = progress(time);
            value.set(_fromx + (_tox - _fromx) * p, _fromy + (_toy - _fromy) * p);
            _target.set(value);
            return left(time);
        }
    }

    /** Waits. */
    public static class Delay extends Animation {
        protected final float _duration;

        private com.bralevo.utils.concurrent.Handler<Float> _progress;

        public Delay(float duration) {
            _duration = duration;
        }

        /** A delay that tells the handler its progress (0 to 1) each frame. */
        public Delay(float duration, com.bralevo.utils.concurrent.Handler<Float> progress) {
            this(duration);
            _progress = progress;
        }

        @Override
        protected float apply(float time) {
            float left = _start + _duration - time;
            if (_progress != null) {
                _progress.handle(_duration <= 0 || left <= 0 ? 1f : 1f - left / _duration);
            }
            return left;
        }
    }

    /** Runs an action once and ends. Subclasses may override {@link #run()} instead. */
    public static class Action extends Animation implements Runnable {
        protected final Runnable _action;

        public Action() {
            this(null);
        }

        public Action(Runnable action) {
            _action = action;
        }

        @Override
        public void run() {
            if (_action != null) {
                _action.run();
            }
        }

        @Override
        protected float apply(float time) {
            run();
            return 0;
        }
    }

    /** Does nothing and ends at once. */
    public static class Noop extends Animation {
        @Override
        protected float apply(float time) {
            return 0;
        }
    }

    /** Runs its animations side by side; ends when all have ended. */
    public static class Group extends Animation {
        protected final List<Animation> _anims = new ArrayList<>();
        private final List<Animation> running = new ArrayList<>();

        public Group(Animation... anims) {
            for (Animation a : anims) {
                add(a);
            }
        }

        public <T extends Animation> T add(T anim) {
            _anims.add(anim);
            return anim;
        }

        @Override
        protected void init(float time) {
            super.init(time);
            running.clear();
            for (Animation a : _anims) {
                a.initialised = false;
                running.add(a);
            }
        }

        @Override
        protected float apply(float time) {
            float left = 0;
            for (int i = 0; i < running.size(); ) {
                float l = running.get(i).update(time);
                if (l <= 0) {
                    running.remove(i);
                } else {
                    left = Math.max(left, l);
                    i++;
                }
            }
            return running.isEmpty() ? 0 : Math.max(left, Float.MIN_VALUE);
        }

        @Override
        public void stop() {
            for (Animation a : running) {
                a.stop();
            }
            running.clear();
            super.stop();
        }
    }

    /** Runs its animations one after another; ends after the last. */
    public static class Sequence extends Animation {
        protected final List<Animation> _anims = new ArrayList<>();
        private int current;

        public Sequence(Animation... anims) {
            for (Animation a : anims) {
                add(a);
            }
        }

        /** Appends the animation; returns this sequence so that adds chain. */
        public Sequence add(Animation anim) {
            _anims.add(anim);
            return this;
        }

        /** Appends a pause; a delay of zero or less adds nothing. */
        public Sequence addDelay(float duration) {
            if (duration > 0) {
                add(new Delay(duration));
            }
            return this;
        }

        @Override
        protected void init(float time) {
            super.init(time);
            current = 0;
            if (!_anims.isEmpty()) {
                _anims.get(0).initialised = false;
            }
        }

        @Override
        protected float apply(float time) {
            while (current < _anims.size()) {
                Animation a = _anims.get(current);
                float left = a.update(time);
                if (left > 0) {
                    return left;
                }
                current++;
                if (current < _anims.size()) {
                    _anims.get(current).initialised = false;
                }
            }
            return 0;
        }

        @Override
        public void stop() {
            if (current < _anims.size()) {
                _anims.get(current).stop();
            }
            super.stop();
        }
    }
}
