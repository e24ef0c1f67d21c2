/*
 * Answers with the given widget's box: x and y are its local origin (0, 0) converted to scene
 * coordinates, and width and height are the values the widget reports itself.
 */
package com.bralevo.ngm.uicore.autotest.handlers;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.widget.Widget;

public class GetWidgetBoxById extends LookupAndActHandler<Widget> {

    @Override
    protected void process(Widget widget, JMObject<JMNode> request, JMObject<JMNode> result) {
        IPoint2D widgetPos = widget.localToScene(0, 0);
        result.put("x", widgetPos.x());
        result.put("y", widgetPos.y());
        result.put("width", widget.width());
        result.put("height", widget.height());
    }
}
