package com.bralevo.utils.collections.apache;

import java.util.Map;

/**
 * Defines a map that is bounded in size.
 * <p/>
 * The size of the map may grow to the bound, but no further.
 * Implementations should remove an entry upon maximum size being reached.
 *
 */
public interface BoundedMap extends Map {

    /**
     * Checks whether the map in full.
     *
     * @return true if the map is full
     */
    boolean isFull();

    /**
     * Gets the maximum size of the map (the bound).
     *
     * @return the maximum number of elements the map can hold
     */
    int maxSize();

}
