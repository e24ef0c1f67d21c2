/*
 * Queues animations for one widget, then plays them in order on the game's shared animator. The
 * add methods build move, scale, rotate, alpha, delay, action, bounce and slide steps and append
 * them to a list. start() or repeat() chains each entry onto the animator with then(). While the
 * animating flag is set, checkState() rejects further adds and restarts, so stop() or the end
 * handler must run before the list is reused; both clear the list and reset the animator field to
 * GameContext.animator().
 */
package com.bralevo.game.widget.animation;

import com.bralevo.game.animation.Animation;
import com.bralevo.game.animation.Animator;
import com.bralevo.game.animation.Interpolator;
import com.bralevo.game.animation.events.OnUpdateHandler;
import com.bralevo.game.animation.sfx.SFX;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.IWidget;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;

import pythagoras.i.IPoint;

@Deprecated
public class WidgetAnimator {
	
	private final static Log logger = Logger.getLogger(WidgetAnimator.class);

	private IWidget widget;

	/**
	 * Overwritten with the result of then() for each chained step, so it has to be reset to
	 * GameContext.animator() before the next run.
	 */
	@Deprecated
	private Animator animator;

	/**
	 * Steps in play order, filled by the add methods and emptied when a run ends or is stopped.
	 */
	private ArrayList<Animation> animations = new ArrayList<Animation>();
	/**
	 * Set by start() and repeat(); cleared only by stop() or endHandler.
	 */
	private boolean animating = false;
	private Animation.Repeat repeatAnimation = null;
	/**
	 * Runs at the end of stop() only when something was animating; it is not called when the chain
	 * finishes by itself.
	 */
	private Runnable stopHandler;

	/**
	 * Queued by start() as the last step of the chain, so it fires after every listed animation
	 * and restores the idle state.
	 */
	private Runnable endHandler = new Runnable() {
		@Override
		public void run() {
			animating = false;
			animations.clear();
			repeatAnimation = null;

			animator = GameContext.animator();
		}
	};

	@Deprecated
	public WidgetAnimator(IWidget widget) {
		this.widget = widget;

		animator = GameContext.animator();
	}

	/**
	 * Throws IllegalStateException while animating; returns the same instance so callers can keep
	 * it.
	 */
	public Animation add(Animation animation) {
		checkState();

		animations.add(animation);

		return animation;
	}

	public void addTranslate(IPoint from, IPoint to, float duration, Interpolator mode, final OnUpdateHandler onUpdate) {
		add(new SFX.Move(widget, from, to).progress(onUpdate).in(duration).using(mode));
	}

	public void addTranslate(IPoint from, IPoint to, float duration, final OnUpdateHandler onUpdate) {
		addTranslate(from, to, duration, Interpolator.LINEAR, onUpdate);
	}

	public void addTranslate(IPoint from, IPoint to, float duration) {
		addTranslate(from, to, duration, (OnUpdateHandler) null);
	}

	/**
	 * Bounce effect: moves past the target by a percentage of the distance, then back to the target.
	 * 
	 * @param from
	 * @param to
	 * @param duration
	 * @param bouncePercent
	 * @param afterBounceCallback
	 */
	public void addBounceEffect(final IPoint from, final IPoint to, final float duration, final float bouncePercent,
			final Runnable afterBounceCallback) {
		// Example: from.x 0, to.x 100, bouncePercent 10 and duration 1 give bounceValue 10, then a
		// move from 0 to 110 over 0.9 and a move from 110 to 100 over 0.1.
		checkState();

		Animation.One animationOne = null;
		Animation.One animationTwo = null;

		// An axis gets steps only when its coordinate changes.
		if (from.x() != to.x()) {
			final int bounceValue = (int) ((to.x() - from.x()) * (bouncePercent / 100f));

			// Move to bounce position
			animationOne = new Animation.One(new Animation.AbstractValue() {
				@Override
				public void set(float val) {
					widget.setX((int) (val));
				}
			});

			animationOne.from(from.x()).to(to.x() + bounceValue).in((100 - bouncePercent) / 100 * duration);

			// Move back from bounce position
			animationTwo = new Animation.One(new Animation.AbstractValue() {
				@Override
				public void set(float val) {
					widget.setX((int) (val));
				}
			});

			animationTwo.from(to.x() + bounceValue).to(to.x()).in(bouncePercent / 100 * duration);

			// The x pair is appended here and the locals cleared, so the null checks below pick up
			// only the y pair and the x bounce is queued before the y bounce.
			animations.add(animationOne);
			animations.add(animationTwo);
			animationOne = null;
			animationTwo = null;
		}

		if (from.y() != to.y()) {
			// The int cast truncates, so a 5 percent bounce over 10 pixels gives 0 and there is no
			// overshoot.
			final int bounceValue = (int) ((to.y() - from.y()) * (bouncePercent / 100f));

			// Move to bounce position
			animationOne = new Animation.One(new Animation.AbstractValue() {
				@Override
				public void set(float val) {
					widget.setY((int) (val));
				}
			});

			animationOne.from(from.y()).to(to.y() + bounceValue).in((100 - bouncePercent) / 100 * duration);

			// Move back from bounce position
			animationTwo = new Animation.One(new Animation.AbstractValue() {
				@Override
				public void set(float val) {
					widget.setY((int) (val));
				}
			});

			animationTwo.from(to.y() + bounceValue).to(to.y()).in(bouncePercent / 100 * duration);
		}

		if (animationOne != null) {
			animations.add(animationOne);
		}

		if (animationTwo != null) {
			animations.add(animationTwo);
		}

		// Fire callback
		if (afterBounceCallback != null) {
			// Queued after the moves, so it comes last in the chain.
			animations.add(new Animation.Action(afterBounceCallback));
		}
	}

	public void addBounceEffect(final IPoint from, final IPoint to, final float duration, final float bouncePercent) {
		addBounceEffect(from, to, duration, bouncePercent, null);
	}

	public void addScale(pythagoras.f.IPoint from, pythagoras.f.IPoint to, float duration, Interpolator mode, final OnUpdateHandler onUpdate) {
		add(new SFX.Scale(widget, from, to).progress(onUpdate).in(duration).using(mode));
	}

	public void addScale(pythagoras.f.IPoint from, pythagoras.f.IPoint to, float duration, final OnUpdateHandler onUpdate) {
		addScale(from, to, duration, Interpolator.LINEAR, onUpdate);
	}

	public void addScale(pythagoras.f.IPoint from, pythagoras.f.IPoint to, float duration) {
		addScale(from, to, duration, (OnUpdateHandler) null);
	}

	public void addRotate(float from, float to, float duration, Interpolator mode, final OnUpdateHandler onUpdate) {
		add((Animation) new SFX.Rotate(widget).from(from).to(to).progress(onUpdate).in(duration).using(mode));
	}

	public void addRotate(float from, float to, float duration, final OnUpdateHandler onUpdate) {
		addRotate(from, to, duration, Interpolator.LINEAR, onUpdate);
	}

	public void addRotate(float from, float to, float duration) {
		addRotate(from, to, duration, (OnUpdateHandler) null);
	}

	public void addAlpha(float from, float to, float duration, Interpolator mode, final OnUpdateHandler onUpdate) {
		add((Animation) new SFX.Alpha(widget).from(from).to(to).progress(onUpdate).in(duration).using(mode));
	}

	public void addAlpha(float from, float to, float duration, final OnUpdateHandler onUpdate) {
		addAlpha(from, to, duration, Interpolator.LINEAR, onUpdate);
	}

	public void addAlpha(float from, float to, float duration) {
		addAlpha(from, to, duration, (OnUpdateHandler) null);
	}

	/**
	 * With no handler a plain Delay is queued; otherwise a 0 to 1 animation of the same length
	 * passes each value to the handler.
	 */
	public void addDelay(float duration, final OnUpdateHandler onUpdate) {
		if (onUpdate == null) {
			add(new Animation.Delay(duration));
		} else {
			add(new Animation.One(new Animation.AbstractValue() {
				@Override
				public void set(float val) {
					onUpdate.handle(val);
				}
			}).from(0).to(1.0f).in(duration));
		}
	}

	public void addDelay(float duration) {
		addDelay(duration, null);
	}

	public void addAction(Runnable action) {
		add(new Animation.Action(action));
	}

	/**
	 * Queues three steps: an action that places the widget at positionY and, when showing, clips
	 * it to one row and makes it visible; a 0 to 1 animation that moves and clips it; and an
	 * action that hides it when not showing and removes the clip.
	 */
	public void slide(final boolean show, float duration, Interpolator mode, final int positionY) {
		addAction(new Runnable() {
			@Override
			public void run() {
				widget.setY(positionY);
				if (show) {
					widget.setClip(0, 0, widget.width(), 1);
					widget.setVisible(true);
				}
			}
		});
		add(new Animation.One(new Animation.AbstractValue() {
			@Override
			public void set(float val) {
				int h = widget.height();
				float dh = val * h;
				// For a widget 100 high at val 0.25, showing puts it at positionY minus 25 with a
				// 25-pixel clip; hiding puts it at positionY plus 25 with a 75-pixel clip.
				float oy = show ? (positionY - dh) : (positionY + dh);
				widget.setY(Math.round(oy));

				float ch = Math.round(show ? dh : (h - dh));
				// The clip height stays between 1 and the widget height.
				if (ch > h)
					ch = h;
				if (ch <= 0)
					ch = 1;

				widget.setClip(0, 0, widget.width(), ch);
			}
		}).from(0).to(1.0f).in(duration).using(mode));
		addAction(new Runnable() {
			@Override
			public void run() {
				if (!show) {
					widget.setVisible(false);
				}
				widget.setClip(null);
			}
		});
	}

	/**
	 * Chains the queued animations in list order, each through then(), and ends with endHandler.
	 */
	public void start() {
		checkState();

		animating = true;

		for (Animation animation : animations) {
			animator = animator.add(animation).then();
		}

		animator.action(endHandler);
	}

	/**
	 * Chains a Repeat step first, then the queued animations; no endHandler is added, so animating
	 * stays true until stop().
	 */
	public void repeat() {
		checkState();

		animating = true;

		repeatAnimation = new Animation.Repeat();

		animator = animator.add(repeatAnimation).then();

		for (Animation animation : animations) {
			animator = animator.add(animation).then();
		}
	}

	/**
	 * Does nothing when idle. Cancels each queued animation and the Repeat step through their
	 * handles, resets state as endHandler does, then runs stopHandler.
	 */
	public void stop() {
		if (isAnimating()) {
			logger.trace("WidgetAnimator", "widget animator stop element=" + widget);
			animating = false;
			for (Animation animation : animations) {
				animation.handle().cancel();
			}
			animations.clear();

			if (repeatAnimation != null) {
				repeatAnimation.handle().cancel();
				repeatAnimation = null;
			}
			animator = GameContext.animator();

			if (stopHandler != null) {
				stopHandler.run();
			}
		}
	}

	public void setStopHandler(Runnable stopHandler) {
		this.stopHandler = stopHandler;
	}

	public boolean isAnimating() {
		return animating;
	}

	public IWidget getWidget() {
		return widget;
	}

	/**
	 * Guards each method that changes the queue or starts a run.
	 */
	private void checkState() {
		if (isAnimating()) {
			logger.error("Animator is started.");

			throw new IllegalStateException("Animator is started.");
		}
	}

	@Override
	public String toString() {
		return "WidgetAnimator [widget=" + widget + ", animator=" + animator + ", animations=" + animations
				+ ", animating=" + animating + ", repeatAnimation=" + repeatAnimation + ", stopHandler=" + stopHandler
				+ ", endHandler=" + endHandler + "]";
	}

}
