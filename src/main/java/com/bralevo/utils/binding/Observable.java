package com.bralevo.utils.binding;

import com.bralevo.utils.binding.listeners.InvalidationListener;

/** Something whose listeners are told when it becomes invalid (changes). */
public interface Observable {

    void addListener(InvalidationListener listener);

    void removeListener(InvalidationListener listener);
}
