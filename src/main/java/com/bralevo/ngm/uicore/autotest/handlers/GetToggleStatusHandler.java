/*
 * Answers under "selected" whether the given widget is selected. A widget that is not a Toggle
 * answers false rather than failing, so an unselected toggle and a non-toggle give the same reply.
 */
package com.bralevo.ngm.uicore.autotest.handlers;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.Toggle;
import com.bralevo.ngm.uicore.widget.Widget;

public class GetToggleStatusHandler extends LookupAndActHandler<Widget> {

    @Override
    protected void process(Widget widget, JMObject<JMNode> request, JMObject<JMNode> result) {
        boolean selected = false;
        if (widget instanceof Toggle) {
            selected = ((Toggle) widget).isSelected();
        }
        result.put("selected", selected);
    }
}
