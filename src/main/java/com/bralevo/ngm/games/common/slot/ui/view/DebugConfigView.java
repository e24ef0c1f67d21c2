package com.bralevo.ngm.games.common.slot.ui.view;

import com.bralevo.ngm.uicore.stage.views.View;

/**
 * The debug config scene as its layout names it.
 */
public interface DebugConfigView extends View {
}
