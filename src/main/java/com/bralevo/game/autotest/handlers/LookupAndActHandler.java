/*
 * Base for autotest handlers that find widgets in the current scene and act on them through the
 * subclass's process method. A request names either one widget by "widgetSelector", optionally
 * searched inside the parent chain given as the "findIn" array, or a group by "widgetsSelector"; a
 * request with neither is rejected. For a single widget, process writes into the top-level result.
 * For a group, each widget gets its own entry in "results", and processAll then receives the whole
 * list.
 */
package com.bralevo.game.autotest.handlers;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.autotest.TestRequestHandler;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.Widget;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicArray;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;

import java.util.List;

public abstract class LookupAndActHandler<T extends Widget> implements TestRequestHandler {

    private static final String WIDGET_FIND_IN = "findIn";
    private static final String WIDGET_SELECTOR_PROPERTY = "widgetSelector";
    private static final String WIDGETS_SELECTOR_PROPERTY = "widgetsSelector";

    @SuppressWarnings("unchecked")
    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> request) {
        JMObject<JMNode> result = new JMBasicObject<JMNode>();

        if (request.contains(WIDGET_SELECTOR_PROPERTY) && request.getString(WIDGET_SELECTOR_PROPERTY) != null) {
            String selector = request.getString(WIDGET_SELECTOR_PROPERTY);
            T widget;
            if (request.contains(WIDGET_FIND_IN)) {
                // The cast to T is unchecked, so a widget of the wrong type fails only when it
                // reaches a subclass's process.
                widget = (T) lookupInParent(toStringArray((JMArray<JMNode>) request.get(WIDGET_FIND_IN)), selector);

            } else {
                widget = (T) AutotestApi.getStage().current().getRoot().lookup(selector);
            }

            if (widget == null) {
                throw new IllegalArgumentException("Widget not found by selector '" + selector + "'");
            }
            process(widget, request, result);
        } else if(request.contains(WIDGETS_SELECTOR_PROPERTY) && request.getString(WIDGETS_SELECTOR_PROPERTY) != null){
            // Every "@" is stripped, so "@buttons" and "buttons" name the same group.
            String selector = request.getString(WIDGETS_SELECTOR_PROPERTY).replace("@", "");
            List<Widget> widgets = AutotestApi.getStage().current().getRoot().lookupGroup(selector);

            if (widgets == null || widgets.isEmpty()) {
                throw new IllegalArgumentException("Widgets not found by selector '" + selector + "'");
            }

            JMArray<JMObject> resultArray = new JMBasicArray<JMObject>();
            result.put("results", resultArray);

            for (Widget widget : widgets) {
                JMObject<JMNode> widgetResult = new JMBasicObject<JMNode>();
                widgetResult.put("widgetId", widget.getId());
                widgetResult.put("size", widget.width() +", "+widget.height());
                widgetResult.put("pos", widget.x() +", "+widget.y());

                // Each widget's process writes into its own entry, after id, size ("w, h") and pos
                // ("x, y") have been filled in as text.
                process((T)widget, request, widgetResult);
                resultArray.add(widgetResult);

            }
            processAll((List<T>)widgets, request, result);

        } else {
            throw new IllegalArgumentException("Request doesn't have nor 'widgtetId' nor 'widgetsGroup' property");
        }
        return result;
    }

    /**
     * Walks the parent chain from the scene root: the first id is looked up from the root, each
     * later id inside the previous match, and the selector inside the last one. For example,
     * findIn ["menu","panel"] searches for the selector within panel inside menu. Any missing link
     * returns null, which the caller reports as not found.
     */
    private Widget lookupInParent(String[] parentIds, String selector) {
        ParentWidget widget = null;
        for (int i = 0; i < parentIds.length; i++) {
            String id = parentIds[i];
            if (i == 0) {
                widget = (ParentWidget) AutotestApi.getStage().current().getRoot().lookup(id);
            } else {
                if (widget == null) {
                    return null;
                } else {
                    widget = (ParentWidget) widget.lookup(id);
                }
            }
        }
        if (widget != null) {
            return widget.lookup(selector);
        }
        return widget;
    }

    /**
     * An absent or empty findIn array is rejected here rather than treated as "search from the
     * root".
     */
    private static String[] toStringArray(JMArray<JMNode> jmArray) {
        if (jmArray == null || jmArray.size() <= 0) {
            throw new IllegalArgumentException("transformed array can't be null or empty!");
        }
        String[] parsed = new String[jmArray.size()];
        for (int i = 0; i < parsed.length; i++) {
            parsed[i] = jmArray.getString(i);
        }
        return parsed;
    }

    protected abstract void process(T widget, JMObject<JMNode> request, JMObject<JMNode> result);

    protected void processAll(List<T> widgets, JMObject<JMNode> request, JMObject<JMNode> result){

    }

}
