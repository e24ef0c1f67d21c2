/*
 * Finds a widget through the shared lookup base and reports the result of isVisible(true) under
 * "visible".
 */
package com.bralevo.game.autotest.handlers;

import com.bralevo.game.widget.Widget;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

public class CheckWidgetVisibleHandler extends LookupAndActHandler<Widget> {

    @Override
    protected void process(Widget widget, JMObject<JMNode> request, JMObject<JMNode> result) {
        result.put("visible", widget.isVisible(true));
    }

}
