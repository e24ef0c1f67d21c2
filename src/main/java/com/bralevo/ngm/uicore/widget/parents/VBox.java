package com.bralevo.ngm.uicore.widget.parents;

import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.common.Priority;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.layouts.VBoxLayout;

public class VBox extends Pane {

    public VBox() {
        setLayout(new VBoxLayout());
    }

    /**
     * this() must run first so the VBoxLayout exists before setAlignment dereferences getLayout().
     */
    public VBox(Pos alignment) {
        this();
        setAlignment(alignment);
    }

    @Override
    protected VBoxLayout getLayout() {
        // This cast assumes the layout is still the VBoxLayout set in the constructor. It is
        // protected here, unlike the public override in TilePanel.
        return (VBoxLayout) super.getLayout();
    }

    public Pos getAlignment() {
        return getLayout().getAlignment();
    }

    public void setAlignment(Pos alignment) {
        getLayout().setAlignment(alignment);
    }

    public float getSpacing() {
        return getLayout().getSpacing();
    }

    public void setSpacing(float spacing) {
        getLayout().setSpacing(spacing);
    }

    public boolean isFillWidth() {
        return getLayout().isFillWidth();
    }

    public void setFillWidth(boolean fill) {
        getLayout().setFillWidth(fill);
    }

    public boolean isDistribute() {
        return getLayout().isDistribute();
    }

    public void setDistribute(boolean distribute) {
        getLayout().setDistribute(distribute);
    }

    //<editor-fold defaultstate="collapsed" desc="Constraints">

    /**
     * Clear all customized constraints for the specified node.
     *
     * @param child the child
     */
    public static void clearConstraints(Widget child) {
        // Only margin and vgrow are reset here. A grow ratio set with setGrowRatio stays on the
        // child.
        setMargin(child, null);
        setVgrow(child, null);
    }

    /**
     * Margin specifies the margin around the managed {@code Widget} for a box layout.
     * Returns the margin for the child specified by the child property of the box
     * instance. If a margin has not been set then null will be returned.
     *
     * @param child the node for which the margin property value is to be returned
     */
    public static Insets getMargin(Widget child) {
        return VBoxLayout.getMargin(child);
    }

    /**
     * Sets the margin for the child specified by the child property of the box
     * instance. If the margin is set to {@code null} then the constraint is removed.
     *
     * <p>
     * NOTE: set to 0px margin if needed.
     * </p>
     *
     * @param child the node for which the margin property value is to be set
     * @param value the margin for th child node
     */
    public static void setMargin(Widget child, Insets value) {
        VBoxLayout.setMargin(child, value);
    }

    /**
     * Vertical grow priority for a child.
     *
     * @param child the child
     * @return vertical grow priority for the given child
     */
    public static Priority getVgrow(Widget child) {
        return VBoxLayout.getVgrow(child);
    }

    /**
     * Sets the vertical grow priority for the child when contained by an vbox. If
     * set, will override the vbox's default vgrow constraint for the child.
     * Setting the value to null will remove the constraint.
     *
     * @param child the child
     * @param value the vgrow priority
     */
    public static void setVgrow(Widget child, Priority value) {
        VBoxLayout.setVgrow(child, value);
    }

    /**
     * Gets the grow ratio for a child.
     *
     * @param child the child
     * @return Grow ratio for the given child, null = no grow ratio
     */
    public static Float getGrowRatio(Widget child) {
        // The value is boxed so that null can mean no ratio is set.
        return VBoxLayout.getGrowRatio(child);
    }

    /**
     * Sets the grow ratio for the child when contained by an vbox. If
     * set, will override the vbox's default vgrow constraint for the child.
     * Setting the value to null will remove the constraint.
     *
     * @param child the child
     * @param value the grow ratio
     */
    public static void setGrowRatio(Widget child, Float value) {
        VBoxLayout.setGrowRatio(child, value);
    }

    //</editor-fold>
}
