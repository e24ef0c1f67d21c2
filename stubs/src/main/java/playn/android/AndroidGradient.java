/*
 * Radial radius is kept positive, because RadialGradient rejects zero or negative radii.
 */
package playn.android;

import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import playn.core.Gradient;

/** Stand-in: a PlayN gradient as an android.graphics shader. */
public class AndroidGradient implements Gradient {

  final Shader shader;

  private AndroidGradient(Shader shader) {
    this.shader = shader;
  }

  static AndroidGradient linear(float x0, float y0, float x1, float y1, int[] colors, float[] positions) {
    return new AndroidGradient(new LinearGradient(x0, y0, x1, y1, colors, positions, Shader.TileMode.CLAMP));
  }

  static AndroidGradient radial(float x, float y, float r, int[] colors, float[] positions) {
    return new AndroidGradient(new RadialGradient(x, y, Math.max(r, 0.0001f), colors, positions, Shader.TileMode.CLAMP));
  }
}
