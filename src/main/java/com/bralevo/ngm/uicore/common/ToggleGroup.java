package com.bralevo.ngm.uicore.common;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.WidgetBundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Toggles of which at most one is selected (a widget bundle of the config, named by the toggles'
 * "toggle-group").
 */
public class ToggleGroup implements WidgetBundle<Widget> {

    private final List<Toggle> toggles = new ArrayList<>();
    private Toggle selected;

    /** The toggles of the group (a toggle joining the group adds itself). */
    public List<Toggle> getToggles() {
        return toggles;
    }

    public Toggle getSelectedToggle() {
        return selected;
    }

    /** Selects the toggle and deselects the one selected before. */
    public void selectToggle(Toggle toggle) {
        if (selected == toggle) {
            return;
        }
        Toggle old = selected;
        selected = toggle;
        if (old != null && old.isSelected()) {
            old.setSelected(false);
        }
        if (toggle != null && !toggle.isSelected()) {
            toggle.setSelected(true);
        }
    }

    /** The toggle was deselected: the group has no selection. */
    public void clearSelected(Toggle toggle) {
        if (selected == toggle) {
            selected = null;
        }
    }

    @Override
    public void setup(JMObject<JMNode> cfg) {
    }

    @Override
    public void addItem(Widget item) {
        if (item instanceof Toggle) {
            ((Toggle) item).setToggleGroup(this);
        }
    }

    @Override
    public void removeItem(Widget item) {
        if (item instanceof Toggle) {
            ((Toggle) item).setToggleGroup(null);
        }
    }

    @Override
    public void removeAll() {
        for (Toggle t : new ArrayList<>(toggles)) {
            t.setToggleGroup(null);
        }
    }

    @Override
    public int size() {
        return toggles.size();
    }
}
