/*
 * A PlayN path whose calls go straight through to an android.graphics.Path.
 */
package playn.android;

import playn.core.Path;

/** Stand-in: a PlayN path over android.graphics.Path. */
public class AndroidPath implements Path {

  final android.graphics.Path path = new android.graphics.Path();

  @Override
  public Path reset() {
    path.reset();
    return this;
  }

  @Override
  public Path close() {
    path.close();
    return this;
  }

  @Override
  public Path moveTo(float x, float y) {
    path.moveTo(x, y);
    return this;
  }

  @Override
  public Path lineTo(float x, float y) {
    path.lineTo(x, y);
    return this;
  }

  @Override
  public Path quadraticCurveTo(float cpx, float cpy, float x, float y) {
    path.quadTo(cpx, cpy, x, y);
    return this;
  }

  @Override
  public Path bezierTo(float c1x, float c1y, float c2x, float c2y, float x, float y) {
    path.cubicTo(c1x, c1y, c2x, c2y, x, y);
    return this;
  }
}
