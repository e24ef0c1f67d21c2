/*
 * Sends a custom-pointer track event to the centre of each widget matched by the request's
 * selector, and reports in "tracked" whether that widget passed the interactive, visible and
 * enabled checks.
 */
package com.bralevo.ngm.uicore.autotest.handlers;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.events.interaction.Pointer;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.widget.Widget;

public class TrackWidgetByIdHandler extends LookupAndActHandler<Widget> {


    @Override
    protected void process(Widget widget, JMObject<JMNode> request, JMObject<JMNode> result) {
        // A widget failing any check gets tracked=false and receives no event.
        if (widget.isInteractive() && widget.isVisible(true) && !widget.isDisabled(true)) {
            // calculate point in center
            IPoint2D trackPos = widget.localToScene(widget.width() / 2, widget.height() / 2);
            // The event goes directly to the widget, using the centre converted to scene
            // coordinates; for a 100x40 widget the local point (50,20) is what localToScene
            // converts.
            widget.onInteractionTrack(Pointer.CUSTOM, Project.now(), trackPos.x(), trackPos.y(), false);
            result.put("tracked", Boolean.TRUE);
        } else {
            result.put("tracked", Boolean.FALSE);
        }
    }
}
