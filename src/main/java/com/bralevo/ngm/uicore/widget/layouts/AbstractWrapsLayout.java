/*
 * An abstract layout base that stores orientation, alignment and horizontal and vertical gaps as
 * bindable properties, with defaults of landscape, top-left and zero gaps. setup runs the
 * superclass setup first and then overrides only the values whose keys appear in the config. The
 * content bias follows the orientation. computeMaxPrefAreaHeight gives subclasses the preferred
 * height of a row of children, with optional baseline alignment.
 */
package com.bralevo.ngm.uicore.widget.layouts;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.Bias;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.common.VPos;
import com.bralevo.ngm.uicore.widget.ParentWidget;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ui.device.Orientation;
import com.bralevo.utils.binding.properties.FloatProperty;
import com.bralevo.utils.binding.properties.ObjectProperty;
import com.bralevo.utils.binding.properties.Property;

import java.util.List;

public abstract class AbstractWrapsLayout extends Layout {

    private final ObjectProperty<Orientation> orientation = new ObjectProperty<>(Orientation.LANDSCAPE);
    private final ObjectProperty<Pos> alignment = new ObjectProperty<>(Pos.TOP_LEFT);
    private final FloatProperty hgap = new FloatProperty(0f);
    private final FloatProperty vgap = new FloatProperty(0f);

    /**
     * Config keys read by setup; any key that is absent leaves the current property value
     * untouched.
     */
    private interface CFG {
        String ORIENTATION = "orientation";
        String ALIGNMENT = "alignment";
        String HGAP = "hgap";
        String VGAP = "vgap";
    }

    @Override
    public void setup(JMObject<JMNode> cfg, ParentWidget owner) {
        super.setup(cfg, owner);
        if (cfg.contains(CFG.ORIENTATION)) {
            // The string default "hor" and LANDSCAPE are passed to parse as fallbacks; the setter
            // then rejects a null result.
            setOrientation(Orientation.parse(cfg.getString(CFG.ORIENTATION, "hor"), Orientation.LANDSCAPE));
        }
        if (cfg.contains(CFG.ALIGNMENT)) {
            setAlignment(Pos.parse(cfg.getString(CFG.ALIGNMENT), Pos.TOP_LEFT));
        }
        if (cfg.contains(CFG.HGAP)) {
            setHgap(cfg.getFloat(CFG.HGAP, 0f));
        }
        if (cfg.contains(CFG.VGAP)) {
            setVgap(cfg.getFloat(CFG.VGAP, 0f));
        }
    }

    public Property<Orientation> orientationProperty() {
        return orientation;
    }

    public Property<Pos> alignmentProperty() {
        return alignment;
    }

    public FloatProperty vgapProperty() {
        return vgap;
    }

    public FloatProperty hgapProperty() {
        return hgap;
    }

    public Orientation getOrientation() {
        return orientation.getValue();
    }

    public void setOrientation(Orientation orientation) {
        // Rejected so that getContentBias never sees null through this setter; a null orientation
        // would compare unequal to LANDSCAPE and yield PORTRAIT.
        if (orientation == null) {
            throw new IllegalArgumentException("Orientation can't be null");
        }
        this.orientation.setValue(orientation);
    }

    public Pos getAlignment() {
        return alignment.getValue();
    }

    /**
     * Unlike setOrientation, this accepts null without a check.
     */
    public void setAlignment(Pos alignment) {
        this.alignment.setValue(alignment);
    }

    public float getHgap() {
        return hgap.get();
    }

    public void setHgap(float hgap) {
        this.hgap.setValue(hgap);
    }

    public float getVgap() {
        return vgap.get();
    }

    public void setVgap(float vgap) {
        this.vgap.setValue(vgap);
    }

    /**
     * Returns true for every owner, pairing with getContentBias below.
     */
    @Override
    public boolean overrideBias() {
        return true;
    }

    @Override
    public Bias getContentBias(ParentWidget me) {
        return getOrientation() == Orientation.LANDSCAPE ? Bias.LANDSCAPE : Bias.PORTRAIT;
    }

    /**
     * Computes and returns the maximum preferred area height of the given children.
     * With baseline alignment the result is the largest extent above the baseline
     * plus the largest extent below it.
     * @param children The children
     * @param margins Margins of the children, entries may be null
     * @param width Width used for every child
     * @param valignment Vertical alignment
     */
    protected float computeMaxPrefAreaHeight(List<Widget> children, Insets[] margins, float width, VPos valignment) {

        // One entry per child, built from the single width, so every child is measured at the same
        // width.
        float[] childWidths = createFloatArray(children.size(), width);

        // Stays 0 for an empty child list.
        float max = 0;
        // Baseline example: child A has baseline 10, top margin 2 and preferred height 30, giving
        // above 12 and below 20. Child B has baseline 15, bottom margin 4 and preferred height 20,
        // giving above 15 and below 9. The result is 15 + 20 = 35.
        if (valignment == VPos.BASELINE) {
            float maxAbove = 0;
            float maxBelow = 0;

            for(int i = 0; i < children.size(); i++){
                Widget child = children.get(i);
                float baseline = child.getBaselineOffset();
                // A null margin counts as zero on both sides.
                float top = margins[i] != null ? snapSpace(margins[i].top()) : 0;
                float bottom = margins[i] != null ? snapSpace(margins[i].bottom()) : 0;
                maxAbove = Math.max(maxAbove, baseline + top);
                maxBelow = Math.max(maxBelow, snapSpace(snapSize(child.prefHeight(childWidths[i])))
                        - baseline + bottom);
            }
            max = maxAbove + maxBelow;
        } else {
            for (int i = 0; i < children.size(); i++) {
                Widget child = children.get(i);
                // The margin entry, possibly null, is passed through unchanged to
                // computeChildPrefAreaHeight, and the tallest area wins.
                max = Math.max(max, computeChildPrefAreaHeight(child, margins[i], childWidths[i]));
            }
        }
        return max;
    }

}
