/*
 * Screen size and density come from the display metrics. The GL context is built on the first call
 * to ctx(), and the screen surface is found by scanning the root layer's children.
 */
package playn.android;

import android.content.Context;
import android.util.DisplayMetrics;

import playn.core.AbstractPlatform;
import playn.core.CanvasImage;
import playn.core.Font;
import playn.core.Gradient;
import playn.core.Graphics;
import playn.core.GroupLayer;
import playn.core.Image;
import playn.core.ImageLayer;
import playn.core.ImmediateLayer;
import playn.core.Layer;
import playn.core.PlayN;
import playn.core.SurfaceImage;
import playn.core.TextFormat;
import playn.core.TextLayout;
import playn.core.TextManager;
import playn.core.TextWrap;
import playn.core.gl.GL20;
import playn.core.gl.GLContext;
import playn.core.gl.Scale;

/**
 * Stand-in for the fork's Android graphics: the screen size from the display; no GL renderer:
 * images, canvases and surfaces are android.graphics bitmaps (see {@link AndroidImage}), text is
 * measured with android.graphics, layers only hold what they show (immediate layers and the GL
 * itself are not available).
 */
public class AndroidGraphics implements Graphics {

  private final DisplayMetrics metrics;
  private final GroupLayer rootLayer = new AndroidLayers.Group();
  private GLContext ctx;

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
    return rootLayer;
  }

  @Override
  public GLContext ctx() {
    if (ctx == null) {
      ctx = new AndroidGLContext((AbstractPlatform) PlayN.platform(), this, scaleFactor());
    }
    return ctx;
  }

  @Override
  public GL20 gl20() {
    throw noRenderer();
  }

  @Override
  public GroupLayer createGroupLayer() {
    return new AndroidLayers.Group();
  }

  @Override
  public GroupLayer.Clipped createGroupLayer(float width, float height) {
    // Clipped group layers are not available here, whereas PlayN's graphics returns a group layer
    // clipped to the given size.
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
    return new AndroidLayers.ImageLayerImpl(null);
  }

  @Override
  public ImageLayer createImageLayer(Image image) {
    return new AndroidLayers.ImageLayerImpl(image);
  }

  @Override
  public CanvasImage createImage(float width, float height) {
    return new AndroidCanvasImage(width, height, new Scale(scaleFactor()));
  }

  @Override
  public SurfaceImage createSurface(float width, float height) {
    return new AndroidSurfaceImage(width, height, new Scale(scaleFactor()));
  }

  @Override
  public Gradient createLinearGradient(float x0, float y0, float x1, float y1, int[] colors, float[] positions) {
    return AndroidGradient.linear(x0, y0, x1, y1, colors, positions);
  }

  @Override
  public Gradient createRadialGradient(float x, float y, float r, int[] colors, float[] positions) {
    return AndroidGradient.radial(x, y, r, colors, positions);
  }

  @Override
  public Font createFont(String name, Font.Style style, float size) {
    return new AndroidFont(name, style, size);
  }

  @Override
  public TextLayout layoutText(String text, TextFormat format) {
    return AndroidTextLayout.layout(text, format);
  }

  @Override
  public TextLayout[] layoutText(String text, TextFormat format, TextWrap wrap) {
    return textManager.layoutText(text, format, wrap);
  }

  @Override
  public TextManager getTextManager() {
    return textManager;
  }

  /**
   * The surface shown on the screen: the image of the root layer's first image layer when it is
   * a surface (the game's screen), else null.
   */
  public AndroidSurface screenSurface() {
    AndroidSurfaceImage image = screenImage();
    return image == null ? null : (AndroidSurface) image.surface();
  }

  /** The screen's surface image (see {@link #screenSurface()}), or null. */
  public AndroidSurfaceImage screenImage() {
    for (int i = 0; i < rootLayer.size(); i++) {
      Layer layer = rootLayer.get(i);
      if (layer instanceof ImageLayer && ((ImageLayer) layer).image() instanceof AndroidSurfaceImage) {
        return (AndroidSurfaceImage) ((ImageLayer) layer).image();
      }
    }
    return null;
  }

  /** Text measured and laid out with android.graphics: lines broken at spaces to the wrap width. */
  private final TextManager textManager = new TextManager() {
    @Override
    public Font createFont(String name, Font.Style style, float size) {
      return new AndroidFont(name, style, size);
    }

    @Override
    public TextLayout layoutText(String text, TextFormat format) {
      return AndroidTextLayout.layout(text, format);
    }

    @Override
    public TextLayout[] layoutText(String text, TextFormat format, TextWrap wrap) {
      java.util.List<TextLayout> lines = new java.util.ArrayList<TextLayout>();
      AndroidFont font = AndroidTextLayout.font(format.font);
      for (String paragraph : (text == null ? "" : text).split("\\r?\\n", -1)) {
        String line = "";
        for (String word : paragraph.split(" ", -1)) {
          String candidate = line.isEmpty() ? word : line + " " + word;
          // A line breaks only when it already holds a word. So a word wider than the wrap width
          // still gets a line of its own.
          if (!line.isEmpty() && wrap != null && font.measureText(candidate, true) > wrap.width) {
            lines.add(AndroidTextLayout.layout(line, format));
            line = word;
          } else {
            line = candidate;
          }
        }
        lines.add(AndroidTextLayout.layout(line, format));
      }
      return lines.toArray(new TextLayout[0]);
    }

    @Override
    public void registerFont(String family, String path, playn.core.util.Callback<String> callback) {
      // The font file at the path is never read; the callback gets the family name at once.
      callback.onSuccess(family);
    }

    @Override
    public void registerFont(playn.core.util.Callback<String> callback, String family, Font.Style style, String... paths) {
      callback.onSuccess(family);
    }
  };
}
