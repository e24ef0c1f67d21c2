/*
 * Presents a JMArray as read-only: queries, iteration, equality, hashing and text are forwarded to
 * the wrapped array, and every method that would add, set, remove, clear or merge throws
 * UnsupportedOperationException. The wrapper keeps no state beyond the wrapped reference, so
 * changes made through the original array show up in every later read through this view. Elements,
 * iterators and copies come back exactly as the wrapped array produces them and are not wrapped
 * again.
 */
package com.bralevo.jmnode.nodes.common;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMValue;

import java.util.Collection;
import java.util.Iterator;

/** A read-only view of a JMArray: reads go to it, changes throw. */
public class JMArrayROWrapper<T extends JMNode> implements JMArray<T> {

    /**
     * The array every read is sent to; fixed at construction and never replaced.
     */
    private final JMArray<T> inner;

    /**
     * Stores the given array as is, with no copy and no null check, so the view follows that
     * array's later changes.
     */
    public JMArrayROWrapper(JMArray<T> inner) {
        this.inner = inner;
    }

    @Override
    public JMNode.Type nodeType() { return inner.nodeType(); }

    /**
     * The element comes back as the wrapped array stores it, with the same cast to E, so a nested
     * array or object is not wrapped in a read-only view.
     */
    @Override
    public <E extends T> E get(int idx) { return inner.get(idx); }

    @Override
    public int size() { return inner.size(); }

    @Override
    public boolean isEmpty() { return inner.isEmpty(); }

    @Override
    public Boolean getBoolean(int idx) { return inner.getBoolean(idx); }

    @Override
    public Boolean getBoolean(int idx, Boolean def) { return inner.getBoolean(idx, def); }

    @Override
    public Double getDouble(int idx) { return inner.getDouble(idx); }

    @Override
    public Double getDouble(int idx, Double def) { return inner.getDouble(idx, def); }

    @Override
    public Float getFloat(int idx) { return inner.getFloat(idx); }

    @Override
    public Float getFloat(int idx, Float def) { return inner.getFloat(idx, def); }

    @Override
    public Integer getInt(int idx) { return inner.getInt(idx); }

    @Override
    public Integer getInt(int idx, Integer def) { return inner.getInt(idx, def); }

    @Override
    public Long getLong(int idx) { return inner.getLong(idx); }

    @Override
    public Long getLong(int idx, Long def) { return inner.getLong(idx, def); }

    @Override
    public String getString(int idx) { return inner.getString(idx); }

    @Override
    public String getString(int idx, String def) { return inner.getString(idx, def); }

    @Override
    public JMValue getValue(int idx) { return inner.getValue(idx); }

    @Override
    public JMValue getValue(int idx, JMValue defVal) { return inner.getValue(idx, defVal); }

    @Override
    public boolean isArray(int idx) { return inner.isArray(idx); }

    @Override
    public boolean isObject(int idx) { return inner.isObject(idx); }

    @Override
    public boolean isValue(int idx) { return inner.isValue(idx); }

    /**
     * Hands out the wrapped array's own iterator rather than one built here.
     */
    @Override
    public Iterator<T> iterator() { return inner.iterator(); }

    /**
     * Returns the wrapped array's copy directly, not inside a new read-only wrapper.
     */
    @Override
    public JMArray<T> copy() { return inner.copy(); }

    /**
     * Every mutator from here on throws before doing any work, so the wrapped array is never
     * changed through this view.
     */
    @Override
    public void add(Boolean data) {
        throw new UnsupportedOperationException("Read-only node");
    }

    @Override
    public void add(Number data) {
        throw new UnsupportedOperationException("Read-only node");
    }

    @Override
    public void add(String data) {
        throw new UnsupportedOperationException("Read-only node");
    }

    @Override
    public void add(T node) {
        throw new UnsupportedOperationException("Read-only node");
    }

    @Override
    public void add(int idx, T node) {
        throw new UnsupportedOperationException("Read-only node");
    }

    @Override
    @SafeVarargs
    public final void addAll(T... nodes) {
        throw new UnsupportedOperationException("Read-only node");
    }

    @Override
    public void addAll(Collection<T> nodes) {
        throw new UnsupportedOperationException("Read-only node");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Read-only node");
    }

    @Override
    public void mergeWith(JMArray<T> object) {
        throw new UnsupportedOperationException("Read-only node");
    }

    @Override
    public void remove(int idx) {
        throw new UnsupportedOperationException("Read-only node");
    }

    @Override
    public void set(int idx, T node) {
        throw new UnsupportedOperationException("Read-only node");
    }

    /**
     * Equality is the wrapped array's own, so a wrapper and its array compare alike; hashCode
     * below forwards too, keeping equal objects with equal hashes.
     */
    @Override
    public boolean equals(Object o) { return inner.equals(o); }

    @Override
    public int hashCode() { return inner.hashCode(); }

    @Override
    public String toString() { return inner.toString(); }
}
