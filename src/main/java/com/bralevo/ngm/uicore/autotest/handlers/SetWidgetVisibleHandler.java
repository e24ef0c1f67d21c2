/*
 * Sets the visibility of each widget matched by the request's selector from its "visibility"
 * boolean, and replies "ok", or an error text when the flag is missing, which leaves the widget
 * unchanged.
 */
package com.bralevo.ngm.uicore.autotest.handlers;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.widget.Widget;

public class SetWidgetVisibleHandler extends LookupAndActHandler<Widget> {
    @Override
    protected void process(Widget widget, JMObject<JMNode> request, JMObject<JMNode> result) {
        Boolean newVisible = request.getBoolean("visibility");
        if (newVisible != null) {
            widget.setVisible(newVisible);
            result.put("result", "ok");
        } else {
            result.put("result", "error: visibility flag is null of absent");
        }
    }
}
