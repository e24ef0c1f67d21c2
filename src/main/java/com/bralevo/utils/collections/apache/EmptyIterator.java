package com.bralevo.utils.collections.apache;

import java.util.Iterator;

/**
 * An iterator implementation that is always empty.
 * <p/>
 * If a particular <code>Iterator</code> always represents an empty list,
 * this class can be used to avoid the need to create a new
 * object every time. Using this class may also assist the
 * garbage collector.
 * <p/>
 * For example, a method to return <code>ResultSet</code> rows may
 * return <code>Iterator</code> instances. Under certain query conditions, the
 * result set will be empty. In such instances, returning this class
 * instead of creating a new instance can save object creations.
 * (Assuming that the caller uses an <code>Iterator</code>
 * very shortly after creation, such as in a for loop, then the
 * object is available for immediate garbage collection.)
 *
 */
public class EmptyIterator
        extends AbstractEmptyIterator
        implements ResettableIterator {

    /**
     * Singleton instance of the iterator.
     */
    public static final ResettableIterator RESETTABLE_INSTANCE = new EmptyIterator();

    /**
     * Singleton instance of the iterator.
     */
    public static final Iterator INSTANCE = RESETTABLE_INSTANCE;

    /**
     * Constructor.
     */
    protected EmptyIterator() {
        // Protected so callers share the singletons instead of creating new ones. INSTANCE and
        // RESETTABLE_INSTANCE are the same object, typed as a plain Iterator and as a
        // ResettableIterator.
        super();
    }

}
