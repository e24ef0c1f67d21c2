package com.bralevo.game.animation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A step of an {@link Animator}: it starts ({@link #init}) on the frame it is added, is applied
 * every frame until no time is left, and then starts the steps chained after it with
 * {@link #then()}. A {@link Repeat} starts its chain again each time the chain ends.
 */
public abstract class Animation {

	/** Repeat count meaning "for ever". */
	public static final int INFINITE = -1;

	protected static final Random RANDS = new Random();

	/** A value an animation drives. */
	public interface Value {
		/** The value the animation starts from (read when it starts). */
		float initial();

		void set(float value);
	}

	/** A {@link Value} starting at 0. */
	public static abstract class AbstractValue implements Value {
		@Override
		public float initial() {
			return 0;
		}
	}

	/** Computes something (for example a duration) from data when an animation starts. */
	public interface DataHandler<D, R> {
		R handle(D data);
	}

	/** Cancels an animation and whatever is chained after it. */
	public interface Handle {
		void cancel();
	}

	/** An animation over a duration, shaped by an {@link Interpolator}. */
	@SuppressWarnings("unchecked")
	public static abstract class Interped<R extends Interped> extends Animation {
		protected Interpolator _interp = Interpolator.LINEAR;
		protected float _duration = 1000;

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

		public R using(Interpolator interp) {
			_interp = interp == null ? Interpolator.LINEAR : interp;
			return (R) this;
		}

		/** The duration in milliseconds. */
		public R in(float duration) {
			_duration = duration;
			return (R) this;
		}
	}

	/** Drives one value from a start to an end value. */
	public static class One extends Interped<One> {
		protected final Value _target;
		protected float _from = Float.MIN_VALUE;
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
		protected void init(float time) {
			super.init(time);
			if (_from == Float.MIN_VALUE) _from = _target.initial();
		}

		@Override
		protected float apply(float time) {
			float dt = time - _start;
			_target.set(dt < _duration ? _interp.apply(_from, _to - _from, dt, _duration) : _to);
			return _duration - dt;
		}
	}

	/**
	 * Like {@link One}, but reads its start value from the target and, optionally, its duration
	 * from a {@link DataHandler} each time it starts, so it can be replayed.
	 */
	public static class XOne extends Interped<XOne> {
		protected final Value _target;
		protected float _from;
		protected float _to;
		protected DataHandler<Value, Float> _durationHandler;

		public XOne(Value target) {
			_target = target;
		}

		public XOne to(float value) {
			_to = value;
			return this;
		}

		public XOne in(DataHandler<Value, Float> durationHandler) {
			_durationHandler = durationHandler;
			return this;
		}

		@Override
		protected void init(float time) {
			super.init(time);
			if (_durationHandler != null) {
				Float d = _durationHandler.handle(_target);
				_duration = d == null ? 0 : d;
			}
			_from = _target.initial();
		}

		@Override
		protected float apply(float time) {
			float dt = time - _start;
			_target.set(dt < _duration ? _interp.apply(_from, _to - _from, dt, _duration) : _to);
			return _duration - dt;
		}
	}

	/** Waits for a time. */
	public static class Delay extends Animation {
		protected final float _duration;

		public Delay(float duration) {
			_duration = duration;
		}

		@Override
		protected float apply(float time) {
			return _start + _duration - time;
		}
	}

	/** Runs an action once. */
	public static class Action extends Animation {
		protected final Runnable _action;

		public Action(Runnable action) {
			_action = action;
		}

		@Override
		protected float apply(float time) {
			_action.run();
			return 0;
		}
	}

	/** Starts the steps chained after it; when that chain ends, starts them again. */
	public static class Repeat extends Animation {
		@Override
		protected float apply(float time) {
			return 0;
		}

		@Override
		protected Animation root() {
			return this;
		}
	}

	protected float _start;
	/** The steps started when this one ends. */
	protected final List<Animation> _next = new ArrayList<Animation>();
	/** The Repeat whose chain this step belongs to, or null. */
	protected Animation _root;
	protected boolean _cancelled;

	private final Handle _handle = new Handle() {
		@Override
		public void cancel() {
			Animation.this.cancel();
		}
	};

	/** An {@link Animator} adding to the steps that start when this one ends. */
	public Animator then() {
		final Animation owner = this;
		Animator chain = new Animator() {
			@Override
			public <T extends Animation> T add(T anim) {
				anim._root = owner.root();
				return super.add(anim);
			}
		};
		chain._accum = _next;
		return chain;
	}

	public Handle handle() {
		return _handle;
	}

	/** The Repeat the chain of this step returns to, or null. */
	protected Animation root() {
		return _root;
	}

	protected void cancel() {
		_cancelled = true;
		for (Animation next : _next) {
			next.cancel();
		}
	}

	/** Called on the frame the step starts. */
	protected void init(float time) {
		_start = time;
	}

	/** Applies the step at the time; returns the time left (zero or less when done). */
	protected abstract float apply(float time);

	/** Applies the step; when it ends, adds what follows it (or its Repeat) to the animator. */
	float apply(Animator animator, float time) {
		if (_cancelled) {
			return 0;
		}
		float remain = apply(time);
		if (remain <= 0) {
			if (!_next.isEmpty()) {
				for (Animation next : _next) {
					animator.add(next);
				}
			} else if (_root != null && _root != this && !_root._cancelled) {
				animator.add(_root);
			}
		}
		return remain;
	}
}
