package com.bralevo.ngm.games.common.core.ui.view;

import com.bralevo.ngm.uicore.stage.views.JMM;
import com.bralevo.ngm.uicore.stage.views.View;
import com.bralevo.ngm.uicore.widget.controls.Label;

/**
 * The Marvel jackpot display of a game's main scene: the amount of each of the four jackpots.
 */
public interface IMarvelView extends View {

    @JMM("marvel_power")
    Label powerLabel();

    @JMM("marvel_extra_power")
    Label powerExtraLabel();

    @JMM("marvel_super_power")
    Label powerSuperLabel();

    @JMM("marvel_ultimate_power")
    Label powerUltimateLabel();
}
