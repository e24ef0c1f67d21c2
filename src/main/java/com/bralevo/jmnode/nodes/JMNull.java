/*
 * Provides one shared node that stands for JSON null and also satisfies the array, object and
 * value interfaces. Any lookup can therefore return it, and callers may chain further reads
 * without checking for null. Reads give empty answers: size 0, isEmpty true, the NULL node itself
 * from get and getValue, or the caller's default from typed getters and conversions. Every mutator
 * throws UnsupportedOperationException with a message naming the rejected input. Equality is
 * identity, backed by the private constructor.
 */
package com.bralevo.jmnode.nodes;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;

import java.util.Collection;
import java.util.Iterator;

/**
 * Implements JMArray and JMObject as raw types, so methods such as add and put take plain JMNode
 * and match the erased generic signatures.
 */
public class JMNull implements JMNode, JMArray, JMObject, JMValue {
    /**
     * The only instance; equals and hashCode rely on there being exactly one.
     */
    public static final JMNull NULL = new JMNull();

    private JMNull() {
    }

    @Override
    public JMNode.Type nodeType() {
        return JMNode.Type.NULL;
    }

    /**
     * There is no state to duplicate, so the copy is the singleton itself.
     */
    @Override
    public JMNull copy() {
        return this;
    }

    /**
     * Returns null rather than a string. String.valueOf on this node therefore yields null, while
     * string concatenation and StringBuilder.append print the text null.
     */
    @Override
    public String toString() {
        return null;
    }

    /**
     * True only for the NULL singleton itself.
     */
    @Override
    public boolean equals(Object o) {
        return o == NULL;
    }

    /**
     * Constant, which stays consistent with equals because only one instance exists.
     */
    @Override
    public int hashCode() {
        return 1237;
    }

    /**
     * Unsupported like every mutator below; the message embeds the rejected node.
     */
    @Override
    public void add(JMNode node) {
        throw new UnsupportedOperationException("Try add element to NULL node. Node:\n" + node);
    }

    @Override
    public void add(int idx, JMNode node) {
        throw new UnsupportedOperationException("Try add element to NULL node. Node:\n" + node);
    }

    @Override
    public void addAll(JMNode... nodes) {
        throw new UnsupportedOperationException("Try to operate with NULL node.");
    }

    @Override
    public void addAll(Collection nodes) {
        throw new UnsupportedOperationException("Try to operate with NULL node.");
    }

    @Override
    public void remove(int idx) {
        throw new UnsupportedOperationException("Try to operate with NULL node.");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Try to operate with NULL node.");
    }

    @Override
    public void mergeWith(JMArray object) {
        throw new UnsupportedOperationException("Try to operate with NULL node.");
    }

    @Override
    public void mergeWith(JMObject object) {
        throw new UnsupportedOperationException("Try to operate with NULL node.");
    }

    @Override
    public void set(int idx, JMNode node) {
        throw new UnsupportedOperationException("Try to operate with NULL node.");
    }

    /**
     * Any index, even a negative one, returns NULL rather than throwing.
     */
    @Override
    public JMNode get(int idx) {
        return NULL;
    }

    @Override
    public boolean isValue(int idx) { return false; }

    @Override
    public boolean isArray(int idx) { return false; }

    @Override
    public boolean isObject(int idx) { return false; }

    /**
     * The index is ignored and the caller's default is returned, whereas the one-argument getValue
     * returns NULL.
     */
    @Override
    public JMValue getValue(int idx, JMValue defVal) { return defVal; }

    @Override
    public JMValue getValue(int idx) {
        return NULL;
    }

    @Override
    public void add(String data) {
        throw new UnsupportedOperationException("Try to operate with NULL node.");
    }

    @Override
    public void add(Boolean data) {
        throw new UnsupportedOperationException("Try to operate with NULL node.");
    }

    @Override
    public void add(Number data) {
        throw new UnsupportedOperationException("Try to operate with NULL node.");
    }

    @Override
    public String getString(int idx, String def) {
        // getValue gives NULL, whose asText returns def, so getString(3, "x") yields "x"; the
        // numeric and boolean getters below follow the same chain.
        return getValue(idx).asText(def);
    }

    @Override
    public Boolean getBoolean(int idx, Boolean def) {
        return getValue(idx).asBoolean(def);
    }

    @Override
    public Integer getInt(int idx, Integer def) {
        return getValue(idx).asInt(def);
    }

    @Override
    public Long getLong(int idx, Long def) {
        return getValue(idx).asLong(def);
    }

    @Override
    public Float getFloat(int idx, Float def) {
        return getValue(idx).asFloat(def);
    }

    @Override
    public Double getDouble(int idx, Double def) {
        return getValue(idx).asDouble(def);
    }

    @Override
    public String getString(int idx) {
        // Passes a null default, so each one-argument typed getter by index returns null.
        return getString(idx, null);
    }

    @Override
    public Boolean getBoolean(int idx) {
        return getBoolean(idx, null);
    }

    @Override
    public Integer getInt(int idx) {
        return getInt(idx, null);
    }

    @Override
    public Long getLong(int idx) {
        return getLong(idx, null);
    }

    @Override
    public Float getFloat(int idx) {
        return getFloat(idx, null);
    }

    @Override
    public Double getDouble(int idx) {
        return getDouble(idx, null);
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public JMNode get(String field) {
        return NULL;
    }

    /**
     * Returns NULL even when defVal is given, unlike getValue(field, defVal), which returns
     * defVal.
     */
    @Override
    public JMNode get(String field, JMNode defVal) {
        return NULL;
    }

    @Override
    public boolean isValue(String field) { return false; }

    @Override
    public boolean isArray(String field) { return false; }

    @Override
    public boolean isObject(String field) { return false; }

    @Override
    public JMValue getValue(String field, JMValue defVal) {
        return defVal;
    }

    @Override
    public JMValue getValue(String field) {
        return NULL;
    }

    @Override
    public String getString(String field, String def) {
        // Same chain as the index getters: getValue(field) gives NULL, whose conversion returns
        // def.
        return getValue(field).asText(def);
    }

    @Override
    public Boolean getBoolean(String field, Boolean def) {
        return getValue(field).asBoolean(def);
    }

    @Override
    public Integer getInt(String field, Integer def) {
        return getValue(field).asInt(def);
    }

    @Override
    public Long getLong(String field, Long def) {
        return getValue(field).asLong(def);
    }

    @Override
    public Float getFloat(String field, Float def) {
        return getValue(field).asFloat(def);
    }

    @Override
    public Double getDouble(String field, Double def) {
        return getValue(field).asDouble(def);
    }

    @Override
    public String getString(String field) {
        // A null default again, so the one-argument field getters all return null.
        return getString(field, null);
    }

    @Override
    public Boolean getBoolean(String field) {
        return getBoolean(field, null);
    }

    @Override
    public Integer getInt(String field) {
        return getInt(field, null);
    }

    @Override
    public Long getLong(String field) {
        return getLong(field, null);
    }

    @Override
    public Float getFloat(String field) {
        return getFloat(field, null);
    }

    @Override
    public Double getDouble(String field) {
        return getDouble(field, null);
    }

    @Override
    public void put(String field, String data) {
        // Each put throws; the message carries both the field name and the rejected data.
        throw new UnsupportedOperationException("Try add element to NULL node. Field:" + field + ", data:\n" + data);
    }

    @Override
    public void put(String field, Boolean data) {
        throw new UnsupportedOperationException("Try add element to NULL node. Field:" + field + ", data:\n" + data);
    }

    @Override
    public void put(String field, Number data) {
        throw new UnsupportedOperationException("Try add element to NULL node. Field:" + field + ", data:\n" + data);
    }

    @Override
    public void put(String field, JMNode node) {
        throw new UnsupportedOperationException("Try add element to NULL node. Field:" + field + ", node:\n" + node);
    }

    @Override
    public void remove(String field) {
        throw new UnsupportedOperationException("Try to remove field from NULL node. Field:" + field);
    }

    @Override
    public boolean contains(String field) {
        // Reports no fields, matching size 0 and isEmpty true.
        return false;
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public Iterator<String> fieldsIterator() {
        // Field enumeration and node iteration delegate to JMHelper's shared iterators and
        // iterables.
        return JMHelper.noStringsIterator();
    }

    @Override
    public Iterable<String> fields() {
        return JMHelper.noStringsIterable();
    }

    @Override
    public Iterator iterator() {
        return JMHelper.noNodesIterator();
    }

    @Override
    public boolean isNull() {
        // Lets callers holding a JMValue detect this node without comparing to NULL.
        return true;
    }

    @Override
    public Boolean asBoolean(Boolean defVal) {
        // Each conversion that takes a default, including asShort, returns that default unchanged.
        return defVal;
    }

    @Override
    public Short asShort(Short defVal) {
        return defVal;
    }

    @Override
    public Integer asInt(Integer defVal) {
        return defVal;
    }

    @Override
    public Float asFloat(Float defVal) {
        return defVal;
    }

    @Override
    public Double asDouble(Double defVal) {
        return defVal;
    }

    @Override
    public Long asLong(Long defVal) {
        return defVal;
    }

    @Override
    public String asText(String defVal) {
        return defVal;
    }

    @Override
    public Boolean asBoolean() {
        // Conversions without a default return null.
        return null;
    }

    @Override
    public Integer asInt() {
        return null;
    }

    @Override
    public Float asFloat() {
        return null;
    }

    @Override
    public Double asDouble() {
        return null;
    }

    @Override
    public Long asLong() {
        return null;
    }

    @Override
    public String asText() {
        return null;
    }

    @Override
    public void set(JMValue val) {
        // Value setters throw, so the singleton can never be turned into a real value.
        throw new UnsupportedOperationException("Try to set value to NULL node, value: " + val);
    }

    @Override
    public void set(String val) {
        throw new UnsupportedOperationException("Try to set value to NULL node, value: " + val);
    }

    @Override
    public void set(Number val) {
        throw new UnsupportedOperationException("Try to set value to NULL node, value: " + val);
    }

    @Override
    public void set(Boolean val) {
        throw new UnsupportedOperationException("Try to set value to NULL node, value: " + val);
    }

    @Override
    public int compareTo(JMValue o) {
        // Throws for any argument, so a sort over values that include this node fails as soon as
        // it is compared.
        throw new UnsupportedOperationException("JMNull can't be compared");
    }

    /**
     * Reports NULL for both the node type and the value type, so switches on either reach their
     * NULL case.
     */
    @Override
    public JMValue.Type valueType() {
        return JMValue.Type.NULL;
    }
}
