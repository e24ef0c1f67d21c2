package com.bralevo.ngm.core.jmm.model.common;

/**
 * Two values of a JMM property: the first for one orientation, the second for the other. A
 * single value stands for both.
 */
public class Pair<T> {

    private final T first;
    private final T second;

    public Pair(T both) {
        this(both, both);
    }

    public Pair(T first, T second) {
        this.first = first;
        this.second = second;
    }

    public T getFirst() { return first; }

    public T getSecond() { return second; }

    @Override
    public int hashCode() {
        int r = 31 + (first == null ? 0 : first.hashCode());
        return 31 * r + (second == null ? 0 : second.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Pair)) return false;
        Pair<?> o = (Pair<?>) obj;
        return (first == null ? o.first == null : first.equals(o.first))
                && (second == null ? o.second == null : second.equals(o.second));
    }

    @Override
    public String toString() { return "Pair[" + first + ", " + second + "]"; }
}
