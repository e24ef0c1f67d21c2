package playn.core;

import playn.core.gl.Scale;
import playn.core.util.Callback;

/**
 * Stand-in: playn-core 1.9's Image interface as the project's PlayN fork has it, with the fork's
 * extra members {@link #isSubimage()}, {@link #isCanvasImage()} and {@link #clearCallbacks()}
 * (not in the served 1.9 jar; given here as default methods so the jar's images keep working).
 */
public interface Image {

  float width();

  float height();

  Scale scale();

  boolean isReady();

  void addCallback(Callback<? super Image> callback);

  boolean repeatX();

  boolean repeatY();

  void setRepeat(boolean repeatX, boolean repeatY);

  Region subImage(float x, float y, float width, float height);

  Pattern toPattern();

  void getRgb(int startX, int startY, int width, int height, int[] rgbArray, int offset, int scanSize);

  Image transform(BitmapTransformer xform);

  void setMipmapped(boolean mipmapped);

  int ensureTexture();

  void clearTexture();

  /** Fork: whether this image is a region of another image. */
  default boolean isSubimage() {
    return this instanceof Region;
  }

  /** Fork: whether this image is drawn through a canvas. */
  default boolean isCanvasImage() {
    return this instanceof CanvasImage;
  }

  /** Fork: drops the callbacks waiting for this image to load. */
  default void clearCallbacks() {
  }

  interface Region extends Image {
    float x();

    float y();

    void setBounds(float x, float y, float width, float height);

    Image parent();
  }

  interface BitmapTransformer {
  }
}
