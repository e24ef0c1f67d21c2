package playn.android;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the PlayN fork's NativeClientExternalAssets: assets read from a folder on the
 * device (a downloaded game) when the file is there, else from the app's assets.
 */
public class NativeClientExternalAssets extends NativeClientAssets {

  private final String baseDir;

  public NativeClientExternalAssets(AndroidPlatform platform, String baseDir) {
    super(platform);
    this.baseDir = baseDir;
  }

  private File external(String path) {
    return new File(baseDir, getPathPrefix() + path);
  }

  @Override
  public InputStream openAsset(String path) throws IOException {
    File f = external(path);
    return f.isFile() ? new FileInputStream(f) : super.openAsset(path);
  }

  @Override
  public AssetFileDescriptor openAssetFd(String path) throws IOException {
    File f = external(path);
    if (f.isFile()) {
      return new AssetFileDescriptor(ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY), 0, f.length());
    }
    return super.openAssetFd(path);
  }
}
