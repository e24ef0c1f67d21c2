package com.bralevo.ngm.games.common.slot.ui.view;

import com.bralevo.ngm.games.common.slot.ui.widgets.reels.AbstractReel;
import com.bralevo.ngm.uicore.stage.views.JMM;
import com.bralevo.ngm.uicore.stage.views.View;

import java.util.List;

/**
 * The slot's main scene as its layout ("main") names it: the reels (the "reels" group, left to
 * right).
 */
public interface IBaseMainView extends View {

    @JMM("@reels")
    List<? extends AbstractReel> reels();
}
