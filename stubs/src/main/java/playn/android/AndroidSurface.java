/*
 * PlayN's surface drawn straight onto an Android canvas over a bitmap, with alpha, tint and fill
 * kept in a state that save and restore push and pop.
 */
package playn.android;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import playn.core.Image;
import playn.core.Layer;
import playn.core.Pattern;
import playn.core.Surface;
import playn.core.Tint;
import playn.core.gl.GLShader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the fork's GL surface: PlayN's surface drawn with android.graphics on the bitmap of
 * an {@link AndroidSurfaceImage}. Alpha, tint and fill follow save/restore.
 */
public class AndroidSurface implements Surface {

  private static class State {
    float alpha = 1f;
    int tint = Tint.NOOP_TINT;
    int fillColor = Color.BLACK;
    Pattern fillPattern;

    State copy() {
      State s = new State();
      s.alpha = alpha;
      s.tint = tint;
      s.fillColor = fillColor;
      s.fillPattern = fillPattern;
      return s;
    }
  }

  private final android.graphics.Canvas canvas;
  private final float width;
  private final float height;
  private State state = new State();
  private final Deque<State> saved = new ArrayDeque<State>();

  public AndroidSurface(Bitmap bitmap, float scaleFactor) {
    this.canvas = new android.graphics.Canvas(bitmap);
    this.width = bitmap.getWidth() / scaleFactor;
    this.height = bitmap.getHeight() / scaleFactor;
    if (scaleFactor != 1f) {
      canvas.scale(scaleFactor, scaleFactor);
    }
  }

  /** The android canvas the surface draws on (the GL context clips it). */
  android.graphics.Canvas canvas() {
    return canvas;
  }

  private Paint fillPaint() {
    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    p.setStyle(Paint.Style.FILL);
    if (state.fillPattern instanceof AndroidImage.AndroidPattern) {
      p.setShader(((AndroidImage.AndroidPattern) state.fillPattern).shader());
      p.setAlpha(Math.round(255 * state.alpha));
    } else {
      p.setColor(state.fillColor);
      p.setAlpha(Math.round(Color.alpha(state.fillColor) * state.alpha));
    }
    return p;
  }

  private Paint imagePaint() {
    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    p.setAlpha(Math.round(255 * state.alpha));
    if (state.tint != Tint.NOOP_TINT) {
      p.setColorFilter(new android.graphics.PorterDuffColorFilter(state.tint, PorterDuff.Mode.MULTIPLY));
    }
    return p;
  }

  @Override
  public float width() {
    return width;
  }

  @Override
  public float height() {
    return height;
  }

  @Override
  public Surface save() {
    canvas.save();
    saved.push(state.copy());
    return this;
  }

  @Override
  public Surface restore() {
    canvas.restore();
    if (!saved.isEmpty()) {
      state = saved.pop();
    }
    return this;
  }

  @Override
  public Surface translate(float x, float y) {
    canvas.translate(x, y);
    return this;
  }

  @Override
  public Surface scale(float sx, float sy) {
    canvas.scale(sx, sy);
    return this;
  }

  @Override
  public Surface rotate(float angle) {
    canvas.rotate((float) Math.toDegrees(angle));
    return this;
  }

  @Override
  public Surface transform(float m00, float m01, float m10, float m11, float tx, float ty) {
    canvas.concat(AndroidCanvas.matrix(m00, m01, m10, m11, tx, ty));
    return this;
  }

  @Override
  public Surface setTransform(float m00, float m01, float m10, float m11, float tx, float ty) {
    canvas.setMatrix(AndroidCanvas.matrix(m00, m01, m10, m11, tx, ty));
    return this;
  }

  @Override
  public Surface setAlpha(float alpha) {
    state.alpha = alpha;
    return this;
  }

  @Override
  public Surface setTint(int tint) {
    state.tint = tint;
    return this;
  }

  @Override
  public int getTint() {
    return state.tint;
  }

  @Override
  public Surface setFillColor(int color) {
    state.fillColor = color;
    state.fillPattern = null;
    return this;
  }

  @Override
  public Surface setFillPattern(Pattern pattern) {
    state.fillPattern = pattern;
    return this;
  }

  /**
   * The shader is ignored and the fill paint is used, while PlayN's GL surface draws with the
   * given shader.
   */
  @Override
  public Surface setShader(GLShader shader) {
    return this;
  }

  @Override
  public Surface clear() {
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    return this;
  }

  @Override
  public Surface clearRect(float x, float y, float w, float h) {
    canvas.save();
    canvas.clipRect(x, y, x + w, y + h);
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    canvas.restore();
    return this;
  }

  @Override
  public Surface drawImage(Image image, float dx, float dy) {
    return drawImage(image, dx, dy, image.width(), image.height());
  }

  @Override
  public Surface drawImage(Image image, float dx, float dy, float dw, float dh) {
    return drawImage(image, dx, dy, dw, dh, 0, 0, image.width(), image.height());
  }

  @Override
  public Surface drawImage(Image image, float dx, float dy, float dw, float dh, float sx, float sy, float sw, float sh) {
    if (image instanceof AndroidImage) {
      AndroidCanvas.draw(canvas, (AndroidImage) image, dx, dy, dw, dh, sx, sy, sw, sh, imagePaint());
    }
    return this;
  }

  @Override
  public Surface drawImageCentered(Image image, float dx, float dy) {
    return drawImage(image, dx - image.width() / 2, dy - image.height() / 2);
  }

  @Override
  public Surface drawLine(float x0, float y0, float x1, float y1, float width) {
    Paint p = fillPaint();
    p.setStyle(Paint.Style.STROKE);
    p.setStrokeWidth(width);
    canvas.drawLine(x0, y0, x1, y1, p);
    return this;
  }

  /**
   * Nothing is drawn here, while PlayN's surface renders the layer.
   */
  @Override
  public Surface drawLayer(Layer layer) {
    return this;
  }

  @Override
  public Surface fillRect(float x, float y, float w, float h) {
    canvas.drawRect(x, y, x + w, y + h, fillPaint());
    return this;
  }

  @Override
  public Surface fillTriangles(float[] xys, int[] indices) {
    return fillTriangles(xys, 0, xys.length, indices, 0, indices.length, 0);
  }

  @Override
  public Surface fillTriangles(float[] xys, int xysOffset, int xysLen, int[] indices, int indicesOffset, int indicesLen, int indexBase) {
    android.graphics.Path path = new android.graphics.Path();
    for (int i = indicesOffset; i + 2 < indicesOffset + indicesLen; i += 3) {
      for (int k = 0; k < 3; k++) {
        int v = xysOffset + 2 * (indices[i + k] - indexBase);
        if (k == 0) path.moveTo(xys[v], xys[v + 1]);
        else path.lineTo(xys[v], xys[v + 1]);
      }
      path.close();
    }
    canvas.drawPath(path, fillPaint());
    return this;
  }

  @Override
  public Surface fillTriangles(float[] xys, float[] sxys, int[] indices) {
    // The texture coordinates are dropped, so a pattern fill is laid from the canvas origin rather
    // than mapped by them as in PlayN.
    return fillTriangles(xys, indices);
  }

  @Override
  public Surface fillTriangles(float[] xys, float[] sxys, int xysOffset, int xysLen, int[] indices, int indicesOffset, int indicesLen, int indexBase) {
    return fillTriangles(xys, xysOffset, xysLen, indices, indicesOffset, indicesLen, indexBase);
  }
}
