package com.bralevo.jmnode.formatters;

import com.bralevo.jmnode.JMNode;

/**
 * JMNode formatter. Formats JMNode data as text
 */
public interface JMFormatter {
    /**
     * Returns the whole node tree rendered as one string.
     */
    String format(JMNode node);
}
