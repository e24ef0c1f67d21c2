package playn.core;

import playn.core.util.Callback;

/**
 * Stand-in for the PlayN fork's TextManager (not in the served playn-core 1.9): fonts and text
 * layout of a platform. Only the members the project calls.
 */
public interface TextManager {

  Font createFont(String name, Font.Style style, float size);

  TextLayout layoutText(String text, TextFormat format);

  TextLayout[] layoutText(String text, TextFormat format, TextWrap wrap);

  /** Registers the font file at path under family name; the callback gets the family. */
  void registerFont(String family, String path, Callback<String> callback);

  void registerFont(Callback<String> callback, String family, Font.Style style, String path);
}
