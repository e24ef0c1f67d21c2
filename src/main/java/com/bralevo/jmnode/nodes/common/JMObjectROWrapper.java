/*
 * Presents a JMObject as read-only: field lookups, presence and type checks, typed getters with
 * defaults, field and value iteration, equality, hashing and text all go to the wrapped object.
 * Every put, remove, clear or merge throws UnsupportedOperationException and leaves the wrapped
 * object as it was. Only the wrapped reference is held, so reads always reflect that object's
 * current fields, and nodes or iterators it returns are handed out unwrapped.
 */
package com.bralevo.jmnode.nodes.common;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;

import java.util.Iterator;

/** A read-only view of a JMObject: reads go to it, changes throw. */
public class JMObjectROWrapper<T extends JMNode> implements JMObject<T> {

    /**
     * The object every read is sent to; set once by the constructor.
     */
    private final JMObject<T> inner;

    /**
     * Keeps the given object by reference, without copying or a null check, so later edits made
     * through it are visible here.
     */
    public JMObjectROWrapper(JMObject<T> inner) {
        this.inner = inner;
    }

    @Override
    public JMNode.Type nodeType() { return inner.nodeType(); }

    /**
     * Returns the field's node as the wrapped object gives it, cast to E; nested arrays and
     * objects are not wrapped read-only.
     */
    @Override
    public <E extends T> E get(String field) { return inner.get(field); }

    @Override
    public <E extends T> E get(String field, E defVal) { return inner.get(field, defVal); }

    @Override
    public int size() { return inner.size(); }

    @Override
    public boolean isEmpty() { return inner.isEmpty(); }

    @Override
    public boolean contains(String field) { return inner.contains(field); }

    /**
     * Both the field-name iterator and fields() come straight from the wrapped object, not through
     * this view.
     */
    @Override
    public Iterator<String> fieldsIterator() { return inner.fieldsIterator(); }

    @Override
    public Iterable<String> fields() { return inner.fields(); }

    @Override
    public Boolean getBoolean(String field) { return inner.getBoolean(field); }

    @Override
    public Boolean getBoolean(String field, Boolean def) { return inner.getBoolean(field, def); }

    @Override
    public Double getDouble(String field) { return inner.getDouble(field); }

    @Override
    public Double getDouble(String field, Double def) { return inner.getDouble(field, def); }

    @Override
    public Float getFloat(String field) { return inner.getFloat(field); }

    @Override
    public Float getFloat(String field, Float def) { return inner.getFloat(field, def); }

    @Override
    public Integer getInt(String field) { return inner.getInt(field); }

    @Override
    public Integer getInt(String field, Integer def) { return inner.getInt(field, def); }

    @Override
    public Long getLong(String field) { return inner.getLong(field); }

    @Override
    public Long getLong(String field, Long def) { return inner.getLong(field, def); }

    @Override
    public String getString(String field) { return inner.getString(field); }

    @Override
    public String getString(String field, String def) { return inner.getString(field, def); }

    @Override
    public JMValue getValue(String field) { return inner.getValue(field); }

    @Override
    public JMValue getValue(String field, JMValue defVal) { return inner.getValue(field, defVal); }

    @Override
    public boolean isValue(String field) { return inner.isValue(field); }

    @Override
    public boolean isArray(String field) { return inner.isArray(field); }

    @Override
    public boolean isObject(String field) { return inner.isObject(field); }

    /**
     * Iterates the field values with the wrapped object's own iterator.
     */
    @Override
    public Iterator<T> iterator() { return inner.iterator(); }

    /**
     * The copy is the wrapped object's own copy, returned without a read-only wrapper around it.
     */
    @Override
    public JMObject<T> copy() { return inner.copy(); }

    /**
     * Each put overload and every mutator below throws at once, before touching the wrapped
     * object.
     */
    @Override
    public void put(String field, String data) {
        throw new UnsupportedOperationException("Read-only node");
    }

    @Override
    public void put(String field, Boolean data) {
        throw new UnsupportedOperationException("Read-only node");
    }

    @Override
    public void put(String field, Number data) {
        throw new UnsupportedOperationException("Read-only node");
    }

    @Override
    public void put(String field, T node) {
        throw new UnsupportedOperationException("Read-only node");
    }

    @Override
    public void mergeWith(JMObject<T> object) {
        throw new UnsupportedOperationException("Read-only node");
    }

    @Override
    public void remove(String field) {
        throw new UnsupportedOperationException("Read-only node");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Read-only node");
    }

    /**
     * Equality and hashCode both forward, so the wrapper compares and hashes just as its object
     * does.
     */
    @Override
    public boolean equals(Object o) { return inner.equals(o); }

    @Override
    public int hashCode() { return inner.hashCode(); }

    @Override
    public String toString() { return inner.toString(); }
}
