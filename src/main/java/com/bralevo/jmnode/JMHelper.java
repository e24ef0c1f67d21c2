/*
 * Static null-aware type checks and casts over JMNode, plus shared empty iterators. JMNull.NULL
 * counts as null just like a Java null, so isValue, isArray and isObject are false for it. The
 * one-argument as-methods fall back to JMNull.NULL, which the compiler accepts as a JMValue, a
 * JMArray and a JMObject alike. The empty iterators are single stateless instances, returned on
 * every call.
 */
package com.bralevo.jmnode;

import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMNull;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class JMHelper {

    private JMHelper() {
    }

    /**
     * This is a reference check: only the JMNull.NULL singleton and a Java null count as null.
     */
    public static boolean isNull(JMNode node) {
        return node == null || node == JMNull.NULL;
    }

    public static boolean isNotNull(JMNode node) {
        return !isNull(node);
    }

    public static boolean isValue(JMNode node) {
        return isNotNull(node) && node instanceof JMValue;
    }

    public static boolean isArray(JMNode node) {
        return isNotNull(node) && node instanceof JMArray;
    }

    public static boolean isObject(JMNode node) {
        return isNotNull(node) && node instanceof JMObject;
    }

    /**
     * Example: asValue(JMNull.NULL, d) returns d, because isValue rejects the null singleton
     * before the cast.
     */
    public static JMValue asValue(JMNode node, JMValue defVal) {
        return isValue(node) ? (JMValue) node : defVal;
    }

    public static JMArray asArray(JMNode node, JMArray defVal) {
        return isArray(node) ? (JMArray) node : defVal;
    }

    public static JMObject asObject(JMNode node, JMObject defVal) {
        return isObject(node) ? (JMObject) node : defVal;
    }

    /**
     * Because JMNull.NULL is the default, these overloads never return a Java null, even for a
     * null argument.
     */
    public static JMValue asValue(JMNode node) {
        return asValue(node, JMNull.NULL);
    }

    public static JMArray asArray(JMNode node) {
        return asArray(node, JMNull.NULL);
    }

    public static JMObject asObject(JMNode node) {
        return asObject(node, JMNull.NULL);
    }

    public static Iterator<JMNode> noNodesIterator() {
        return NoNodesIterator.instance();
    }

    public static Iterator<String> noStringsIterator() {
        return NoStringsIterator.instance();
    }

    /**
     * Shared Iterable whose iterator() hands out the same empty iterator, so it can be looped over
     * any number of times.
     */
    private static Iterable<String> noStringsIterable = new Iterable<String>() {

        @Override
        public Iterator<String> iterator() {
            return noStringsIterator();
        }
    };

    public static Iterable<String> noStringsIterable() {
        return noStringsIterable;
    }

    /**
     * It holds no state, so one instance serves all callers.
     */
    private static class NoStringsIterator implements Iterator<String> {
        static final NoStringsIterator instance = new NoStringsIterator();

        public static NoStringsIterator instance() {
            return instance;
        }

        public boolean hasNext() {
            return false;
        }

        /**
         * Throws on every call, since hasNext is always false and the Iterator contract requires
         * NoSuchElementException once iteration is exhausted.
         */
        public String next() {
            throw new NoSuchElementException();
        }

        /**
         * Throws because, under the Iterator contract, remove is illegal until next has returned
         * an element, which never happens here.
         */
        public void remove() {
            throw new IllegalStateException();

        }
    }

    private static class NoNodesIterator implements Iterator<JMNode> {
        static final NoNodesIterator instance = new NoNodesIterator();

        public static NoNodesIterator instance() {
            return instance;
        }

        public boolean hasNext() {
            return false;
        }

        public JMNode next() {
            throw new NoSuchElementException();
        }

        public void remove() {
            throw new IllegalStateException();

        }
    }
}
