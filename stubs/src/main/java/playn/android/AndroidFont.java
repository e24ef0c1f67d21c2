/*
 * Maps the PlayN style to an Android typeface created by name, and takes its metrics from an
 * android.graphics paint. measureText ignores the antialiased flag and gives 0 for null text.
 */
package playn.android;

import android.graphics.Paint;
import android.graphics.Typeface;

import playn.core.Font;
import playn.core.FontMetrics;

/** Stand-in: a PlayN font as an android.graphics typeface and size. */
public class AndroidFont implements Font {

  private final String name;
  private final Style style;
  private final float size;
  final Typeface typeface;

  public AndroidFont(String name, Style style, float size) {
    this.name = name;
    this.style = style == null ? Style.PLAIN : style;
    this.size = size;
    int androidStyle = this.style == Style.BOLD ? Typeface.BOLD : this.style == Style.ITALIC ? Typeface.ITALIC
        : this.style == Style.BOLD_ITALIC ? Typeface.BOLD_ITALIC : Typeface.NORMAL;
    this.typeface = Typeface.create(name, androidStyle);
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public Style style() {
    return style;
  }

  @Override
  public float size() {
    return size;
  }

  @Override
  public Font derive(float size) {
    return new AndroidFont(name, style, size);
  }

  /** A paint set to this font. */
  Paint paint() {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setTypeface(typeface);
    paint.setTextSize(size);
    return paint;
  }

  @Override
  public FontMetrics getMetrics() {
    final Paint.FontMetrics m = paint().getFontMetrics();
    final float em = paint().measureText("M");
    final float sc = paint().measureText(" ");
    return new FontMetrics() {
      @Override
      public float height() {
        return ascent() + descent() + leading();
      }

      @Override
      public float ascent() {
        return -m.ascent;
      }

      @Override
      public float descent() {
        return m.descent;
      }

      @Override
      public float leading() {
        return m.leading;
      }

      @Override
      public float emwidth() {
        return em;
      }

      @Override
      public float scwidth() {
        return sc;
      }
    };
  }

  @Override
  public float measureText(String text, boolean antialiased) {
    return text == null ? 0f : paint().measureText(text);
  }

  @Override
  public String toString() {
    return name + " " + style + " " + size;
  }
}
