package playn.core;

/**
 * Stand-in: playn-core 1.9's TextWrap as the project's PlayN fork has it, with the fork's extra
 * factory {@link #forWidth(float)} (not in the served 1.9 jar).
 */
public class TextWrap {

  /** No wrapping: lines break only at line feeds. */
  public static final TextWrap MANUAL = new TextWrap(Float.MAX_VALUE);

  public final float width;
  public final float indent;

  public TextWrap(float width) {
    this(width, 0);
  }

  public TextWrap(float width, float indent) {
    this.width = width;
    this.indent = indent;
  }

  /** Fork: wrapping at the width; a width of zero or less does not wrap. */
  public static TextWrap forWidth(float width) {
    return width > 0 ? new TextWrap(width) : MANUAL;
  }

  @Override
  public int hashCode() {
    return Float.floatToIntBits(width) ^ Float.floatToIntBits(indent);
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof TextWrap)) return false;
    TextWrap o = (TextWrap) other;
    return width == o.width && indent == o.indent;
  }
}
