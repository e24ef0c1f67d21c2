/*
 * Finds a label widget through the shared lookup base and returns its current value under "text".
 */
package com.bralevo.game.autotest.handlers;

import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

public class GetLabeledTextHandler extends LookupAndActHandler<LabelWidget> {
    @Override
    protected void process(LabelWidget widget, JMObject<JMNode> request, JMObject<JMNode> result) {
        result.put("text", widget.getValue());
    }

}
