/*
 * Walks the widget tree under the current scene's root and reports each Label that is not
 * disabled, is visible and has text. Each match adds an entry to the "results" array with its id,
 * group id, the result of isVisible(true) and the label's text. This class overrides handleRequest
 * outright, so the request's contents are not read.
 */
package com.bralevo.ngm.uicore.autotest.handlers;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicArray;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Label;
import com.bralevo.ngm.uicore.widget.parents.RootPanel;
import com.bralevo.utils.Visitor;

import java.util.ArrayList;
import java.util.List;

public class GetCurrentSceneLabelsWithTextHandler extends LookupAndActHandler<Widget> {

    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> request) {
        List<Widget> widgets = new ArrayList<>();
        JMObject<JMNode> result = new JMBasicObject<>();
        JMArray<JMObject> resultArray = new JMBasicArray<>();
        result.put("results", resultArray);
        // Calls root() on the current scene directly, so a current scene must exist.
        RootPanel scene = Stage.getCurrentScene().root();
        Visitor<Widget> vis = new Visitor<Widget>() {
            public Visitor.Result visit(Widget item) {
                if (item instanceof Label) {
                    if (!item.isDisabled(true)) {
                        // The filter uses isVisible() with no argument, while the reported
                        // "visible" field comes from a separate isVisible(true) call.
                        if (item.isVisible()) {
                            if (((Label) item).hasText()) {
                                widgets.add(item);
                                JMObject<JMNode> widgetResult = new JMBasicObject<>();
                                widgetResult.put("widgetId", item.getId());
                                widgetResult.put("widgetGroup", item.getGroupId());
                                widgetResult.put("visible", item.isVisible(true));
                                widgetResult.put("labelText", ((Label)item).getText());
                                resultArray.add(widgetResult);
                            }
                        }
                    }
                }
                // Returning CONTINUE for every item, match or not, keeps the walk going past each
                // label.
                return Result.CONTINUE;
            }
        };
        // The visitor adds matches to resultArray as it goes, so the result is complete once
        // lookup returns.
        scene.lookup(vis, false);
        return result;
    }

    @Override
    protected void process(Widget widget, JMObject<JMNode> request, JMObject<JMNode> result) {
    }
}
