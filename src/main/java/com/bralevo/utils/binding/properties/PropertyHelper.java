package com.bralevo.utils.binding.properties;

import com.bralevo.utils.binding.Observable;
import com.bralevo.utils.binding.ObservableValue;
import com.bralevo.utils.binding.listeners.ChangeListener;
import com.bralevo.utils.binding.listeners.InvalidationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of an observable. The static methods take and return the helper, which is null
 * while there are no listeners, so an observable without listeners holds nothing.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class PropertyHelper {

    private final List<InvalidationListener> invalidationListeners = new ArrayList<InvalidationListener>();
    private final List<ChangeListener> changeListeners = new ArrayList<ChangeListener>();

    private PropertyHelper() {
    }

    private boolean isEmpty() {
        return invalidationListeners.isEmpty() && changeListeners.isEmpty();
    }

    public static PropertyHelper addListener(PropertyHelper helper, InvalidationListener listener) {
        if (helper == null) helper = new PropertyHelper();
        helper.invalidationListeners.add(listener);
        return helper;
    }

    public static PropertyHelper removeListener(PropertyHelper helper, InvalidationListener listener) {
        if (helper == null) return null;
        helper.invalidationListeners.remove(listener);
        return helper.isEmpty() ? null : helper;
    }

    public static PropertyHelper addListener(PropertyHelper helper, ChangeListener<?> listener) {
        if (helper == null) helper = new PropertyHelper();
        helper.changeListeners.add(listener);
        return helper;
    }

    public static PropertyHelper removeListener(PropertyHelper helper, ChangeListener<?> listener) {
        if (helper == null) return null;
        helper.changeListeners.remove(listener);
        return helper.isEmpty() ? null : helper;
    }

    /** Tells the invalidation listeners that the source changed. */
    public static void invalidate(PropertyHelper helper, Observable source) {
        if (helper == null) return;
        for (InvalidationListener l : new ArrayList<InvalidationListener>(helper.invalidationListeners)) {
            l.invalidated(source);
        }
    }

    /** Tells the invalidation listeners, then the change listeners with the old and new value. */
    public static <T> void fireValueChanged(PropertyHelper helper, ObservableValue<T> source, T oldValue, T newValue) {
        if (helper == null) return;
        invalidate(helper, source);
        for (ChangeListener l : new ArrayList<ChangeListener>(helper.changeListeners)) {
            l.changed(source, oldValue, newValue);
        }
    }
}
