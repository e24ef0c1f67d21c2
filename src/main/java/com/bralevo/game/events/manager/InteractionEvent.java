package com.bralevo.game.events.manager;

import playn.core.Mouse;
import playn.core.Pointer;
import playn.core.Touch;

import pythagoras.f.IPoint;
import pythagoras.f.Point;

/**
 * Decorator for interaction 
 */
public class InteractionEvent {
	/**
	 * Never null, because every constructor builds a new Point from the given coordinates.
	 */
	private final Point point;
	private final double time;
	
	/**
	 * @param event - source
	 */
	public InteractionEvent(Mouse.ButtonEvent event) {
		this(event.x(), event.y(), event.time());
	}
	
	/**
	 * @param x - coordinate x
	 * @param y - coordinate y
	 * @param time the time when the interaction was created
	 */
	public InteractionEvent(float x, float y, double time) {
		point = new Point(x, y);
		this.time = time;
	}
	
	/**
	 * @param event - source
	 */
	public InteractionEvent(Mouse.MotionEvent event) {
		this(event.x(), event.y(), event.time());
	}
	
	/**
	 * @param event - source
	 */
	public InteractionEvent(Pointer.Event event) {
		this(event.x(), event.y(), event.time());
	}
	
	/**
	 * @param event - source
	 */
	public InteractionEvent(Touch.Event event) {
		this(event.x(), event.y(), event.time());
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		
		InteractionEvent other = (InteractionEvent)obj;
		if (point == null) {
			if (other.point != null) {
				return false;
			}
		} else {
			if (!point.equals(other.point)) {
				return false;
			}
			// Two events are equal only when both the point and the time match. Double.compare
			// treats NaN as equal to NaN.
			return Double.compare(time, other.time) == 0;
		}
		return true;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		int result = (point != null) ? point.hashCode() : 0;
		// A zero time hashes as 0, and so does -0.0. The result is 31 times the point hash plus
		// the folded time bits.
		long temp = time != 0? Double.doubleToLongBits(time) : 0;
		
		return (31 * result + (int) (temp ^ (temp >>> 32)));
	}
	
	/**
	 * @return contains a point where the interaction happened
	 */
	public IPoint point() {
		// Returns the stored point itself, not a copy.
		return point;
	}
	
	/**
	 * @return the time when the interaction happened
	 */
	public double time() {
		return time;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "InteractionEvent [time=" + time + ", point=" + point + "]";
	}
	
	/**
	 * @return the x coordinate of this event in view coordinates.
	 */
	public float x() {
		return point.x();
	}
	
	/**
	 * @return the y coordinate of this event in view coordinates.
	 */
	public float y() {
		return point.y();
	}
}
