package com.bralevo.ngm.games.common.slot.ui.widgets;

import com.bralevo.ngm.uicore.widget.parents.MultistatePanel;

/**
 * A round button with a look per state ("regular", "autoplay", "free_spins").
 */
public class RoundButton extends MultistatePanel {
}
