package com.bralevo.ngm.uicore.widget.layouts;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.Unit;
import com.bralevo.ngm.uicore.common.UnitValue;
import com.bralevo.ngm.uicore.widget.ParentWidget;
import com.bralevo.ngm.uicore.widget.Widget;

/**
 * Keeps each child at its anchors: distances (px or % of the parent) from the parent's top, right,
 * bottom and left edges. A child anchored at both sides of an axis is stretched between them; one
 * without anchors on an axis keeps its place there. Children take their preferred size otherwise.
 */
public class AnchorLayout extends Layout {

    /** Anchors in the order of CSS: top, right, bottom, left; null leaves that edge free. */
    static final class Anchors {
        final UnitValue[] values = new UnitValue[4];
    }

    @Override
    protected Constraints[] constraints() {
        return AConstraints.values();
    }

    /** Anchors as in CSS: "t r b l", "v h", "v h b" or one value for all; "5%" of the parent. */
    public static void setAnchors(Widget child, String anchors) {
        String[] parts = anchors.trim().split("\\s+");
        UnitValue[] v = new UnitValue[parts.length];
        for (int i = 0; i < parts.length; i++) {
            v[i] = "null".equalsIgnoreCase(parts[i]) ? null : UnitValue.parse(parts[i], Unit.PX);
        }
        setAnchors(child, v);
    }

    /** Anchors in px as in CSS: one for all, (vertical, horizontal), (t, h, b) or (t, r, b, l). */
    public static void setAnchors(Widget child, Number... anchors) {
        UnitValue[] v = new UnitValue[anchors.length];
        for (int i = 0; i < anchors.length; i++) {
            v[i] = anchors[i] == null ? null : new UnitValue(anchors[i].floatValue(), Unit.PX);
        }
        setAnchors(child, v);
    }

    private static void setAnchors(Widget child, UnitValue[] v) {
        Anchors a = new Anchors();
        switch (v.length) {
            case 1:
                a.values[0] = a.values[1] = a.values[2] = a.values[3] = v[0];
                break;
            case 2:
                a.values[0] = a.values[2] = v[0];
                a.values[1] = a.values[3] = v[1];
                break;
            case 3:
                a.values[0] = v[0];
                a.values[1] = a.values[3] = v[1];
                a.values[2] = v[2];
                break;
            case 4:
                System.arraycopy(v, 0, a.values, 0, 4);
                break;
            default:
                a = null;
        }
        setConstraint(child, AConstraints.ANCHORS, a);
    }

    private static Anchors getAnchors(Widget child) {
        return (Anchors) getConstraint(child, AConstraints.ANCHORS);
    }

    private static Float px(UnitValue v, float size) {
        return v == null ? null : v.value(0, size, Unit.PX);
    }

    @Override
    public void layoutChildren(ParentWidget parent) {
        setSnapToPixel(parent.isSnapToPixel());
        Insets in = getInsets(parent);
        float pw = parent.width() - in.width();
        float ph = parent.height() - in.height();
        for (Widget child : getManagedChildren(parent)) {
            Anchors a = getAnchors(child);
            Float top = null, right = null, bottom = null, left = null;
            if (a != null) {
                top = px(a.values[0], ph);
                right = px(a.values[1], pw);
                bottom = px(a.values[2], ph);
                left = px(a.values[3], pw);
            }
            float w = left != null && right != null ? pw - left - right : child.prefWidth(-1);
            float h = top != null && bottom != null ? ph - top - bottom : child.prefHeight(w);
            float x = left != null ? in.left() + left : right != null ? in.left() + pw - right - w : child.x();
            float y = top != null ? in.top() + top : bottom != null ? in.top() + ph - bottom - h : child.y();
            child.resize(snapSize(w), snapSize(h));
            child.relocate(snapSpace(x), snapSpace(y));
        }
    }

    enum AConstraints implements Layout.Constraints {
        ANCHORS;

        @Override
        public Object valueOf(JMNode cfg) {
            if (!JMHelper.isValue(cfg)) {
                return null;
            }
            String text = ((JMValue) cfg).asText("");
            String[] parts = text.trim().split("\\s+");
            UnitValue[] v = new UnitValue[parts.length];
            for (int i = 0; i < parts.length; i++) {
                v[i] = "null".equalsIgnoreCase(parts[i]) ? null : UnitValue.parse(parts[i], Unit.PX);
            }
            Anchors a = new Anchors();
            for (int i = 0; i < 4; i++) {
                a.values[i] = v[Math.min(i, v.length - 1)];
            }
            if (v.length == 2) {
                a.values[2] = v[0];
                a.values[3] = v[1];
            } else if (v.length == 3) {
                a.values[3] = v[1];
            }
            return a;
        }
    }
}
