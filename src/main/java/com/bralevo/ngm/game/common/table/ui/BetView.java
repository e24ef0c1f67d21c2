package com.bralevo.ngm.game.common.table.ui;

import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.controls.ImageWidget;
import com.bralevo.game.widget.controls.LabelWidget;

/**
 * The widgets of one bet area: the area the player taps (it holds the chips), its highlight, the
 * label of the bet's value and the labels of the last round's bet. Any but the area may be null.
 */
public class BetView {

    private final ParentWidget area;
    private final ImageWidget highlight;
    private final LabelWidget betValue;
    private final LabelWidget lastbetValue;
    private final LabelWidget lastbetLabel;

    public BetView(ParentWidget area, ImageWidget highlight, LabelWidget betValue,
                   LabelWidget lastbetValue, LabelWidget lastbetLabel) {
        this.area = area;
        this.highlight = highlight;
        this.betValue = betValue;
        this.lastbetValue = lastbetValue;
        this.lastbetLabel = lastbetLabel;
    }

    public ParentWidget getArea() {
        return area;
    }

    public ImageWidget getHighlight() {
        return highlight;
    }

    public LabelWidget getBetValue() {
        return betValue;
    }

    public LabelWidget getLastbetValue() {
        return lastbetValue;
    }

    public LabelWidget getLastbetLabel() {
        return lastbetLabel;
    }
}
