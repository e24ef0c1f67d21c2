package playn.core;

/** Stand-in for the PlayN fork's PixelBuffer: ARGB pixels of an image region, read and written. */
public interface PixelBuffer {
  int width();

  int height();

  int getPixel(int x, int y);

  void setPixel(int argb, int x, int y);
}
