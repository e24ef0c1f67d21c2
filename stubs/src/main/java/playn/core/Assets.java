package playn.core;

import playn.core.util.Callback;

/**
 * Stand-in: playn-core 1.9's Assets interface as the project's PlayN fork has it, with the fork's
 * extra member {@link #reset()}.
 */
public interface Assets {

  Image getImageSync(String path);

  Image getImage(String path);

  Image getRemoteImage(String url);

  Image getRemoteImage(String url, float width, float height);

  Sound getSound(String path);

  Sound getMusic(String path);

  String getTextSync(String path) throws Exception;

  void getText(String path, Callback<String> callback);

  byte[] getBytesSync(String path) throws Exception;

  void getBytes(String path, Callback<byte[]> callback);

  /** Drops whatever the assets cache. */
  default void reset() {
  }
}
