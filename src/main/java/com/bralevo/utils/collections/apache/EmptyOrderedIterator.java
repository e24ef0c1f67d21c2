package com.bralevo.utils.collections.apache;

/**
 * An iterator implementation that is always empty.
 * <p/>
 * If a particular <code>OrderedIterator</code> always represents an empty list,
 * this class can be used to avoid the need to create a new
 * object every time. Using this class may also assist the
 * garbage collector.
 * <p/>
 * For example, a method to return <code>ResultSet</code> rows may
 * return <code>OrderedIterator</code> instances. Under certain query conditions, the
 * result set will be empty. In such instances, returning this class
 * instead of creating a new instance can save object creations.
 * (Assuming that the caller uses an <code>OrderedIterator</code>
 * very shortly after creation, such as in a for loop, then the
 * object is available for immediate garbage collection.)
 *
 */
public class EmptyOrderedIterator
        extends AbstractEmptyIterator
        implements OrderedIterator, ResettableIterator {

    /**
     * Singleton instance of the iterator.
     */
    public static final OrderedIterator INSTANCE = new EmptyOrderedIterator();

    /**
     * Constructor.
     */
    protected EmptyOrderedIterator() {
        // Protected so callers share INSTANCE. That one object is also a ResettableIterator, but
        // INSTANCE is typed only as OrderedIterator, so callers must cast to reach reset.
        super();
    }

}
