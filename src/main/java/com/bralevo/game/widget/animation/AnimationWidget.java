package com.bralevo.game.widget.animation;

import com.bralevo.game.animation.events.AnimationHandler;
import com.bralevo.game.widget.IWidget;

import java.util.List;

public interface AnimationWidget extends IWidget {
	int DEFAULT_DURATION = 1000;
	AnimationDirection DEFAULT_ANIMATION_DIRECTION = AnimationDirection.STRAIGHT;

	/**
	 * Set animation framesCount
	 *
	 * @param frames
	 */
	void setFramesCount(int frames);

	void setRepeatFrom(Integer repeatFrom);

	void setRepeatFromCount(Integer repeatFromCount);

	void setSkipAnimation(Boolean b);

	/**
	 * Set animation duration
	 *
	 * @param duration
	 *            value
	 */
	void setDuration(int duration);

	/**
	 * Clips animation image by specified rectangle
	 *
	 * @param x
	 *            of the rectangle
	 * @param y
	 *            of the rectangle
	 * @param w
	 *            width of the rectangle
	 * @param h
	 *            height of the rectangle
	 */
	void clip(float x, float y, int w, int h);

	/**
	 * Sets global rectangle for the whole animation
	 *
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	void setInitialClip(int x, int y, int w, int h);

	/**
	 * Unclip animation image
	 */
	void unclip();

	/**
	 * Start animation with specified repeat value and default parameters
	 *
	 * @param repeat
	 *            animation value
	 */
	void start(boolean repeat);

	void start(boolean repeat, AnimationDirection animationDirection);

	void start(boolean repeat, List<Part> parts);

	/**
	 * Stop animation
	 */
	void stop();

	/**
	 * Check if this element is animating now
	 *
	 * @return true while animating
	 */
	boolean isAnimating();

	Boolean isSkipAnimation();

	/**
	 * Sets custom animation handler
	 *
	 * @param animationHandler
	 */
	void setAnimationHandler(AnimationHandler animationHandler);

	/**
	 * A range of frame indexes, either ascending or descending, with its own repeat flag.
	 */
	public static class Part {
		private final int fromIndex;
		private final int toIndex;
		private final boolean repeat;

		public Part(int fromIndex, int toIndex, boolean repeat) {
			this.fromIndex = fromIndex;
			this.toIndex = toIndex;
			this.repeat = repeat;
		}

		/**
		 * Both ends are inclusive whatever their order; e.g. Part(5, 2, false) contains 2 through
		 * 5, so contains(3) is true and contains(6) is false.
		 */
		public boolean contains(int index) {
			if (fromIndex <= toIndex) {
				return (fromIndex <= index && index <= toIndex);
			}
			return (fromIndex >= index && index >= toIndex);
		}

		public int getFromIndex() {
			return fromIndex;
		}

		public int getToIndex() {
			return toIndex;
		}

		public boolean isRepeat() {
			return repeat;
		}
	}

	public static enum AnimationDirection {
		BACKWARD(1, 2), STRAIGHT(0, 1), BIDIRECTIONAL(0, 2);

		private final float from;
		private final float to;

		AnimationDirection(float from, float to) {
			this.from = from;
			this.to = to;
		}

		public float getFrom() {
			return from;
		}

		public float getTo() {
			return to;
		}
	}
}
