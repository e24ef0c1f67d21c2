/*
 * Returns a looked-up widget's absolute position and its width and height; the height goes under
 * the key "hight", which callers must read by that spelling.
 */
package com.bralevo.game.autotest.handlers;

import com.bralevo.game.widget.Widget;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

import pythagoras.i.IPoint;

public class GetWidgetBoxById extends LookupAndActHandler<Widget>{

    @Override
    protected void process(Widget widget, JMObject<JMNode> request, JMObject<JMNode> result) {
        IPoint widgetPos = widget.getAbsolutePosition();
        result.put("x", widgetPos.x());
        result.put("y", widgetPos.y());
        result.put("width", widget.width());
        result.put("hight", widget.height());
    }
}
