package com.bralevo.game.animation;

/**
 * Maps the linear progress of an animation (0 to 1) to the progress of its value.
 */
public abstract class Interpolator {

	/** Constant speed. */
	public static final Interpolator LINEAR = new Interpolator() {
		@Override
		public float apply(float v) {
			return v;
		}
	};

	/** Starts slowly and speeds up. */
	public static final Interpolator EASE_IN = new Interpolator() {
		@Override
		public float apply(float v) {
			return v * v * v;
		}
	};

	/** Starts quickly and slows down. */
	public static final Interpolator EASE_OUT = new Interpolator() {
		@Override
		public float apply(float v) {
			float vv = v - 1;
			return 1 + vv * vv * vv;
		}
	};

	/** Slow at both ends, quick in the middle. */
	public static final Interpolator EASE_INOUT = new Interpolator() {
		@Override
		public float apply(float v) {
			float v2 = 2 * v;
			if (v2 < 1) {
				return v2 * v2 * v2 / 2;
			}
			v2 -= 2;
			return (2 + v2 * v2 * v2) / 2;
		}
	};

	/** The progress of the value for progress v of the time, both in [0, 1]. */
	public abstract float apply(float v);

	/** The value at time dt of t for a value running from start over range. */
	public float apply(float start, float range, float dt, float t) {
		return start + range * apply(t == 0 ? 1 : Math.min(1, dt / t));
	}
}
