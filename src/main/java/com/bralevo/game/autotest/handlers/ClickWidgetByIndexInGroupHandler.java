/*
 * Clicks one member of a widget group, chosen by the request's "index" (default 0), by handing it
 * to a fresh ClickWidgetByIdHandler after the base class has built the group listing.
 */
package com.bralevo.game.autotest.handlers;

import com.bralevo.game.widget.InteractiveWidget;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

import java.util.List;

public class ClickWidgetByIndexInGroupHandler extends LookupAndActHandler<InteractiveWidget> {

    /**
     * Left empty because the clicking happens only once, in processAll.
     */
    @Override
    protected void process(InteractiveWidget widget, JMObject<JMNode> request, JMObject<JMNode> result) {
    }

    @Override
    protected void processAll(List<InteractiveWidget> widgets, JMObject<JMNode> request, JMObject<JMNode> result) {
        super.processAll(widgets, request, result);
        int index = request.getInt("index", 0);
        new ClickWidgetByIdHandler().process(widgets.get(index), request, result);
    }

}
