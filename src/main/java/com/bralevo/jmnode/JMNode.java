/*
 * Serializable tree node that reports its kind through Type and can copy itself. Type's helpers
 * classify kinds, and only OBJECT and ARRAY count as iterable.
 */
package com.bralevo.jmnode;

import java.io.Serializable;

public interface JMNode extends Serializable {

    public enum Type {
        OBJECT, ARRAY, VALUE, NULL, CUSTOM;

        public boolean isNull() {
            return this == NULL;
        }

        public boolean isValue() {
            return this == VALUE;
        }

        public boolean isIterable() {
            return this == OBJECT || this == ARRAY;
        }

        public boolean isObject() {
            return this == OBJECT;
        }

        public boolean isArray() {
            return this == ARRAY;
        }
    }


    @Override
    String toString();

    Type nodeType();

    JMNode copy();

}
