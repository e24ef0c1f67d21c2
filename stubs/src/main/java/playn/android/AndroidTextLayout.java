/*
 * Measures text as one line with the font's Android paint; a missing font falls back to sans-serif
 * at 12.
 */
package playn.android;

import android.graphics.Paint;

import playn.core.AbstractTextLayout;
import playn.core.Font;
import playn.core.TextFormat;

import pythagoras.f.Rectangle;

/** Stand-in: one line of text measured with android.graphics. */
public class AndroidTextLayout extends AbstractTextLayout {

  final AndroidFont font;
  private final Paint.FontMetrics metrics;

  private AndroidTextLayout(String text, TextFormat format, AndroidFont font, Paint.FontMetrics metrics, float width) {
    super(text, format, new Rectangle(0, 0, width, -metrics.ascent + metrics.descent));
    this.font = font;
    this.metrics = metrics;
  }

  static AndroidTextLayout layout(String text, TextFormat format) {
    AndroidFont font = font(format.font);
    Paint paint = font.paint();
    return new AndroidTextLayout(text, format, font, paint.getFontMetrics(), paint.measureText(text));
  }

  static AndroidFont font(Font font) {
    if (font instanceof AndroidFont) {
      return (AndroidFont) font;
    }
    return font == null ? new AndroidFont("sans-serif", Font.Style.PLAIN, 12f)
        : new AndroidFont(font.name(), font.style(), font.size());
  }

  @Override
  public float ascent() {
    return -metrics.ascent;
  }

  @Override
  public float descent() {
    return metrics.descent;
  }

  @Override
  public float leading() {
    return metrics.leading;
  }
}
