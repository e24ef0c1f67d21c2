package playn.android;


import playn.core.Surface;
import playn.core.SurfaceImage;
import playn.core.gl.Scale;

/** Stand-in: an image drawn through an {@link AndroidSurface} (the fork's GL surface image). */
public class AndroidSurfaceImage extends AndroidImage implements SurfaceImage {

  private final AndroidSurface surface;

  public AndroidSurfaceImage(float width, float height, Scale scale) {
    super(blank(width, height, scale), scale);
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
