/*
 * Shows a configured symbol's picture as this pane's background and fades it to half opacity and
 * back. Call setSymbolId before startAnimation so the picture is set; without a usable slice, the
 * pane pulses with whatever background it already has.
 */
package com.bralevo.ngm.games.common.slot.ui.animation.widget;

import com.bralevo.ngm.games.common.slot.model.common.Symbol;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.games.common.slot.ui.animation.ISymbolAnimation;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.sfx.SFX;
import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.widget.parents.Pane;

/**
 * The animation of a symbol that has no art of its own for it (or whose art is not ready): the
 * symbol's own picture pulsing once.
 */
public class SymbolDefaultAnimation extends Pane implements ISymbolAnimation {

    /**
     * Duration of each half of the pulse, so one full pulse takes twice this.
     */
    private static final int PULSE = 300;

    private Integer symbolId;

    @Override
    public Integer getSymbolId() {
        return symbolId;
    }

    @Override
    public void setSymbolId(Integer symbolId) {
        this.symbolId = symbolId;
        // A null id skips the config lookup; a missing symbol, slice id or loaded slice leaves the
        // background unchanged.
        Symbol symbol = symbolId != null ? SlotGame.config().getSymbols().get(symbolId) : null;
        if (symbol != null && symbol.getSliceId() != null && Resources.hasSlice(symbol.getSliceId())) {
            setBackground(new Background(Resources.slice(symbol.getSliceId())));
        }
    }

    @Override
    public void startAnimation() {
        // The two fades run in sequence: 1 to 0.5, then back to 1.
        Animation pulse = new Animation.Sequence(new SFX.Alpha(this).from(1).to(0.5f).in(PULSE),
                new SFX.Alpha(this).from(0.5f).to(1).in(PULSE));
        pulse.setAnimationHandler(getAnimationHandler());
        pulse.start();
    }
}
