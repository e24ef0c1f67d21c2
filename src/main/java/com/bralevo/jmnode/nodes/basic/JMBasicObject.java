/*
 * Keeps named child nodes in a LinkedHashMap, so iteration, toString and copy follow insertion
 * order. Putting an existing field again replaces its node but keeps its place. Raw Strings,
 * Booleans and Numbers are wrapped in JMText, JMBool and JMNumber on put. Lookups go straight to
 * the map and pass a missing or null node to JMHelper for conversion or type checks; only get puts
 * JMNull.NULL in its place.
 */
package com.bralevo.jmnode.nodes.basic;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMNull;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** An object node: fields in the order they were put. A missing field reads as JMNull.NULL. */
@SuppressWarnings("unchecked")
public class JMBasicObject<T extends JMNode> implements JMObject<T> {

    /**
     * A key can map to null through put(field, (T) null); contains still reports that key, while
     * get treats it as missing.
     */
    private final Map<String, T> fields = new LinkedHashMap<String, T>();

    public JMBasicObject() {
    }

    public JMBasicObject(String field, T node) {
        put(field, node);
    }

    @Override
    public JMNode.Type nodeType() {
        return JMNode.Type.OBJECT;
    }

    @Override
    public void put(String field, String data) {
        fields.put(field, (T) new JMText(data));
    }

    @Override
    public void put(String field, Boolean data) {
        fields.put(field, (T) new JMBool(data));
    }

    @Override
    public void put(String field, Number data) {
        fields.put(field, (T) new JMNumber(data));
    }

    @Override
    public void put(String field, T node) {
        fields.put(field, node);
    }

    /** Puts every field of the other object; objects in both are merged field by field. */
    @Override
    public void mergeWith(JMObject<T> object) {
        for (String field : object.fields()) {
            T theirs = object.get(field);
            T mine = fields.get(field);
            // The nested object is merged in place only when both sides hold an object; in every
            // other case, including an array against an array, the other side's node replaces this
            // one. Merging {a:{x:1}} with {a:{y:2}, b:3} gives {a:{x:1, y:2}, b:3}.
            if (JMHelper.isObject(mine) && JMHelper.isObject(theirs)) {
                ((JMObject<T>) mine).mergeWith((JMObject<T>) theirs);
            } else {
                // The other object's node is stored as is, not copied, so both objects then share
                // it.
                fields.put(field, theirs);
            }
        }
    }

    @Override
    public void remove(String field) {
        fields.remove(field);
    }

    @Override
    public <E extends T> E get(String field) {
        T node = fields.get(field);
        // A missing field and a field mapped to null both read as JMNull.NULL.
        return (E) (node == null ? JMNull.NULL : node);
    }

    @Override
    public <E extends T> E get(String field, E defVal) {
        T node = fields.get(field);
        // Unlike get(String), JMHelper.isNull on the stored node decides whether defVal is
        // returned.
        return JMHelper.isNull(node) ? defVal : (E) node;
    }

    @Override
    public int size() {
        return fields.size();
    }

    @Override
    public boolean isEmpty() {
        return fields.isEmpty();
    }

    @Override
    public boolean contains(String field) {
        return fields.containsKey(field);
    }

    @Override
    public void clear() {
        fields.clear();
    }

    @Override
    public Iterator<String> fieldsIterator() {
        // Iterates the live key set, so calling remove on this iterator drops the field from this
        // object.
        return fields.keySet().iterator();
    }

    @Override
    public Iterable<String> fields() {
        // Returns the live key set, not a copy: changes to this object show through it, and
        // changing the object while looping over it can throw ConcurrentModificationException.
        return fields.keySet();
    }

    private JMValue value(String field) {
        // Every typed getter below shares this path, so a missing field reaches JMHelper.asValue
        // as null.
        return JMHelper.asValue(fields.get(field));
    }

    @Override
    public Boolean getBoolean(String field) {
        return value(field).asBoolean();
    }

    @Override
    public Boolean getBoolean(String field, Boolean def) {
        return value(field).asBoolean(def);
    }

    @Override
    public Double getDouble(String field) {
        return value(field).asDouble();
    }

    @Override
    public Double getDouble(String field, Double def) {
        return value(field).asDouble(def);
    }

    @Override
    public Float getFloat(String field) {
        return value(field).asFloat();
    }

    @Override
    public Float getFloat(String field, Float def) {
        return value(field).asFloat(def);
    }

    @Override
    public Integer getInt(String field) {
        return value(field).asInt();
    }

    @Override
    public Integer getInt(String field, Integer def) {
        return value(field).asInt(def);
    }

    @Override
    public Long getLong(String field) {
        return value(field).asLong();
    }

    @Override
    public Long getLong(String field, Long def) {
        return value(field).asLong(def);
    }

    @Override
    public String getString(String field) {
        return value(field).asText();
    }

    @Override
    public String getString(String field, String def) {
        return value(field).asText(def);
    }

    @Override
    public JMValue getValue(String field) {
        return value(field);
    }

    @Override
    public JMValue getValue(String field, JMValue defVal) {
        // Passes the default to JMHelper, so the caller chooses what a missing field gives.
        return JMHelper.asValue(fields.get(field), defVal);
    }

    @Override
    public boolean isValue(String field) {
        return JMHelper.isValue(fields.get(field));
    }

    @Override
    public boolean isArray(String field) {
        return JMHelper.isArray(fields.get(field));
    }

    @Override
    public boolean isObject(String field) {
        return JMHelper.isObject(fields.get(field));
    }

    @Override
    public Iterator<T> iterator() {
        return fields.values().iterator();
    }

    @Override
    public JMObject<T> copy() {
        JMBasicObject<T> copy = new JMBasicObject<T>();
        for (Map.Entry<String, T> e : fields.entrySet()) {
            // Keeps the key order and null entries, and copies each non-null node through its own
            // copy method.
            copy.fields.put(e.getKey(), e.getValue() == null ? null : (T) e.getValue().copy());
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        // Map equality ignores order, so {a:1, b:2} equals {b:2, a:1} even though their toString
        // output differs.
        return o instanceof JMBasicObject && fields.equals(((JMBasicObject<?>) o).fields);
    }

    @Override
    public int hashCode() {
        return fields.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, T> e : fields.entrySet()) {
            if (sb.length() > 1) sb.append(", ");
            // Keys are quoted through JMText.appendQuoted, values use their own toString, and a
            // null node prints as null.
            JMText.appendQuoted(sb, e.getKey());
            sb.append(": ").append(String.valueOf(e.getValue()));
        }
        return sb.append('}').toString();
    }
}
