package com.bralevo.ngm.uicore.platform.device;

import java.util.HashMap;
import java.util.Map;

/**
 * The platform's device: its info, display, container and features. Features are registered by
 * the platform and by modules, keyed by their class.
 */
public abstract class DeviceHandler {

    private final Map<Class<? extends Feature>, Feature> features = new HashMap<>();

    public abstract DeviceInfo getInfo();

    public abstract Display getDisplay();

    public abstract Container getContainer();

    public Container.Browser getBrowser() {
        return getContainer().getBrowser();
    }

    /** Shows a message to the player. */
    public abstract void alert(String message);

    /** Asks the player for a line of text; null when not answered. */
    public abstract String prompt(String message);

    public <T extends Feature> void registerFeature(Class<T> type, T feature) {
        features.put(type, feature);
    }

    /** The feature registered for the class, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Feature> T getFeature(Class<T> type) {
        return (T) features.get(type);
    }
}
