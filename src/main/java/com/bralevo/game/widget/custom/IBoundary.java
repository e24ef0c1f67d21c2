/*
 * Contract for the animated border of a radial progress widget: sweep duration, direction,
 * interpolator and start angle, whether the border hides after a run, an end callback, and start,
 * pause, continue and reset controls.
 */
package com.bralevo.game.widget.custom;

import com.bralevo.game.animation.Interpolator;
import com.bralevo.game.widget.custom.enums.RoundDirection;

public interface IBoundary
{

    void setDuration(int millsec);

    int getDuration();

    void setDirection(RoundDirection dir);

    RoundDirection getDirection();

    void setInterpolator(Interpolator iter);

    Interpolator getInterpolator();

    void setStartPositionInRadians(float angle);

    float getStartPositionInRadians();

    void setStartPositionInDegrees(float angle);

    float getStartPositionInDegrees();

    void hideBorder(boolean flag);

    boolean isBorderHidden();

    void onAnimationEnd(Runnable action);

    boolean isAnimated();

    void start();

    boolean pause();

    void continueAnimation();

    void reset();

    IRadialProgress getRadialProgress();
}
