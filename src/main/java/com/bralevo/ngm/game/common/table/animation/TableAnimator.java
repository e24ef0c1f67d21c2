package com.bralevo.ngm.game.common.table.animation;

import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.Widget;
import com.bralevo.ngm.game.common.table.ui.BetArea;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

/**
 * The animations of a table game: chips flying between the chips panel and the bets, bet
 * highlights. Animated widgets move inside the parent given (the scene's root).
 */
public abstract class TableAnimator {

    protected final ParentWidget parent;

    public TableAnimator(ParentWidget parent) {
        this.parent = parent;
    }

    /** Flies a chip from one scene position to another, scaling it; endHandler runs at the end. */
    public abstract void moveChip(IPoint startPosition, IPoint endPosition, Widget chip,
                                  float startScale, float endScale, Runnable endHandler);

    /** Draws the player's eye to a bet area. */
    public abstract void highlightBet(BetArea betArea);

    /** The scene position given in the parent's coordinates. */
    protected IPoint localPos(IPoint scenePosition) {
        return localPos(scenePosition, parent.getAbsolutePosition());
    }

    /**
     * The position given relative to the origin given; a {@link Point} is moved in place (and
     * returned), any other point gives a new one.
     */
    protected IPoint localPos(IPoint position, IPoint origin) {
        if (position instanceof Point) {
            ((Point) position).translate(-origin.x(), -origin.y());
            return position;
        }
        return new Point(position.x() - origin.x(), position.y() - origin.y());
    }
}
