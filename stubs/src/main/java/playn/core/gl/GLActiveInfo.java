package playn.core.gl;

/**
 * Stand-in for the PlayN fork's GLActiveInfo: what GL reports about an active uniform or
 * attribute of a program (its name, GL type and array size).
 */
public class GLActiveInfo {

  private final String name;
  private final int type;
  private final int size;

  public GLActiveInfo(String name, int type, int size) {
    this.name = name;
    this.type = type;
    this.size = size;
  }

  public String getName() {
    return name;
  }

  public int getType() {
    return type;
  }

  public int getSize() {
    return size;
  }
}
