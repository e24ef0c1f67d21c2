package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Event;
import com.bralevo.game.events.Handler;

import java.util.List;

import pythagoras.f.IPoint;

/**
 * {@link IEventRecognitionStrategy} implementations can recognize user gesture from the list of points.
 */
@Deprecated
public interface IEventRecognitionStrategy {
    /**
     * Executes the gesture recognition algorithm.
     * @param points the list of points
     * @return recognized gesture as {@link Event} or null if nothing recognized.
     */
    Event<? extends Handler> execute(List<IPoint> points);
}
