package playn.android;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;

import playn.core.Image;
import playn.core.Pattern;
import playn.core.gl.Scale;
import playn.core.util.Callback;

/**
 * Stand-in for the fork's Android image (no GL): an image held in an android.graphics.Bitmap,
 * ready at once; {@link AndroidCanvas} and {@link AndroidSurface} draw it with android.graphics.
 */
public class AndroidImage implements Image {

  protected Bitmap bitmap;
  protected final Scale scale;
  private boolean repeatX;
  private boolean repeatY;

  public AndroidImage(Bitmap bitmap, Scale scale) {
    this.bitmap = bitmap;
    this.scale = scale == null ? Scale.ONE : scale;
  }

  /** A clear bitmap of the given size at the scale (a pixel at least each way). */
  static Bitmap blank(float width, float height, Scale scale) {
    return Bitmap.createBitmap(Math.max(1, scale.scaledCeil(width)), Math.max(1, scale.scaledCeil(height)), Bitmap.Config.ARGB_8888);
  }

  /** The pixels of the image. */
  public Bitmap bitmap() {
    return bitmap;
  }

  @Override
  public float width() {
    return scale.invScaled(bitmap.getWidth());
  }

  @Override
  public float height() {
    return scale.invScaled(bitmap.getHeight());
  }

  @Override
  public Scale scale() {
    return scale;
  }

  @Override
  public boolean isReady() {
    return true;
  }

  @Override
  public void addCallback(Callback<? super Image> callback) {
    callback.onSuccess(this);
  }

  @Override
  public boolean repeatX() {
    return repeatX;
  }

  @Override
  public boolean repeatY() {
    return repeatY;
  }

  @Override
  public void setRepeat(boolean repeatX, boolean repeatY) {
    this.repeatX = repeatX;
    this.repeatY = repeatY;
  }

  @Override
  public Region subImage(float x, float y, float width, float height) {
    return new AndroidImageRegion(this, x, y, width, height);
  }

  @Override
  public Pattern toPattern() {
    return new AndroidPattern(this, repeatX, repeatY);
  }

  @Override
  public void getRgb(int startX, int startY, int width, int height, int[] rgbArray, int offset, int scanSize) {
    bitmap.getPixels(rgbArray, offset, scanSize, startX, startY, width, height);
  }

  @Override
  public Image transform(BitmapTransformer xform) {
    return this;
  }

  @Override
  public void setMipmapped(boolean mipmapped) {
  }

  @Override
  public int ensureTexture() {
    return 0;
  }

  @Override
  public void clearTexture() {
  }

  /** The bitmap's region of this image (all of it). */
  android.graphics.Rect sourceRect() {
    return new android.graphics.Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
  }

  /** The bitmap this image draws from (a region draws from its parent's). */
  Bitmap sourceBitmap() {
    return bitmap;
  }

  /** A pattern of an image: its bitmap repeated (or clamped) as a shader. */
  static class AndroidPattern implements Pattern {
    final AndroidImage image;
    final boolean repeatX;
    final boolean repeatY;

    AndroidPattern(AndroidImage image, boolean repeatX, boolean repeatY) {
      this.image = image;
      this.repeatX = repeatX;
      this.repeatY = repeatY;
    }

    @Override
    public boolean repeatX() {
      return repeatX;
    }

    @Override
    public boolean repeatY() {
      return repeatY;
    }

    Shader shader() {
      return new BitmapShader(image.sourceBitmap(),
          repeatX ? Shader.TileMode.REPEAT : Shader.TileMode.CLAMP,
          repeatY ? Shader.TileMode.REPEAT : Shader.TileMode.CLAMP);
    }
  }
}
