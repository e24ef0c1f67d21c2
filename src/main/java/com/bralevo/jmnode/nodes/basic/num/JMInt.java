/*
 * An int number node; its copy is a new node built from whatever asInt returns for this one.
 */
package com.bralevo.jmnode.nodes.basic.num;

import com.bralevo.jmnode.nodes.basic.JMNumber;

/** An int value. */
public class JMInt extends JMNumber {

    public JMInt(Integer value) {
        super(value);
    }

    @Override
    public JMInt copy() {
        return new JMInt(asInt());
    }
}
