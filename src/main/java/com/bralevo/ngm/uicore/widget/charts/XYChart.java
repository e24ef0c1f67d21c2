/*
 * Adds a bottom x axis and a left y axis as children when the chart's content is initialised, and
 * exposes both through getters.
 */
package com.bralevo.ngm.uicore.widget.charts;

import com.bralevo.ngm.uicore.common.Side;

public abstract class XYChart extends Chart {

    private Axis xAxis;
    private Axis yAxis;

    @Override
    protected void initContent() {
        super.initContent();

        xAxis = new Axis(Side.BOTTOM);
        yAxis = new Axis(Side.LEFT);

        addChildren(xAxis, yAxis);

    }

    /**
     * This is null until initContent runs, since both axes are created only there.
     */
    public Axis getXAxis() {
        return xAxis;
    }

    public Axis getYAxis() {
        return yAxis;
    }


}
