/*
 * Sets a looked-up widget's visibility from the request's "visibility" boolean and records "ok",
 * or an error text when the flag is absent.
 */
package com.bralevo.game.autotest.handlers;

import com.bralevo.game.widget.Widget;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

public class SetWidgetVisibleHandler extends LookupAndActHandler<Widget> {

    @Override
    protected void process(Widget widget, JMObject<JMNode> request, JMObject<JMNode> result) {
        Boolean newVisible = request.getBoolean("visibility");
        if (newVisible != null) {
            widget.setVisible(newVisible);
            result.put("result", "ok");
        } else {
            result.put("result", "error (visibility flag is null of absent");
        }
    }

}
