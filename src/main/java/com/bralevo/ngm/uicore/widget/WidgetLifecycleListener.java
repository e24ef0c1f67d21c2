package com.bralevo.ngm.uicore.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Told when a widget type is registered with the widget factory.
 */
public interface WidgetLifecycleListener {

    void onRegister(String type, Class<? extends Widget> clazz);

    /** Passes each event on to the listeners added to it. */
    class Dispatcher implements WidgetLifecycleListener {

        private final List<WidgetLifecycleListener> listeners = new ArrayList<>();

        public void addListener(WidgetLifecycleListener listener) {
            listeners.add(listener);
        }

        public void removeListener(WidgetLifecycleListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void onRegister(String type, Class<? extends Widget> clazz) {
            for (WidgetLifecycleListener l : new ArrayList<>(listeners)) {
                l.onRegister(type, clazz);
            }
        }
    }
}
