/*
 * Runs the game by posting a loop on the main looper, with no GL renderer and fixed or empty
 * input, audio and event services.
 */
package playn.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.bralevo.ngm.uicore.platform.stub.StorageStub;


import playn.core.AbstractPlatform;
import playn.core.Audio;
import playn.core.Game;
import playn.core.Json;
import playn.core.Keyboard;
import playn.core.KeyboardImpl;
import playn.core.LogImpl;
import playn.core.Mouse;
import playn.core.MouseStub;
import playn.core.Net;
import playn.core.NetImpl;
import playn.core.Pointer;
import playn.core.PointerImpl;
import playn.core.Storage;
import playn.core.Touch;
import playn.core.TouchImpl;
import playn.core.json.JsonImpl;

/**
 * Stand-in for the PlayN fork's AndroidPlatform: runs a game's loop on the main looper (a tick
 * every frame at the max frame rate), with assets from the app, in-memory storage and a graphics
 * stand-in without a renderer.
 */
public class AndroidPlatform extends AbstractPlatform {

  private static final int DEFAULT_FRAME_RATE = 30;

  private final Activity activity;
  private final GameViewGL gameView;
  // named "assets": AndroidGame swaps it by reflection for the native client's assets
  private AndroidAssets assets;
  private final AndroidGraphics graphics;
  private final Json json = new JsonImpl();
  private final Keyboard keyboard = new KeyboardImpl() {
    @Override
    public boolean hasHardwareKeyboard() {
      return false;
    }

    @Override
    public void getText(TextType textType, String label, String initialValue, String confirmCaption,
                        String cancelCaption, playn.core.util.Callback<String> callback) {
      // The text prompt returns the initial value at once without showing anything, unlike PlayN's
      // Android keyboard, which asks the user.
      callback.onSuccess(initialValue);
    }
  };
  private final Pointer pointer = new PointerImpl() {
  };
  private final Mouse mouse = new MouseStub();
  private final Touch touch = new TouchImpl();
  private final Storage storage = new StorageStub();
  private final Net net = new NetImpl(this) {
  };
  private final Audio audio = new Audio() {
  };
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final long start = System.currentTimeMillis();
  private Game game;
  private int maxFrameRate = DEFAULT_FRAME_RATE;
  private boolean running;
  private boolean paused;

  private final Runnable loop = new Runnable() {
    @Override
    public void run() {
      if (!running) return;
      if (!paused) {
        runQueue.execute();
        game.tick(tick());
      }
      // The next run is posted 1000 / maxFrameRate ms later, so 30 gives 33 ms; only tick is
      // called, never a separate paint.
      handler.postDelayed(this, 1000 / Math.max(1, maxFrameRate));
    }
  };

  public AndroidPlatform(Activity activity, GameViewGL gameView) {
    super(new LogImpl() {
      @Override
      protected void logImpl(Level level, String msg, Throwable e) {
        android.util.Log.println(level == Level.ERROR ? android.util.Log.ERROR
            : level == Level.WARN ? android.util.Log.WARN : android.util.Log.INFO, "playn", msg);
        if (e != null) android.util.Log.w("playn", e);
      }
    });
    this.activity = activity;
    this.gameView = gameView;
    this.assets = new AndroidAssets(this);
    this.graphics = new AndroidGraphics(activity);
  }

  public Activity activity() {
    return activity;
  }

  public GameViewGL gameView() {
    return gameView;
  }

  @Override
  public Type type() {
    return Type.ANDROID;
  }

  @Override
  public void run(Game game) {
    this.game = game;
    game.init();
    running = true;
    handler.post(loop);
  }

  @Override
  public void stop() {
    running = false;
    handler.removeCallbacks(loop);
  }

  @Override
  public void setMaxFrameRate(int maxFrameRate) {
    this.maxFrameRate = maxFrameRate <= 0 ? DEFAULT_FRAME_RATE : maxFrameRate;
  }

  @Override
  public int getMaxFrameRate() {
    return maxFrameRate;
  }

  @Override
  public void onPause() {
    paused = true;
    super.onPause();
  }

  @Override
  public void onResume() {
    paused = false;
    super.onResume();
  }

  /** Frees the bitmaps kept outside the Java heap (none in this stand-in). */
  public void clearNativeHeap() {
  }

  @Override
  public double time() {
    return System.currentTimeMillis();
  }

  @Override
  public int tick() {
    return (int) (System.currentTimeMillis() - start);
  }

  @Override
  public float random() {
    return (float) Math.random();
  }

  @Override
  public void openURL(String url) {
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  /**
   * The flag is ignored here, while in PlayN it sets whether events also go to parent layers.
   */
  @Override
  public void setPropagateEvents(boolean propagate) {
  }

  @Override
  public Audio audio() {
    return audio;
  }

  @Override
  public AndroidGraphics graphics() {
    return graphics;
  }

  @Override
  public AndroidAssets assets() {
    return assets;
  }

  @Override
  public Json json() {
    return json;
  }

  @Override
  public Keyboard keyboard() {
    return keyboard;
  }

  @Override
  public Net net() {
    return net;
  }

  @Override
  public Pointer pointer() {
    return pointer;
  }

  @Override
  public Mouse mouse() {
    return mouse;
  }

  @Override
  public Touch touch() {
    return touch;
  }

  @Override
  public Storage storage() {
    return storage;
  }
}
