/*
 * Keeps named buttons and records which one is showing. toggle switches at once: it shows only the
 * named button, at full opacity, and hides the rest. The fades from getAnimator show or hide one
 * button over 200 ms and update the shared state as they run. A show sets the state in its first
 * step. A hide clears it in its last step, but only if no other button has taken it meanwhile.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets;

import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.IAnimation;
import com.bralevo.ngm.uicore.animation.sfx.SFX;
import com.bralevo.ngm.uicore.widget.Widget;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The round buttons of the main scene ("spin", "start", "autoplay.stop"): one of them shows at a
 * time (the state), each fades in and out through its animator.
 */
public class ButtonsPanel {

    /** Fades one button in or out. */
    public class ButtonAnimator {
        private final String name;

        ButtonAnimator(String name) {
            this.name = name;
        }

        public IAnimation show() {
            // The button is looked up when show is called, not when the animator is made, so a
            // button added after getAnimator is still found.
            final Widget button = getButton(name);
            Fade fade = new Fade();
            // The state change, the zero opacity and the visibility take effect when the sequence
            // runs, so the fade starts from fully transparent.
            fade.add(new Animation.Action() {
                @Override
                public void run() {
                    state = name;
                    button.setOpacity(0);
                    button.setVisible(true);
                }
            });
            fade.add(new SFX.Alpha(button).from(0).to(1).in(DURATION));
            return fade;
        }

        public IAnimation hide() {
            final Widget button = getButton(name);
            Fade fade = new Fade();
            // The start opacity is read when hide is called, so a button that is partly faded in
            // fades out from where it is.
            fade.add(new SFX.Alpha(button).from(button.getOpacity()).to(0).in(DURATION));
            fade.add(new Animation.Action() {
                @Override
                public void run() {
                    button.setVisible(false);
                    // Opacity goes back to 1 so that a later toggle shows the button fully.
                    button.setOpacity(1);
                    // Another button's show may have taken the state since, so the state is
                    // cleared only while it still names this button.
                    if (name.equals(state)) {
                        state = null;
                    }
                }
            });
            return fade;
        }
    }

    private static class Fade extends Animation.Sequence implements IAnimation {
    }

    private static final int DURATION = 200;

    /**
     * The LinkedHashMap keeps buttons in the order added. Since add skips null widgets, toggle
     * never meets a null value.
     */
    private final Map<String, Widget> buttons = new LinkedHashMap<>();
    private String state;

    public void add(String name, Widget button) {
        if (button != null) {
            buttons.put(name, button);
        }
    }

    public Widget getButton(String name) {
        return buttons.get(name);
    }

    public ButtonAnimator getAnimator(String name) {
        return new ButtonAnimator(name);
    }

    /** Shows the named button and hides the others (null: hides them all). */
    public void toggle(String name) {
        state = name;
        for (Map.Entry<String, Widget> e : buttons.entrySet()) {
            e.getValue().setOpacity(1);
            // equals(null) is false, so toggle(null) hides every button.
            e.getValue().setVisible(e.getKey().equals(name));
        }
    }

    public String getState() {
        return state;
    }

    public void setState(String name) {
        toggle(name);
    }
}
