package com.bralevo.utils.binding;

import com.bralevo.utils.binding.listeners.InvalidationListener;
import com.bralevo.utils.binding.properties.PropertyHelper;

/** Base of observables: keeps the listeners; {@link #invalidate()} tells them. */
public abstract class ObservableBase implements Observable {

    private PropertyHelper helper;

    @Override
    public void addListener(InvalidationListener listener) {
        helper = PropertyHelper.addListener(helper, listener);
    }

    @Override
    public void removeListener(InvalidationListener listener) {
        helper = PropertyHelper.removeListener(helper, listener);
    }

    /** Tells every listener that this changed. */
    protected void invalidate() {
        PropertyHelper.invalidate(helper, this);
    }
}
