/*
 * Declares what a slot reel widget offers. Beyond being a widget, it takes animation, swipe and
 * click handlers and acts as an interaction listener. It exposes spinning, stopping, rolling and
 * cancelling, the slices and index sequence it draws, hiding and showing single symbols, and its
 * position indexes.
 */
package com.bralevo.game.widget.slot.reel;

import com.bralevo.game.animation.events.HasAnimationHandler;
import com.bralevo.game.events.interaction.HasClickHandlers;
import com.bralevo.game.events.interaction.HasSwipeHandlers;
import com.bralevo.game.events.manager.InteractionListener;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.slot.reel.events.ReelRollBackHandler;
import com.bralevo.ui.Direction;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.List;

public interface IReel extends IWidget, HasAnimationHandler, HasSwipeHandlers, HasClickHandlers, InteractionListener {
    void stop(int stopIndex, int endAction, int speed);
    void spin(Direction dir, float val1, int stopIndex, int val2);
    void cancel();
    Slice[] getSlices();
    void setSlices(Slice[] symbols);
    List<Integer> getSequence();
    void setSequence(List<Integer> sequence);
    void setIndex(int index);
    void roll(float offset, float speed, int duration);

    void hideSymbol(int i);
    void showAllSymbols();

    /**
     * Returns the registration for the added rollback handler.
     */
    HandlerRegistration addReelRollBackHandler(ReelRollBackHandler handler);

    float getRollTime();

    void setPreviousReelIndex(int index);

    void setReelPositionIndex(int index);

    boolean isSpinning();
	
}
