package playn.android;

import playn.core.gl.GL20Stub;

/**
 * STAND-IN for the PlayN fork's AndroidGL20 (the GL20 binding over android.opengl.GLES20), not
 * served by any registry. There is no GL context where the project runs without a renderer, so
 * it is the fork's GL20Stub: every call does nothing and queries answer 0, false or null.
 */
public class AndroidGL20 extends GL20Stub {

  public AndroidGL20() {
  }
}
