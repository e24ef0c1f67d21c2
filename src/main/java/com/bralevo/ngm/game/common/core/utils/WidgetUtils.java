package com.bralevo.ngm.game.common.core.utils;

import com.bralevo.game.view.View;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.controls.LabelWidget;

/** Widget-tree helpers of the common game library. */
public final class WidgetUtils {

    /** Which edge of a trimmed label stays in place (CENTER: its middle). */
    public enum LabelAlign {
        LEFT, CENTER, RIGHT
    }

    private WidgetUtils() {
    }

    /**
     * Shrinks a label to its text width (padding per side, at least minWidth) and moves it so the
     * edge named by align stays where it was.
     */
    public static void trimLabel(LabelWidget label, int padding, int minWidth, LabelAlign align) {
        int oldX = label.x();
        int oldWidth = label.width();
        label.shrinkToTextWidth(padding, minWidth);
        int delta = oldWidth - label.width();
        if (align == LabelAlign.RIGHT) {
            label.setPosition(oldX + delta, label.y());
        } else if (align == LabelAlign.CENTER) {
            label.setPosition(oldX + delta / 2, label.y());
        }
    }

    /** Moves a widget under another parent; its resources stay (unlike removeFromParent). */
    public static void reparent(Widget widget, ParentWidget parent) {
        if (widget.getParent() != null) {
            widget.getParent().removeChild(widget);
        }
        if (parent != null) {
            parent.addChild(widget);
        }
    }

    /** Takes a view's widget tree off the stage and releases it. */
    public static void destroyView(View view) {
        if (view != null && view.rootPanel() != null) {
            view.rootPanel().removeFromParent();
        }
    }
}
