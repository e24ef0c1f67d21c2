/*
 * Drives per-reel anticipation during cascade spins, keeping one boolean flag per reel that
 * subclasses are expected to fill and that isAvailable reads. Per-reel effects are widgets from
 * the view tagged with the group name, played and stopped by index through SymbolAnimator, while
 * the no-argument start and stop control the shared anticipation sound. Spin start and finish
 * events are forwarded to empty hooks for subclasses to override.
 */
package com.bralevo.ngm.games.common4.uacu.model;

import com.bralevo.ngm.games.common4.core.context.GameContext;
import com.bralevo.ngm.games.common4.slot.events.ui.SpinFinished;
import com.bralevo.ngm.games.common4.slot.events.ui.SpinStarted;
import com.bralevo.ngm.games.common4.slot.project.SlotGame;
import com.bralevo.ngm.games.common4.slot.ui.IUserInterface;
import com.bralevo.ngm.games.common4.slot.ui.animation.SymbolAnimator;
import com.bralevo.ngm.games.common4.uacu.audio.UACUSounds;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.utils.concurrent.Handler;

import java.util.List;

public abstract class AbstractCascadeAnticipation implements ICascadeAnticipation {

    public static final String CASCADE_ANTICIPATION_GROUP = "@cascade_anticipation";
    protected IUserInterface ui;
    protected boolean[] anticipation;
    protected List<Widget> animations;

    public AbstractCascadeAnticipation(IUserInterface ui) {
        this.ui = ui;
        // One flag per reel: the length is the first dimension of the reel symbol matrix when
        // configured, otherwise the display width, and every flag starts false.
        anticipation = new boolean[SlotGame.config().getReelSymbolsMatrix() != null ?
                SlotGame.config().getReelSymbolsMatrix().length : SlotGame.config().getDisplayWidth()];
        // Indexes passed to startAnticipation(int) and stopAnticipation(int) go straight into this
        // list, so they must fall within its size.
        animations = ui.getView().root().lookupAll(CASCADE_ANTICIPATION_GROUP);
        // The handlers only forward to the spinStarted and spinFinished hooks, so subclasses react
        // to spins by overriding those hooks rather than registering their own handlers.
        GameContext.addDisposableHandler(SpinStarted.class, new Handler<SpinStarted>() {
            @Override
            public void handle(SpinStarted event) {
                spinStarted();
            }
        });
        GameContext.addDisposableHandler(SpinFinished.class, new Handler<SpinFinished>() {
            @Override
            public void handle(SpinFinished event) {
                spinFinished();
            }
        });
    }

    @Override
    public boolean[] getReelsAnticipation() {
        return anticipation;
    }

    @Override
    public boolean isAvailable() {
        // Goes through getReelsAnticipation so an overriding subclass is honoured; an all-false or
        // zero-length array yields false.
        for (boolean index : getReelsAnticipation()) {
            if (index) {
                return true;
            }
        }
        return false;
    }

    protected void spinStarted() {}

    protected void spinFinished() {}

    @Override
    public void startAnticipation() {
        // Only the sound starts here; per-reel animations are started separately by index.
        UACUSounds.CASCADE_ANTICIPATION.play();
    }

    @Override
    public void stopAnticipation() {
        UACUSounds.CASCADE_ANTICIPATION.stop();
        SymbolAnimator.stopAnimations(animations);
    }

    @Override
    public void startAnticipation(int index) {
        SymbolAnimator.startAnimations(animations.get(index));
    }

    @Override
    public void stopAnticipation(int index) {
        SymbolAnimator.stopAnimations(animations.get(index));
    }
}
