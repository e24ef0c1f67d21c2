package com.bralevo.jmnode.nodes;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.jmnode.nodes.common.JMObjectROWrapper;

import java.util.Iterator;

/**
 * A map-like node keyed by field name. Iterating it yields the field values, while fields() gives
 * the names.
 */
public interface JMObject<T extends JMNode> extends JMNode, Iterable<T> {
    /**
     * A shared read-only wrapper around an empty basic object.
     */
    @SuppressWarnings("unchecked")
    JMObject<JMNode> EMPTY = new JMObjectROWrapper(new JMBasicObject());

    /**
     * Put into field
     *
     * @param field field name
     * @param data  text value
     */
    void put(String field, String data);

    /**
     * Put into field
     *
     * @param field field name
     * @param data  boolean value
     */
    void put(String field, Boolean data);

    /**
     * Put into field
     *
     * @param field field name
     * @param data  number value
     */
    void put(String field, Number data);

    /**
     * Put into field
     *
     * @param field field name
     * @param node  node value
     */
    void put(String field, T node);

    /**
     * Merge with other object
     *
     * @param object other object
     */
    void mergeWith(JMObject<T> object);

    /**
     * Remove field
     *
     * @param field field
     */
    void remove(String field);

    <E extends T> E get(String field);

    <E extends T> E get(String field, E defVal);

    /**
     * Get fields count
     *
     * @return fields count
     */
    int size();

    boolean isEmpty();

    boolean contains(String field);

    /**
     * Clear all fields
     */
    void clear();

    Iterator<String> fieldsIterator();

    /**
     * Enumerate names of all fields
     */
    Iterable<String> fields();

    /**
     * Typed field getters. The form with a default returns it when the field cannot be converted.
     */
    Boolean getBoolean(String field);

    Boolean getBoolean(String field, Boolean def);

    Double getDouble(String field);

    Double getDouble(String field, Double def);

    Float getFloat(String field);

    Float getFloat(String field, Float def);

    Integer getInt(String field);

    Integer getInt(String field, Integer def);

    Long getLong(String field);

    Long getLong(String field, Long def);

    String getString(String field);

    String getString(String field, String def);

    JMValue getValue(String field);

    JMValue getValue(String field, JMValue defVal);

    /**
     * Field type checks. JSONFormatter uses isValue to choose an object's default folding.
     */
    boolean isValue(String field);

    boolean isArray(String field);

    boolean isObject(String field);

    /**
     * Yields field values, not names; use fields() or fieldsIterator() for names.
     */
    @Override
    Iterator<T> iterator();

    /**
     * Returns a new object of the same node type.
     */
    JMObject<T> copy();
}
