package playn.android;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the PlayN fork's ExternalNativeClientAssets: core 2's assets from a device folder. */
public class ExternalNativeClientAssets extends AssetsNativeClient {

  private final String baseDir;

  public ExternalNativeClientAssets(AndroidPlatform platform, String baseDir) {
    super(platform);
    this.baseDir = baseDir;
  }

  @Override
  public InputStream openAsset(String path) throws IOException {
    File f = new File(baseDir, getPathPrefix() + path);
    return f.isFile() ? new FileInputStream(f) : super.openAsset(path);
  }
}
