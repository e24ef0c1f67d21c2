package com.bralevo.ngm.games.common.slot.ui.widgets;

import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.parents.MultistatePanel;

/**
 * The bottom bar: one state per game mode ("regular", "autoplay", "fsb"), and the free spins
 * bonus's spins left and win labels, by their ids in the layout (the element's name in lower case).
 */
public class BottomPanel extends MultistatePanel {

    public enum Element {FSB_SPINS_LEFT, FSB_WIN_VALUE}

    public Widget get(Element element) {
        return lookup(element.name().toLowerCase(java.util.Locale.ROOT));
    }
}
