package com.bralevo.ngm.uicore.widget.charts;

import com.bralevo.ngm.uicore.common.Side;

public abstract class XYChart extends Chart {

    private Axis xAxis;
    private Axis yAxis;

    @Override
    protected void initContent() {
        super.initContent();

        // Axis(Side) skips the no-arg constructor, so these axes start without tick, formatter or
        // label-format settings.
        xAxis = new Axis(Side.LEFT);
        yAxis = new Axis(Side.BOTTOM);

        addChildren(xAxis, yAxis);

    }

    public Axis getXAxis() {
        return xAxis;
    }

    public Axis getYAxis() {
        return yAxis;
    }


}
