package com.bralevo.ngm.games.common.slot.ui.widgets;

import com.bralevo.ngm.games.common.core.ui.widgets.ReversePanel;
import com.bralevo.ngm.uicore.widget.Widget;

/**
 * The free spins bonus panel: its spins counter and its cancel and info buttons, by their ids in
 * the layout (the control's name in lower case).
 */
public class FSBControls extends ReversePanel {

    public enum Control {COUNTER, CANCEL, INFO}

    public Widget get(Control control) {
        return child(control.name().toLowerCase(java.util.Locale.ROOT));
    }
}
