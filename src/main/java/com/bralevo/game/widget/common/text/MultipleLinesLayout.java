/*
 * Turns the array of PlayN line layouts produced for wrapped text into one overall size. The
 * constructor checks the array and the wrap width, then adds up the line heights. The width is the
 * wrap width, or the widest line when no wrap was given (Float.MAX_VALUE). Text builds and caches
 * these objects in its multipleCached method and hands them out through getMultipleLayout.
 */
package com.bralevo.game.widget.common.text;

import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.Arrays;

import playn.core.TextLayout;

public class MultipleLinesLayout {

    private static final Log logger = Logger.getLogger(MultipleLinesLayout.class);
    private float summaryWidth = 0;
    private float summaryHeight = 0;

    private final TextLayout[] layouts;

    /**
     * Package-private, so only classes in this package such as Text create instances. The wrap
     * width is stored before init runs because init reads it to decide how to set the width.
     */
    MultipleLinesLayout(TextLayout[] layouts, float currentWrap) {
        this.layouts = layouts;
        this.summaryWidth = currentWrap;
        init();
    }

    private void init() {
        // A null or empty array fails here, so layouts[0], used later in this method and in
        // format(), is always present afterwards.
        if (layouts == null || layouts.length < 1) {
            logger.error("The empty size of layouts or link on the array of layouts is null.");
            throw new IllegalStateException("The empty size of layouts or link on the array of layouts is null.");
        }
        // Wrap widths below 1, including zero and negatives, are refused before any measuring.
        if (summaryWidth < 1) {
            logger.error("The wrap width parameter in illegal state : " + summaryWidth);
            throw new IllegalStateException("The wrap width parameter in illegal state : " + summaryWidth);
        }
        boolean needInitWidth = false;
        if (summaryWidth == Float.MAX_VALUE) {
            needInitWidth = true;
            summaryWidth = layouts[0].width();
        }
        summaryHeight = 0;
        for (TextLayout layout : layouts) {
            summaryHeight += layout.height();
            if (needInitWidth) {
                if (summaryWidth < layout.width()) {
                    summaryWidth = layout.width();
                }
            }
        }
    }

    public float width() {
        return summaryWidth;
    }

    public float height() {
        return summaryHeight;
    }

    /**
     * The first line's format stands for the whole text, since all lines come from one layoutText
     * call.
     */
    public playn.core.TextFormat format() {
        return layouts[0].format();
    }

    public TextLayout[] getTextLayouts() {
        return layouts;
    }

    /**
     * Hashes the layouts element by element and both sizes, matching the fields that equals
     * compares.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + Arrays.hashCode(layouts);
        result = prime * result + Float.floatToIntBits(summaryHeight);
        result = prime * result + Float.floatToIntBits(summaryWidth);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof MultipleLinesLayout)) {
            return false;
        }
        MultipleLinesLayout other = (MultipleLinesLayout) obj;
        if (!Arrays.equals(layouts, other.layouts)) {
            return false;
        }
        if (Float.floatToIntBits(summaryHeight) != Float
                .floatToIntBits(other.summaryHeight)) {
            return false;
        }
        if (Float.floatToIntBits(summaryWidth) != Float
                .floatToIntBits(other.summaryWidth)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "MultipleLinesLayout [layouts=" + fromArrayLayouts() + ", summaryWidth=" + summaryWidth + ", summaryHeight=" + summaryHeight + "]";
    }

    private String fromArrayLayouts() {
        StringBuilder builder = new StringBuilder("[ ");
        for (TextLayout layout : layouts)
            builder.append("\n layout=[" + layout.bounds() + " ]");
        builder.append("\n]");
        return builder.toString();
    }
}
