/*
 * Base for recognizers that yield at most one event: executeMulti wraps the result of execute in a
 * one-element array or passes null through, and isMulti reports false.
 */
package com.bralevo.ngm.uicore.events.manager.gestures;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.events.Event;

import java.util.List;

public abstract class AbstractGestureRecognizer implements GestureRecognizer {

    /** {@inheritDoc} **/
    @Override
    public Event[] executeMulti (Object target, List<IPoint2D> points) {
        Event e = execute(target, points);
        return e == null ? null : new Event[]{e};
    }

    /** {@inheritDoc} **/
    @Override
    public boolean isMulti () {
        return false;
    }

}
