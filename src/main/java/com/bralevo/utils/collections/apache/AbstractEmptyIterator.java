/*
 * Supplies the behaviour of an iterator over nothing, positioned as a list iterator before its
 * first element: nextIndex is 0 and previousIndex is -1. It declares no interface itself, so these
 * are plain public methods until a subclass also implements one.
 */
package com.bralevo.utils.collections.apache;

import java.util.NoSuchElementException;

/**
 * Provides an implementation of an empty iterator: there is never a next or previous element.
 */
abstract class AbstractEmptyIterator {

    protected AbstractEmptyIterator() {
        super();
    }

    public boolean hasNext() {
        return false;
    }

    public Object next() {
        throw new NoSuchElementException("Iterator contains no elements");
    }

    public boolean hasPrevious() {
        return false;
    }

    public Object previous() {
        throw new NoSuchElementException("Iterator contains no elements");
    }

    public int nextIndex() {
        return 0;
    }

    public int previousIndex() {
        return -1;
    }

    /**
     * Adding is refused as unsupported, while set, remove and the key and value accessors throw
     * IllegalStateException because no element has been returned to act on.
     */
    public void add(Object obj) {
        throw new UnsupportedOperationException("add() not supported for empty Iterator");
    }

    public void set(Object obj) {
        throw new IllegalStateException("Iterator contains no elements");
    }

    public void remove() {
        throw new IllegalStateException("Iterator contains no elements");
    }

    public Object getKey() {
        throw new IllegalStateException("Iterator contains no elements");
    }

    public Object getValue() {
        throw new IllegalStateException("Iterator contains no elements");
    }

    public Object setValue(Object value) {
        throw new IllegalStateException("Iterator contains no elements");
    }

    /**
     * With no position to move, there is nothing to rewind.
     */
    public void reset() {
        // do nothing
    }
}
