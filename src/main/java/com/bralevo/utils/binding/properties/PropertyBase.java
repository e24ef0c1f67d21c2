package com.bralevo.utils.binding.properties;

import com.bralevo.utils.binding.Observable;
import com.bralevo.utils.binding.ObservableValue;
import com.bralevo.utils.binding.listeners.ChangeListener;
import com.bralevo.utils.binding.listeners.InvalidationListener;

/**
 * The common part of the properties: the value, its listeners (told only when the value really
 * changes) and the binding to another observable value.
 */
abstract class PropertyBase<T> implements Property<T> {

    private T value;
    private PropertyHelper helper;
    private ObservableValue<? extends T> bound;
    /** True while the bound value is being set, through the subclass's setValue like any other value. */
    private boolean following;
    private final InvalidationListener<Observable> follower = new InvalidationListener<Observable>() {
        @Override
        public void invalidated(Observable observable) {
            following = true;
            try {
                setValue(bound.getValue());
            } finally {
                following = false;
            }
        }
    };

    PropertyBase(T initial) {
        this.value = initial;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public void setValue(T newValue) {
        if (bound != null && !following) {
            throw new IllegalStateException("A bound property cannot be set");
        }
        store(newValue);
    }

    private void store(T newValue) {
        T old = value;
        if (old == null ? newValue == null : old.equals(newValue)) {
            return;
        }
        value = newValue;
        fireChange(old, newValue);
        invalidate();
    }

    /** Tells the listeners the value changed from oldValue to newValue; subclasses may act around it. */
    protected void fireChange(T oldValue, T newValue) {
        PropertyHelper.fireValueChanged(helper, this, oldValue, newValue);
    }

    /** The object this property belongs to, or null. */
    public Object getBean() {
        return null;
    }

    /** The property's name, or null. */
    public String getName() {
        return null;
    }

    /** Called after each change of the value, once the listeners have heard it; subclasses react here. */
    protected void invalidate() {
    }

    /** The current value (same as getValue()). */
    public T value() {
        return value;
    }

    @Override
    public void bind(ObservableValue<? extends T> observable) {
        unbind();
        bound = observable;
        observable.addListener(follower);
        follower.invalidated(observable);
    }

    @Override
    public void unbind() {
        if (bound != null) {
            bound.removeListener(follower);
            bound = null;
        }
    }

    @Override
    public boolean isBound() {
        return bound != null;
    }

    @Override
    public void addListener(InvalidationListener listener) {
        helper = PropertyHelper.addListener(helper, listener);
    }

    @Override
    public void removeListener(InvalidationListener listener) {
        helper = PropertyHelper.removeListener(helper, listener);
    }

    @Override
    public void addListener(ChangeListener<? super T> listener) {
        helper = PropertyHelper.addListener(helper, listener);
    }

    @Override
    public void removeListener(ChangeListener<? super T> listener) {
        helper = PropertyHelper.removeListener(helper, listener);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + value + "]";
    }
}
