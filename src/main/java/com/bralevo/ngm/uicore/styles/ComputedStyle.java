package com.bralevo.ngm.uicore.styles;

import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.common.Border;
import com.bralevo.ngm.uicore.common.HPos;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.Unit;
import com.bralevo.ngm.uicore.common.UnitInsets;
import com.bralevo.ngm.uicore.common.UnitValue;
import com.bralevo.ngm.uicore.graphic.shapes.Rectangle;
import com.bralevo.ngm.uicore.styles.properties.DebugLayout;

/**
 * A merged style resolved to pixels for one box: its position and size in the parent's content
 * rectangle, its margins, paddings and their sum (the indents of the content rectangle).
 */
public class ComputedStyle {

    /** Text size in pixels when no style on the way up names one. */
    public static final float DEFAULT_TEXT_SIZE = 16f;

    private final Style style;
    private float x, y, width, height;
    private float textSize = DEFAULT_TEXT_SIZE;
    private Insets margin = Insets.EMPTY;
    private Insets padding = Insets.EMPTY;
    private Rectangle indents = new Rectangle();

    public ComputedStyle(Style style) {
        this.style = style;
    }

    /**
     * A size relative to the parent's (em, %) made absolute against the parent's size; an absolute
     * size, or none, stays as it is (none then inherits the parent's).
     */
    static UnitValue resolveSize(UnitValue size, UnitValue parentSize) {
        if (size == null || size.getValue() == null) {
            return parentSize;
        }
        Unit unit = size.getUnit();
        if (unit == Unit.EM || unit == Unit.PERCENT) {
            float base = UnitValue.valueOf(parentSize, DEFAULT_TEXT_SIZE, DEFAULT_TEXT_SIZE, Unit.PX);
            return new UnitValue(size.value(base, base, Unit.PX), Unit.PX);
        }
        return size;
    }

    private static Insets resolve(UnitInsets ui, float em) {
        if (ui == null || ui.isEmpty()) {
            return Insets.EMPTY;
        }
        return new Insets(
                UnitValue.valueOf(ui.top(), 0, em, Unit.PX),
                UnitValue.valueOf(ui.right(), 0, em, Unit.PX),
                UnitValue.valueOf(ui.bottom(), 0, em, Unit.PX),
                UnitValue.valueOf(ui.left(), 0, em, Unit.PX));
    }

    /**
     * Resolves the style inside the rectangle (bx, by, bw, bh) given by the parent; the box takes
     * the whole width, and its height is the sum of its indents until the layout adds its content.
     */
    public void compute(float bx, float by, float bw, float bh) {
        textSize = UnitValue.valueOf(style.textSize(), DEFAULT_TEXT_SIZE, DEFAULT_TEXT_SIZE, Unit.PX);
        margin = resolve(style.margin(), textSize);
        padding = resolve(style.padding(), textSize);
        indents = new Rectangle(margin.left() + padding.left(), margin.top() + padding.top(),
                margin.width() + padding.width(), margin.height() + padding.height());
        x = bx;
        y = by;
        width = bw;
        height = indents.height();
    }

    public Style getStyle() {
        return style;
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    public float textSize() {
        return textSize;
    }

    public Insets margin() {
        return margin;
    }

    public Insets padding() {
        return padding;
    }

    public Rectangle indents() {
        return indents;
    }

    public HPos hPos() {
        return style.hPos();
    }

    public Background getBackground() {
        return style.background();
    }

    public Border getBorder() {
        return style.border();
    }

    public DebugLayout debugLayout() {
        return style.debugLayout();
    }
}
