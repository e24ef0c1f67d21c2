/*
 * A long number node; its copy is a new node built from whatever asLong returns for this one.
 */
package com.bralevo.jmnode.nodes.basic.num;

import com.bralevo.jmnode.nodes.basic.JMNumber;

/** A long value. */
public class JMLong extends JMNumber {

    public JMLong(Long value) {
        super(value);
    }

    @Override
    public JMLong copy() {
        return new JMLong(asLong());
    }
}
