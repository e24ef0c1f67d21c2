/*
 * A bet area with zero limits whose view has only a parent and a bet label; every other view part
 * is null.
 */
package com.bralevo.ngm.game.bj.core.ui;

import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.ngm.game.common.table.model.BetLimits;
import com.bralevo.ngm.game.common.table.ui.BetView;

public class Bet extends BetArea {

    public Bet(ParentWidget parent, LabelWidget betLabel) {
        super(
            new BetLimits(0, 0),
            new BetView(parent, null, betLabel, null, null)
        );
    }
}
