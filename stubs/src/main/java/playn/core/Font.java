package playn.core;

/**
 * Stand-in: playn-core 1.9's Font interface as the project's PlayN fork has it, with the fork's
 * extra members {@link #getMetrics()}, {@link #measureText(String, boolean)} and the style flags
 * {@link Style#isBold()}/{@link Style#isItalic()} (not in the served 1.9 jar). The stand-in has no
 * renderer, so the metrics are the usual proportions of the font's size.
 */
public interface Font {

  enum Style {
    PLAIN, BOLD, ITALIC, BOLD_ITALIC;

    /** Fork: whether the style is bold. */
    public boolean isBold() {
      return this == BOLD || this == BOLD_ITALIC;
    }

    /** Fork: whether the style is italic. */
    public boolean isItalic() {
      return this == ITALIC || this == BOLD_ITALIC;
    }
  }

  String name();

  Style style();

  float size();

  Font derive(float size);

  /** Fork: the font's vertical and width metrics. */
  default FontMetrics getMetrics() {
    final float size = size();
    return new FontMetrics() {
      public float height() { return ascent() + descent() + leading(); }
      public float ascent() { return size * 0.8f; }
      public float descent() { return size * 0.2f; }
      public float leading() { return 0f; }
      public float emwidth() { return size; }
      public float scwidth() { return size * 0.5f; }
    };
  }

  /** Fork: the advance width of the text in this font. */
  default float measureText(String text, boolean antialiased) {
    return text == null ? 0f : text.length() * getMetrics().scwidth();
  }
}
