package com.bralevo.ngm.game.common.table.ui.view;

import com.bralevo.game.view.View;
import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.parents.PanelWidget;

/** The bottom panel of a table game: the chips panels, the bet and win labels and the win panel. */
@Identifier("main-scene")
public interface IBottomPanelView extends View {

    @Identifier("bottom_panel")
    PanelWidget bottomPanel();

    @Identifier("chips_panel")
    PanelWidget chipsPanel();

    @Identifier("golden_chips_panel")
    PanelWidget goldenChipsPanel();

    @Identifier("total_bet_label")
    LabelWidget totalBetLabel();

    @Identifier("total_win_label")
    LabelWidget totalWinLabel();

    @Identifier("win_panel")
    PanelWidget winPanel();
}
