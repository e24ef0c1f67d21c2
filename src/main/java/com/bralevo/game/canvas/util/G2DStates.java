/*
 * Keeps a save/restore stack of drawing states, each holding a transform, a clip rectangle in
 * transformed coordinates and a multiplicative alpha. save pushes the current state and continues
 * with a copy taken from a pool. restore hands the current state back to the pool and pops the
 * saved one, so every restore needs an earlier save, since popping an empty Stack throws. A flag
 * records whether the current state has been applied; setTransform, set, clip, setClip and restore
 * clear it, and the caller sets it again with stateApplied.
 */
package com.bralevo.game.canvas.util;

import com.bralevo.game.canvas.G2D;

import java.util.Stack;

import pythagoras.f.AffineTransform;
import pythagoras.f.IRectangle;
import pythagoras.f.Rectangle;
import pythagoras.f.Transform;

@Deprecated
@SuppressWarnings("deprecation")
public class G2DStates {
	private boolean appliedState = false;
	private final Stack<State> stack = new Stack<State>();
	private final StatePool pool = new StatePool();
	private State current;

	public float rotation() {
		return get().t().rotation();
	}

	public G2DStates(Transform tProto) {
		this.current = new State(tProto);
	}

	public void setTransform(Transform elementTransform) {
		current.setTransform(elementTransform);
		appliedState = false;
	}

	public boolean isStateApplied() {
		return appliedState;
	}

	public void stateApplied() {
		appliedState = true;
	}

	public State get() {
		return current;
	}

	public Transform t() {
		return get().t();
	}

	/**
	 * Writes into mm the axis-aligned box, as x, y, width and height, that covers the rectangle's
	 * four corners after the current transform. With only a translation by (10,0), the rectangle
	 * (1,2,3,4) yields mm = {11,2,3,4}.
	 */
	public float[] bounds(final float[] mm, final float x, final float y, final float w, final float h) {
		final float r = x + w;
		final float b = y + h;
		float[] v = { x, y, r, y, x, b, r, b };
		t().transform(v, 0, v, 0, 4);
		mm[0] = mm[2] = v[0];
		mm[1] = mm[3] = v[1];
		for (int i = 2; i < 8; i += 2) {
			mm[0] = Math.min(mm[0], v[i]);
			mm[1] = Math.min(mm[1], v[i + 1]);
			mm[2] = Math.max(mm[2], v[i]);
			mm[3] = Math.max(mm[3], v[i + 1]);
		}
		mm[2] -= mm[0];
		mm[3] -= mm[1];
		return mm;
	}

	public void restore() {
		pool.release(current);
		current = stack.pop();
		appliedState = false;
	}

	public void save() {
		stack.push(current);
		current = pool.take(current);
	}

	public void set(G2DStates.State st) {
		current = st;
		appliedState = false;
	}

	@Deprecated
	public void clip(final float x, final float y, final float w, final float h) {
		float[] b = new float[4];
		bounds(b, x, y, w, h);
		Rectangle r = new Rectangle(b[0], b[1], b[2], b[3]);
		appliedState = false;
		// The new clip is the transformed box when no clip exists yet. It is the intersection with
		// the existing clip when the two overlap, and the shared empty rectangle when they do not.
		if (clip() == null) {
			get().clip = r;
		} else if (r.intersects(clip())) {
			get().clip = r.intersection(clip());
		} else {
			get().clip = G2D.EMPTY_RECTANGLE;
		}
	}
	
	public void setClip(IRectangle rect) {
		get().clip = rect;
		appliedState = false;
	}
	
	@Deprecated
	public void translate(final float tx, final float ty) {
		t().translate(tx, ty);
	}

	@Deprecated
	public void rotate(final float radians) {
		if (radians != 0f)
			t().rotate(radians);
	}

	@Deprecated
	public void scale(final float sx, final float sy) {
		t().scale(sx, sy); 
	}

	@Deprecated
	public void shear(final float shx, final float shy) {
		t().shear(shx, shy);
	}

	/**
	 * Alpha multiplies rather than replaces, so calling alpha(0.5) twice leaves 0.25 of the
	 * previous value.
	 */
	public void alpha(final float alpha) {
		get().alpha = get().alpha * alpha;
	}

	private static final String ALPHA = " alpha : ";

	public float alpha() {
		return get().alpha;
	}

	public IRectangle clip() {
		return get().clip;
	}

	public float tx() {
		return t().tx();
	}

	public float ty() {
		return t().ty();
	}

	public void xm(float[] m) {
		t().get(m);
	}

	@Override
	public String toString() {
		return get().t().toString() + ALPHA + get().alpha;
	}

	static class StatePool {
		final Stack<G2DStates.State> available = new Stack<G2DStates.State>();

		/**
		 * Reuses a released state when one is available and resets it from proto; otherwise it
		 * deep-copies proto.
		 */
		G2DStates.State take(G2DStates.State proto) {
			G2DStates.State state;
			if (available.isEmpty()) {
				state = proto.copy();
			} else {
				state = available.pop();
				state.reset(proto);
			}
			return state;
		}

		void release(G2DStates.State state) {
			available.push(state);
		}
	}

	@Deprecated
	public static class State {
		private IRectangle clip;
		/** Alpha :: transparent 0(fully transparent) - ... - 1.0(opaque) */
		float alpha = 1f;
		/** cached matrix values */
		private final float[] matrixs = new float[6];
		private final Transform t;

		public State(Transform t) {
			this.t = t;
		}

		public State copy() {
			State s = new State(t().copy());
			s.clip = clip == null ? null : new Rectangle(clip);
			s.alpha = alpha;
			return s;
		}

		/**
		 * Copies the prototype's matrix only when it is an AffineTransform, clones its clip when
		 * present and copies its alpha.
		 */
		void reset(State proto) {
			if (proto.t() instanceof AffineTransform) {
				AffineTransform affineTransform = ((AffineTransform) proto.t());
				t.setTransform(affineTransform.m00, affineTransform.m01, affineTransform.m10, affineTransform.m11,
						affineTransform.tx, affineTransform.ty);
			}
			clip = proto.clip == null ? null : proto.clip.clone();
			alpha = proto.alpha();
		}

		public void setTransform(Transform t) {
			// Copies the six matrix values through the scratch array into this state's own
			// Transform, so the object passed in is not kept.
			t.get(matrixs);
			this.t.setTransform(matrixs[0], matrixs[1], matrixs[2], matrixs[3], matrixs[4], matrixs[5]);
		}

		public Transform t() {
			return t;
		}

		public float alpha() {
			return alpha;
		}

		@Override
		public String toString() {
			return t().toString();
		}

	}

}
