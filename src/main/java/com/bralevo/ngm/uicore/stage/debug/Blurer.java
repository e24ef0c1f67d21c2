/*
 * A debug overlay that applies a blur post-effect to an unmanaged 400x400 area with its pivot at
 * the centre. While active, its tracker moves the area so that its centre follows the pointer, and
 * each press of the Up or Down key changes the blur radius by one. paint adds a faint outline so
 * the area stays visible.
 */
package com.bralevo.ngm.uicore.stage.debug;

import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.common.Unit;
import com.bralevo.ngm.uicore.common.UnitValue;
import com.bralevo.ngm.uicore.events.interaction.Pointer;
import com.bralevo.ngm.uicore.events.keyboard.KeyEvent;
import com.bralevo.ngm.uicore.events.manager.InteractionListener;
import com.bralevo.ngm.uicore.events.manager.keyboard.KeyAction;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.common.G2DState;
import com.bralevo.ngm.uicore.graphic.effects.BlurEffect;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.widget.graphics.PostEffect;

public class Blurer extends PostEffect {
    boolean active;
    InteractionListener.PointerTracker tracker;

    public Blurer() {
        super(new BlurEffect());

        // Captured as a final local so the tracker adjusts this same effect instance.
        final BlurEffect effect = (BlurEffect) getEffect();
        effect.setBlurRadius(2);

        setPivotX(new UnitValue(50f, Unit.PERCENT));
        setPivotY(new UnitValue(50f, Unit.PERCENT));

        setManaged(false);
        resize(400, 400);

        tracker = new InteractionListener.PointerTracker() {
            // Opting into keyboard tracking lets onInteractionKey receive the Up and Down presses.
            @Override
            public boolean isKeyboardTrackable() {
                return true;
            }

            @Override
            public void onInteractionKey(KeyEvent event) {
                // Only presses change the radius. Key releases and keys other than Up and Down are
                // ignored.
                if (event.getAction() == KeyAction.PRESS) {
                    switch (event.getKey()) {
                        case UP:
                            effect.setBlurRadius(effect.getBlurRadius() + 1);
                            break;
                        case DOWN:
                            effect.setBlurRadius(effect.getBlurRadius() - 1);
                            break;
                    }
                }
            }

            @Override
            public void onInteractionTrack(
                    Pointer pointer, double time,
                    float x, float y,
                    boolean interactionStarted) {
                // Pos.CENTER places the centre of the area at the pointer coordinates.
                relocate(x, y, Pos.CENTER);
            }
        };
    }

    public boolean isActive() {
        return active;
    }

    /**
     * The tracker is added to global event handling for true and removed for false, and the flag
     * follows that choice.
     */
    public void activate(boolean value) {
        if (value) {
            Events.registerListener(tracker);
        } else {
            Events.unregisterListener(tracker);
        }
        active = value;
    }

    @Override
    public void paint(G2D g2d) {
        super.paint(g2d);

        // Saving and restoring the stroke colour and width keeps the outline's 1-pixel translucent
        // black stroke from carrying over into later drawing on the same G2D.
        final G2DState state = g2d.getState();
        final int sc = state.getStrokeColor();
        final float sw = state.getStrokeWidth();
        state.setStroke(0x66000000, 1);
        g2d.strokeRect(0, 0, width(), height());
        state.setStroke(sc, sw);
    }
}
