/*
 * Implements a sliding on/off switch: the ON or OFF slice is stretched over the whole widget as
 * the track, and the ENABLED slice is drawn on top as a knob at a horizontal offset between 0 and
 * maxSwitchX. A press inside the widget records where the touch began; each move sets the drag
 * flag and stores the offset from that start. On release, a drag settles the value by which half
 * of the track the knob sits in, and a plain tap flips it. setChecked is the single place the
 * state changes, and it fires a SwitchEvent to registered handlers only on a real change.
 */
package com.bralevo.game.widget.controls;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.events.manager.InteractionEvent;
import com.bralevo.game.events.manager.InteractionListener;
import com.bralevo.game.events.widgets.IHasSwitchEventHandler;
import com.bralevo.game.events.widgets.ISwitchEventHandler;
import com.bralevo.game.events.widgets.SwitchEvent;
import com.bralevo.game.widget.InteractiveWidget;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.EnumMap;
import java.util.Map;

import playn.core.Image;

public class CheckBoxWidget extends InteractiveWidget implements IHasSwitchEventHandler<Boolean>, InteractionListener {

    private static final int MIN_SWITCH_X = 0;
    private boolean isDrag;

    protected Map<State, Slice> stateSlices = new EnumMap<>(State.class);
    private float shiftX;
    private float startDragX;
    private State checkedState;
    /**
     * Knob travel, taken once from the widget width set in the constructor minus the knob slice
     * width; for example, width 100 and knob 40 give 60.
     */
    private final int maxSwitchX;

    public CheckBoxWidget(Slice image, Slice on, Slice off, int defX, int defY) {
        setSize(defX, defY);
        stateSlices.put(State.ON, on);
        stateSlices.put(State.OFF, off);
        stateSlices.put(State.ENABLED, image);
        checkedState = State.OFF;
        maxSwitchX = (int) (width() - image.width());
    }

    @Override
    public void repaint(G2D g2d) {
        super.repaint(g2d);
        if (isVisible(true)) {
            final Image switchValue = stateSlices.get(checkedState).getImage();
            final Image switcher = stateSlices.get(State.ENABLED).getImage();
            g2d.drawImage(switchValue, x(), y(), width(), height());
            g2d.drawImage(switcher, x() + getNewSwitchX(), y());
        } else {
            for (Slice s : stateSlices.values()) {
                if (s != null) {
                    s.releaseImage();
                }
            }
        }

    }

    @Override
    public HandlerRegistration addSwitchHandler(ISwitchEventHandler<Boolean> handler) {
        return addHandler(ISwitchEventHandler.class, handler);
    }

    public boolean isChecked() {
        return checkedState == State.ON;
    }

    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onInteractionMove(InteractionEvent event) {
        if (isEnabled()) {
            isDrag = true;
            shiftX = event.x() - startDragX;
            requestRepaint();
        }
    }

    @Override
    public void onInteractionEnd(InteractionEvent event) {
        if (isEnabled()) {
            if (isDrag) {
                // getNewSwitchX is evaluated while isDrag is still true, so it includes the drag
                // offset; isDrag is cleared only afterwards. With maxSwitchX 60, an unchecked knob
                // dragged 35 sits at 35, which is above 30, so the box becomes checked.
                setChecked(getNewSwitchX() <= maxSwitchX / 2 ? false : true);
            } else {
                setChecked(isChecked() ? false : true);
            }
            isDrag = false;
            requestRepaint();
        }
    }

    @Override
    public void onInteractionStart(InteractionEvent event) {
        if (isEnabled() && hitTest(event)) {
            startDragX = event.x();
            requestRepaint();
        }
    }

    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }

    public void setChecked(boolean newValue, boolean fireEvent) {
        boolean oldValue = isChecked();
        if (newValue) {
            checkedState = State.ON;
        } else {
            checkedState = State.OFF;
        }
        // Passing fireEvent false changes the state silently, and setting the value it already has
        // fires nothing.
        if (fireEvent && newValue != oldValue) {
            fireEvent(new SwitchEvent<>(oldValue, newValue));
        }
    }

    public void setSlice(State state, Slice slice) {
        stateSlices.put(state, slice);
    }

    /**
     * Starts from the resting position for the current state and, during a drag, adds the offset
     * clamped to 0..maxSwitchX; a checked knob at 60 dragged by -80 gives -20, which is clamped to
     * 0.
     */
    private int getNewSwitchX() {
        int newX = isChecked() ? maxSwitchX : MIN_SWITCH_X;
        if (isDrag) {
            newX += (int) shiftX;
            if (newX > maxSwitchX) {
                newX = this.maxSwitchX;
            }
            if (newX < MIN_SWITCH_X) {
                newX = MIN_SWITCH_X;
            }
        }
        return newX;
    }

    enum State {
        ENABLED, DISABLED, ON, OFF;
    }

}
