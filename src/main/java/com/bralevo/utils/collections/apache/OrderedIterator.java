package com.bralevo.utils.collections.apache;

import java.util.Iterator;

/**
 * Defines an iterator that operates over an ordered collection.
 * <p/>
 * This iterator allows both forward and reverse iteration through the collection.
 *
 */
public interface OrderedIterator extends Iterator {

    /**
     * Checks if there are previous elements that can be iterated to.
     *
     * @return <code>true</code> if the iterator has previous elements
     */
    boolean hasPrevious();

    /**
     * Gets the previous element from the collection.
     *
     * @return the previous element in the iteration
     * @throws java.util.NoSuchElementException
     *          if the iteration is finished
     */
    Object previous();
}
