/*
 * Canvas drawing lands directly in this image's bitmap, and snapshot copies that bitmap.
 */
package playn.android;

import android.graphics.Bitmap;

import playn.core.Canvas;
import playn.core.CanvasImage;
import playn.core.Image;
import playn.core.gl.Scale;

/** Stand-in: an image drawn through an {@link AndroidCanvas}. */
public class AndroidCanvasImage extends AndroidImage implements CanvasImage {

  private final AndroidCanvas canvas;

  public AndroidCanvasImage(float width, float height, Scale scale) {
    super(blank(width, height, scale), scale);
    this.canvas = new AndroidCanvas(bitmap, scale.factor);
  }

  @Override
  public Canvas canvas() {
    return canvas;
  }

  @Override
  public Image snapshot() {
    return new AndroidImage(bitmap.copy(Bitmap.Config.ARGB_8888, false), scale);
  }

  @Override
  public void setRgb(int startX, int startY, int width, int height, int[] rgbArray, int offset, int scanSize) {
    bitmap.setPixels(rgbArray, offset, scanSize, startX, startY, width, height);
  }
}
