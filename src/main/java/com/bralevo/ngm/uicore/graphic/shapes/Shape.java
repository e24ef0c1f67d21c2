package com.bralevo.ngm.uicore.graphic.shapes;

import com.bralevo.utils.collections.FloatArray;

import playn.core.Canvas;
import pythagoras.f.AffineTransform;
import pythagoras.f.IShape;
import pythagoras.f.PathIterator;

/**
 * A shape the renderers can draw: as a PlayN canvas path, fitted into a box, or flattened into the
 * vertices of its outline for triangulation.
 */
public interface Shape extends com.bralevo.ngm.uicore.graphic.shapes.IShape {

    /** This shape as a path of the canvas. */
    default playn.core.Path forCanvas(Canvas canvas) {
        playn.core.Path path = canvas.createPath();
        float[] c = new float[6];
        for (PathIterator pi = pathIterator(null); !pi.isDone(); pi.next()) {
            switch (pi.currentSegment(c)) {
                case PathIterator.SEG_MOVETO:
                    path.moveTo(c[0], c[1]);
                    break;
                case PathIterator.SEG_LINETO:
                    path.lineTo(c[0], c[1]);
                    break;
                case PathIterator.SEG_QUADTO:
                    path.quadraticCurveTo(c[0], c[1], c[2], c[3]);
                    break;
                case PathIterator.SEG_CUBICTO:
                    path.bezierTo(c[0], c[1], c[2], c[3], c[4], c[5]);
                    break;
                case PathIterator.SEG_CLOSE:
                    path.close();
                    break;
            }
        }
        return path;
    }

    /** This shape scaled and moved so that its bounds fill the box (x, y, w, h). */
    default Shape fitToBounds(float x, float y, float w, float h) {
        Rectangle b = bounds();
        float sx = b.width() == 0 ? 1 : w / b.width();
        float sy = b.height() == 0 ? 1 : h / b.height();
        AffineTransform t = new AffineTransform(sx, 0, 0, sy, x - b.x() * sx, y - b.y() * sy);
        return Path.of(pythagoras.f.Transforms.createTransformedShape(t, this));
    }

    /** The outline flattened to straight segments, as x, y pairs (into the given array, or a new one). */
    default FloatArray getVertices(FloatArray into, float flatness) {
        FloatArray v = into != null ? into : new FloatArray();
        float[] c = new float[6];
        for (PathIterator pi = pathIterator(null, flatness); !pi.isDone(); pi.next()) {
            int seg = pi.currentSegment(c);
            if (seg == PathIterator.SEG_MOVETO || seg == PathIterator.SEG_LINETO) {
                v.add(c[0]);
                v.add(c[1]);
            }
        }
        return v;
    }
}
