package com.bralevo.ngm.games.common.slot.ui.widgets;

import com.bralevo.ngm.games.common.core.ui.widgets.ReversePanel;
import com.bralevo.ngm.uicore.widget.Widget;

/**
 * The bet panel: the coin size and lines steppers, by their ids in the layout (the control's name
 * in lower case).
 */
public class BetControls extends ReversePanel {

    public enum Control {COIN_SIZE_PLUS, COIN_SIZE_MINUS, LINES_PLUS, LINES_MINUS}

    public Widget get(Control control) {
        return child(control.name().toLowerCase());
    }
}
