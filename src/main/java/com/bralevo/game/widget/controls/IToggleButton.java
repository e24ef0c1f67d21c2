package com.bralevo.game.widget.controls;

import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.common.text.TextFormat;

/** Modifies IButton behavior */
public interface IToggleButton extends IButton {
    /** returns toggled state of the button */
    boolean isOn();
    /** sets state of the button */
    void setOn(boolean on);

    /** swaps state of the button: ON <-> OFF */
    void toggle();

    /** sets a mouse overlay slice for the button state when toggled */
    void setOnOverlaySlice(State buttonState, Slice slice);

    /** sets a main slice for the button when toggled */
    void setOnSlice(State buttonState, Slice slice);

    /** sets a text format for the button state when toggled */
    void setOnTextFormat(State buttonState, TextFormat fmt);
}
