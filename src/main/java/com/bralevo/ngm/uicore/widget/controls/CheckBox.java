/*
 * Toggle holding an ON/OFF checked state, changed by a tap or a horizontal drag. A start inside
 * the widget records the start x. Every move marks a drag and stores the offset from that x. On
 * end, a drag sets the state by whether the dragged knob position passes half of maxSwitchX, while
 * a tap flips the state. setChecked fires an ActionEvent only when the value actually changes.
 * Slices for each state sit in stateSlices, filled by the constructor, setSlice or
 * setupStateSlice.
 */
package com.bralevo.ngm.uicore.widget.controls;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.events.common.ActionEvent;
import com.bralevo.ngm.uicore.events.interaction.InteractionEvent;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.resources.Slice;

import java.util.EnumMap;
import java.util.Map;

public class CheckBox extends Control {

    //=====================|  Enum  |====================

    private enum State {ENABLED, DISABLED,
        ON, OFF
    }

    //=====================|  Static fields  |====================

    private static final int MIN_SWITCH_X = 0;

    //=====================|  Instance fields  |====================

    private boolean isDrag;
    /**
     * Horizontal distance from startDragX to the latest move; reset only by the next move.
     */
    private float shiftX;
    private float startDragX;

    /**
     * The ENABLED slice sets the knob width used to compute maxSwitchX; ON and OFF hold the slices
     * for the two checked states.
     */
    protected Map<State, Slice> stateSlices = new EnumMap<State, Slice>(State.class);

    private State checkedState = State.OFF;

    /**
     * Knob travel runs from MIN_SWITCH_X up to this many pixels.
     */
    private int maxSwitchX;

    //-------------------------|  Constructors  |-------------------------

    public CheckBox() {
        // No slices are set, so maxSwitchX stays 0 and every drag ends unchecked.
        setDebug(true);
    }

    public CheckBox(Slice image, Slice on, Slice off) {
        stateSlices.put(State.ON, on);
        stateSlices.put(State.OFF, off);
        stateSlices.put(State.ENABLED, image);
        // Taken from the width at construction time and recomputed from the current width when a
        // drag ends. Without an ENABLED slice it stays 0, so any drag ends unchecked.
        maxSwitchX = Math.max(MIN_SWITCH_X, (int) (width() - image.width()));
    }


    //-------------------------|  Public methods  |-------------------------

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
    }

    protected void setupStateSlice(String sliceId, State state) {
        // The state name is lower-cased with Locale.ROOT, so ON always becomes "on" whatever the
        // default locale is. If the derived id has no slice, any existing slice for that state is
        // kept.
        String sid = Resources.stateId(sliceId, state.name().toLowerCase(java.util.Locale.ROOT));
        if(Resources.hasSlice(sid)) {
            setSlice(state, Resources.slice(sid));
        }
    }

    public boolean isChecked() {
        return checkedState == State.ON;
    }

    /**
     * Always returns true, so the isEnabled guards in the interaction handlers never block.
     */
    public boolean isEnabled() {
        return true;
    }

    @Override
    protected boolean listenInteractions() {
        return isInteractiveAndVisible();
    }

    @Override
    public void onInteractionMove(InteractionEvent event) {
        // Any move, however small and wherever it lands, turns the ending into a drag decision
        // rather than a tap.
        if (isEnabled()) {
            isDrag = true;
            // startDragX changes only on a start inside the widget, so after a start outside the
            // offset is measured from the previous value.
            shiftX = event.x() - startDragX;
        }
    }

    @Override
    public void onInteractionEnd(InteractionEvent event) {
        if (isEnabled()) {
            if (isDrag) {
                Slice image = stateSlices.get(State.ENABLED);
                if (image != null) {
                    maxSwitchX = Math.max(MIN_SWITCH_X, (int) (width() - image.width()));
                }
                // For example, width 60 with a knob 20 wide gives maxSwitchX 40. From unchecked, a
                // shift of 25 gives 25 > 20 and checks the box; a shift of 15 leaves it unchecked.
                // Integer division rounds the half down, so 41 gives 20.
                setChecked((getNewSwitchX() > maxSwitchX / 2));
            } else {
                setChecked(!isChecked());
            }
            // Reset so that the next end without a move counts as a tap.
            isDrag = false;
        }
    }

    @Override
    public void onInteractionStart(InteractionEvent event) {
        if (isEnabled()) {
            if (hitTest(event)) {
                startDragX = event.x();
            }
        }
    }

    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }

    public void setChecked(boolean newValue, boolean fireEvent) {
        boolean oldValue = isChecked();
        if(newValue) {
            checkedState = State.ON;
        } else {
            checkedState = State.OFF;
        }
        if (fireEvent && newValue != oldValue) {
            // Fired with no source, unlike ButtonBase, which passes itself.
            fireEvent(new ActionEvent());
        }
    }

    public void setSlice(State state, Slice slice) {
        stateSlices.put(state, slice);
    }

    //=====================|  Private methods  |====================

    private int getNewSwitchX() {
        // Starts at the end that matches the current state (maxSwitchX when checked, MIN_SWITCH_X
        // when not), adds the whole-pixel drag shift, and clamps the result to the travel range.
        // For example, checked with max 40 and a shift of -30 gives 10.
        int maxSwitchX = isChecked() ? this.maxSwitchX: MIN_SWITCH_X;
        if (isDrag) {
            maxSwitchX += (int) shiftX;
            if (maxSwitchX > this.maxSwitchX) {
                maxSwitchX = this.maxSwitchX;
            }
            if (maxSwitchX < MIN_SWITCH_X) {
                maxSwitchX = MIN_SWITCH_X;
            }
        }
        return maxSwitchX;
    }

    @Override
    public void paint(G2D g2d) {
        super.paint(g2d);
    }
}
