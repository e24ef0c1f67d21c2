/*
 * Holds a string with its format and indent, and turns them into PlayN text layouts through the
 * platform text manager. Each layout getter builds a PlayN TextFormat from a Font and looks it up
 * in a per-format cache. The Font is the cached one when the current format's font key (family,
 * style and size) equals the stored key; otherwise a new Font is created. Unwrapped layouts are
 * cached by format alone, and multi-line layouts by format and wrap width. setValue clears the
 * layout caches, and forceShrinkTextToWidth lowers the font size until the text fits.
 */
package com.bralevo.game.widget.common.text;

import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.HashMap;
import java.util.Map;

import playn.core.Font;
import playn.core.PlayN;
import playn.core.TextLayout;
import playn.core.TextManager;
import playn.core.TextWrap;

import pythagoras.f.IPoint;
import pythagoras.f.Point;

public final class Text {

    private static final Log logger = Logger.getLogger(Text.class);
    /**
     * Each Text owns a private copy of the format, because forceShrinkTextToWidth changes the font
     * size in place.
     */
    private TextFormat format = TextFormat.DEFAULT.copy();
    private final Point indent = new Point(0, 0);
    private String value;
    /**
     * The key and Font are stored together. The getters reuse cachedFont only while fontKey of the
     * current format equals this key.
     */
    private String cachedFontKey;
    private Font cachedFont;
    private Shrink shrink = Shrink.DEFAULT;

    /**
     * Keys are the PlayN formats built anew on each getter call.
     */
    private Map<playn.core.TextFormat, TextLayout> layoutCache = new HashMap<playn.core.TextFormat, TextLayout>();
    private Map<playn.core.TextFormat, MultipleLinesLayout> multipleLayoutCache = new HashMap<playn.core.TextFormat, MultipleLinesLayout>();
    /**
     * Records the wrap width each multi-line entry was built with, so multipleCached can tell when
     * it must rebuild.
     */
    private Map<playn.core.TextFormat, Float> multipleLayoutWraps = new HashMap<playn.core.TextFormat, Float>();


    public TextFormat getFormat() {
        return format;
    }

    public IPoint getIndent() {
        return indent;
    }

    public boolean isEmpty() {
        // Whitespace-only strings count as empty, so every layout getter throws for them.
        return value == null || value.trim().isEmpty();
    }

    public void setFormat(TextFormat format) {
        // A null format falls back to a copy of DEFAULT. A given format is copied, so later
        // changes to the caller's object do not reach this Text.
        this.format = (format == null) ? TextFormat.DEFAULT.copy() : format.copy();
        String fontKey = fontKey(this.format);
        if (!fontKey.equals(currentFontKey())) {
            cachedFontKey = fontKey;
            cachedFont = createFont(format);
        }
    }

    public void setIndent(float x, float y) {
        indent.set(x, y);
    }

    public void setValue(String value) {
        // An equal string leaves the caches alone. Null or a changed string replaces the value and
        // drops the cached layouts built from the old text. The wrap map needs no clearing,
        // because an absent layout forces a rebuild anyway.
        if (value == null || !value.equals(this.value)) {
            this.value = value;
            layoutCache.clear();
            multipleLayoutCache.clear();
        }
    }

    public TextLayout getLayout(float wrapWidth) {
        // Throws IllegalStateException for null, empty or blank text.
        if (isEmpty()) {
            logger.error("Text layout cannot be created on empty text.");
            throw new IllegalStateException("Text layout cannot be created on empty text.");
        }
        final Font font;
        if (currentFontKey().equals(cachedFontKey)) {
            font = cachedFont;
        } else {
            font = createFont(format);
        }
        playn.core.TextFormat fmt = new playn.core.TextFormat(font, true);
        return cached(fmt, wrapWidth);
    }
    
    /**
     * Follows the same steps as getLayout(float), passing Float.MAX_VALUE as the wrap.
     */
    public TextLayout getLayout() {
        if (isEmpty()) {
            throw new IllegalStateException("Text layout cannot be created on empty text.");
        }
        final Font font;
        if (currentFontKey().equals(cachedFontKey)) {
            font = cachedFont;
        } else {
            font = createFont(format);
        }
        playn.core.TextFormat fmt = new playn.core.TextFormat(font, true);
        return cached(fmt, Float.MAX_VALUE);
    }

    private Font createFont(TextFormat format) {
        TextManager textManager = PlayN.graphics().getTextManager();
        // Converts this module's Style to PlayN's Font.Style by constant name. The two enums must
        // keep matching names, or valueOf throws IllegalArgumentException.
        return textManager.createFont(format.fontFamily(), Font.Style.valueOf(format.fontStyle().toString()), format.fontSize());
    }

    private TextLayout cached(playn.core.TextFormat fmt, float currentWrap) {
        // Lays the text out with the text manager on the first request for a format. After that it
        // returns the stored layout until setValue clears the map.
        TextLayout layout = layoutCache.get(fmt);
        if (layout == null) {
            TextManager textManager = PlayN.graphics().getTextManager();
            layout = textManager.layoutText(value, fmt);
            layoutCache.put(fmt, layout);
        }
        return layout;
    }
    
    /**
     * Returns the text broken into lines at wrapWidth. The result reports wrapWidth as its width.
     */
    public MultipleLinesLayout getMultipleLayout(float wrapWidth) {
        if (isEmpty()) {
            throw new IllegalStateException("Text layout cannot be created on empty text.");
        }
        final Font font;
        if (currentFontKey().equals(cachedFontKey)) {
            font = cachedFont;
        } else {
            font = createFont(format);
        }
        playn.core.TextFormat fmt = new playn.core.TextFormat(font, true);
        return multipleCached(fmt, wrapWidth);
    }
    
    /**
     * Passes Float.MAX_VALUE as the wrap, so MultipleLinesLayout takes its width from the widest
     * line.
     */
    public MultipleLinesLayout getMultipleLayout() {
        if (isEmpty()) {
            throw new IllegalStateException("Text layout cannot be created on empty text.");
        }
        final Font font;
        if (currentFontKey().equals(cachedFontKey)) {
            font = cachedFont;
        } else {
            font = createFont(format);
        }
        playn.core.TextFormat fmt = new playn.core.TextFormat(font, true);
        return multipleCached(fmt, Float.MAX_VALUE);
    }
    
    /**
     * Keyed by PlayN format; the layout is rebuilt when the wrap width differs from the cached
     * one.
     */
    private MultipleLinesLayout multipleCached(playn.core.TextFormat fmt, float currentWrap) {
        MultipleLinesLayout multipleLayout = multipleLayoutCache.get(fmt);
        // Comparing through Float.valueOf handles a missing stored wrap (null), which also forces
        // a rebuild. For example, a call at 200 after one at 300 replaces the cached entry for
        // that format.
        if (multipleLayout == null || !Float.valueOf(currentWrap).equals(multipleLayoutWraps.get(fmt))) {
            TextManager textManager = PlayN.graphics().getTextManager();
            multipleLayout = new MultipleLinesLayout(textManager.layoutText(value, fmt, new TextWrap(currentWrap)), currentWrap);
            multipleLayoutCache.put(fmt, multipleLayout);
            multipleLayoutWraps.put(fmt, currentWrap);
        }
        return multipleLayout;
    }

    private String currentFontKey() {
        return fontKey(format);
    }

    private String fontKey(TextFormat format) {
        // Joins family, style name and size with no separator, e.g. Segoe UI, PLAIN and 14.0 give
        // "Segoe UIPLAIN14.0".
        return format.fontFamily() + format.fontStyle() + format.fontSize();
    }

    public Text copy() {
        // The format is copied by setFormat and the indent by value. The same Shrink object is
        // shared with the original, and the new Text starts with empty layout caches.
        Text text = new Text();
        text.setFormat(format);
        text.setIndent(indent.x(), indent.y());
        text.setValue(value);
        text.setShrink(shrink);
        return text;
    }

    public void setShrink(Shrink shrink) {
        this.shrink = shrink;
    }

    public Shrink getShrink() {
        return shrink;
    }

    public final void forceShrinkTextToWidth(float requiredWidth) {
        // Measures the unwrapped multi-line width and lowers the font size by 1 until the text
        // fits or the size reaches 0. For example, width 130 at size 14 against a required 100
        // steps down 13, 12, and so on, re-measuring each time. Each smaller size changes the font
        // key, so a new Font and layout are made per step. The reduced size stays in this Text's
        // format afterwards.
        if (!isEmpty()) {
            float currentWidth = getMultipleLayout().width();
            while ((currentWidth > requiredWidth) && (format.fontSize() > 0)) {
                format.setFontSize(format.fontSize() - 1);
                currentWidth = getMultipleLayout().width();
            }
        }
    }

    @Override
    public String toString() {
        // Returns the raw value, which may be null.
        return value;
    }

    public String toStringDetailed() {
        return "Text [format=" + format + ", indent=" + indent + ", value=" + value + ", " +
                    "cachedFontKey=" + cachedFontKey + ", cachedFont=" + cachedFont + ", shrink=" + shrink + "]";
    }

    
}
