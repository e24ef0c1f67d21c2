package com.bralevo.ngm.uicore.animation;

import com.bralevo.ngm.uicore.animation.events.AnimationHandler;

/**
 * An animation as its users hold it: started, stopped, and telling a handler of its start and end.
 */
public interface IAnimation {

    void start();

    void stop();

    void setAnimationHandler(AnimationHandler handler);
}
