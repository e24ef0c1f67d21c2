package playn.android;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * Stand-in for the PlayN fork's GameViewGL: the game's surface view. There is no GL renderer, so
 * queued events run on the main thread and render requests do nothing.
 */
public class GameViewGL extends GLSurfaceView {

  private int renderMode = RENDERMODE_CONTINUOUSLY;

  public GameViewGL(Context context) {
    super(context);
  }

  @Override
  public void setRenderMode(int renderMode) {
    this.renderMode = renderMode;
  }

  @Override
  public int getRenderMode() {
    return renderMode;
  }

  @Override
  public void queueEvent(Runnable r) {
    post(r);
  }

  @Override
  public void requestRender() {
  }

  @Override
  public void onPause() {
  }

  @Override
  public void onResume() {
  }
}
