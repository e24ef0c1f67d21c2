/*
 * Stores child nodes in an ArrayList and wraps raw Booleans, Numbers and Strings in JMBool,
 * JMNumber and JMText as they are added. Index reads go through the private node helper, which
 * turns an out-of-range index into null. get then puts JMNull.NULL in its place, while the typed
 * getters hand that null to JMHelper.asValue for conversion. Writes by index (add at an index,
 * set, remove) use the list directly, so they throw on a bad index instead of falling back.
 */
package com.bralevo.jmnode.nodes.basic;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMNull;
import com.bralevo.jmnode.nodes.JMValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** An array node. An index out of range reads as JMNull.NULL. */
@SuppressWarnings("unchecked")
public class JMBasicArray<T extends JMNode> implements JMArray<T> {

    /**
     * Entries may be null, because add and set do not check; copy and toString both allow for null
     * entries.
     */
    private final List<T> items = new ArrayList<T>();

    public JMBasicArray() {
    }

    /**
     * The elements go into this array's own list, so later changes to the source collection do not
     * reach this array, but the nodes themselves are shared.
     */
    public JMBasicArray(Collection<T> source) {
        items.addAll(source);
    }

    @Override
    public JMNode.Type nodeType() {
        return JMNode.Type.ARRAY;
    }

    @Override
    public void add(Boolean data) {
        // The cast is unchecked, so the wrapper is stored whatever T is.
        items.add((T) new JMBool(data));
    }

    @Override
    public void add(Number data) {
        items.add((T) new JMNumber(data));
    }

    @Override
    public void add(String data) {
        items.add((T) new JMText(data));
    }

    @Override
    public void add(T node) {
        items.add(node);
    }

    @Override
    public void add(int idx, T node) {
        items.add(idx, node);
    }

    @Override
    public void addAll(T... nodes) {
        Collections.addAll(items, nodes);
    }

    @Override
    public void addAll(Collection<T> nodes) {
        items.addAll(nodes);
    }

    @Override
    public void clear() {
        items.clear();
    }

    /** Appends the other array's items. */
    @Override
    public void mergeWith(JMArray<T> object) {
        // Adds the same node references, not copies, so both arrays then share those children.
        for (T item : object) {
            items.add(item);
        }
    }

    @Override
    public void remove(int idx) {
        items.remove(idx);
    }

    @Override
    public void set(int idx, T node) {
        items.set(idx, node);
    }

    private T node(int idx) {
        // Turns any index outside 0..size-1 into null instead of letting ArrayList throw; for size
        // 3, indices -1 and 3 both give null.
        return idx >= 0 && idx < items.size() ? items.get(idx) : null;
    }

    @Override
    public <E extends T> E get(int idx) {
        T node = node(idx);
        // A stored null entry also reads as JMNull.NULL, the same as a missing index.
        return (E) (node == null ? JMNull.NULL : node);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    private JMValue value(int idx) {
        // Every typed getter below goes through here, so an index out of range reaches
        // JMHelper.asValue as null.
        return JMHelper.asValue(node(idx));
    }

    @Override
    public Boolean getBoolean(int idx) {
        return value(idx).asBoolean();
    }

    @Override
    public Boolean getBoolean(int idx, Boolean def) {
        return value(idx).asBoolean(def);
    }

    @Override
    public Double getDouble(int idx) {
        return value(idx).asDouble();
    }

    @Override
    public Double getDouble(int idx, Double def) {
        return value(idx).asDouble(def);
    }

    @Override
    public Float getFloat(int idx) {
        return value(idx).asFloat();
    }

    @Override
    public Float getFloat(int idx, Float def) {
        return value(idx).asFloat(def);
    }

    @Override
    public Integer getInt(int idx) {
        return value(idx).asInt();
    }

    @Override
    public Integer getInt(int idx, Integer def) {
        return value(idx).asInt(def);
    }

    @Override
    public Long getLong(int idx) {
        return value(idx).asLong();
    }

    @Override
    public Long getLong(int idx, Long def) {
        return value(idx).asLong(def);
    }

    @Override
    public String getString(int idx) {
        return value(idx).asText();
    }

    @Override
    public String getString(int idx, String def) {
        return value(idx).asText(def);
    }

    @Override
    public JMValue getValue(int idx) {
        return value(idx);
    }

    @Override
    public JMValue getValue(int idx, JMValue defVal) {
        // Unlike getValue(int), this passes the default to JMHelper, so the caller chooses what a
        // missing index gives.
        return JMHelper.asValue(node(idx), defVal);
    }

    @Override
    public boolean isArray(int idx) {
        return JMHelper.isArray(node(idx));
    }

    @Override
    public boolean isObject(int idx) {
        return JMHelper.isObject(node(idx));
    }

    @Override
    public boolean isValue(int idx) {
        return JMHelper.isValue(node(idx));
    }

    @Override
    public JMArray<T> copy() {
        // Each child is copied through its own copy method and null entries stay null, so the new
        // list holds no shared node references.
        JMBasicArray<T> copy = new JMBasicArray<T>();
        for (T item : items) {
            copy.items.add(item == null ? null : (T) item.copy());
        }
        return copy;
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another JMBasicArray, of any element type, with equal items in the same
        // order; hashCode uses the same list, so the two agree.
        return o instanceof JMBasicArray && items.equals(((JMBasicArray<?>) o).items);
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (T item : items) {
            // A length above 1 means an item already follows the opening bracket, so a separator
            // is needed: two items print as [a, b].
            if (sb.length() > 1) sb.append(", ");
            sb.append(String.valueOf(item));
        }
        return sb.append(']').toString();
    }
}
