/*
 * Makes a button that can be selected and keeps its membership and selection in a ToggleGroup in
 * step with its own properties. Both properties are created on first use. Changing the group moves
 * the button from the old group's toggle list to the new one. Changing the selection tells the
 * group to select this button or, when it was the selected toggle, to clear it.
 */
package com.bralevo.ngm.uicore.widget.controls;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.Toggle;
import com.bralevo.ngm.uicore.common.ToggleGroup;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.utils.binding.properties.BooleanProperty;
import com.bralevo.utils.binding.properties.ObjectProperty;

public class ToggleButton extends ButtonBase implements Toggle {

    private BooleanProperty selected;
    private ObjectProperty<ToggleGroup> toggleGroup;

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);

        // setup toggle group widget
        if (cfg.contains("toggle-group")) {
            // The group is looked up among the widget resources by the configured id and must be a
            // ToggleGroup, or the cast fails.
            String groupId = cfg.getString("toggle-group");
            ToggleGroup group = (ToggleGroup) Resources.widgetBundle(groupId);
            setToggleGroup(group);
        }
    }

    @Override
    public final void setSelected(boolean value) {
        selectedProperty().setValue(value);
    }

    @Override
    public final boolean isSelected() {
        // False until the property has been created.
        return selected == null ? false : selected.getValue();
    }

    @Override
    public final BooleanProperty selectedProperty() {
        if (selected == null) {
            selected = new BooleanProperty() {
                @Override
                protected void invalidate() {
                    // Without a group, a selection change affects only this button.
                    if (getToggleGroup() != null) {
                        if (getValue()) {
                            getToggleGroup().selectToggle(ToggleButton.this);
                        } else if (getToggleGroup().getSelectedToggle() == ToggleButton.this) {
                            getToggleGroup().clearSelected(ToggleButton.this);
                        }
                    }
                }
                @Override public Object getBean() {
                    return ToggleButton.this;
                }
                @Override public String getName() {
                    return "selected";
                }
            };
        }
        return selected;
    }

    @Override
    public final void setToggleGroup(ToggleGroup value) {
        toggleGroupProperty().setValue(value);
    }

    @Override
    public final ToggleGroup getToggleGroup() {
        return toggleGroup == null ? null : toggleGroup.getValue();
    }

    @Override
    public final ObjectProperty<ToggleGroup> toggleGroupProperty() {
        if (toggleGroup == null) {
            toggleGroup = new ObjectProperty<ToggleGroup>() {
                // Last group this property applied, kept so the button can be removed from it when
                // the value changes.
                private ToggleGroup old;
                @Override
                protected void invalidate() {
                    final ToggleGroup tg = getValue();
                    // When the new group already lists this button, nothing is added or removed;
                    // only old is updated.
                    if (tg != null && !tg.getToggles().contains(ToggleButton.this)) {
                        if (old != null) {
                            old.getToggles().remove(ToggleButton.this);
                        }
                        tg.getToggles().add(ToggleButton.this);
                    } else if (tg == null && old != null) {
                        old.getToggles().remove(ToggleButton.this);
                    }
                    old = tg;
                }
                @Override public Object getBean() {
                    return ToggleButton.this;
                }
                @Override public String getName() {
                    return "toggleGroup";
                }
            };
        }
        return toggleGroup;
    }
}
