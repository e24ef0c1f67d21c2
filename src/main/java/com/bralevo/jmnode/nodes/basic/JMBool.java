/*
 * A JMBasicValue made to hold a Boolean; copy builds a new node from asBoolean, so a null value
 * stays null.
 */
package com.bralevo.jmnode.nodes.basic;

/** A boolean value. */
public class JMBool extends JMBasicValue {

    public JMBool(Boolean value) {
        super(value);
    }

    public static JMBool valueOf(Boolean value) {
        return new JMBool(value);
    }

    @Override
    public JMBool copy() {
        return new JMBool(asBoolean());
    }
}
