/*
 * Keeps process-wide defaults for decoration lines in static fields. TextDecorationFactory reads
 * them whenever a caller leaves an argument out. The class also maps the model's line types onto
 * this module's enum. The setters apply the same checks as the factory, and the starting values
 * pass them, so the defaults are always accepted by the factory. A changed default affects only
 * decorations created afterwards, including those TextFormat creates when built without a
 * decoration.
 */
package com.bralevo.game.widget.common.text;

public class TextDecorationConfig {

    /**
     * Exclusive upper bound: a thickness must be below 1000, so 999 is the largest accepted value.
     */
    public static final int MAX_LINE_THICKNESS = 1000;

    /**
     * Static and shared by every caller. The starting values are NONE, 3 and no colour.
     */
    private static LineType LINE_TYPE = LineType.NONE;
    private static int LINE_THICKNESS = 3;
    private static Integer LINE_COLOR = null;

    private TextDecorationConfig() {
        super();
    }

    public static void setDefaultLineType(LineType lineType) {
        if (lineType == null)
            throw new IllegalArgumentException("You couldn't set default value of line type as null!");
        LINE_TYPE = lineType;
    }

    public static LineType defaultLineType() {
        return LINE_TYPE;
    }

    public static void setDefaultLineThickness(int thickness) {
        // Accepts thickness from 1 to 999; e.g. 0 and 1000 both throw IllegalArgumentException.
        if (thickness <= 0)
            throw new IllegalArgumentException("You couldn't set line thickness equals or less than zero.");
        if (thickness >= MAX_LINE_THICKNESS)
            throw new IllegalArgumentException("You have set thickness of decorative line great than 1000!\n It could produce unpredictable results!");
        LINE_THICKNESS = thickness;
    }

    public static int defaultLineThickness() {
        return LINE_THICKNESS;
    }

    public static void setDefaultLineColor(Integer color) {
        // Null is accepted and means no default colour.
        LINE_COLOR = color;
    }

    public static Integer defaultLineColor() {
        return LINE_COLOR;
    }

    public static enum LineType {
        LINE_THROUGH, OVERLINE, UNDERLINE, NONE;

        public static LineType fromJmmModel(com.bralevo.ngm.core.jmm.model.common.TextDecoration.LineType lineType) {
            // Maps each constant to the one with the same name. Null maps to null. The default
            // branch sends any model constant outside the four listed to NONE.
            LineType _this;
            if (lineType == null) {
                _this = null;
            } else {
                switch (lineType) {
                    case LINE_THROUGH:
                        _this = LINE_THROUGH;
                        break;
                    case OVERLINE:
                        _this = OVERLINE;
                        break;
                    case UNDERLINE:
                        _this = UNDERLINE;
                        break;
                    case NONE:
                        _this = NONE;
                        break;
                    default:
                        _this = NONE;
                        break;
                }
            }
            return _this;
        }
    }
}
