package com.bralevo.jmnode.nodes.basic;

/** A number value (kept as a double unless a subclass keeps an int or a long). */
public class JMNumber extends JMBasicValue {

    public JMNumber(Number value) {
        super(value);
    }

    public static JMNumber valueOf(Number value) {
        return new JMNumber(value == null ? null : (Number) value.doubleValue());
    }

    @Override
    public JMNumber copy() {
        return new JMNumber((Number) value);
    }
}
