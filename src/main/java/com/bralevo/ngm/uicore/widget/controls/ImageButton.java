/*
 * Draws a per-state slice behind the button's label and switches the text format with the state.
 * setup reads the config's slice and format ids into two per-state maps, then invalidateState
 * works out the stored state and applies that state's format. Hover is never stored;
 * getStateDependsOnHover applies it only when a slice or format is looked up. A missing state
 * entry falls back to the enabled one, and a missing format falls back to the label's own.
 */
package com.bralevo.ngm.uicore.widget.controls;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.events.interaction.InteractionEvent;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.resources.Slice;
import com.bralevo.ngm.uicore.resources.TextFormat;

import java.util.EnumMap;
import java.util.Map;

/**
 * A button drawn with a slice per state (enabled, pressed, hovered, disabled) and a text format
 * per state. Config: "slice" (the enabled slice; the others are found as "id:pressed",
 * "id:hovered", "id:disabled"), "format" (likewise).
 */
public class ImageButton extends ButtonBase {

    public enum State {
        ENABLED, PRESSED, HOVERED, DISABLED
    }

    private final Map<State, Slice> slices = new EnumMap<>(State.class);
    private final Map<State, TextFormat> formats = new EnumMap<>(State.class);
    /**
     * Only invalidateState assigns this, and only to ENABLED, PRESSED or DISABLED; HOVERED appears
     * only at lookup time.
     */
    private State state = State.ENABLED;

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        if (cfg.contains("slice")) {
            String id = cfg.getString("slice", "");
            for (State s : State.values()) {
                // The enabled state uses the bare id, and the other states use
                // Resources.stateId(id, "pressed") and so on. A state whose slice does not exist
                // gets no entry.
                String sid = s == State.ENABLED ? id : Resources.stateId(id, s.name().toLowerCase(java.util.Locale.ROOT));
                if (Resources.hasSlice(sid)) {
                    setSlice(s, Resources.slice(sid));
                }
            }
        }
        if (cfg.contains("format")) {
            String id = cfg.getString("format", "");
            for (State s : State.values()) {
                String fid = s == State.ENABLED ? id : Resources.stateId(id, s.name().toLowerCase(java.util.Locale.ROOT));
                if (Resources.hasTextFormat(fid)) {
                    formats.put(s, Resources.textFormat(fid));
                }
            }
        }
        // Runs after both maps are filled, so the format of the initial state replaces the one
        // that super.setup or the "format" key set.
        invalidateState();
    }

    public void setSlice(State state, Slice slice) {
        slices.put(state, slice);
        invalidateCache();
    }

    public State getState() {
        return state;
    }

    @Override
    protected void setState(String state) {
        super.setState(state);
        invalidateState();
    }

    /** Works the state out from the widget (disabled, pressed) and applies its text format. */
    protected void invalidateState() {
        // Disabled wins over pressed, so a disabled button never shows its pressed art.
        if (isDisabled()) {
            state = State.DISABLED;
        } else if (PRESSED.equals(curState)) {
            state = State.PRESSED;
        } else {
            state = State.ENABLED;
        }
        TextFormat f = getStateFormat();
        // The identity check skips setTextFormat when the format object is already in use.
        if (f != null && f != getTextFormat()) {
            setTextFormat(f);
        }
        invalidateCache();
    }

    /** The enabled state of a hovered button counts as hovered. */
    protected State getStateDependsOnHover(State state) {
        return state == State.ENABLED && isHovered() ? State.HOVERED : state;
    }

    protected Map<State, TextFormat> getStateFormatMap() {
        return formats;
    }

    /** The slice of the current state, or the enabled one. */
    protected Slice getSlice() {
        // E.g. an enabled, hovered button with no HOVERED slice gets null here and then falls back
        // to the ENABLED slice.
        Slice slice = slices.get(isDisabled() ? State.DISABLED : getStateDependsOnHover(state));
        return slice != null ? slice : slices.get(State.ENABLED);
    }

    /** The text format of the current state, or the enabled one, or the label's own. */
    public TextFormat getStateFormat() {
        TextFormat f = formats.get(isDisabled() ? State.DISABLED : getStateDependsOnHover(state));
        if (f == null) {
            f = formats.get(State.ENABLED);
        }
        return f != null ? f : getTextFormat();
    }

    @Override
    public void setDisabled(boolean disabled) {
        super.setDisabled(disabled);
        invalidateState();
    }

    @Override
    public void onInteractionEnd(InteractionEvent event) {
        super.onInteractionEnd(event);
        // After null is passed on, PRESSED.equals(curState) can no longer match, so
        // invalidateState returns to ENABLED or DISABLED.
        setState(null);
    }

    @Override
    public void onInteractionCancel() {
        super.onInteractionCancel();
        setState(null);
    }

    @Override
    protected float computePrefWidth(float height) {
        Slice s = slices.get(State.ENABLED);
        // E.g. an enabled slice 120 wide and a super width of 80 give 120.
        return s != null ? Math.max(s.width(), super.computePrefWidth(height)) : super.computePrefWidth(height);
    }

    @Override
    protected float computePrefHeight(float width) {
        Slice s = slices.get(State.ENABLED);
        return s != null ? Math.max(s.height(), super.computePrefHeight(width)) : super.computePrefHeight(width);
    }

    @Override
    public void paint(G2D g2d) {
        Slice slice = getSlice();
        // The slice is stretched over the whole widget before super.paint, so the text is drawn on
        // top of it.
        if (slice != null) {
            g2d.drawSlice(slice, 0, 0, width(), height());
        }
        super.paint(g2d);
    }
}
