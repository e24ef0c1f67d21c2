/*
 * Replays a pythagoras shape's outline onto a PlayN Path segment by segment. It returns the same
 * path it was given, with the segments appended.
 */
package com.bralevo.game.canvas.util;

import playn.core.Path;

import pythagoras.f.IShape;
import pythagoras.f.PathIterator;

public class ShapeAdapter {

	public static Path toPath(IShape shape, Path path) {
		// A null transform yields untransformed coordinates, and the six-float buffer fits the
		// three points of a cubic segment.
		PathIterator pi = shape.pathIterator(null);
		float[] buf = new float[6];
		while(!pi.isDone()) {
			int cmd = pi.currentSegment(buf);
			switch (cmd) {
			case 0: // move to
				path.moveTo(buf[0] ,buf[1]);
				break;
			case 1: // line to
				path.lineTo(buf[0] ,buf[1]);
				break;
			case 2: // quadratic curve
				path.quadraticCurveTo(buf[0] ,buf[1],buf[2],buf[3]);
				break;
			case 3: // cubic curve
				path.bezierTo(buf[0] ,buf[1],buf[2],buf[3],buf[4],buf[5]);
				break;
			case 4: // close
				path.close();
				break;
			default:
				break;
			}
			pi.next();
		}
		return path;
	}

}
