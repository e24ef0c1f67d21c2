package com.bralevo.ngm.core.jmm.model.common;

import com.bralevo.ngm.core.jmm.model.JmmObject;

/**
 * A text of the JMM: its value (a text resource id or the text itself), format id, indent and
 * shrink.
 */
public class Text extends JmmObject {

    private static int counter;

    private final String value;
    private final String formatId;
    private final Position indent;
    private final Shrink shrink;

    public Text(String value, String formatId, Position indent, Shrink shrink) {
        super("text#" + (counter++));
        this.value = value;
        this.formatId = formatId;
        this.indent = indent;
        this.shrink = shrink == null ? Shrink.AS_FALSE : shrink;
    }

    public String getValue() { return value; }

    /** The id of the text resource the value names. */
    public String textResourceID() { return value; }

    public String textFormatID() { return formatId; }

    public Position getIndent() { return indent; }

    public Shrink getShrink() { return shrink; }
}
