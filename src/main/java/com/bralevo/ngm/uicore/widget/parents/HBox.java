package com.bralevo.ngm.uicore.widget.parents;

import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.common.Priority;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.layouts.HBoxLayout;

/**
 * A pane laying its children out in a row ({@link HBoxLayout}).
 */
public class HBox extends Pane {

    public HBox() {
        setLayout(new HBoxLayout());
    }

    public HBox(Pos alignment) {
        this();
        setAlignment(alignment);
    }

    @Override
    protected HBoxLayout getLayout() {
        return (HBoxLayout) super.getLayout();
    }

    public Pos getAlignment() {
        return getLayout().getAlignment();
    }

    public void setAlignment(Pos alignment) {
        getLayout().setAlignment(alignment);
        requestLayout();
    }

    public float getSpacing() {
        return getLayout().getSpacing();
    }

    public void setSpacing(float spacing) {
        getLayout().setSpacing(spacing);
        requestLayout();
    }

    public static Insets getMargin(Widget child) {
        return HBoxLayout.getMargin(child);
    }

    /** The margin around the child in a row; null removes it. */
    public static void setMargin(Widget child, Insets value) {
        HBoxLayout.setMargin(child, value);
    }

    public static Priority getHgrow(Widget child) {
        return HBoxLayout.getHgrow(child);
    }

    /** Whether the child takes a share of the row's extra width; null removes it. */
    public static void setHgrow(Widget child, Priority value) {
        HBoxLayout.setHgrow(child, value);
    }
}
