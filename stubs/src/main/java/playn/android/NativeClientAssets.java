package playn.android;

/** Stand-in for the PlayN fork's NativeClientAssets: the native client's assets (app assets). */
public class NativeClientAssets extends AndroidAssets {

  public NativeClientAssets(AndroidPlatform platform) {
    super(platform);
  }
}
