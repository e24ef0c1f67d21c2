package playn.android;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import playn.core.Events;
import playn.core.PlayN;
import playn.core.Touch;
import playn.core.TouchImpl;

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

  /**
   * The view's touches as PlayN's touch events, as the fork's touch handler sends them (the stand-in's
   * game pixels are the view's pixels): a pointer going down starts, moves move, going up ends.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int action = event.getActionMasked();
    boolean one = action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_CANCEL;
    Touch.Event.Impl[] touches = new Touch.Event.Impl[one ? 1 : event.getPointerCount()];
    for (int i = 0; i < touches.length; i++) {
      int at = one ? event.getActionIndex() : i;
      touches[i] = new Touch.Event.Impl(new Events.Flags.Impl(), event.getEventTime(), event.getX(at), event.getY(at),
          event.getPointerId(at), event.getPressure(at), event.getSize(at));
    }
    TouchImpl touch = (TouchImpl) PlayN.touch();
    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) touch.onTouchStart(touches);
    else if (action == MotionEvent.ACTION_MOVE) touch.onTouchMove(touches);
    else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) touch.onTouchEnd(touches);
    else if (action == MotionEvent.ACTION_CANCEL) touch.onTouchCancel(touches);
    return true;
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
