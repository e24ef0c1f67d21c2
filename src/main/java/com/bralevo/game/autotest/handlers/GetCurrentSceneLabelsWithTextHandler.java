/*
 * Lists the label widgets in the current scene that are visible and hold a non-null value. lookUp
 * does the depth-first search, and handleRequest reports each label's id, group id, visibility and
 * text in a "results" array.
 */
package com.bralevo.game.autotest.handlers;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.autotest.TestRequestHandler;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicArray;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;

import java.util.ArrayList;
import java.util.List;

public class GetCurrentSceneLabelsWithTextHandler implements TestRequestHandler {

    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> request) {
        JMObject<JMNode> result = new JMBasicObject<JMNode>();
        JMArray<JMObject> resultArray = new JMBasicArray<JMObject>();
        result.put("results", resultArray);

        ParentWidget root = AutotestApi.getStage().current().getRoot();
        List<IWidget> res = lookUp(root);
        for (IWidget w : res) {
            JMObject<JMNode> widgetResult = new JMBasicObject<JMNode>();
            widgetResult.put("widgetId", w.getId());
            widgetResult.put("widgetGroup", w.getGroupId());
            // This uses isVisible(true), whereas lookUp filtered with the no-argument isVisible().
            widgetResult.put("visible", w.isVisible(true));
            // lookUp adds only LabelWidget instances, so this test passes for every entry.
            if(w instanceof LabelWidget){
                widgetResult.put("labelText", ((LabelWidget) w).getValue());
            }
            resultArray.add(widgetResult);
        }

        return result;
    }

    public List<IWidget> lookUp(ParentWidget root) {
        List<IWidget> children = new ArrayList<IWidget>();
        for (IWidget child : root.getChildren()) {
            if (child instanceof ParentWidget) {
                children.addAll(lookUp((ParentWidget) child));
            }
            // Descendants are collected before their parent, and the root passed in is never
            // tested itself.
            if (child instanceof LabelWidget && child.isVisible() && ((LabelWidget) child).getValue() != null) {
                children.add((LabelWidget) child);
            }
        }
        return children;
    }
}
