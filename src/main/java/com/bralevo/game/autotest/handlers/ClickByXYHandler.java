/*
 * Simulates a press at screen coordinates by feeding synthetic mouse or touch events straight into
 * the game's event manager. The event kind follows the manager's type. handleRequest checks x, y
 * and duration and hands them to clickXY. With a zero duration, clickXY sends the press and then
 * the release at once. With a positive duration, it schedules InteractionEndRunnable on the game
 * timer, which sends the release after that delay. The nested long-click subclass changes only the
 * default duration.
 */
package com.bralevo.game.autotest.handlers;

import com.bralevo.game.autotest.TestRequestHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.manager.EventManagerType;
import com.bralevo.game.events.manager.MouseEventManager;
import com.bralevo.game.events.manager.TouchEventManager;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.jmnode.nodes.basic.JMText;

import playn.core.Events;
import playn.core.Mouse;
import playn.core.PlayN;
import playn.core.Touch;

public class ClickByXYHandler implements TestRequestHandler {

    public static class LongClickByXYHandler extends ClickByXYHandler {
        private static final int LONGCLICK_DEFAULT_DURATION = 1500;

        public LongClickByXYHandler() {
            super(LONGCLICK_DEFAULT_DURATION);
        }
    }

    private static final String DURATION_PARAM_NAME = "duration";
    /**
     * Zero means the press and release are sent back to back within clickXY.
     */
    private static final int DEFAULT_DEFAULT_DURATION = 0;

    private final int defaultDuration;

    public ClickByXYHandler() {
        this(DEFAULT_DEFAULT_DURATION);
    }

    public ClickByXYHandler(int defaultDuration) {
        this.defaultDuration = defaultDuration;
    }

    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> request) {
        // Missing coordinates default to -1, so the negative check below rejects them; a request
        // with only x=10 fails because y is -1.
        float x = request.getFloat("x", -1f).floatValue();
        float y = request.getFloat("y", -1f).floatValue();
        int duration = request.getInt(DURATION_PARAM_NAME, defaultDuration);

        if (x < 0 || y < 0) {
            throw new IllegalArgumentException("Click position is incorrect.");
        }
        if (duration < 0) {
            throw new IllegalArgumentException("Duration is incorrect.");
        }

        clickXY(x, y, duration);

        return new JMBasicObject<JMNode>("result", new JMText("ok"));
    }

    /**
     * Package-private so ClickWidgetByIdHandler can reuse it with widget-centre coordinates. Any
     * manager whose type is not MOUSE is cast to TouchEventManager.
     */
    void clickXY(float x, float y, int duration) {
        if (GameContext.events().type() == EventManagerType.MOUSE) {
            ((MouseEventManager) GameContext.events()).onMouseDown(
                    new Mouse.ButtonEvent.Impl(new Events.Flags.Impl(), PlayN.currentTime(), x, y, 0));
            if (duration == 0) {
                ((MouseEventManager) GameContext.events()).onMouseUp(
                        new Mouse.ButtonEvent.Impl(new Events.Flags.Impl(), PlayN.currentTime(), x, y, 0));
            }
        } else {
            ((TouchEventManager) GameContext.events()).onTouchStart(
                    new Touch.Event[]{new Touch.Event.Impl(new Events.Flags.Impl(), PlayN.currentTime(), x, y, 0)});
            if (duration == 0) {
                ((TouchEventManager) GameContext.events()).onTouchEnd(
                        new Touch.Event[]{new Touch.Event.Impl(new Events.Flags.Impl(), PlayN.currentTime(), x, y, 0)});

            }
        }

        if (duration > 0) {
            GameContext.timer().after(duration, new InteractionEndRunnable(x, y));
        }
    }

    private class InteractionEndRunnable implements Runnable {

        private final float x;
        private final float y;

        public InteractionEndRunnable(float x, float y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public void run() {
            if (GameContext.events().type() == EventManagerType.MOUSE) {
                ((MouseEventManager) GameContext.events()).onMouseUp(
                        new Mouse.ButtonEvent.Impl(new Events.Flags.Impl(), PlayN.currentTime(), x, y, 0));
            } else {
                ((TouchEventManager) GameContext.events()).onTouchEnd(
                        new Touch.Event[]{new Touch.Event.Impl(new Events.Flags.Impl(), PlayN.currentTime(), x, y, 0)});
            }
        }
    }

}
