package com.bralevo.ngm.uicore.graphic.common;

import playn.core.Canvas;

/**
 * Defines how the two ends of line segment are interpreted when drawn
 * by {@link com.bralevo.ngm.uicore.graphic.G2D}.
 */
public enum G2DLineCap {

    /** Lines are squared off at endpoints */
    BUTT,

    /** Lines are rounded at endpoints */
    ROUND,

    /** Lines are squared off at endpoints, but with a square extended shape */
    SQUARE;
	
	/**
	 * Maps to the PlayN line cap of the same name. A constant added without a case would return
	 * null.
	 */
	public Canvas.LineCap toPlayN() {
		Canvas.LineCap lineCap = null;
		switch(this) {
			case BUTT: lineCap = Canvas.LineCap.BUTT; break;
			case ROUND: lineCap = Canvas.LineCap.ROUND; break;
			case SQUARE: lineCap = Canvas.LineCap.SQUARE; break;
		}
		return lineCap;
	}
}
