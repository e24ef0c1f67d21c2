/*
 * After the parent content is built, gives the X and Y axes two different debug values so they can
 * be told apart.
 */
package com.bralevo.ngm.uicore.widget.charts;

public class LineChart extends XYChart {

    @Override
    protected void initContent() {
        super.initContent();

        getXAxis().setDebug(0xff0000ff);
        getYAxis().setDebug(0xff00ff00);

    }

}
