package com.bralevo.ngm.uicore.events.manager.pointers;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.events.interaction.MoveEvent;
import com.bralevo.ngm.uicore.events.interaction.Pointer;
import com.bralevo.ngm.uicore.events.interaction.PressEvent;
import com.bralevo.ngm.uicore.events.interaction.ReleaseEvent;
import com.bralevo.ngm.uicore.events.manager.EventManager;

/**
 * Turns the platform's pointer input into interactions of the event manager (press, move, release,
 * cancel, and tracking of a hovering mouse), remembering the last point. Created registered.
 */
public abstract class AbstractPointer {

    protected final EventManager manager;
    private final Point2D lastEventPoint = new Point2D();

    protected AbstractPointer(EventManager manager) {
        this.manager = manager;
        register();
    }

    /** Starts listening to the platform's input. */
    protected abstract void register();

    /** Stops listening to the platform's input. */
    public abstract void unregister();

    public IPoint2D getLastEventPoint() {
        return lastEventPoint;
    }

    protected void onStart(Pointer kind, double time, float x, float y, int button) {
        lastEventPoint.set(x, y);
        manager.onInteractionStart(new PressEvent(this, time, kind, x, y, button, 0));
    }

    protected void onMove(Pointer kind, double time, float x, float y, boolean pressed) {
        lastEventPoint.set(x, y);
        if (pressed) {
            manager.onInteractionMove(new MoveEvent(this, time, kind, x, y));
        } else {
            manager.onInteractionTrack(kind, time, x, y, false);
        }
    }

    protected void onEnd(Pointer kind, double time, float x, float y, int button) {
        lastEventPoint.set(x, y);
        manager.onInteractionEnd(new ReleaseEvent(this, time, kind, x, y, button, 0));
    }

    protected void onCancel() {
        manager.onInteractionCancel();
    }
}
