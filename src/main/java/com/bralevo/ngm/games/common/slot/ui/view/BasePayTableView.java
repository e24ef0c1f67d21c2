package com.bralevo.ngm.games.common.slot.ui.view;

import com.bralevo.ngm.uicore.stage.views.JMM;
import com.bralevo.ngm.uicore.stage.views.View;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Labeled;
import com.bralevo.ngm.uicore.widget.parents.Pane;

import java.util.List;

/**
 * The paytable scene as its layout names it: its panel, a place for each symbol (by symbol id) with
 * the label of its pays, and the button that quits it (as core 1's paytable view).
 */
@JMM("paytable")
public interface BasePayTableView extends View {

    @JMM("payTablePanel")
    Pane payTablePanel();

    @JMM("@paytable_symbol")
    List<Pane> symbols();

    @JMM("@pays")
    List<Labeled> pays();

    @JMM("payTableQuit")
    Widget quit();
}
