/*
 * Clicks a given widget at its centre by calling the widget's own press and release methods
 * directly, not through the event manager. The click happens only when the widget is interactive,
 * visible and not disabled. Otherwise the reply carries "clicked": false and no events are sent.
 * Duration works as in the XY click: zero releases at once, and a positive value schedules the
 * release in the background. The long-click subclass raises the default duration to 1500.
 */
package com.bralevo.ngm.uicore.autotest.handlers;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.events.interaction.Pointer;
import com.bralevo.ngm.uicore.events.interaction.PressEvent;
import com.bralevo.ngm.uicore.events.interaction.ReleaseEvent;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.widget.Widget;

public class ClickWidgetByIdHandler extends LookupAndActHandler<Widget> {

    private static final int DEFAULT_DEFAULT_DURATION = 0;

    private static final String DURATION_PARAM_NAME = "duration";
    private final int defaultDuration;

    public ClickWidgetByIdHandler() {
        this(DEFAULT_DEFAULT_DURATION);
    }

    public ClickWidgetByIdHandler(int defaultDuration) {
        this.defaultDuration = defaultDuration;
    }

    @Override
    protected void process(final Widget widget, JMObject<JMNode> request, JMObject<JMNode> result) {
        // Checked before the widget state, so a negative duration throws even for a widget that
        // would not be clicked.
        int duration = request.getInt(DURATION_PARAM_NAME, defaultDuration);
        if (duration < 0) {
            throw new IllegalArgumentException("Duration is incorrect.");
        }
        if (widget.isInteractive() && widget.isVisible(true) && !widget.isDisabled(true)) {
            // Converts the local centre to scene space; for example, a 100 by 40 widget is pressed
            // at local (50, 20).
            IPoint2D clickPos = widget.localToScene(widget.width() / 2, widget.height() / 2);
            widget.onInteractionStart(new PressEvent(this, Project.now(), Pointer.CUSTOM, clickPos.x(), clickPos.y(), 0, 0));

            if (duration == 0) {
                widget.onInteractionEnd(new ReleaseEvent(this, Project.now(), Pointer.CUSTOM, clickPos.x(), clickPos.y(), 0, 0));
            } else {
                Project.runAfterInBackground(duration, new InteractionEndRunnable(widget, clickPos));
            }

            // Set as soon as the press is sent; when a delay is given, the release has not
            // happened yet.
            result.put("clicked", true);
        } else {
            result.put("clicked", false);
        }
    }

    /**
     * Holds the pressed widget and point, so the delayed release goes to that same widget at that
     * same position.
     */
    private class InteractionEndRunnable implements Runnable {

        private final Widget widget;
        private final IPoint2D clickPos;

        public InteractionEndRunnable(Widget widget, IPoint2D clickPos) {
            this.widget = widget;
            this.clickPos = clickPos;
        }

        @Override
        public void run() {
            widget.onInteractionEnd(new ReleaseEvent(this, Project.now(), Pointer.CUSTOM, clickPos.x(), clickPos.y(), 0, 0));
        }
    }

    public static class LongClickWidgetByIdHandler extends ClickWidgetByIdHandler {

        private static final int LONGCLICK_DEFAULT_DURATION = 1500;

        public LongClickWidgetByIdHandler() {
            super(LONGCLICK_DEFAULT_DURATION);
        }
    }
}
