/*
 * Defines selectable widgets, and Helper stores a toggle's selection and group in properties
 * created on first use. A change to the selection tells the group. Selecting makes this toggle the
 * group's selection and deselects the previous one. Deselecting clears the group's selection, but
 * only if this toggle held it. Changing the group removes the owner from the old group's list and
 * adds it to the new one.
 */
package com.bralevo.ngm.uicore.common;

import com.bralevo.utils.binding.Observable;
import com.bralevo.utils.binding.listeners.InvalidationListener;
import com.bralevo.utils.binding.properties.BooleanProperty;
import com.bralevo.utils.binding.properties.ObjectProperty;

/**
 * A widget that can be selected, alone or as one of a {@link ToggleGroup} (selecting one deselects
 * the others).
 */
public interface Toggle {

    boolean isSelected();

    void setSelected(boolean selected);

    BooleanProperty selectedProperty();

    ToggleGroup getToggleGroup();

    void setToggleGroup(ToggleGroup group);

    ObjectProperty<ToggleGroup> toggleGroupProperty();

    /**
     * The selection state and group of a toggle: selecting hands the selection to the group;
     * moving to another group leaves the old one.
     */
    abstract class Helper {

        private BooleanProperty selected;
        private ObjectProperty<ToggleGroup> toggleGroup;
        private ToggleGroup oldGroup;

        public abstract Toggle getOwner();

        /**
         * Reads false without creating the property, so an untouched toggle stays unselected.
         */
        public boolean isSelected() {
            return selected != null && selected.get();
        }

        public void setSelected(boolean value) {
            selectedProperty().setValue(value);
        }

        public void toggle() {
            setSelected(!isSelected());
        }

        /**
         * The listener is attached only once, when the property is created, so every later
         * setValue passes through invalidateSelect.
         */
        public BooleanProperty selectedProperty() {
            if (selected == null) {
                selected = new BooleanProperty(false);
                selected.addListener(new InvalidationListener<Observable>() {
                    @Override
                    public void invalidated(Observable observable) {
                        invalidateSelect();
                    }
                });
            }
            return selected;
        }

        /** The selection changed: the group is told. */
        protected void invalidateSelect() {
            ToggleGroup group = getToggleGroup();
            if (group != null) {
                // Trace: if A is selected and B is then selected, selectToggle makes B the
                // selection before it deselects A. When A's listener then runs, the group's
                // selection is B, not A, so A leaves it alone.
                if (isSelected()) {
                    group.selectToggle(getOwner());
                } else if (group.getSelectedToggle() == getOwner()) {
                    group.clearSelected(getOwner());
                }
            }
        }

        public ToggleGroup getToggleGroup() {
            return toggleGroup == null ? null : toggleGroup.getValue();
        }

        public void setToggleGroup(ToggleGroup group) {
            toggleGroupProperty().setValue(group);
        }

        public ObjectProperty<ToggleGroup> toggleGroupProperty() {
            if (toggleGroup == null) {
                toggleGroup = new ObjectProperty<>();
                toggleGroup.addListener(new InvalidationListener<Observable>() {
                    @Override
                    public void invalidated(Observable observable) {
                        ToggleGroup group = toggleGroup.getValue();
                        // An invalidation listener receives no previous value, so oldGroup keeps
                        // the last group. The contains check stops the owner from being added to a
                        // list twice.
                        if (oldGroup != null) {
                            oldGroup.getToggles().remove(getOwner());
                        }
                        if (group != null && !group.getToggles().contains(getOwner())) {
                            group.getToggles().add(getOwner());
                        }
                        oldGroup = group;
                    }
                });
            }
            return toggleGroup;
        }
    }
}
