/*
 * Creates TextDecoration values, filling in each argument the caller leaves out from the
 * TextDecorationConfig defaults or from a source decoration. Every overload ends in the
 * three-argument method, the only one here that validates: thickness must be from 1 to 999 and the
 * line type must not be null. The overloads that take a source never change it; they return a new
 * object.
 */
package com.bralevo.game.widget.common.text;

import com.bralevo.game.widget.common.text.TextDecorationConfig.LineType;

public class TextDecorationFactory {

    private TextDecorationFactory() {
        super();
    }

    public static TextDecoration textDecoration() {
        // Reads the defaults at call time, so it reflects the latest setDefault calls.
        return textDecoration(TextDecorationConfig.defaultLineThickness(), TextDecorationConfig.defaultLineColor(), TextDecorationConfig.defaultLineType());
    }

    /**
     * A null source throws NullPointerException on its first accessor call. Its values are checked
     * again on the way through.
     */
    public static TextDecoration textDecoration(TextDecoration source) {
        return textDecoration(source.thickness(), source.color(), source.lineType());
    }

    public static TextDecoration textDecoration(TextDecoration source, int thickness) {
        return textDecoration(thickness, source.color(), source.lineType());
    }

    /**
     * An int argument selects the thickness overload above instead, because Java prefers an exact
     * int match over boxing. Pass a boxed Integer to reach this one.
     */
    public static TextDecoration textDecoration(TextDecoration source, Integer color) {
        return textDecoration(source.thickness(), color, source.lineType());
    }

    public static TextDecoration textDecoration(TextDecoration source, LineType lineType) {
        return textDecoration(source.thickness(), source.color(), lineType);
    }

    public static TextDecoration textDecoration(TextDecoration source, int thickness, LineType lineType) {
        return textDecoration(thickness, source.color(), lineType);
    }

    public static TextDecoration textDecoration(LineType lineType) {
        return textDecoration(TextDecorationConfig.defaultLineThickness(), TextDecorationConfig.defaultLineColor(), lineType);
    }

    public static TextDecoration textDecoration(int thickness) {
        return textDecoration(thickness, TextDecorationConfig.defaultLineColor(), TextDecorationConfig.defaultLineType());
    }

    public static TextDecoration textDecoration(int thickness, LineType lineType) {
        return textDecoration(thickness, TextDecorationConfig.defaultLineColor(), lineType);
    }

    /**
     * As with the source overloads, an int first argument selects textDecoration(int, LineType).
     * The colour must be a boxed Integer to reach this method.
     */
    public static TextDecoration textDecoration(Integer color, LineType lineType) {
        return textDecoration(TextDecorationConfig.defaultLineThickness(), color, lineType);
    }

    public static TextDecoration textDecoration(int thickness, Integer color, LineType lineType) {
        // For example, thickness 999 passes and 1000 throws. The colour is not checked and may be
        // null.
        if (thickness <= 0)
            throw new IllegalArgumentException("You couldn't set line thickness equals or less than zero.");
        if (thickness >= TextDecorationConfig.MAX_LINE_THICKNESS)
            throw new IllegalArgumentException("You have set thickness of decorative line great than 1000!\n It could produce unpredictable results!");
        if (lineType == null)
            throw new IllegalArgumentException("You couldn't set default value of line type as null!");
        return new TextDecoration(thickness, color, lineType);
    }
}
