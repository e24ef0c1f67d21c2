/*
 * Draws straight onto the given bitmap with android.graphics, keeping paints and alpha in a state
 * that is saved and restored alongside the canvas. Each draw call copies the fill or stroke paint,
 * scales its alpha by the state's alpha, and marks the canvas dirty. An image of any class other
 * than AndroidImage is not drawn by drawImage, but the canvas is still marked dirty.
 */
package playn.android;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayDeque;
import java.util.Deque;

import playn.core.Canvas;
import playn.core.Gradient;
import playn.core.Image;
import playn.core.Path;
import playn.core.Pattern;
import playn.core.TextLayout;

/**
 * Stand-in for the fork's AndroidCanvas: PlayN's canvas drawn with android.graphics on a bitmap.
 * Fill and stroke paints, alpha and composite follow save/restore like the transform and clip.
 */
public class AndroidCanvas implements Canvas {

  private static class State {
    final Paint fill;
    final Paint stroke;
    float alpha = 1f;

    State() {
      fill = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
      fill.setStyle(Paint.Style.FILL);
      fill.setColor(Color.BLACK);
      stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
      stroke.setStyle(Paint.Style.STROKE);
      stroke.setColor(Color.BLACK);
    }

    State(State other) {
      fill = new Paint(other.fill);
      stroke = new Paint(other.stroke);
      alpha = other.alpha;
    }
  }

  private final android.graphics.Canvas canvas;
  private final float width;
  private final float height;
  private State state = new State();
  private final Deque<State> saved = new ArrayDeque<State>();
  private boolean dirty = true;

  public AndroidCanvas(Bitmap bitmap, float scaleFactor) {
    this.canvas = new android.graphics.Canvas(bitmap);
    this.width = bitmap.getWidth() / scaleFactor;
    this.height = bitmap.getHeight() / scaleFactor;
    if (scaleFactor != 1f) {
      canvas.scale(scaleFactor, scaleFactor);
    }
  }

  private Canvas changed() {
    dirty = true;
    return this;
  }

  private Paint fill() {
    Paint p = new Paint(state.fill);
    p.setAlpha(Math.round(Color.alpha(state.fill.getColor()) * state.alpha));
    return p;
  }

  private Paint stroke() {
    Paint p = new Paint(state.stroke);
    p.setAlpha(Math.round(Color.alpha(state.stroke.getColor()) * state.alpha));
    return p;
  }

  private Paint imagePaint() {
    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    p.setAlpha(Math.round(255 * state.alpha));
    p.setXfermode(state.fill.getXfermode());
    return p;
  }

  @Override
  public boolean isDirty() {
    return dirty;
  }

  @Override
  public void clearDirty() {
    dirty = false;
  }

  @Override
  public Canvas clear() {
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    return changed();
  }

  @Override
  public Canvas clearRect(float x, float y, float w, float h) {
    canvas.save();
    canvas.clipRect(x, y, x + w, y + h);
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    canvas.restore();
    return changed();
  }

  @Override
  public Canvas clip(Path clipPath) {
    canvas.clipPath(((AndroidPath) clipPath).path);
    return this;
  }

  @Override
  public Canvas clipRect(float x, float y, float w, float h) {
    canvas.clipRect(x, y, x + w, y + h);
    return this;
  }

  @Override
  public Path createPath() {
    return new AndroidPath();
  }

  @Override
  public Canvas drawImage(Image image, float dx, float dy) {
    return drawImage(image, dx, dy, image.width(), image.height());
  }

  @Override
  public Canvas drawImageCentered(Image image, float dx, float dy) {
    return drawImage(image, dx - image.width() / 2, dy - image.height() / 2);
  }

  @Override
  public Canvas drawImage(Image image, float dx, float dy, float dw, float dh) {
    return drawImage(image, dx, dy, dw, dh, 0, 0, image.width(), image.height());
  }

  @Override
  public Canvas drawImage(Image image, float dx, float dy, float dw, float dh, float sx, float sy, float sw, float sh) {
    if (image instanceof AndroidImage) {
      draw(canvas, (AndroidImage) image, dx, dy, dw, dh, sx, sy, sw, sh, imagePaint());
    }
    return changed();
  }

  /** Draws a rectangle (sx, sy, sw, sh; in the image's units) of the image into (dx, dy, dw, dh). */
  static void draw(android.graphics.Canvas canvas, AndroidImage image, float dx, float dy, float dw, float dh,
                   float sx, float sy, float sw, float sh, Paint paint) {
    Rect region = image.sourceRect();
    float f = image.scale().factor;
    Rect src = new Rect(region.left + Math.round(sx * f), region.top + Math.round(sy * f),
        region.left + Math.round((sx + sw) * f), region.top + Math.round((sy + sh) * f));
    Bitmap bitmap = image instanceof AndroidImageRegion ? ((AndroidImageRegion) image).parentBitmap() : image.bitmap();
    canvas.drawBitmap(bitmap, src, new RectF(dx, dy, dx + dw, dy + dh), paint);
  }

  @Override
  public Canvas drawLine(float x0, float y0, float x1, float y1) {
    canvas.drawLine(x0, y0, x1, y1, stroke());
    return changed();
  }

  @Override
  public Canvas drawPoint(float x, float y) {
    canvas.drawPoint(x, y, stroke());
    return changed();
  }

  @Override
  public Canvas drawText(String text, float x, float y) {
    canvas.drawText(text, x, y, fill());
    return changed();
  }

  @Override
  public Canvas fillCircle(float x, float y, float radius) {
    canvas.drawCircle(x, y, radius, fill());
    return changed();
  }

  @Override
  public Canvas fillPath(Path path) {
    canvas.drawPath(((AndroidPath) path).path, fill());
    return changed();
  }

  @Override
  public Canvas fillRect(float x, float y, float w, float h) {
    canvas.drawRect(x, y, x + w, y + h, fill());
    return changed();
  }

  @Override
  public Canvas fillRoundRect(float x, float y, float w, float h, float radius) {
    canvas.drawRoundRect(new RectF(x, y, x + w, y + h), radius, radius, fill());
    return changed();
  }

  @Override
  public Canvas fillText(TextLayout text, float x, float y) {
    return drawText(text, x, y, fill());
  }

  /** Draws a laid-out text in its font with the fill or the stroke paint. */
  private Canvas drawText(TextLayout text, float x, float y, Paint paint) {
    AndroidFont font = AndroidTextLayout.font(text.format().font);
    paint.setTypeface(font.typeface);
    paint.setTextSize(font.size());
    canvas.drawText(text.text(), x, y + text.ascent(), paint);
    return changed();
  }

  @Override
  public float height() {
    return height;
  }

  @Override
  public Canvas restore() {
    canvas.restore();
    if (!saved.isEmpty()) {
      state = saved.pop();
    }
    return this;
  }

  @Override
  public Canvas rotate(float radians) {
    canvas.rotate((float) Math.toDegrees(radians));
    return this;
  }

  @Override
  public Canvas save() {
    canvas.save();
    saved.push(new State(state));
    return this;
  }

  @Override
  public Canvas scale(float x, float y) {
    canvas.scale(x, y);
    return this;
  }

  @Override
  public Canvas setAlpha(float alpha) {
    state.alpha = alpha;
    return this;
  }

  @Override
  public Canvas setCompositeOperation(Composite composite) {
    PorterDuff.Mode mode;
    switch (composite) {
      case SRC: mode = PorterDuff.Mode.SRC; break;
      case DST_ATOP: mode = PorterDuff.Mode.DST_ATOP; break;
      case DST_OVER: mode = PorterDuff.Mode.DST_OVER; break;
      case SRC_IN: mode = PorterDuff.Mode.SRC_IN; break;
      case DST_IN: mode = PorterDuff.Mode.DST_IN; break;
      case SRC_OUT: mode = PorterDuff.Mode.SRC_OUT; break;
      case DST_OUT: mode = PorterDuff.Mode.DST_OUT; break;
      case SRC_ATOP: mode = PorterDuff.Mode.SRC_ATOP; break;
      case XOR: mode = PorterDuff.Mode.XOR; break;
      case MULTIPLY: mode = PorterDuff.Mode.MULTIPLY; break;
      default: mode = PorterDuff.Mode.SRC_OVER; break;
    }
    PorterDuffXfermode xfer = new PorterDuffXfermode(mode);
    state.fill.setXfermode(xfer);
    state.stroke.setXfermode(xfer);
    return this;
  }

  @Override
  public Canvas setFillColor(int color) {
    state.fill.setShader(null);
    state.fill.setColor(color);
    return this;
  }

  @Override
  public Canvas setFillGradient(Gradient gradient) {
    state.fill.setColor(Color.BLACK);
    state.fill.setShader(((AndroidGradient) gradient).shader);
    return this;
  }

  @Override
  public Canvas setFillPattern(Pattern pattern) {
    state.fill.setColor(Color.BLACK);
    state.fill.setShader(((AndroidImage.AndroidPattern) pattern).shader());
    return this;
  }

  @Override
  public Canvas setLineCap(LineCap cap) {
    state.stroke.setStrokeCap(cap == LineCap.ROUND ? Paint.Cap.ROUND : cap == LineCap.SQUARE ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
    return this;
  }

  @Override
  public Canvas setLineJoin(LineJoin join) {
    state.stroke.setStrokeJoin(join == LineJoin.ROUND ? Paint.Join.ROUND : join == LineJoin.BEVEL ? Paint.Join.BEVEL : Paint.Join.MITER);
    return this;
  }

  @Override
  public Canvas setMiterLimit(float miter) {
    state.stroke.setStrokeMiter(miter);
    return this;
  }

  @Override
  public Canvas setStrokeColor(int color) {
    state.stroke.setColor(color);
    return this;
  }

  @Override
  public Canvas setStrokeWidth(float strokeWidth) {
    state.stroke.setStrokeWidth(strokeWidth);
    return this;
  }

  @Override
  public Canvas strokeCircle(float x, float y, float radius) {
    canvas.drawCircle(x, y, radius, stroke());
    return changed();
  }

  @Override
  public Canvas strokePath(Path path) {
    canvas.drawPath(((AndroidPath) path).path, stroke());
    return changed();
  }

  @Override
  public Canvas strokeRect(float x, float y, float w, float h) {
    canvas.drawRect(x, y, x + w, y + h, stroke());
    return changed();
  }

  @Override
  public Canvas strokeRoundRect(float x, float y, float w, float h, float radius) {
    canvas.drawRoundRect(new RectF(x, y, x + w, y + h), radius, radius, stroke());
    return changed();
  }

  @Override
  public Canvas strokeText(TextLayout text, float x, float y) {
    return drawText(text, x, y, stroke());
  }

  @Override
  public Canvas transform(float m11, float m12, float m21, float m22, float dx, float dy) {
    canvas.concat(matrix(m11, m12, m21, m22, dx, dy));
    return this;
  }

  /** PlayN's affine transform (column-major 2x2 and translation) as an Android matrix. */
  static Matrix matrix(float m11, float m12, float m21, float m22, float dx, float dy) {
    Matrix m = new Matrix();
    m.setValues(new float[] {m11, m21, dx, m12, m22, dy, 0, 0, 1});
    return m;
  }

  @Override
  public Canvas translate(float x, float y) {
    canvas.translate(x, y);
    return this;
  }

  @Override
  public float width() {
    return width;
  }
}
