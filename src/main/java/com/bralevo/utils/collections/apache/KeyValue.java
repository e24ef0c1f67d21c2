package com.bralevo.utils.collections.apache;

/**
 * Defines a simple key value pair.
 * <p/>
 * A Map Entry has considerable additional semantics over and above a simple key-value pair.
 * This interface defines the minimum key value, with just the two get methods.
 *
 */
public interface KeyValue {

    /**
     * Gets the key from the pair.
     * <p/>
     *
     * @return the key
     */
    Object getKey();

    /**
     * Gets the value from the pair.
     * <p/>
     *
     * @return the value
     */
    Object getValue();
}
