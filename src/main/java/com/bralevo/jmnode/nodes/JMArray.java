package com.bralevo.jmnode.nodes;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.basic.JMBasicArray;
import com.bralevo.jmnode.nodes.common.JMArrayROWrapper;

import java.util.Collection;

/**
 * An ordered list of nodes that also iterates over its items.
 */
public interface JMArray<T extends JMNode> extends JMNode, Iterable<T> {
    /**
     * A shared read-only wrapper around an empty basic array. The raw type needs the unchecked
     * suppression.
     */
    @SuppressWarnings("unchecked")
    JMArray<?> EMPTY = new JMArrayROWrapper(new JMBasicArray());

    /**
     * Adds raw values directly, without building a node first.
     */
    void add(Boolean data);

    void add(Number data);

    void add(String data);

    /**
     * Add node to array
     *
     * @param node node
     */
    void add(T node);

    /**
     * Add node to position
     *
     * @param idx  position
     * @param node node
     */
    void add(int idx, T node);

    /**
     * Add collection of nodes to array
     *
     * @param nodes nodes collection
     */
    void addAll(T... nodes);

    void addAll(Collection<T> nodes);

    void clear();

    /**
     * Merge with other array
     *
     * @param object other array object
     */
    void mergeWith(JMArray<T> object);

    /**
     * Remove item at index
     *
     * @param idx position
     */
    void remove(int idx);

    /**
     * Replace existing item
     *
     * @param idx  position
     * @param node new node data
     */
    void set(int idx, T node);

    /**
     * Get item by index
     *
     * @param idx position
     * @return item at position
     */
    <E extends T> E get(int idx);

    /**
     * Get size of array. Counts items
     *
     * @return size
     */
    int size();

    boolean isEmpty();

    /**
     * Each typed getter has a form that takes a default, which is returned when the item cannot be
     * converted.
     */
    Boolean getBoolean(int idx);

    Boolean getBoolean(int idx, Boolean def);

    Double getDouble(int idx);

    Double getDouble(int idx, Double def);

    Float getFloat(int idx);

    Float getFloat(int idx, Float def);

    Integer getInt(int idx);

    Integer getInt(int idx, Integer def);

    Long getLong(int idx);

    Long getLong(int idx, Long def);

    String getString(int idx);

    String getString(int idx, String def);

    JMValue getValue(int idx);

    JMValue getValue(int idx, JMValue defVal);

    /**
     * Item type checks. JSONFormatter uses isObject to decide whether an item starts on a new
     * line.
     */
    boolean isArray(int idx);

    boolean isObject(int idx);

    boolean isValue(int idx);

    /**
     * Returns a new array of the same item type.
     */
    JMArray<T> copy();
}
