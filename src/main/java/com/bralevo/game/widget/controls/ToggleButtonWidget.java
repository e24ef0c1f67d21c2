/*
 * Adds an on/off flag to ButtonWidget. While on, the slice, overlay slice and text format are
 * looked up in their own maps by the current button state, falling back to the ENABLED entry;
 * while off, ButtonWidget supplies them. A release inside the hit area flips the flag before the
 * base button handles the same event. Every setter requests a repaint and drops the cached
 * snapshot so the new look is drawn.
 */
package com.bralevo.game.widget.controls;

import com.bralevo.game.events.manager.InteractionEvent;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.common.text.TextFormat;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple bi-state Toggle Button.
 */
public class ToggleButtonWidget extends ButtonWidget implements IToggleButton {
    private boolean on;

    private final Map<IButton.State, Slice> onOverlaySlices = new HashMap<IButton.State, Slice>();
    private final Map<IButton.State, Slice> onSlices = new HashMap<IButton.State, Slice>();

    private final Map<IButton.State, TextFormat> onFormats = new HashMap<IButton.State, TextFormat>();

    @Override
    public boolean isOn() {
        return on;
    }

    @Override
    public void setOn(boolean value) {
        // The text is rendered again and the snapshot dropped even when the value is unchanged,
        // because the text format depends on the flag.
        this.on = value;
        tp.requestRender();
        requestRepaint();
        discardSnapshot();
    }

    @Override
    public void toggle() {
        setOn(!isOn());
    }

    @Override
    public void setOnOverlaySlice(IButton.State target, Slice slice) {
        onOverlaySlices.put(target, slice);
        requestRepaint();
        discardSnapshot();
    }

    @Override
    public void setOnSlice(IButton.State target, Slice slice) {
        onSlices.put(target, slice);
        requestRepaint();
        discardSnapshot();
    }

    @Override
    public void onInteractionEnd(InteractionEvent event) {
        // Toggling first means the base handler already sees the new on value.
        if (hitTest(event)) {
            toggle();
        }
        super.onInteractionEnd(event);
    }

    @Override
    protected Slice getOverlaySlice() {
        Slice slice;
        if (on) {
            // When on and neither the state nor ENABLED has an entry, this returns null instead of
            // the off overlay.
            slice = onOverlaySlices.get(state);
            if (slice == null) {
                slice = onOverlaySlices.get(IButton.State.ENABLED);
            }
        } else {
            slice = super.getOverlaySlice();
        }
        return slice;
    }

    @Override
    protected Slice getSlice() {
        Slice slice;
        if (on) {
            // When on, this falls back only to the ENABLED on-slice, never to the off slice, so an
            // empty map gives null.
            slice = onSlices.get(state);
            if (slice == null) {
                slice = onSlices.get(IButton.State.ENABLED);
            }
        } else {
            slice = super.getSlice();
        }
        return slice;
    }

    @Override
    public void setOnTextFormat(IButton.State state, TextFormat textFormat) {
        onFormats.put(state, textFormat);
        requestRepaint();
        discardSnapshot();
    }

    @Override
    public TextFormat getTextFormat() {
        TextFormat fmt;
        if (on) {
            fmt = onFormats.get(state);
            if (fmt == null) {
                fmt = onFormats.get(IButton.State.ENABLED);
            }

            // Unlike the slices, the text format falls back to the off format when no on-format is
            // set.
            if (fmt == null) {
                fmt = super.getTextFormat();
            }
        } else {
            fmt = super.getTextFormat();
        }

        return fmt;
    }

    @Override
    public String toString() {
        return "ToggleButtonWidget [on=" + on + ", onOverlaySlices=" + onOverlaySlices + ", onSlices=" + onSlices + ", onFormats="
                + onFormats + ", toString()=" + super.toString() + "]";
    }
}
