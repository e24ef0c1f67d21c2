package com.bralevo.ngm.games.common.core.ui.widgets;

import com.bralevo.ngm.uicore.widget.parents.MultistatePanel;

/**
 * A multistate panel whose states hold the same parts (a win panel's small and big plates in each
 * layout): the state's parts take over what the previous state's showed.
 */
public class MergeStatePanel extends MultistatePanel {
}
