/*
 * Declares typed accessors for the Sporting Legends jackpot screen: three jackpot panels, two
 * countdown labels and a list of all panels, each tied to a string key.
 */
package com.bralevo.ngm.games.jackpot.sportinglegends.stage.view;

import com.bralevo.ngm.games.jackpot.sportinglegends.ui.widgets.SLJackpotPanel;
import com.bralevo.ngm.uicore.stage.views.JMM;
import com.bralevo.ngm.uicore.stage.views.View;
import com.bralevo.ngm.uicore.widget.controls.Label;

import java.util.List;

public interface SLJackpotView extends View {

    @JMM("legends")
    SLJackpotPanel legendsPanel();

    @JMM("weekly")
    SLJackpotPanel weeklyPanel();

    @JMM("daily")
    SLJackpotPanel dailyPanel();

    @JMM("weekly_time_left")
    Label  weeklyTickupLabel();

    @JMM("daily_time_left")
    Label  dailyTickupLabel();

    /**
     * Unlike the single-widget accessors, this key starts with '@' and the return type is a List
     * holding several panels.
     */
    @JMM("@jackpot_panels")
    List<SLJackpotPanel> jackpotPanels();

}
