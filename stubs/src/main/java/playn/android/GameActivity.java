package playn.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import playn.core.PlayN;

/**
 * Stand-in for the PlayN fork's playn.android.GameActivity (playn-android is not served): the
 * Activity hosting a game. onCreate makes the game view and the platform and registers it with
 * PlayN; the first onResume runs {@link #main()} and starts the game loop (ticks on the main
 * looper). No GL: the view is a plain surface and nothing is drawn to it.
 */
public abstract class GameActivity extends Activity {

  private GameViewGL gameView;
  private AndroidPlatform platform;
  private boolean started;

  /** Sets up the game: creates the core and calls PlayN.run. */
  public abstract void main();

  /** The scale of game pixels to screen pixels. */
  public float scaleFactor() {
    return getResources().getDisplayMetrics().density;
  }

  public Bitmap.Config preferredBitmapConfig() {
    return Bitmap.Config.ARGB_8888;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    gameView = new GameViewGL(this);
    platform = new AndroidPlatform(this, gameView);
    PlayN.setPlatform(platform);
    setContentView(gameView);
  }

  /** Puts the game view into the window; subclasses wrap it in their own layout. */
  protected void setContentView(GameViewGL view) {
    getWindow().setContentView(view);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (!started) {
      started = true;
      main();
    }
    platform.onResume();
  }

  @Override
  protected void onPause() {
    platform.onPause();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    platform.stop();
    super.onDestroy();
  }

  /**
   * A game activity whose game view is shown inside another activity (a game fragment's host): it
   * takes the host as its context, and its view and platform are made at once and registered with
   * PlayN. The host places {@link #gameView()} and forwards pause and resume to the platform; the
   * activity's finishing state, content views, activity starts and UI thread are the host's.
   */
  public static GameActivity embedIn(final Activity host) {
    GameActivity embedded = new GameActivity() {
      @Override
      public void main() {
      }

      // Unattached, it would never be finishing and has no window and no activity thread: it hands
      // these to the host (the game's sounds, videos and loading screen use them).
      @Override
      public boolean isFinishing() {
        return host.isFinishing();
      }

      @Override
      public void addContentView(View view, ViewGroup.LayoutParams params) {
        host.addContentView(view, params);
      }

      @Override
      public void startActivity(Intent intent) {
        host.startActivity(intent);
      }
    };
    embedded.attachBaseContext(host);
    try { // its runOnUiThread (final) runs at once on the host's UI thread, as the host's does, not posted
      Field uiThread = Activity.class.getDeclaredField("mUiThread");
      uiThread.setAccessible(true);
      uiThread.set(embedded, host.getMainLooper().getThread());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    embedded.gameView = new GameViewGL(host);
    embedded.platform = new AndroidPlatform(host, embedded.gameView);
    embedded.started = true;
    PlayN.setPlatform(embedded.platform);
    return embedded;
  }

  public AndroidPlatform platform() {
    return platform;
  }

  public GameViewGL gameView() {
    return gameView;
  }

  public boolean hasPermission(String permission) {
    return checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }
}
