/*
 * Walks the current scene's widget tree depth-first and lists each widget a click could act on,
 * with its id and group id, in a "results" array. A widget qualifies when it is interactive, has
 * click handlers, reports isInteractive() and is visible; a button must also be enabled.
 */
package com.bralevo.game.autotest.handlers;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.autotest.TestRequestHandler;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.InteractiveWidget;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicArray;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;

import java.util.ArrayList;
import java.util.List;

/**
 * This class handles a Request for finding all clickable elements in a current Scene.
 * Returns a JMObject object.
 */
public class GetClickableItemsHandler implements TestRequestHandler {

    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> request) {

        // This empty list is replaced by the lookUp result below.
        List<IWidget> res = new ArrayList<IWidget>();
        JMObject<JMNode> result = new JMBasicObject<JMNode>();
        JMArray<JMObject> resultArray = new JMBasicArray<JMObject>();
        result.put("results", resultArray);

        ParentWidget root = AutotestApi.getStage().current().getRoot();
        res = lookUp(root);
        for (IWidget w : res) {
            JMObject<JMNode> widgetResult = new JMBasicObject<JMNode>();
            widgetResult.put("widgetId", w.getId());
            widgetResult.put("widgetGroup", w.getGroupId());
            resultArray.add(widgetResult);
        }

        return result;
    }

    /**
     * Within each subtree, qualifying descendants are added before their parent, and the root
     * passed in is never tested itself.
     */
    public List<IWidget> lookUp(ParentWidget root) {
        List<IWidget> children = new ArrayList<IWidget>();
        for (IWidget child : root.getChildren()) {
            if (child instanceof ParentWidget) {
                children.addAll(lookUp((ParentWidget) child));
            }
            if ((child instanceof InteractiveWidget &&
                    ((InteractiveWidget) child).hasClickableHandlers() &&
                    ((InteractiveWidget) child).isInteractive()) &&
                    (child.isVisible(true))) {
                // Widgets that are not buttons pass straight through; buttons also need
                // isEnabled().
                if (!(child instanceof ButtonWidget) || ((ButtonWidget) child).isEnabled()) {
                    children.add(child);
                }
            }
        }
        return children;
    }
}
