package playn.core;

/** Stand-in for the PlayN fork's PixelFilter: changes the pixels of a buffer in place. */
public interface PixelFilter {
  void filterPixels(PixelBuffer buffer);
}
