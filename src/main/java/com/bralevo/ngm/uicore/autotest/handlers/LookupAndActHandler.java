/*
 * Handles an autotest request by finding widgets by selector and handing each one to the
 * subclass's process hook. With "widgetSelector", one widget is looked up, first in the current
 * scene (or along the parent chain named by "findIn"), then in the backstage, then in each
 * overlay; the first match wins. With "widgetsSelector", every match from the current scene, the
 * backstage and all overlays is collected, and each gets its own result entry. Afterwards
 * processAll sees the whole list. A request with neither property, or with no match, ends in
 * IllegalArgumentException.
 */
package com.bralevo.ngm.uicore.autotest.handlers;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicArray;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.ngm.uicore.autotest.TestRequestHandler;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.ngm.uicore.widget.ParentWidget;
import com.bralevo.ngm.uicore.widget.Widget;

import java.util.ArrayList;
import java.util.List;

public abstract class LookupAndActHandler<T extends Widget> implements TestRequestHandler {

    private static final String WIDGET_SELECTOR_PROPERTY = "widgetSelector";
    private static final String WIDGETS_SELECTOR_PROPERTY = "widgetsSelector";
    private static final String WIDGET_FIND_IN = "findIn";

    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> request) {
        JMObject<JMNode> result = new JMBasicObject<>();

        // The single selector is checked first, so it wins when both properties are present; a
        // property holding null counts as absent.
        if (request.contains(WIDGET_SELECTOR_PROPERTY) && request.getString(WIDGET_SELECTOR_PROPERTY) != null) {
            String selector = request.getString(WIDGET_SELECTOR_PROPERTY);

            T widget;
            if (request.contains(WIDGET_FIND_IN)) {
                // The cast is unchecked, so a match of the wrong widget type surfaces only where
                // the subclass uses it.
                widget = (T) lookupInParents(JMM.stringArray(request.get(WIDGET_FIND_IN)), selector);
            } else {
                widget = (T) Stage.getCurrentScene().lookup(selector);
            }

            // The backstage is also tried after a failed "findIn" lookup, so a parent chain
            // narrows the search but does not prevent falling back.
            if (widget == null && Stage.getBackstage() != null) {
                widget = (T) Stage.getBackstage().lookup(selector);
            }
            if (widget == null) {
                // Overlays are searched in the order Stage returns them, and the loop stops at the
                // first hit.
                for (Scene overlay : Stage.getOverlays()) {
                    widget = (T) overlay.lookup(selector);
                    if (widget != null) {
                        break;
                    }
                }
            }

            if (widget == null) {
                throw new IllegalArgumentException("Widget not found by selector '" + selector + "'");
            }
            process(widget, request, result);
        } else if (request.contains(WIDGETS_SELECTOR_PROPERTY) && request.getString(WIDGETS_SELECTOR_PROPERTY) != null) {
            String selector = request.getString(WIDGETS_SELECTOR_PROPERTY);

            List<T> widgets = new ArrayList<>();
            widgets.addAll(Stage.getCurrentScene().lookupAll(selector));

            Scene backstage = Stage.getBackstage();
            if (backstage != null) {
                widgets.addAll(backstage.lookupAll(selector));
            }
            for (Scene overlay : Stage.getOverlays()) {
                widgets.addAll(overlay.lookupAll(selector));
            }
            if (widgets.isEmpty()) {
                throw new IllegalArgumentException("Widgets not found by selector '" + selector + "'");
            }

            // Entries follow collection order: current scene, then backstage, then overlays.
            JMArray<JMObject> resultArray = new JMBasicArray<>();
            result.put("results", resultArray);
            for (T widget : widgets) {
                JMObject<JMNode> widgetResult = new JMBasicObject<>();
                widgetResult.put("widgetId", widget.getId());
                widgetResult.put("size", widget.sizeProperty().toString());
                widgetResult.put("pos", widget.posProperty().toString());
                // The subclass writes into this per-widget object, so its keys sit next to
                // widgetId, size and pos in each entry.
                process(widget, request, widgetResult);
                resultArray.add(widgetResult);
            }

            // Runs once after every entry is filled, and writes to the top-level result rather
            // than to an entry.
            processAll(widgets, request, result);
        } else {
            throw new IllegalArgumentException("Request doesn't have nor 'widgetId' nor 'widgetsGroup' property");
        }
        return result;
    }

    /**
     * Each id is looked up inside the previous one, the first in the current scene; for
     * ["panel","list"] and "item" this is scene.lookup("panel").lookup("list").lookup("item"). An
     * empty array or any missing link gives null.
     */
    private Widget lookupInParents(String[] parentIds, String selector) {
        ParentWidget parentWidget = null;
        for (int i = 0; i < parentIds.length; i++) {
            String id = parentIds[i];
            if (i == 0) {
                parentWidget = (ParentWidget) Stage.getCurrentScene().lookup(id);
            } else {
                // Stops before descending from a missing parent; a null from the last id is caught
                // below.
                if (parentWidget == null) {
                    return null;
                }
                parentWidget = (ParentWidget) parentWidget.lookup(id);
            }
        }
        if (parentWidget != null) {
            // the target widget itself need not be a container
            return parentWidget.lookup(selector);
        }
        return null;
    }

    /**
     * An optional hook for subclasses that need the full set of matches at once.
     */
    protected void processAll(List<T> widgets, JMObject<JMNode> request, JMObject<JMNode> result) {
        // Default implementation do nothing
    }

    /**
     * Called once per matched widget, with the original request; result is the response object, or
     * the widget's own entry in multi mode.
     */
    protected abstract void process(T widget, JMObject<JMNode> request, JMObject<JMNode> result);

}
