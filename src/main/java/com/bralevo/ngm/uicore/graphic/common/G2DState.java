/*
 * Holds one snapshot of 2D drawing attributes (transform, opacity, composite, fill, stroke, line
 * style and dash) and recycles instances through a static pool. Callers get states with take,
 * which starts from either the IDENTITY prototype or a given state, and hand them back with
 * release. The pool keeps a stack of returned objects and reuses them by overwriting every field
 * from the prototype. Each state owns its own mutable transform, whose values are copied rather
 * than shared, while the fill style and dash array are shared by reference between copies.
 */
package com.bralevo.ngm.uicore.graphic.common;

import com.bralevo.ngm.uicore.common.Transform2D;
import com.bralevo.ngm.uicore.graphic.fill.FillStyle;
import com.bralevo.utils.Cmp;

import java.util.Arrays;

import playn.core.InternalTransform;

public class G2DState {

	/**
	 * Shared prototype for take(Transform2D). Its fields are copied into a fresh or pooled state,
	 * so this object itself is never handed out by take.
	 */
	public static final G2DState IDENTITY = new G2DState(Transform2D.IDENTITY);

	/**
	 * A single pool serves all callers. The static take and release methods are synchronized on
	 * the class, so concurrent callers do not corrupt its index.
	 */
	private static final Pool pool = new Pool();

	private G2DComposite composite = G2DComposite.SRC_OVER;
	private float opacity = 1f;
	private Transform2D transform;
	private int fillColor = 0xFF000000;
	private FillStyle fillStyle;
	private float strokeWidth = 1;
	private int strokeColor = 0xFF000000;
	private G2DLineCap lineCap = G2DLineCap.BUTT;
	private G2DLineJoin lineJoin = G2DLineJoin.MITER;
	private float miterLimit = 10;
	private float dashOffset;
	private float[] dash;

	public G2DState(Transform2D transform) {
		this.transform = transform;
	}

	public G2DState copy() {
		// Builds a new state around a copy of this transform, so later changes to either state's
		// transform stay separate. All other fields are then copied by setWithoutTransform.
		return new G2DState(transform().copy()).setWithoutTransform(this);
	}

	public G2DState set(G2DState proto) {
		// Writes proto's transform values into this state's existing transform object instead of
		// replacing the reference.
		transform.set(proto.transform());
		return setWithoutTransform(proto);
	}

	/**
	 * With an empty pool this copies IDENTITY and then overwrites the copy's transform with the
	 * given one. With a pooled state it first resets every field from IDENTITY and then sets the
	 * transform.
	 */
	public synchronized static G2DState take(Transform2D transform) {
		G2DState state = pool.take(IDENTITY);
		state.transform.set(transform);
		return state;
	}

	public synchronized static G2DState take(G2DState proto) {
		return pool.take(proto);
	}

	/**
	 * The state is pushed without any check, so each state should be released once and not used
	 * afterwards, because a later take may hand the same object out again.
	 */
	public synchronized static void release(G2DState g2dState) {
		pool.release(g2dState);
	}

	protected G2DState setWithoutTransform(G2DState proto) {
		opacity = proto.opacity;
		composite = proto.composite;
		fillColor = proto.fillColor;
		fillStyle = proto.fillStyle;
		strokeWidth = proto.strokeWidth;
		strokeColor = proto.strokeColor;
		lineCap = proto.lineCap;
		lineJoin = proto.lineJoin;
		miterLimit = proto.miterLimit;
		dashOffset = proto.dashOffset;
		// The dash array is assigned by reference, so states copied from one another share it and
		// changes to its elements show in all of them.
		dash = proto.dash;
		return this;
	}

	public Transform2D transform() {
		return transform;
	}

	public float getOpacity() {
		return opacity;
	}

	public G2DState alpha(float alpha) {
		// Multiplies rather than replaces, so nested calls compound: 0.5 then 0.5 gives 0.25 of
		// the starting opacity.
		opacity *= alpha;
		return this;
	}

	public G2DState setOpacity(float opacity) {
		this.opacity = opacity;
		return this;
	}

	public int getFillColor() {
		return fillColor;
	}

	public G2DState setFillColor(int fillColor) {
		this.fillColor = fillColor;
		// A plain color clears any fill style, so the last setFillColor wins. setFillStyle below
		// leaves fillColor untouched.
		fillStyle = null;
		return this;
	}

	public FillStyle getFillStyle() {
		return fillStyle;
	}

	public G2DState setFillStyle(FillStyle style) {
		fillStyle = style;
		return this;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	public G2DState setStroke(int color, float width) {
		return setStrokeColor(color).setStrokeWidth(width);
	}

	public G2DState setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
		return this;
	}

	public G2DState setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
		return this;
	}

	public G2DLineCap getLineCap() {
		return lineCap;
	}

	public G2DState setLineCap(G2DLineCap lineCap) {
		this.lineCap = lineCap;
		return this;
	}

	public G2DLineJoin getLineJoin() {
		return lineJoin;
	}

	public G2DState setLineJoin(G2DLineJoin lineJoin) {
		this.lineJoin = lineJoin;
		return this;
	}

	public float getMiterLimit() {
		return miterLimit;
	}

	public G2DState setMiterLimit(float miterLimit) {
		this.miterLimit = miterLimit;
		return this;
	}

	public G2DState setDash(float dashOffset, float[] dash) {
		this.dashOffset = dashOffset;
		this.dash = dash;
		return this;
	}

	public float getDashOffset() {
		return dashOffset;
	}

	public float[] getDash() {
		return dash;
	}

	public G2DComposite getComposite() {
		return composite;
	}

	public G2DState setComposite(G2DComposite composite) {
		this.composite = composite;
		return this;
	}

	public G2DState transform(InternalTransform t) {
		// Appends t to the current transform in place, with no extra translation.
		transform().concatenate(t, 0, 0);
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		G2DState that = (G2DState) o;
		if (Float.compare(that.opacity, opacity) != 0) return false;
		// Transforms are compared with equalsStrict, and the dash arrays by element values rather
		// than by reference.
		if (transform != null ? !transform.equalsStrict(that.transform) : that.transform != null) return false;
		if (fillColor != that.fillColor) return false;
		if (!Cmp.equals(fillStyle, that.fillStyle)) return false;
		if (strokeColor != that.strokeColor) return false;
		if (Float.compare(that.strokeWidth, strokeWidth) != 0) return false;
		if (composite != that.composite) return false;
		if (lineCap != that.lineCap) return false;
		if (lineJoin != that.lineJoin) return false;
		if (Float.compare(that.miterLimit, miterLimit) != 0) return false;
		if (Float.compare(that.dashOffset, dashOffset) != 0) return false;
		if (!Arrays.equals(dash, that.dash)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = transform != null ? transform.hashCode() : 0;
		result = 31 * result + (composite != null ? composite.hashCode() : 0);
		// The != +0.0f test is also false for -0.0f, so both zeros hash to 0 here.
		result = 31 * result + (opacity != +0.0f ? Float.floatToIntBits(opacity) : 0);
		result = 31 * result + fillColor;
		result = 31 * result + (strokeWidth != +0.0f ? Float.floatToIntBits(strokeWidth) : 0);
		result = 31 * result + strokeColor;
		result = 31 * result + (lineCap != null ? lineCap.hashCode() : 0);
		result = 31 * result + (lineJoin != null ? lineJoin.hashCode() : 0);
		result = 31 * result + (miterLimit != +0.0f ? Float.floatToIntBits(miterLimit) : 0);
		result = 31 * result + (dashOffset != +0.0f ? Float.floatToIntBits(dashOffset) : 0);
		result = 31 * result + (dash != null ? Arrays.hashCode(dash) : 0);
		result = 31 * result + (fillStyle != null ? fillStyle.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "G2DState [transform=" + transform() + ", opacity=" + getOpacity() + "]";
	}

	static protected class Pool {

		/**
		 * len is the index of the top pooled state, or -1 when the pool is empty. The buffer holds
		 * size + 1 slots, which is 16 at first.
		 */
		int len = -1;
		int size = 15;
		G2DState[] buffer = new G2DState[size + 1];

		public G2DState take(G2DState proto) {
			G2DState state;
			if(len == -1) {
				// An empty pool never blocks; it allocates a fresh copy of the prototype instead.
				state = proto.copy();
			} else {
				state = buffer[len];
				state.set(proto);
				len--;
			}
			return state;
		}

		public void release(G2DState g2dState) {
			len++;
			// On the 17th release with nothing taken, len reaches 16, which is above size 15, so
			// size doubles to 30 and the buffer grows to 31 slots with the old 16 copied over.
			if(len > size) {
				grow();
			}
			buffer[len] = g2dState;
		}

		private void grow() {
			size *= 2;
			G2DState[] newBuf = new G2DState[size + 1];
			System.arraycopy(buffer, 0, newBuf, 0, buffer.length);
			buffer = newBuf;
		}
	}
}
