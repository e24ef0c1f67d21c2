package com.bralevo.ngm.games.common.slot.ui.view;

import com.bralevo.ngm.uicore.stage.views.JMM;
import com.bralevo.ngm.uicore.stage.views.View;

/**
 * The paytable scene as its layout names it.
 */
@JMM("paytable")
public interface BasePayTableView extends View {
}
