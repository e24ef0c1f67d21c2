package playn.core;

import playn.core.gl.GL20;
import playn.core.gl.GLContext;

/**
 * Stand-in: playn-core 1.9's Graphics interface as the project's PlayN fork has it, with the fork's
 * extra member {@link #getTextManager()} (not in the served 1.9 jar).
 */
public interface Graphics {

  int width();

  int height();

  int screenHeight();

  int screenWidth();

  float scaleFactor();

  GroupLayer rootLayer();

  GLContext ctx();

  GL20 gl20();

  GroupLayer createGroupLayer();

  GroupLayer.Clipped createGroupLayer(float width, float height);

  ImmediateLayer.Clipped createImmediateLayer(int width, int height, ImmediateLayer.Renderer renderer);

  ImmediateLayer createImmediateLayer(ImmediateLayer.Renderer renderer);

  ImageLayer createImageLayer();

  ImageLayer createImageLayer(Image image);

  CanvasImage createImage(float width, float height);

  SurfaceImage createSurface(float width, float height);

  Gradient createLinearGradient(float x0, float y0, float x1, float y1, int[] colors, float[] positions);

  Gradient createRadialGradient(float x, float y, float r, int[] colors, float[] positions);

  Font createFont(String name, Font.Style style, float size);

  TextLayout layoutText(String text, TextFormat format);

  TextLayout[] layoutText(String text, TextFormat format, TextWrap wrap);

  /** The fork's text services (fonts, layout); platforms without one throw. */
  default TextManager getTextManager() {
    throw new UnsupportedOperationException("No TextManager on this platform");
  }
}
