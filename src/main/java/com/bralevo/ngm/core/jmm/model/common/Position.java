/*
 * Immutable integer point with value equality, so it can serve as a map key; x() and y() are
 * aliases of getX() and getY().
 */
package com.bralevo.ngm.core.jmm.model.common;

/** A point of the JMM layout, in design pixels. */
public class Position {

    public static final Position ZERO = new Position(0, 0);

    private final int x;
    private final int y;

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() { return x; }

    public int getY() { return y; }

    public int x() { return x; }

    public int y() { return y; }

    /**
     * Same mixing as Pair's hash: Position(1, 2) gives 31 * 32 + 2 = 994.
     */
    @Override
    public int hashCode() { return 31 * (31 + x) + y; }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Position)) return false;
        Position o = (Position) obj;
        return x == o.x && y == o.y;
    }

    @Override
    public String toString() { return "Position[" + x + ", " + y + "]"; }
}
