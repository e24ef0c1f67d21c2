/*
 * Abstract base for charts that owns a title Label, an optional legend Region, and a Side for
 * each. The constructor calls initContent, which creates the title and adds it as a child, while
 * the legend and both sides are only stored. The title text accessors pass through to that label.
 */
package com.bralevo.ngm.uicore.widget.charts;

import com.bralevo.ngm.uicore.common.Side;
import com.bralevo.ngm.uicore.widget.controls.Label;
import com.bralevo.ngm.uicore.widget.parents.Region;

public abstract class Chart extends Region {

    private Label title;
    private Side titleSide;

    private Region legend;
    private Side legendSide;

    /**
     * Because initContent is called from here, a subclass override runs before the subclass's own
     * field initializers. It must call super.initContent() or the title stays null and the title
     * accessors throw.
     */
    public Chart() {
        initContent();
    }

    protected void initContent() {
        title = new Label();
        addChildren(title);
    }

    public String getTitleText() {
        return title.getText();
    }

    public void setTitleText(String value) {
        title.setTextValue(value);
    }

    public Label getTitle() {
        return title;
    }

    public Side getTitleSide() {
        return titleSide;
    }

    public void setTitleSide(Side titleSide) {
        this.titleSide = titleSide;
    }

    public Region getLegend() {
        return legend;
    }

    /**
     * Only stored; unlike the title, the legend is not added to the children here.
     */
    public void setLegend(Region legend) {
        this.legend = legend;
    }

    public Side getLegendSide() {
        return legendSide;
    }

    public void setLegendSide(Side legendSide) {
        this.legendSide = legendSide;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
    }


}
