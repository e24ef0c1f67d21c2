/*
 * Two-way conversion between JMNode trees and type T, with a hook for expression nodes.
 */
package com.bralevo.jmnode;

public interface JMAdapter<T>  {

    T encode(JMNode node);

    JMNode decode(T value);

    public interface ExpressionHandler<T> {
        boolean isExpression(T node);

        JMNode parse(T node);

        T encode(JMNode node);
    }



}
