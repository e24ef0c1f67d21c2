/*
 * Reports under "selected" whether a looked-up widget is a toggle that is on; any widget that is
 * not an IToggleButton reports false rather than failing.
 */
package com.bralevo.game.autotest.handlers;

import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.controls.IToggleButton;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

public class GetToggleStatusHandler extends LookupAndActHandler<Widget> {
    @Override
    protected void process(Widget widget, JMObject<JMNode> request, JMObject<JMNode> result) {
        boolean selected = false;

        if (widget instanceof IToggleButton) {
            selected = ((IToggleButton) widget).isOn();
        }

        result.put("selected", selected);
    }
}
