/*
 * Base for animations that drive a subclass's onUpdate with a value tweened from 0 to 1 on the
 * shared GameContext animator, either in one run or as a sequence of timed parts. Each start first
 * cancels a running animation. It then queues start and end actions around the tweens, or, when
 * repeating, a Repeat marker before the looping tween. Queued animations are kept in a list so
 * stop can cancel them and fire the handler's onEnd; pause is a stop that also sets isPaused.
 */
package com.bralevo.game.widget.animation;

import com.bralevo.game.animation.Animation;
import com.bralevo.game.animation.Animator;
import com.bralevo.game.animation.events.AnimationHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.Collections;

public abstract class CustomAnimation {
	private final Animator animator=GameContext.animator();
	/**
	 * A no-op handler by default, so onStart and onEnd can fire before any handler is registered.
	 */
	private AnimationHandler handler = new AnimationHandler() {

		@Override
		public void onStart() {
		}

		@Override
		public void onEnd() {
		}
	};
	private boolean repeat = false, isAnimating = false, isPaused=false;
	private final ArrayList<Animation> animations = new ArrayList<Animation>();

	public final void animate(int duration,boolean repeat) {
		isPaused=false;
		if (isAnimating)
			stop();
		this.repeat = repeat;
		Animation.One animation = new Animation.One(new Animation.Value() {

			@Override
			public void set(float value) {
				onUpdate(value);
			}

			@Override
			public float initial() {
				return 0;
			}
		}).from(0).to(1).in(duration);
		// In repeat mode isAnimating is set and onStart fired at once, because the loop has no end
		// action to run.
		if (repeat){
			Animation.Repeat repeatAnimation=new Animation.Repeat();
			animations.add(repeatAnimation);
			animations.add(animation);
			animator.add(repeatAnimation).then().add(animation);
			isAnimating=true;
			handler.onStart();
		}
		else {
			// One-shot mode sets isAnimating and fires onStart only when the start action runs;
			// the end action clears it after the tween.
			Animation.Action animationStart=animationStart();
			Animation.Action animationEnd=animationEnd();
			animations.add(animationStart);
			animations.add(animation);
			animations.add(animationEnd);
			animator.add(animationStart).then().add(animation).then().add(animationEnd);
		}
	}
	
	public final void animate(int []durations,boolean lastPartIsRepeated){
		isPaused=false;
		if (isAnimating)
			stop();
		repeat =lastPartIsRepeated;
		// One tween per duration, each from 0 to 1, so onUpdate restarts from 0 at every part;
		// e.g. durations {200, 500} give a sweep over 200 followed by a sweep over 500.
		Animation.One[]anims=new Animation.One[durations.length];
		for(int i=0;i<durations.length;i++)
			anims[i] = new Animation.One(new Animation.Value() {

				@Override
				public void set(float value) {
					onUpdate(value);
				}

				@Override
				public float initial() {
					return 0;
				}
			}).from(0).to(1).in(durations[i]);
		int i;
		if (repeat){
			Animation.Repeat repeatAnimation=new Animation.Repeat();
			animations.add(repeatAnimation);
			Collections.addAll(animations, anims);
			Animator lastAnimator=animator;
			// Parts before the last are chained once and the Repeat marker precedes only the last
			// part, so just that part loops; the array must be non-empty here because the last
			// index is read.
			for(i=0;i<durations.length-1;i++)
				lastAnimator=lastAnimator.add(anims[i]).then();
			lastAnimator.add(repeatAnimation).then().add(anims[durations.length-1]);
			isAnimating=true;
			handler.onStart();
		}
		else {
			Animation.Action animationStart=animationStart();
			Animation.Action animationEnd=animationEnd();
			animations.add(animationStart);
			for(Animation.One animation:anims)
				animations.add(animation);
			animations.add(animationEnd);
			Animator lastAnimator=animator.add(animationStart).then();
			for(i=0;i<durations.length;i++)
				lastAnimator=lastAnimator.add(anims[i]).then();
			lastAnimator.add(animationEnd);
		}
	}
	
	public final void animate(int duration){
		animate(duration, false);
	}

	public final boolean stop() {
		if (isAnimating){
			if (repeat){}
			// Every animation added since the last clear is cancelled, including ones that have
			// already run.
			for(Animation animation : animations)
				animation.handle().cancel();
			animations.clear();
			handler.onEnd();
			isAnimating = false;
			Logger.debug("win stopped");
			return true;
		}
		return false;
	}
	
	public final void pause() {
		// Pausing only takes effect when something was running; by then stop has already fired
		// onEnd.
		if (stop()){
			isPaused=true;
			Logger.debug("win paused");
		}
	}
	
	private Animation.Action animationStart(){
		return new Animation.Action(new Runnable() {
			
			@Override
			public void run() {
				isAnimating=true;
				handler.onStart();
			}
		});
	}
	
	private Animation.Action animationEnd(){
		return new Animation.Action(new Runnable() {
			
			@Override
			public void run() {
				// The guard keeps onEnd from firing twice when stop has already cleared
				// isAnimating.
				if (CustomAnimation.this.isAnimating){
					isAnimating=false;
					handler.onEnd();
				}
			}
		});
	}

	protected abstract void onUpdate(float tpf);

	public void addAnimationHandler(AnimationHandler handler) {
		this.handler = handler;
	}

	public boolean isAnimating() {
		return isAnimating;
	}
	
	public boolean isPaused() {
		return isPaused;
	}
}
