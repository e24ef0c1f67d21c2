/*
 * Answers under the key "visible" with the result of isVisible(true) for the given widget.
 */
package com.bralevo.ngm.uicore.autotest.handlers;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.widget.Widget;

public class CheckWidgetVisibleHandler extends LookupAndActHandler<Widget> {

    @Override
    protected void process(Widget widget, JMObject<JMNode> request, JMObject<JMNode> result) {
        result.put("visible", widget.isVisible(true));
    }

}
