/*
 * Accumulates one bounding rectangle over every area marked dirty. A null rectangle means nothing
 * is dirty, so queries report no bounds and no intersections until the first mark.
 */
package com.bralevo.game.canvas.util;

import pythagoras.f.IRectangle;
import pythagoras.f.Rectangle;

@SuppressWarnings("deprecation")
@Deprecated()
public class DirtyRect {
	private Rectangle bounds;

	public void mark(DirtyRect dirtyRect) {
		Rectangle r = dirtyRect.bounds;
		if (r != null) {
			mark(r.x(), r.y(), r.width(), r.height());
		}
	}

	public void mark(float x, float y, float w, float h) {
		if (bounds == null)
			bounds = new Rectangle(x, y, w, h);
		else {
			// Grows the stored box to the union of both boxes: with (0,0,10,10) stored, marking
			// (5,5,10,10) gives left 0, top 0, right 15 and bottom 15, hence (0,0,15,15).
			float l = Math.min(x, bounds.x());
			float t = Math.min(y, bounds.y());
			float r = Math.max(w + x, bounds.width() + bounds.x());
			float b = Math.max(h + y, bounds.height() + bounds.y());
			bounds.setBounds(l, t, r - l, b - t);
		}

	}
	
	public void mark(IRectangle rect) {
		if (bounds == null) {
			bounds = new Rectangle(rect);
		} else {
			bounds.add(rect);
		}
	}

	public void set(DirtyRect dirtyRect) {
		reset();
		// Adopts the other object's rectangle reference rather than a copy of it.
		bounds = dirtyRect.bounds;
	}

	public void reset() {
		bounds = null;
	}

	public IRectangle bounds() {
		return bounds;
	}

	public boolean intersects(float x, float y, float w, float h) {
		return bounds != null && bounds.intersects(x, y, w, h);
	}

	public boolean haveBounds() {
		return bounds != null;
	}
	
	@Override
	public String toString() {
		if (bounds == null)
			return "DirtyRect{empty}";
		return "DirtyRect{coord= ["+bounds.x+" x "+bounds.y+"] size=["+bounds.width+" x "+bounds.height+"] }"; 
	}

}
