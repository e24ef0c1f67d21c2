/*
 * Makes a view behave as a press-and-release button: the static entry point lets the handler read
 * section arguments, then installs a touch listener that forwards every event to the handler's
 * action, which toggles the view's selected state and runs the callback on release unless
 * TouchController vetoes the click.
 */
package com.bralevo.nativeclient.configuration.model.interaction;

import android.view.MotionEvent;
import android.view.View;

import com.bralevo.nativeclient.controllers.TouchController;

import java.util.Map;

public class TouchStrategy {

    enum TouchStrategyHandler {
        DEFAULT("") {

            @Override
            boolean action(final View v, final MotionEvent motionEvent, final Runnable runnable) {
                boolean result = true;
                // Returning true for DOWN keeps the rest of the gesture coming to this listener;
                // MOVE and other actions reach the else branch and return false.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setSelected(true);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    v.setSelected(false);
                    if (!TouchController.preventClick()) {
                        runnable.run();
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setSelected(false);
                } else {
                    result = false;
                }
                return result;
            }

            @Override
            public void initSection(View v, Map<String, String> args) {
            }
        };

        private final String type;

        private TouchStrategyHandler(String type) {
            this.type = type;
        }

        abstract boolean action(View v, MotionEvent motionEvent, final Runnable runnable);

        public abstract void initSection(View v, Map<String, String> args);
    }

    public static void getTouchStrategyForViewAndTypeAndAction(final View v, String type,
                                                               Map<String, String> args, final Runnable runnable) {
        // The type argument is not consulted; DEFAULT is always used, and setting the listener
        // replaces any earlier touch listener on the view.
        final TouchStrategyHandler handler = TouchStrategyHandler.DEFAULT;
        handler.initSection(v, args);
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return handler.action(v, motionEvent, runnable);
            }
        });
    }

}
