/*
 * Simulates a pointer click at scene coordinates by sending a press event and then a release event
 * to the autotest event manager. The duration parameter sets how long the press lasts before the
 * release, in whatever unit Project.runAfterInBackground takes. A duration of zero sends the
 * release within the same call. A positive duration schedules the release on a background
 * runnable. The reply {"result":"ok"} is returned once the press is sent, before any delayed
 * release runs. The nested long-click variant changes only the default duration.
 */
package com.bralevo.ngm.uicore.autotest.handlers;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.jmnode.nodes.basic.JMText;
import com.bralevo.ngm.uicore.autotest.AutotestApi;
import com.bralevo.ngm.uicore.autotest.TestRequestHandler;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.events.interaction.Pointer;
import com.bralevo.ngm.uicore.events.interaction.PressEvent;
import com.bralevo.ngm.uicore.events.interaction.ReleaseEvent;
import com.bralevo.ngm.uicore.project.Project;

public class ClickByXYHandler implements TestRequestHandler {

    private static final int DEFAULT_DEFAULT_DURATION = 0;

    private static final String DURATION_PARAM_NAME = "duration";
    private final int defaultDuration;

    public ClickByXYHandler() {
        this(DEFAULT_DEFAULT_DURATION);
    }

    public ClickByXYHandler(int defaultDuration) {
        this.defaultDuration = defaultDuration;
    }

    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> request) {
        // The -1 defaults make a missing coordinate fail the negative check below.
        float x = request.getFloat("x", -1f);
        float y = request.getFloat("y", -1f);
        int duration = request.getInt(DURATION_PARAM_NAME, defaultDuration);
        if (x < 0 || y < 0) {
            throw new IllegalArgumentException("Click position is incorrect.");
        }
        if (duration < 0) {
            throw new IllegalArgumentException("Duration is incorrect.");
        }

        AutotestApi.getEventManager().onInteractionStart(new PressEvent(this, Project.now(), Pointer.CUSTOM, x, y, 0, 0));

        // With zero, the press and the release use the same point and are both sent before this
        // method returns.
        if (duration == 0) {
            AutotestApi.getEventManager().onInteractionEnd(new ReleaseEvent(this, Project.now(), Pointer.CUSTOM, x, y, 0, 0));
        } else {
            Project.runAfterInBackground(duration, new ClickByXYHandler.InteractionEndRunnable(new Point2D(x, y)));
        }

        return new JMBasicObject<>("result", new JMText("ok"));
    }

    /**
     * Keeps the click point so the delayed release lands where the press did. It fetches the event
     * manager when it runs, not when it is scheduled.
     */
    private class InteractionEndRunnable implements Runnable {

        private final IPoint2D clickPos;

        public InteractionEndRunnable(IPoint2D clickPos) {
            this.clickPos = clickPos;
        }

        @Override
        public void run() {
            AutotestApi.getEventManager().onInteractionEnd(new ReleaseEvent(this, Project.now(), Pointer.CUSTOM, clickPos.x(), clickPos.y(), 0, 0));
        }
    }

    public static class LongClickByXYHandler extends ClickByXYHandler {

        /**
         * Used only when the request omits duration; an explicit value, including 0, still
         * overrides it.
         */
        private static final int LONGCLICK_DEFAULT_DURATION = 1500;

        public LongClickByXYHandler() {
            super(LONGCLICK_DEFAULT_DURATION);
        }
    }
}
