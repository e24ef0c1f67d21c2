/*
 * Keeps named animation chains built from linked animations and starts or cancels them by name or
 * by reference. A chain is started by adding its first animation to an Animator, either a given
 * one or the default from the constructor. Cancelling calls cancel on every animation's handle and
 * drops the name from the registry. The factory methods return unregistered animations meant for
 * Sequence.add, and runSequence and cancelSequence look their name up only when the action runs.
 */
package com.bralevo.game.animation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class XAnimator {
	
	private static final Runnable nop = new Runnable() {
		@Override
		public void run() {
			// do nothing
		}
	};

	public static class Sequence {
		Animation first;
		Animation last;
		ArrayList<Animation> seq = new ArrayList<Animation>();
		String name;
		
		public Sequence(String name) {
			this.name = name;
		}
		
		public Sequence add(Animation anim) {
			seq.add(anim);
			if (last != null)
				last.then().add(anim);
			else {
				first = anim; 
			}
			last = anim;
			return this;
		}
	}

	private Animator defaultAnimator;
	private final Map<String, Sequence> seqs = new HashMap<String, Sequence>();
	
	public XAnimator(Animator defaultAnimator) {
		this.defaultAnimator = defaultAnimator;
	}
	
	public Sequence sequence(String name) {
		Sequence seq = new Sequence(name);
		// A reused name replaces the stored sequence without cancelling the earlier one.
		seqs.put(name, seq);
		return seq;
	}
	
	public static void animate(Sequence seq, Animator animator) {
		// A null or empty sequence is ignored, so an unknown name passed to the String overloads
		// starts nothing.
		if (seq != null && seq.first != null) {
			animator.add(seq.first);
		}
	}
	

	public static void cancel(Sequence seq) {
		if (seq != null) {
			for (Animation a : seq.seq) {
				a.handle().cancel();
			}
		}
	}
	
	public void animate(String name, Animator animator) {
		animate(seqs.get(name), animator); 
	}
	
	public void animate(Sequence seq) {
		// The String and Sequence overloads need the default animator and throw if it was given as
		// null.
		if (defaultAnimator == null) {
			throw new IllegalStateException("Default animator is undefined");
		}
		animate(seq, defaultAnimator);
	}
	
	public void animate(String name) {
		if (defaultAnimator == null) {
			throw new IllegalStateException("Default animator is undefined");
		}
		animate(name, defaultAnimator);
	}
	
	public XAnimator cancel(String name) {
		cancel(seqs.get(name));
		// Unknown names are a no-op, since cancel(Sequence) skips null.
		seqs.remove(name);
		return this;
	}
	
	public XAnimator cancelAll() {
		for (Sequence seq : seqs.values()) {
			cancel(seq);
		}
		seqs.clear();
		return this;
	}
	
	public Animation.Action action(Runnable runnable) {
		return new Animation.Action(runnable);
	}
	
	public Animation delay(float time) {
		return new Animation.Delay(time);
	}
	
	public Animation delayPositive(float time) {
		// Zero or negative time still yields a link, an action that does nothing, so the chain
		// stays unbroken.
		return (time > 0) ? new Animation.Delay(time) : doNothing();
	}
	
	public Animation repeat() {
		return new Animation.Repeat();
	}
	
	public Animation doNothing() {
		return action(nop); 
	}
	
	/**
	 * The name is resolved when the action runs, so it may refer to a sequence registered later.
	 */
	public Animation.Action runSequence(final String seqName) {
		return new Animation.Action(new Runnable() {
			@Override
			public void run() {
				animate(seqName);
			}
		});
	}
	
	public Animation.Action cancelSequence(final String seqName) {
		return new Animation.Action(new Runnable() {
			@Override
			public void run() {
				cancel(seqName);
			}
		});
	}
}
