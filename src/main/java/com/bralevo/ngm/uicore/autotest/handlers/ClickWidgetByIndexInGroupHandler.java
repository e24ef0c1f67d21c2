/*
 * Clicks one widget from the list passed to processAll, picked by the request's "index" parameter,
 * which defaults to 0. The click goes through a fresh ClickWidgetByIdHandler, so duration handling
 * and the interactive, visible and enabled checks are the same as for a click by id.
 */
package com.bralevo.ngm.uicore.autotest.handlers;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.widget.Widget;

import java.util.List;

public class ClickWidgetByIndexInGroupHandler extends LookupAndActHandler<Widget> {

    @Override
    protected void process(Widget widget, JMObject<JMNode> request, JMObject<JMNode> result) {
    }

    @Override
    protected void processAll(List<Widget> widgets, JMObject<JMNode> request, JMObject<JMNode> result) {
        super.processAll(widgets, request, result);
        int index = request.getInt("index", 0);
        // An index outside the list makes widgets.get throw IndexOutOfBoundsException.
        new com.bralevo.ngm.uicore.autotest.handlers.ClickWidgetByIdHandler().process(widgets.get(index), request, result);
    }
}
