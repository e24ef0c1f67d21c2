/*
 * Shows one line win's formatted amount on a plate centred over the sprite place of that win's
 * last winning slot. setup finds the plate and text children and hides the panel. show fills the
 * text, picks the sprite place and requests a layout; that layout pass fits the plate, then
 * centres it. hide clears the sprite place, so later layouts leave the plate where it is.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets.winlines;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.slot.model.common.RoundWin;
import com.bralevo.ngm.games.common.slot.model.common.Slot;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.games.common.slot.ui.animation.win.IWinAnimatorData;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Labeled;
import com.bralevo.ngm.uicore.widget.parents.Pane;

/**
 * The amount of one line win, shown on the win's last symbol: its plate ("line_win_panel") with
 * the amount ("text") is placed over the symbol's sprite place.
 */
public class LineWinPanel extends Pane {

    protected Widget lineWinPanel;
    protected Labeled text;
    protected Pane spritePlace;

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        lineWinPanel = lookup("line_win_panel");
        text = lookup("text");
        // Stays hidden until show is called.
        setVisible(false);
    }

    public void show(IWinAnimatorData winData, RoundWin win) {
        text.setText(SlotGame.formatAmount(win.getWin()));
        // The plate goes on the last of the winning slots, so that list must not be empty.
        Slot slot = win.getWinningSlots().get(win.getWinningSlots().size() - 1);
        spritePlace = winData.getUI().getSymbolAnimator().getSpritePlacePanel(slot);
        setVisible(true);
        // The new sprite place is applied by the next layout pass, which runs updatePosition.
        requestLayout();
    }

    public void hide() {
        setVisible(false);
        // A null sprite place makes updatePosition skip, so the plate is not moved while hidden.
        spritePlace = null;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        updateShape();
        updatePosition();
    }

    /** Fits the plate to the amount. */
    protected void updateShape() {
    }

    /** Centres the plate over the symbol. */
    protected void updatePosition() {
        if (spritePlace != null && lineWinPanel != null) {
            // Moves the sprite place's origin through scene coordinates, because the place and
            // this panel have different parents.
            IPoint2D pos = sceneToLocal(spritePlace.localToScene(Point2D.ZERO));
            // For example, a place 200 wide and a plate 120 wide give an offset of (200 - 120) / 2
            // = 40 from the place's left edge.
            lineWinPanel.transform().setTranslation(pos.x() + (spritePlace.width() - lineWinPanel.width()) / 2,
                    pos.y() + (spritePlace.height() - lineWinPanel.height()) / 2);
        }
    }
}
