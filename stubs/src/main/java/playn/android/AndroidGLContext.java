/*
 * Only clipping has an effect here. startClipped saves the screen surface's canvas and clips it to
 * the pixel rectangle divided by the scale factor, and each endClipped undoes one counted clip.
 * Other calls do nothing, return empty values, or throw.
 */
package playn.android;

import playn.core.AbstractPlatform;
import playn.core.InternalTransform;
import playn.core.StockInternalTransform;
import playn.core.gl.GLBuffer;
import playn.core.gl.GLContext;
import playn.core.gl.GLProgram;
import playn.core.gl.GLShader;

/**
 * Stand-in for the fork's AndroidGLContext: there is no GL, images are android bitmaps drawn by
 * {@link AndroidSurface}; a clipped region clips the drawing of the screen's surface.
 */
public class AndroidGLContext extends GLContext {

  private final AndroidGraphics graphics;
  private int clipDepth;

  public AndroidGLContext(AbstractPlatform platform, AndroidGraphics graphics, float scaleFactor) {
    super(platform, scaleFactor);
    this.graphics = graphics;
  }

  @Override
  public boolean startClipped(int x, int y, int width, int height) {
    AndroidSurface screen = graphics.screenSurface();
    if (screen != null) {
      float s = graphics.scaleFactor();
      screen.canvas().save();
      screen.canvas().clipRect(x / s, y / s, (x + width) / s, (y + height) / s);
      clipDepth++;
    }
    return true;
  }

  @Override
  public void endClipped() {
    AndroidSurface screen = graphics.screenSurface();
    if (screen != null && clipDepth > 0) {
      screen.canvas().restore();
      clipDepth--;
    }
  }

  @Override
  public void setTextureFilter(Filter minFilter, Filter magFilter) {
  }

  @Override
  public String getString(int param) {
    return "";
  }

  @Override
  public int getInteger(int param) {
    return 0;
  }

  @Override
  public float getFloat(int param) {
    return 0f;
  }

  @Override
  public boolean getBoolean(int param) {
    return false;
  }

  @Override
  public GLProgram createProgram(String vertShader, String fragShader) {
    throw new UnsupportedOperationException("No GL in the PlayN stand-in");
  }

  @Override
  public GLBuffer.Float createFloatBuffer(int capacity) {
    throw new UnsupportedOperationException("No GL in the PlayN stand-in");
  }

  @Override
  public GLBuffer.Short createShortBuffer(int capacity) {
    throw new UnsupportedOperationException("No GL in the PlayN stand-in");
  }

  @Override
  public void deleteFramebuffer(int fbuf) {
  }

  @Override
  public int createTexture(boolean repeatX, boolean repeatY, boolean mipmaps) {
    return 0;
  }

  @Override
  public int createTexture(int width, int height, boolean repeatX, boolean repeatY, boolean mipmaps) {
    return 0;
  }

  @Override
  public void generateMipmap(int tex) {
  }

  @Override
  public void activeTexture(int glTextureN) {
  }

  @Override
  public void bindTexture(int tex) {
  }

  @Override
  public void destroyTexture(int tex) {
  }

  @Override
  public void clear(float r, float g, float b, float a) {
  }

  @Override
  public void checkGLError(String op) {
  }

  @Override
  public InternalTransform rootTransform() {
    return new StockInternalTransform();
  }

  @Override
  protected int defaultFramebuffer() {
    return 0;
  }

  @Override
  protected int createFramebufferImpl(int tex) {
    return 0;
  }

  @Override
  protected void bindFramebufferImpl(int fbuf, int width, int height) {
  }

  @Override
  protected GLShader quadShader() {
    return null;
  }

  @Override
  protected GLShader trisShader() {
    return null;
  }
}
