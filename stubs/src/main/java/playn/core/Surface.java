package playn.core;

import playn.core.gl.GLShader;

/**
 * Stand-in: playn-core 1.9's Surface interface as the project's PlayN fork has it, with the fork's
 * extra members {@link #getTint()} and {@link #clearRect(float, float, float, float)} (not in the
 * served 1.9 jar; default methods here).
 */
public interface Surface {

  float width();

  float height();

  Surface save();

  Surface restore();

  Surface translate(float x, float y);

  Surface scale(float sx, float sy);

  Surface rotate(float angle);

  Surface transform(float m00, float m01, float m10, float m11, float tx, float ty);

  Surface setTransform(float m00, float m01, float m10, float m11, float tx, float ty);

  Surface setAlpha(float alpha);

  Surface setTint(int tint);

  Surface setFillColor(int color);

  Surface setFillPattern(Pattern pattern);

  Surface setShader(GLShader shader);

  Surface clear();

  Surface drawImage(Image image, float dx, float dy);

  Surface drawImage(Image image, float dx, float dy, float dw, float dh);

  Surface drawImage(Image image, float dx, float dy, float dw, float dh, float sx, float sy, float sw, float sh);

  Surface drawImageCentered(Image image, float dx, float dy);

  Surface drawLine(float x0, float y0, float x1, float y1, float width);

  Surface drawLayer(Layer layer);

  Surface fillRect(float x, float y, float width, float height);

  Surface fillTriangles(float[] xys, int[] indices);

  Surface fillTriangles(float[] xys, int xysOffset, int xysLen, int[] indices, int indicesOffset, int indicesLen, int indexBase);

  Surface fillTriangles(float[] xys, float[] sxys, int[] indices);

  Surface fillTriangles(float[] xys, float[] sxys, int xysOffset, int xysLen, int[] indices, int indicesOffset, int indicesLen, int indexBase);

  /** Fork: the tint set last (opaque white when none). */
  default int getTint() {
    return Tint.NOOP_TINT;
  }

  /** Fork: clears a rectangle to transparent; the 1.9 surface can only clear all of it. */
  default Surface clearRect(float x, float y, float width, float height) {
    return this;
  }
}
