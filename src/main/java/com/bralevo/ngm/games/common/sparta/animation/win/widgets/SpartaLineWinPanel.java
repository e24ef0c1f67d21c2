/*
 * Shows the amount of one line win over the last slot of that win, then centres the inner panel on
 * that slot's sprite place. show picks the slot, starts a sequence that makes the panel visible
 * and then plays a configured tween on the inner panel, and hide stops that sequence. updateShape
 * is left empty, so only the position is ever recalculated.
 */
package com.bralevo.ngm.games.common.sparta.animation.win.widgets;

import com.bralevo.ngm.games.common.slot.model.common.RoundWin;
import com.bralevo.ngm.games.common.slot.model.common.Slot;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.games.common.slot.ui.animation.win.IWinAnimatorData;
import com.bralevo.ngm.games.common.slot.ui.widgets.winlines.LineWinPanel;
import com.bralevo.ngm.games.common.sparta.config.SpartaGameConfiguration;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.project.Resources;

public class SpartaLineWinPanel extends LineWinPanel {

    /**
     * Kept as a field so hide can stop whatever sequence the latest show started; each show
     * replaces it.
     */
    Animation.Sequence winPanelAnimation = new Animation.Sequence();

    @Override
    public void show(IWinAnimatorData winData, RoundWin win) {
        text.setText(SlotGame.formatAmount(win.getWin()));
        // The last index of the winning slots, e.g. five winning slots give index 4, which is also
        // used as the reel to test for a lock.
        int reelIndex = getReelId(win);
        Slot slot = win.getWinningSlots().get(reelIndex);
        // On a locked reel whose animations are turned off in the config, the panel moves to the
        // middle of that reel instead of the winning slot.
        if (winData.getUI().getReelsController().isReelLocked(reelIndex) && !SlotGame.config().getAnimationsConfig().isAnimateLockedReels()) {
            slot = getLockedSlot(slot);
        }
        spritePlace = winData.getUI().getSymbolAnimator().getSpritePlacePanel(slot);
        winPanelAnimation = new Animation.Sequence(
                new Animation.Action() {
                    @Override
                    public void run() {
                        SpartaLineWinPanel.this.setVisible(true);
                    }
                },
                Resources.getAnimation(((SpartaGameConfiguration) SlotGame.config()).getTweenKeys().getWinAmountText()).createAnimation(lineWinPanel)
        );
        winPanelAnimation.start();
        requestLayout();
    }

    @Override
    public void hide() {
        super.hide();
        winPanelAnimation.stop();
    }

    protected int getReelId(RoundWin win) {
        return win.getWinningSlots().size() - 1;
    }

    protected Slot getLockedSlot(Slot slot) {
        // Integer division picks the middle row, e.g. a display height of 3 gives row 1.
        return new Slot(slot.getX(), SlotGame.engine().getDisplay().getHeight(slot.getX()) / 2);
    }

    @Override
    protected void updateShape() {

    }

    protected void updatePosition() {
        if (spritePlace != null) {
            // Resetting first keeps translations from earlier wins from adding up.
            lineWinPanel.transform().setIdentity();
            IPoint2D pos = sceneToLocal(spritePlace.localToScene(Point2D.ZERO));
            // Centres horizontally, e.g. a sprite place 200 wide and a panel 120 wide give an
            // offset of 40.
            lineWinPanel.transform().setTx(pos.x() + (spritePlace.width() - lineWinPanel.width()) / 2.0F);
            lineWinPanel.transform().setTy(pos.y() + (spritePlace.height() - lineWinPanel.height()) / 2.0F);
        }
    }
}
