/*
 * Declares a view interface with one accessor for the regular reels, annotated with the JMM value
 * "@regular_reels".
 */
package com.bralevo.ngm.games.common4.uacu.ui.view;

import com.bralevo.ngm.games.common.slot.ui.widgets.reels.AbstractReel;
import com.bralevo.ngm.uicore.stage.views.JMM;

import java.util.List;

/**
 * UAUI view helper interface
 */
public interface UAUIView {
    @JMM("@regular_reels")
    List<AbstractReel> regularReels();
}
