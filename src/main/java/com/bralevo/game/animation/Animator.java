/*
 * Drives per-frame animations from a clock: add and its helpers queue animations on a pending
 * list, and each paint call initialises pending ones with the clock's time before moving them to
 * the active list. Every active animation is then applied with that time and dropped once apply
 * reports zero or less. The nested Sequence chains animations through each one's then() so that
 * only the first is registered directly, and it records whether the chain has started and
 * finished.
 */
package com.bralevo.game.animation;

import com.bralevo.game.animation.events.OnUpdateHandler;

import java.util.ArrayList;
import java.util.List;

import playn.core.util.Clock;

public class Animator {

	/**
	 * Active animations, applied on every paint.
	 */
	protected List<Animation> _anims;
	protected List<Animation> _nanims;
	/**
	 * The list add appends to; the constructor and clear point it at the pending list.
	 */
	protected List<Animation> _accum;
	
	public Animator() {
		_anims  = new ArrayList<Animation>();
		_nanims = new ArrayList<Animation>();
		_accum = _nanims;
	}
	
    public void paint(Clock clock) {
        float dt = clock.time();

        if (!_nanims.isEmpty()) {
            for (Animation anim : _nanims) anim.init(dt);
            _anims.addAll(_nanims);
            _nanims.clear();
        }

        for (int ii = 0, ll = _anims.size(); ii < ll; ii++) {
        	Animation anim = _anims.get(ii);
        	// Stepping ii and ll back keeps the next element from being skipped: with three active
        	// and the second done at ii=1, ii becomes 0, then 1 again, reaching the former third
        	// while ll drops to 2.
        	if (anim.apply(this, dt) <= 0) {
        		_anims.remove(ii--); ll--;
        	}
        }
    }
    
    public void clear() {
    	_anims.clear();
        _nanims.clear();
        _accum = _nanims;
    }
    
	public <T extends Animation> T add(T anim) {
		_accum.add(anim);
		return anim;
	}
	
	public Animation.Delay delay(float duration) {
		return add(new Animation.Delay(duration));
	}
	
	public Animation.Action action(Runnable action) {
		return add(new Animation.Action(action));
	}
	
	/**
	 * Returns the Animator given by the Repeat's then(), not this one.
	 */
	public Animator repeat() {
		return add(new Animation.Repeat()).then();
	}
	
	public Sequence sequence() {
		return new Sequence(this);
	}
	
	public static class Sequence {
		Animation first;
		Animation last;
		ArrayList<Animation> seq = new ArrayList<Animation>();
		boolean started=false, finished=false;
		Animator animator;
		
		public Sequence(Animator anim) {
			this.animator = anim;
		}
		
		public Sequence add(Animation anim) {
			seq.add(anim);
			// Each new animation hangs off the previous one's then(), so the sequence is a single
			// linked chain.
			if (last != null)
				last.then().add(anim);
			else {
				first = anim; 
			}
			last = anim;
			return this;
		}
		
		public Sequence action(Runnable runnable) {
			return add(new Animation.Action(runnable));
		}
		public Sequence delay(float time) {
			return add(new Animation.Delay(time));
		}
		public Sequence delay(float time, final OnUpdateHandler progress) {
			return progress == null ? delay(time) : 
				add(new Animation.One(new Animation.AbstractValue() {
					@Override
					public void set(float value) {
						progress.handle(value);
					}})
					.from(0).to(1).in(time));
		}
		public Sequence delayPositive(float time) {
			return time > 0 ? delay(time) : this; 
		}
		public Sequence repeat() {
			return add(new Animation.Repeat());
		}
		
		public void start() {
			// The appended action sets finished once the chain reaches its end, so first is never
			// null when it is added below.
			action(new Runnable() {
				@Override
				public void run() {
					finished = true;
				}
			});
			started = true;
			animator.add(first);
		}
		
		public void stop() {
			for (Animation a : seq) {
				a.handle().cancel();
			}
		}
		
		public boolean isAnimating() {
			return started && !finished;
		}
	}
}
