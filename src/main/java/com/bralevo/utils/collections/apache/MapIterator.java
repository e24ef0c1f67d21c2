package com.bralevo.utils.collections.apache;

import java.util.Iterator;

/**
 * Defines an iterator that operates over a <code>Map</code>.
 * <p/>
 * This iterator is a special version designed for maps. It can be more
 * efficient to use this rather than an entry set iterator.
 * <p/>
 * While the iterator is valid the methods <code>getKey</code>, <code>getValue</code>
 * and <code>setValue</code> can be used. Any other use may result in unexpected results.
 *
 */
public interface MapIterator extends Iterator {

    /**
     * Checks to see if there are more entries still to be iterated.
     *
     * @return <code>true</code> if the iterator has more elements
     */
    boolean hasNext();

    /**
     * Gets the next <em>key</em> from the <code>Map</code>.
     *
     * @return the next key in the iteration
     * @throws java.util.NoSuchElementException
     *          if the iteration is finished
     */
    Object next();

    /**
     * Gets the current key, which is the key returned by the last call
     * to <code>next()</code>.
     *
     * @return the current key
     * @throws IllegalStateException if <code>next()</code> has not yet been called
     * @throws IllegalStateException if <code>remove()</code> has been called since the
     *                               last call to <code>next()</code>
     */
    Object getKey();

    /**
     * Gets the current value, which is the value associated with the last key
     * returned by <code>next()</code>.
     *
     * @return the current value
     * @throws IllegalStateException if <code>next()</code> has not yet been called
     * @throws IllegalStateException if <code>remove()</code> has been called since the
     *                               last call to <code>next()</code>
     */
    Object getValue();

    /**
     * Removes the current key-value mapping from the underlying <code>Map</code>
     * (optional operation). This sets getKey() and getValue() to null.
     * <p/>
     *
     * @throws UnsupportedOperationException if remove is not supported by the map
     * @throws IllegalStateException         if <code>next()</code> has not yet been called
     * @throws IllegalStateException         if <code>remove()</code> has already been called since the
     *                                       last call to <code>next()</code>
     */
    void remove();

    /**
     * Sets the value associated with the current key (optional operation).
     *
     * @param value the new value
     * @return the previous value
     */
    Object setValue(Object value);
}
