package com.bralevo.utils.collections.apache;

import java.util.Iterator;

/**
 * Defines an iterator that can be reset back to an initial state.
 * <p/>
 * This interface allows an iterator to be repeatedly used.
 *
 */
public interface ResettableIterator extends Iterator {

    /**
     * Resets the iterator back to the start.
     *
     * @throws UnsupportedOperationException if {@link #reset} is
     *                                       not a supported operation of this iterator
     */
    void reset();

}
