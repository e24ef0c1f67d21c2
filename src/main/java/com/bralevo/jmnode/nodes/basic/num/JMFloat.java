/*
 * A float number node whose copy reads the stored value back through Number.floatValue into a new
 * node, passing null through unchanged.
 */
package com.bralevo.jmnode.nodes.basic.num;

import com.bralevo.jmnode.nodes.basic.JMNumber;

/** A float value. */
public class JMFloat extends JMNumber {

    public JMFloat(Float value) {
        super(value);
    }

    @Override
    public JMFloat copy() {
        return new JMFloat(value == null ? null : ((Number) value).floatValue());
    }
}
