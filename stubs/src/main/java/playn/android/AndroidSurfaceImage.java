package playn.android;

import android.graphics.Bitmap;

import playn.core.Surface;
import playn.core.SurfaceImage;
import playn.core.gl.Scale;

/** Stand-in: an image drawn through an {@link AndroidSurface} (the fork's GL surface image). */
public class AndroidSurfaceImage extends AndroidImage implements SurfaceImage {

  private final AndroidSurface surface;

  public AndroidSurfaceImage(float width, float height, Scale scale) {
    super(Bitmap.createBitmap(Math.max(1, scale.scaledCeil(width)), Math.max(1, scale.scaledCeil(height)), Bitmap.Config.ARGB_8888), scale);
    this.surface = new AndroidSurface(bitmap, scale.factor);
  }

  @Override
  public Surface surface() {
    return surface;
  }

  @Override
  public void destroy() {
  }
}
