/*
 * Lists the widgets currently registered as interaction listeners with the event manager, skipping
 * any whose scene id is "debug-scene". Each entry in the "results" array holds the widget's id and
 * group id. This class overrides handleRequest outright, so the request's contents are not read.
 */
package com.bralevo.ngm.uicore.autotest.handlers;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicArray;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.ngm.uicore.events.manager.InteractionListener;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.widget.Widget;

import java.util.ArrayList;
import java.util.List;

public class GetClickableItemsHandler extends LookupAndActHandler<Widget> {

    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> request) {
        List<Widget> widgets = new ArrayList<>();
        JMObject<JMNode> result = new JMBasicObject<>();
        JMArray<JMObject> resultArray = new JMBasicArray<>();
        // The array is attached to the result before it is filled, so entries added in the loop
        // appear in the reply.
        result.put("results", resultArray);
        // Listeners that are not widgets are skipped, and entries keep the order that getListeners
        // returns.
        for (InteractionListener l : Events.getEventManager().getListeners()) {
            if (l instanceof Widget) {
                Widget w = (Widget) l;
                if (!w.getScene().getId().equals("debug-scene")) {
                    widgets.add(w);
                    JMObject<JMNode> widgetResult = new JMBasicObject<>();
                    widgetResult.put("widgetId", w.getId());
                    widgetResult.put("widgetGroup", w.getGroupId());
                    resultArray.add(widgetResult);
                }
            }
        }
        return result;
    }

    @Override
    protected void process(Widget widget, JMObject<JMNode> request, JMObject<JMNode> result) {
    }
}
