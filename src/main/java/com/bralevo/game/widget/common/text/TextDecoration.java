/*
 * Immutable settings for a decoration line: thickness, an optional colour and a line type. The
 * constructor is package-private and checks nothing; TextDecorationFactory validates the values
 * before creating one.
 */
package com.bralevo.game.widget.common.text;

import com.bralevo.game.widget.common.text.TextDecorationConfig.LineType;

public final class TextDecoration {

    private final int thickness;
    /**
     * Null means no colour was chosen; the configured default colour starts as null too.
     */
    private final Integer color;
    private final LineType lineType;

    /*package*/ TextDecoration(int thickness, Integer color, LineType lineType) {
        this.thickness = thickness;
        this.color = color;
        this.lineType = lineType;
    }

    public int thickness() {
        return thickness;
    }

    public Integer color() {
        return color;
    }

    public LineType lineType() {
        return lineType;
    }
}
