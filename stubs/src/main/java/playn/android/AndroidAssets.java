package playn.android;

import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import playn.core.Assets;
import playn.core.Image;
import playn.core.Sound;
import playn.core.util.Callback;

/**
 * Stand-in for the PlayN fork's AndroidAssets: text and bytes from the app's assets (under a path
 * prefix). Images and sounds need a renderer and an audio backend, which this stand-in does not
 * have: they come back as failed.
 */
public class AndroidAssets implements Assets {

  /** Decoding options handed to a {@link BitmapOptionsAdjuster} per image path. */
  public static class BitmapOptions extends BitmapFactory.Options {
  }

  /** Lets a game pick decoding options (bitmap config, sample size) per image path. */
  public interface BitmapOptionsAdjuster {
    void adjustOptions(String path, BitmapOptions options);
  }

  private static boolean useNativeHeapForBitmaps;

  public static void setUseNativeHeapForBitmaps(boolean value) {
    useNativeHeapForBitmaps = value;
  }

  protected final AndroidPlatform platform;
  private String pathPrefix = "";
  private BitmapOptionsAdjuster optionsAdjuster;

  public AndroidAssets(AndroidPlatform platform) {
    this.platform = platform;
  }

  public void setPathPrefix(String prefix) {
    if (prefix == null) prefix = "";
    if (prefix.length() > 0 && !prefix.endsWith("/")) prefix += "/";
    this.pathPrefix = prefix;
  }

  public String getPathPrefix() {
    return pathPrefix;
  }

  public void setBitmapOptionsAdjuster(BitmapOptionsAdjuster adjuster) {
    this.optionsAdjuster = adjuster;
  }

  public BitmapOptionsAdjuster getBitmapOptionsAdjuster() {
    return optionsAdjuster;
  }

  /** Opens an asset below the path prefix. */
  public InputStream openAsset(String path) throws IOException {
    return platform.activity().getAssets().open(pathPrefix + path);
  }

  public AssetFileDescriptor openAssetFd(String path) throws IOException {
    return platform.activity().getAssets().openFd(pathPrefix + path);
  }

  /** Decodes the image at the path (below the prefix) into an android bitmap. */
  @Override
  public Image getImageSync(String path) {
    try {
      byte[] bytes = getBytesSync(path);
      android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
      if (bitmap == null) {
        throw new IOException("Not an image: " + path);
      }
      return new AndroidImage(bitmap, playn.core.gl.Scale.ONE);
    } catch (Exception e) {
      throw new RuntimeException("Cannot load image " + path, e);
    }
  }

  @Override
  public Image getImage(String path) {
    return getImageSync(path);
  }

  @Override
  public Image getRemoteImage(String url) {
    throw new UnsupportedOperationException("No renderer in the PlayN stand-in: " + url);
  }

  @Override
  public Image getRemoteImage(String url, float width, float height) {
    return getRemoteImage(url);
  }

  @Override
  public Sound getSound(String path) {
    throw new UnsupportedOperationException("No audio in the PlayN stand-in: " + path);
  }

  @Override
  public Sound getMusic(String path) {
    return getSound(path);
  }

  @Override
  public String getTextSync(String path) throws Exception {
    return new String(getBytesSync(path), "UTF-8");
  }

  @Override
  public void getText(String path, Callback<String> callback) {
    try {
      callback.onSuccess(getTextSync(path));
    } catch (Exception e) {
      callback.onFailure(e);
    }
  }

  @Override
  public byte[] getBytesSync(String path) throws Exception {
    InputStream in = openAsset(path);
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[8192];
      for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
      return out.toByteArray();
    } finally {
      in.close();
    }
  }

  @Override
  public void getBytes(String path, Callback<byte[]> callback) {
    try {
      callback.onSuccess(getBytesSync(path));
    } catch (Exception e) {
      callback.onFailure(e);
    }
  }
}
