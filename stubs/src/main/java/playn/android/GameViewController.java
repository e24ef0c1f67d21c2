package playn.android;

import android.app.Activity;

/**
 * Stand-in for the PlayN fork's playn.android.GameViewController (playn-android is not served):
 * what hosts a game's view when the host is not a {@link GameActivity} itself. Called members only.
 */
public interface GameViewController {

  /** The game activity the game's view lives in. */
  GameActivity activity();

  /** The activity as the fork's context accessor names it. */
  Activity getContext_2();

  AndroidPlatform platform();

  /** The folder of the game's assets outside the package, when {@link #useExternalAssets()}. */
  String getExternalAssetsBaseDir();

  boolean useExternalAssets();
}
