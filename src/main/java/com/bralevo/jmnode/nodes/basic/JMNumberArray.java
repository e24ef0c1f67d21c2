/*
 * Fills the array at construction by passing each element to the inherited add(Number), so every
 * entry becomes its own JMNumber node.
 */
package com.bralevo.jmnode.nodes.basic;

/** An array node of numbers, built from a primitive or Number array. */
public class JMNumberArray extends JMBasicArray<JMNumber> {

    public JMNumberArray() {
    }

    public JMNumberArray(Number[] values) {
        for (Number v : values) {
            add(v);
        }
    }

    public JMNumberArray(float[] values) {
        for (float v : values) {
            add(v);
        }
    }

    public JMNumberArray(double[] values) {
        for (double v : values) {
            add(v);
        }
    }

    /**
     * Each int is boxed to Integer, so the node keeps that class rather than a double; long arrays
     * likewise keep Long.
     */
    public JMNumberArray(int[] values) {
        for (int v : values) {
            add(v);
        }
    }

    public JMNumberArray(long[] values) {
        for (long v : values) {
            add(v);
        }
    }
}
