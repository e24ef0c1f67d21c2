package playn.android;

import android.content.Context;
import android.util.DisplayMetrics;

import playn.core.CanvasImage;
import playn.core.Font;
import playn.core.Gradient;
import playn.core.Graphics;
import playn.core.GroupLayer;
import playn.core.Image;
import playn.core.ImageLayer;
import playn.core.ImmediateLayer;
import playn.core.SurfaceImage;
import playn.core.TextFormat;
import playn.core.TextLayout;
import playn.core.TextWrap;
import playn.core.gl.GL20;
import playn.core.gl.GLContext;

/**
 * Stand-in for the fork's Android graphics: the screen size from the display; there is no GL
 * context and no renderer, so layers, images and text layout are not available.
 */
public class AndroidGraphics implements Graphics {

  private final DisplayMetrics metrics;

  public AndroidGraphics(Context context) {
    this.metrics = context.getResources().getDisplayMetrics();
  }

  private static UnsupportedOperationException noRenderer() {
    return new UnsupportedOperationException("No renderer in the PlayN stand-in");
  }

  @Override
  public int width() {
    return metrics.widthPixels;
  }

  @Override
  public int height() {
    return metrics.heightPixels;
  }

  @Override
  public int screenHeight() {
    return metrics.heightPixels;
  }

  @Override
  public int screenWidth() {
    return metrics.widthPixels;
  }

  @Override
  public float scaleFactor() {
    return metrics.density;
  }

  @Override
  public GroupLayer rootLayer() {
    throw noRenderer();
  }

  @Override
  public GLContext ctx() {
    return null;
  }

  @Override
  public GL20 gl20() {
    throw noRenderer();
  }

  @Override
  public GroupLayer createGroupLayer() {
    throw noRenderer();
  }

  @Override
  public GroupLayer.Clipped createGroupLayer(float width, float height) {
    throw noRenderer();
  }

  @Override
  public ImmediateLayer.Clipped createImmediateLayer(int width, int height, ImmediateLayer.Renderer renderer) {
    throw noRenderer();
  }

  @Override
  public ImmediateLayer createImmediateLayer(ImmediateLayer.Renderer renderer) {
    throw noRenderer();
  }

  @Override
  public ImageLayer createImageLayer() {
    throw noRenderer();
  }

  @Override
  public ImageLayer createImageLayer(Image image) {
    throw noRenderer();
  }

  @Override
  public CanvasImage createImage(float width, float height) {
    throw noRenderer();
  }

  @Override
  public SurfaceImage createSurface(float width, float height) {
    throw noRenderer();
  }

  @Override
  public Gradient createLinearGradient(float x0, float y0, float x1, float y1, int[] colors, float[] positions) {
    throw noRenderer();
  }

  @Override
  public Gradient createRadialGradient(float x, float y, float r, int[] colors, float[] positions) {
    throw noRenderer();
  }

  @Override
  public Font createFont(String name, Font.Style style, float size) {
    throw noRenderer();
  }

  @Override
  public TextLayout layoutText(String text, TextFormat format) {
    throw noRenderer();
  }

  @Override
  public TextLayout[] layoutText(String text, TextFormat format, TextWrap wrap) {
    throw noRenderer();
  }
}
