/*
 * Finds a button widget through the shared lookup base and reports its enabled state under
 * "enabled".
 */
package com.bralevo.game.autotest.handlers;

import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

public class CheckWidgetEnabledHandler extends LookupAndActHandler<ButtonWidget> {

    @Override
    protected void process(ButtonWidget widget, JMObject<JMNode> request, JMObject<JMNode> result) {
        result.put("enabled", widget.isEnabled());
    }

}
