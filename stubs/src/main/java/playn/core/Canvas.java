package playn.core;

/**
 * Stand-in: playn-core 1.9's Canvas interface as the project's PlayN fork has it, with the fork's
 * extra members {@link #isDirty()}, {@link #clearDirty()}, {@link #setLineDash(float, float[])}
 * and {@link #setTransform(InternalTransform)} (not in the served 1.9 jar; default methods here).
 */
public interface Canvas {

  enum Composite {
    SRC, DST_ATOP, SRC_OVER, DST_OVER, SRC_IN, DST_IN, SRC_OUT, DST_OUT, SRC_ATOP, XOR, MULTIPLY
  }

  enum LineCap {
    BUTT, ROUND, SQUARE
  }

  enum LineJoin {
    BEVEL, MITER, ROUND
  }

  Canvas clear();

  Canvas clearRect(float x, float y, float width, float height);

  Canvas clip(Path clipPath);

  Canvas clipRect(float x, float y, float width, float height);

  Path createPath();

  Canvas drawImage(Image image, float dx, float dy);

  Canvas drawImageCentered(Image image, float dx, float dy);

  Canvas drawImage(Image image, float dx, float dy, float dw, float dh);

  Canvas drawImage(Image image, float dx, float dy, float dw, float dh, float sx, float sy, float sw, float sh);

  Canvas drawLine(float x0, float y0, float x1, float y1);

  Canvas drawPoint(float x, float y);

  Canvas drawText(String text, float x, float y);

  Canvas fillCircle(float x, float y, float radius);

  Canvas fillPath(Path path);

  Canvas fillRect(float x, float y, float width, float height);

  Canvas fillRoundRect(float x, float y, float width, float height, float radius);

  Canvas fillText(TextLayout text, float x, float y);

  float height();

  Canvas restore();

  Canvas rotate(float radians);

  Canvas save();

  Canvas scale(float x, float y);

  Canvas setAlpha(float alpha);

  Canvas setCompositeOperation(Composite composite);

  Canvas setFillColor(int color);

  Canvas setFillGradient(Gradient gradient);

  Canvas setFillPattern(Pattern pattern);

  Canvas setLineCap(LineCap cap);

  Canvas setLineJoin(LineJoin join);

  Canvas setMiterLimit(float miter);

  Canvas setStrokeColor(int color);

  Canvas setStrokeWidth(float strokeWidth);

  Canvas strokeCircle(float x, float y, float radius);

  Canvas strokePath(Path path);

  Canvas strokeRect(float x, float y, float width, float height);

  Canvas strokeRoundRect(float x, float y, float width, float height, float radius);

  Canvas strokeText(TextLayout text, float x, float y);

  Canvas transform(float m11, float m12, float m21, float m22, float dx, float dy);

  Canvas translate(float x, float y);

  float width();

  /** Fork: whether the canvas changed since its image was last uploaded. */
  default boolean isDirty() {
    return true;
  }

  /** Fork: marks the canvas as uploaded. */
  default void clearDirty() {
  }

  /** Fork: dashes of stroked lines (lengths of dash and gap in turn), from the given offset. */
  default Canvas setLineDash(float offset, float[] dash) {
    return this;
  }

  /** Fork: replaces the current transform; the 1.9 canvas has none to replace, so it is applied over it. */
  default Canvas setTransform(InternalTransform t) {
    return transform(t.m00(), t.m01(), t.m10(), t.m11(), t.tx(), t.ty());
  }
}
