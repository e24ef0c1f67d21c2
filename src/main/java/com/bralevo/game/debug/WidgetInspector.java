/*
 * Holds a name-to-object map and a list of click handler registrations, and exposes clickHandler
 * as a switch between adding and removing. addClickHandlers walks the map and picks out the
 * InteractiveWidget values.
 */
package com.bralevo.game.debug;

import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.widget.InteractiveWidget;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.Map;

/**
 * Debug tool that toggles click handlers on the given widgets.
 */
public class WidgetInspector {

    protected Map<String, Object> widgets = null;
    protected ArrayList<HandlerRegistration> clickHandlers = new ArrayList<HandlerRegistration>();

    public WidgetInspector(Map<String, Object> widgets) {
        this.widgets = widgets;
    }

    public void addClickHandlers() {
        for (Map.Entry<String, Object> widget : widgets.entrySet()) {
            Object obj = widget.getValue();
            if (obj instanceof InteractiveWidget) {
                InteractiveWidget w = (InteractiveWidget) widget.getValue();
            }
        }
    }

    public void removeClickHandlers() {
        for (HandlerRegistration clickHandler : clickHandlers) {
            clickHandler.removeHandler();
        }
        // Emptying the list is what sends the next clickHandler call down the add branch again.
        clickHandlers.clear();
    }


    public ClickHandler clickHandler = new ClickHandler() {
        @Override
        public void onClick() {
            // The switch keeps no state of its own: whether clickHandlers is empty alone decides
            // between adding and removing.
            if (clickHandlers.isEmpty()) {
                addClickHandlers();
            } else {
                removeClickHandlers();
            }

        }
    };
}
