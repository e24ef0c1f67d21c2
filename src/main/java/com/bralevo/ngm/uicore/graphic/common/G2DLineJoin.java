package com.bralevo.ngm.uicore.graphic.common;

import playn.core.Canvas;

/**
 * Defines how line segments are joined when drawn by {@link com.bralevo.ngm.uicore.graphic.G2D}.
 */
public enum G2DLineJoin {

    /** Segments joined with a bevel (filling added gap) */
    BEVEL,

    /** Segments joined with a miter(progressing outwards to greater degrees) */
    MITER,

    /** Segments joined with a rounder shape */
    ROUND;
	
	/**
	 * Maps to the PlayN line join of the same name. A constant added without a case would return
	 * null.
	 */
	public Canvas.LineJoin toPlayN() {
		Canvas.LineJoin lineJoin = null;
		switch(this) {
			case BEVEL: lineJoin = Canvas.LineJoin.BEVEL; break;
			case MITER: lineJoin = Canvas.LineJoin.MITER; break;
			case ROUND: lineJoin = Canvas.LineJoin.ROUND; break;
		}
		return lineJoin;
	}
}
