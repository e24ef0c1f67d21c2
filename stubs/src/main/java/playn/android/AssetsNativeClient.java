package playn.android;

/** Stand-in for the PlayN fork's AssetsNativeClient: core 2's native client assets (app assets). */
public class AssetsNativeClient extends AndroidAssets {

  public AssetsNativeClient(AndroidPlatform platform) {
    super(platform);
  }
}
