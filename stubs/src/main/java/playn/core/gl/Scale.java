package playn.core.gl;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the PlayN fork's Scale (playn-core 1.9's class with the fork's one change: the
 * factor can be changed after the GL context is made, as AndroidGame does when the game view is
 * resized). Written from this project's callers and playn-core 1.9's public API.
 */
public class Scale {

  /** A resource path for one scale factor ("@2x" suffixed paths for factors above one). */
  public static class ScaledResource {
    public final Scale scale;
    public final String path;

    public ScaledResource(Scale scale, String path) {
      this.scale = scale;
      this.path = path;
    }

    @Override
    public String toString() {
      return scale + ": " + path;
    }
  }

  public static final Scale ONE = new Scale(1);

  public float factor;

  public Scale(float factor) {
    if (factor <= 0) {
      throw new IllegalArgumentException("Invalid scale factor " + factor);
    }
    this.factor = factor;
  }

  public float scaled(float length) {
    return factor * length;
  }

  public int scaledCeil(float length) {
    return (int) Math.ceil(scaled(length));
  }

  public int scaledFloor(float length) {
    return (int) Math.floor(scaled(length));
  }

  public float invScaled(float length) {
    return length / factor;
  }

  public int invScaledFloor(float length) {
    return (int) Math.floor(invScaled(length));
  }

  public int invScaledCeil(float length) {
    return (int) Math.ceil(invScaled(length));
  }

  /**
   * The paths to try for a resource, best first: "name@Nx.ext" for each whole factor from the
   * ceiling of this scale down to 2, then the path itself at scale one.
   */
  public List<ScaledResource> getScaledResources(String path) {
    List<ScaledResource> rsrcs = new ArrayList<ScaledResource>();
    int dot = path.lastIndexOf('.');
    String base = dot < 0 ? path : path.substring(0, dot);
    String ext = dot < 0 ? "" : path.substring(dot);
    for (int f = (int) Math.ceil(factor); f > 1; f -= 1) {
      rsrcs.add(new ScaledResource(new Scale(f), base + "@" + f + "x" + ext));
    }
    rsrcs.add(new ScaledResource(ONE, path));
    return rsrcs;
  }

  @Override
  public String toString() {
    return "x" + factor;
  }
}
