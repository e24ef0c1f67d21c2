/*
 * Answers under the key "text" with the given widget's text. The handler is typed for Labeled, so
 * getText is called without a cast.
 */
package com.bralevo.ngm.uicore.autotest.handlers;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.widget.controls.Labeled;

public class GetLabeledTextHandler extends LookupAndActHandler<Labeled> {

    @Override
    protected void process(Labeled widget, JMObject<JMNode> request, JMObject<JMNode> result) {
        result.put("text", widget.getText());
    }
}
