/*
 * A rectangle of another image that reads from its parent's bitmap; nested regions are flattened
 * onto the same parent, so a region at (10, 5) asked for a sub-image at (2, 3) gives a parent
 * region at (12, 8).
 */
package playn.android;

import android.graphics.Bitmap;
import android.graphics.Rect;

import playn.core.Image;

/** Stand-in: a rectangle of an {@link AndroidImage}, drawn from its parent's bitmap. */
public class AndroidImageRegion extends AndroidImage implements Image.Region {

  private final AndroidImage parent;
  private float x, y, width, height;

  public AndroidImageRegion(AndroidImage parent, float x, float y, float width, float height) {
    super(parent.bitmap, parent.scale);
    this.parent = parent;
    setBounds(x, y, width, height);
  }

  @Override
  public float x() {
    return x;
  }

  @Override
  public float y() {
    return y;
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
  public void setBounds(float x, float y, float width, float height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  @Override
  public Image parent() {
    return parent;
  }

  @Override
  public Region subImage(float sx, float sy, float swidth, float sheight) {
    return new AndroidImageRegion(parent, x + sx, y + sy, swidth, sheight);
  }

  @Override
  public void getRgb(int startX, int startY, int w, int h, int[] rgbArray, int offset, int scanSize) {
    parent.getRgb((int) x + startX, (int) y + startY, w, h, rgbArray, offset, scanSize);
  }

  @Override
  Rect sourceRect() {
    return new Rect(scale.scaledFloor(x), scale.scaledFloor(y), scale.scaledCeil(x + width), scale.scaledCeil(y + height));
  }

  /** The bitmap of the image this region is of. */
  Bitmap parentBitmap() {
    return parent.bitmap();
  }

  @Override
  Bitmap sourceBitmap() {
    return Bitmap.createBitmap(parent.sourceBitmap(), sourceRect().left, sourceRect().top,
        Math.max(1, sourceRect().width()), Math.max(1, sourceRect().height()));
  }
}
