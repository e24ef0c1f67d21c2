/*
 * Clicks the widget found by the shared lookup base. It computes the centre of the widget's box
 * and passes it to ClickByXYHandler.clickXY with an optional hold duration. A widget that is not
 * interactive or not visible is not clicked, and "clicked" records true or false. The long-click
 * subclass only raises the default duration.
 */
package com.bralevo.game.autotest.handlers;

import com.bralevo.game.events.manager.InteractionEvent;
import com.bralevo.game.widget.InteractiveWidget;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

import playn.core.PlayN;

import pythagoras.i.IPoint;

public class ClickWidgetByIdHandler extends LookupAndActHandler<InteractiveWidget> {

    public static class LongClickWidgetByIdHandler extends ClickWidgetByIdHandler {
        private static final int LONGCLICK_DEFAULT_DURATION = 1500;

        public LongClickWidgetByIdHandler() {
            super(LONGCLICK_DEFAULT_DURATION);
        }
    }

    private static final String DURATION_PARAM_NAME = "duration";
    private static final int DEFAULT_DEFAULT_DURATION = 0;

    private final int defaultDuration;

    /**
     * This instance keeps its own default duration of zero, but clickXY receives the duration
     * explicitly, so that default never applies here.
     */
    private final ClickByXYHandler clickByXYHandler = new ClickByXYHandler();

    public ClickWidgetByIdHandler(int defaultDuration) {
        this.defaultDuration = defaultDuration;
    }

    public ClickWidgetByIdHandler() {
        this(DEFAULT_DEFAULT_DURATION);
    }

    @Override
    protected void process(InteractiveWidget widget, JMObject<JMNode> request, JMObject<JMNode> result) {
        int duration = request.getInt(DURATION_PARAM_NAME, defaultDuration);
        if (duration < 0) {
            throw new IllegalArgumentException("Duration is incorrect.");
        }

        if (widget.isInteractive() && widget.isVisible(true)) {
            IPoint widgetSize = widget.size();
            IPoint widgetPosition = widget.getAbsolutePosition();

            // The centre is half the size plus the absolute position minus the origin offset. For
            // example, size 100x40 at (200,300) with origin (0,0) gives (250,320). Integer halving
            // drops the half pixel for odd sizes.
            int x = widgetSize.x() / 2 + (widgetPosition.x() - widget.originX());
            int y = widgetSize.y() / 2 + (widgetPosition.y() - widget.originY());

            clickByXYHandler.clickXY(x, y, duration);
            result.put("clicked", Boolean.TRUE);
        } else {
            result.put("clicked", Boolean.FALSE);
        }
    }

    private class InteractionEndRunnable implements Runnable {

        private final InteractiveWidget widget;
        private final pythagoras.f.IPoint clickPos;

        public InteractionEndRunnable(InteractiveWidget widget, pythagoras.f.IPoint clickPos) {
            this.widget = widget;
            this.clickPos = clickPos;
        }

        @Override
        public void run() {
            widget.onInteractionEnd(new InteractionEvent(clickPos.x(), clickPos.y(), PlayN.currentTime()));
        }
    }

}
