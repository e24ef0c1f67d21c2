package com.bralevo.game.widget.slot.wheel;

import com.bralevo.game.events.manager.InteractionListener;
import com.bralevo.game.events.widgets.IHasSwitchEventHandler;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.slot.wheel.events.WheelRotationEndHandler;
import com.bralevo.game.widget.slot.wheel.events.WheelRotationStartHandler;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.List;

/**
 * Interface for wheel selector
 * 
 */
public interface IWheelSelector extends IWidget, IHasSwitchEventHandler<Integer>, InteractionListener {
    /**
     * Returns current selected index
     */
    int getIndex();

    /**
     * Set current selected index
     */
    void setIndex(int index);

    /**
     * Return list of integer values inserted on wheel. If there is no values inserted at wheel, this list is empty.
     * In this case method {@link #getValue()} will return just current index
     */
    List<Integer> getValues();

    /**
     * Return int value of current selected index. May be useful if we don't need separate int values from angle indexes
     */
    int getValue();

    /**
     * Add wheel rotation start listener
     * 
     * @return handler registration
     */
    HandlerRegistration addWheelRotationStartHandler(WheelRotationStartHandler handler);

    /**
     * Add wheel rotation end listener
     * 
     * @return handler registration
     */
    HandlerRegistration addWheelRotationEndHandler(WheelRotationEndHandler handler);

}
