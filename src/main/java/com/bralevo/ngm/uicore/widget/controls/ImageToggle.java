/*
 * Shows a button that keeps a selected flag and, while selected, paints with its own per-state
 * slices and text formats instead of the inherited ones. Selection and group membership live in an
 * inner Toggle.Helper, whose invalidateSelect override calls back into invalidateToggleSelect so
 * the widget refreshes when selection changes. setup reads an optional toggle group id and
 * selected slice and format ids from the config, and fills the tables for the pressed, disabled,
 * hovered and enabled states. A press released inside the widget flips the selection before the
 * inherited interaction handling runs. getSlice and getStateFormat look up the current state
 * first, then the enabled entry, then the inherited lookup.
 */
package com.bralevo.ngm.uicore.widget.controls;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.Toggle;
import com.bralevo.ngm.uicore.common.ToggleGroup;
import com.bralevo.ngm.uicore.events.interaction.InteractionEvent;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.resources.Slice;
import com.bralevo.ngm.uicore.resources.TextFormat;
import com.bralevo.utils.binding.properties.BooleanProperty;
import com.bralevo.utils.binding.properties.ObjectProperty;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * The {@link ImageToggle} is a {@link ImageButton} that can be selected or
 * deselected switching between two states.
 *
 * @see ToggleGroup
 *
 * @see #isSelected()
 * @see #setSelected(boolean)
 * @see #selectedProperty()
 *
 * @see #getToggleGroup()
 * @see #setToggleGroup(ToggleGroup)
 * @see #toggleGroupProperty()
 *
 * @see #setSelectedSlice(ImageButton.State, Slice)
 * @see #setSelectedFormat(ImageButton.State, TextFormat)
 */
public class ImageToggle extends ImageButton implements Toggle {

    /**
     * Holds the selected flag and the group. Its invalidateSelect override keeps the inherited
     * behaviour and then notifies this widget, so every selection change the helper reports
     * reaches invalidateToggleSelect.
     */
    private Toggle.Helper toggle = new Toggle.Helper() {
        @Override
        public Toggle getOwner() {
            return ImageToggle.this;
        }

        @Override
        protected void invalidateSelect() {
            super.invalidateSelect();
            ImageToggle.this.invalidateToggleSelect();
        }
    };

    private final Map<State, Slice> onOverlaySlices = new HashMap<>();
    /**
     * Slices shown while selected, keyed by button state. getSlice reads them, and a state with no
     * entry gives null, which sends the lookup to the ENABLED entry.
     */
    private final Map<State, Slice> onSlices = new HashMap<>();

    /**
     * Text formats used while selected. They replace the inherited state format map only while
     * isSelected is true.
     */
    private final Map<State, TextFormat> onTextFormats = new EnumMap<>(State.class);

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);

        if (cfg.contains("toggle-group")) {
            String groupId = cfg.getString("toggle-group");
            // The cast requires the bundle registered under this id to be a ToggleGroup; a bundle
            // of another type throws ClassCastException.
            ToggleGroup group = (ToggleGroup)Resources.widgetBundle(groupId);
            setToggleGroup(group);
        }

        if (cfg.contains("slice.selected")) {
            String sliceId = cfg.getString("slice.selected", "");
            if (Resources.hasSlice(sliceId)) {
                Slice slice = Resources.slice(sliceId);
                // The base slice becomes the ENABLED fallback. The state variants are tried only
                // when the base id itself names a slice, and an existing enabled variant
                // overwrites this entry.
                setSelectedSlice(slice);
                setupSelectedSlices(sliceId,
                        State.PRESSED, State.DISABLED,
                        State.HOVERED, State.ENABLED);
            }
        }

        if (cfg.contains("format.selected")) {
            String formatId = cfg.getString("format.selected", "");
            if (Resources.hasTextFormat(formatId)) {
                // Unlike slices, no base entry is stored here, because setupSelectedFormats maps
                // ENABLED to the base id itself.
                setupSelectedFormats(formatId,
                        State.PRESSED, State.DISABLED,
                        State.HOVERED, State.ENABLED);
            }
        }
    }

    /**
     * For each state, derives an id from the base id and the lowercase state name, for example
     * "pressed" for PRESSED, and stores the slice only if such an id exists. Locale.ROOT keeps the
     * lowercasing the same under any default locale.
     */
    protected void setupSelectedSlices(String sliceId, State ... states) {
        for (State state : states) {
            String sid = Resources.stateId(sliceId, state.name().toLowerCase(java.util.Locale.ROOT));
            if (Resources.hasSlice(sid)) {
                setSelectedSlice(state, Resources.slice(sid));
            }
        }
    }

    protected void setupSelectedFormats(String formatId, State ... states) {
        for (State state : states) {
            // the ENABLED state uses the base format id itself
            String id = state == State.ENABLED? formatId : Resources.stateId(formatId, state.name().toLowerCase(java.util.Locale.ROOT));
            if (Resources.hasTextFormat(id)) {
                setSelectedFormat(state, Resources.textFormat(id));
            }
        }
    }

    @Override
    public boolean isSelected() {
        return toggle.isSelected();
    }

    @Override
    public void setSelected(boolean selected) {
        toggle.setSelected(selected);
    }

    @Override
    public ToggleGroup getToggleGroup() {
        return toggle.getToggleGroup();
    }

    @Override
    public void setToggleGroup(ToggleGroup toggleGroup) {
        toggle.setToggleGroup(toggleGroup);
    }

    @Override
    public ObjectProperty<ToggleGroup> toggleGroupProperty() {
        return toggle.toggleGroupProperty();
    }

    @Override
    public BooleanProperty selectedProperty() {
        return toggle.selectedProperty();
    }

    public void toggle() {
        toggle.toggle();
    }

    /**
     * Called through the helper's invalidateSelect override on selection changes. Subclasses that
     * override it should keep this call so the state is invalidated and the selected tables are
     * consulted on the next lookup.
     */
    protected void invalidateToggleSelect() {
        invalidateState();
    }

    protected void setSelectedSlice(State state, Slice slice) {
        onSlices.put(state, slice);
    }

	/**
	 * Stores the slice under ENABLED, which getSlice uses for any selected state without its own
	 * entry.
	 */
	protected void setSelectedSlice(Slice slice) {
		setSelectedSlice(State.ENABLED, slice);
	}

	public void setSelectedFormat(State state, TextFormat format) {
        onTextFormats.put(state, format);
    }

    public void setOnOverlaySlice(State state, Slice slice) {
        onOverlaySlices.put(state, slice);
    }

    public void setOnSlice(State state, Slice slice) {
        onSlices.put(state, slice);
    }

    public Slice getOnSlice(State state) {
        return onSlices.get(state);
    }

    @Override
    public void onInteractionEnd(InteractionEvent event) {
        // Checked before the super call, so the state read is still the pressed one. A release
        // outside the widget leaves the selection unchanged.
        if (hitTest(event) && getState() == State.PRESSED) {
            toggle();
        }
        super.onInteractionEnd(event);
    }

    @Override
    protected Slice getSlice() {
        Slice slice;
        if (isSelected()) {
            // Disabled takes priority over every other state. Example: selected and hovered with
            // only an ENABLED entry stored returns that ENABLED slice, and with no entries at all
            // the inherited slice is used.
            slice = onSlices.get(isDisabled()? State.DISABLED : getStateDependsOnHover(getState()));
            if (slice != null) {
                return slice;
            }

            slice = onSlices.get(State.ENABLED);
            if (slice != null) {
                return slice;
            }
        }

        return super.getSlice();
    }

    @Override
    public TextFormat getStateFormat() {
        // When not selected, the inherited map goes through the same fallback chain: exact state,
        // then ENABLED, then super.getStateFormat.
        Map<State, TextFormat> map = isSelected()? onTextFormats : getStateFormatMap();

        TextFormat stateFormat = map.get(isDisabled()? State.DISABLED : getStateDependsOnHover(getState()));
        if (stateFormat == null) {
            TextFormat enabledFormat = map.get(State.ENABLED);
            stateFormat = enabledFormat != null ? enabledFormat : super.getStateFormat();
        }

        return stateFormat;
    }
}
