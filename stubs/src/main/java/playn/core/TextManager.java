package playn.core;

import playn.core.util.Callback;

/**
 * Stand-in for the PlayN fork's TextManager (not in the served playn-core 1.9): fonts and text
 * layout of a platform. Only the members the project calls.
 */
public interface TextManager {

  Font createFont(String name, Font.Style style, float size);

  TextLayout layoutText(String text, TextFormat format);

  /** The text laid out in lines of the wrap width (a platform implements this or the consumer form). */
  default TextLayout[] layoutText(String text, TextFormat format, TextWrap wrap) {
    final java.util.List<TextLayout> lines = new java.util.ArrayList<TextLayout>();
    layoutText(new Consumer<TextLayout>() {
      @Override
      public void consume(TextLayout line) {
        lines.add(line);
      }
    }, text, format, wrap);
    return lines.toArray(new TextLayout[0]);
  }

  /** Hands the lines of the text, laid out in the wrap width, to the consumer. */
  default void layoutText(Consumer<TextLayout> consumer, String text, TextFormat format, TextWrap wrap) {
    for (TextLayout line : layoutText(text, format, wrap)) {
      consumer.consume(line);
    }
  }

  /** Registers the font file at path under family name; the callback gets the family. */
  void registerFont(String family, String path, Callback<String> callback);

  /** Registers the font files (one per style variant) under family name. */
  void registerFont(Callback<String> callback, String family, Font.Style style, String... paths);
}
