package com.bralevo.ngm.uicore.widget.parents;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.utils.binding.listeners.ChangeListener;
import com.bralevo.utils.binding.ObservableValue;
import com.bralevo.utils.binding.properties.StringProperty;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A pane showing one of its children at a time: each child with an id is a state; setting the
 * state shows that child and hides the others (null hides them all).
 */
public class MultistatePanel extends Pane {

    private final Map<Object, Widget> content = new LinkedHashMap<>();
    private final StringProperty state = new StringProperty();

    public MultistatePanel() {
        state.addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> property, String oldValue, String newValue) {
                applyState(newValue);
            }
        });
    }

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        content.clear();
        for (Widget child : getChildren()) {
            if (child.getId() != null) {
                content.put(child.getId(), child);
            }
        }
        setupContent(cfg, content);
        String initial = cfg.contains("state") ? cfg.getString("state") : null;
        if (initial != null) {
            setState(initial);
        } else {
            applyState(getState());
        }
    }

    /** The states' widgets by their key, as the config set them up. */
    protected void setupContent(JMObject<JMNode> cfg, Map<Object, Widget> content) {
    }

    protected Map<Object, Widget> getContent() {
        return content;
    }

    public StringProperty stateProperty() {
        return state;
    }

    public String getState() {
        return state.get();
    }

    public void setState(String value) {
        state.set(value);
    }

    /** The widget of a state, or null. */
    public Widget getStateWidget(String value) {
        return content.get(value);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        layoutNestedParents();
    }

    /** After the children: the parts that follow the children's layout. */
    protected void layoutNestedParents() {
    }

    protected void applyState(String value) {
        for (Map.Entry<Object, Widget> e : content.entrySet()) {
            e.getValue().setVisible(e.getKey().equals(value));
        }
    }
}
