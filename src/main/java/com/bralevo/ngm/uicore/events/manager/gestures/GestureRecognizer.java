/*
 * Contract for recognizers that turn a target and its recorded points into one event (execute) or
 * an array of events (executeMulti), with isMulti as a flag.
 */
package com.bralevo.ngm.uicore.events.manager.gestures;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.events.Event;

import java.util.List;

public interface GestureRecognizer {

    public Event execute (Object target, List<IPoint2D> points);

    public Event[] executeMulti (Object target, List<IPoint2D> points);

    public boolean isMulti ();

}
