package com.bralevo.ngm.core.jmm.model;

/**
 * Base of the JMM model objects: each has an id; equality and hash go by the id.
 */
public class JmmObject {

    private final String id;

    public JmmObject(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** A copy of this model object; the kinds that can be copied override it. */
    public JmmObject copy() {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot be copied");
    }

    @Override
    public int hashCode() {
        return 31 + ((id == null) ? 0 : id.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        JmmObject other = (JmmObject) obj;
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[id=" + id + "]";
    }
}
