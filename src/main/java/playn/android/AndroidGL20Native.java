/*
 * Provides native versions of two GL calls that take a buffer offset, loading the native library
 * once when the class initializes.
 */
package playn.android;

import android.util.Log;

public class AndroidGL20Native extends AndroidGL20 {

  public static boolean available = false;

  static {
    try {
      System.loadLibrary("playn-android-nativelib");
      // A load failure is logged instead of thrown, leaving available false for callers to check.
      available = true;
    } catch (Throwable t) {
      Log.w("playn", "Failed to load playn-android-nativelib: " + t);
    }
  }

  AndroidGL20Native() {
    super();
  }
  
  @Override
  public native void glDrawElements(int mode, int count, int type, int offset);
  @Override
  public native void glVertexAttribPointer(int indx, int size, int type, boolean normalized, int stride, int offset);
}
