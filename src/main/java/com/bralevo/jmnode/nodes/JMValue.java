package com.bralevo.jmnode.nodes;

import com.bralevo.jmnode.JMNode;

/**
 * Primitive node
 */
public interface JMValue extends JMNode, Comparable<JMValue> {
    /**
     * PlayNAdapter's valueType only yields TEXT, NUMBER, BOOL or NULL.
     */
    enum Type {
        TEXT,
        NUMBER,
        BOOL,
        EXPRESSION,
        CUSTOM,
        NULL
    }

    /**
     * JMNull returns null from every no-argument conversion.
     */
    Boolean asBoolean();

    /**
     * Get as boolean
     *
     * @param defVal default value if cannot convert
     * @return value
     */
    Boolean asBoolean(Boolean defVal);

    Double asDouble();

    /**
     * Get as double
     *
     * @param defVal default value if cannot convert
     * @return value
     */
    Double asDouble(Double defVal);

    Float asFloat();

    /**
     * Get as float
     *
     * @param defVal default value if cannot convert
     * @return value
     */
    Float asFloat(Float defVal);

    Integer asInt();

    /**
     * Get as integer
     *
     * @param defVal default value if cannot convert
     * @return value
     */
    Integer asInt(Integer defVal);

    Long asLong();

    /**
     * Get as long
     *
     * @param defVal default value if cannot convert
     * @return value
     */
    Long asLong(Long defVal);

    /**
     * Only a defaulting form exists for short.
     */
    Short asShort(Short defVal);

    String asText();

    /**
     * Get as String
     *
     * @param defVal default value if cannot convert
     * @return value
     */
    String asText(String defVal);

    /**
     * Creates a copy from this node
     *
     * @return copy of this node
     */
    JMValue copy();

    /**
     * Tells if this value is null
     *
     * @return true if null
     */
    boolean isNull();

    /**
     * Set value
     *
     * @param value simple JMNode value
     */
    void set(JMValue value);

    /**
     * Set value
     *
     * @param value simple String value
     */
    void set(String value);

    /**
     * Set value
     *
     * @param value simple Number value
     */
    void set(Number value);

    /**
     * Set value
     *
     * @param value simple Boolean value
     */
    void set(Boolean value);

    /**
     * JMNull reports NULL here, and its compareTo throws instead of ordering.
     */
    Type valueType();
}
