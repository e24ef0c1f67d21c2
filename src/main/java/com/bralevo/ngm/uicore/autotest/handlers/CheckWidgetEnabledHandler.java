/*
 * Answers under the key "enabled" whether the given widget is enabled, computed as the negation of
 * isDisabled(true).
 */
package com.bralevo.ngm.uicore.autotest.handlers;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.widget.Widget;

public class CheckWidgetEnabledHandler extends LookupAndActHandler<Widget> {

    @Override
    protected void process(Widget button, JMObject<JMNode> request, JMObject<JMNode> result) {
        result.put("enabled", !button.isDisabled(true));
    }

}
