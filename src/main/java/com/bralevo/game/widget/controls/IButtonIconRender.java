package com.bralevo.game.widget.controls;

/**
 * Contains render parameters for button icon.
 */
public interface IButtonIconRender {

    /** returns button icon height */
    float getHeight();

    /** returns button icon offset x parameter */
    float getOffsetX();

    /** returns button icon offset y parameter */
    float getOffsetY();

    /** returns button icon width */
    float getWidth();

    /** sets icon x, y coordinates */
    void setOffset(float x, float y);

    /** sets the slice rotation in degrees along axis z */
    void setRotation(float degrees);

    /** sets button icon size */
    void setSize(float w, float h);
}
