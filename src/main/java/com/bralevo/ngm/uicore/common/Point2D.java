/*
 * Float 2D point implementing IPoint2D, with shared immutable ZERO and ONE constants whose setters
 * throw. Equality and hashing use only the coordinates, so any IPoint2D with the same x and y
 * counts as equal, and add builds a new point rather than changing this one.
 */
package com.bralevo.ngm.uicore.common;

public class Point2D implements IPoint2D {
    /**
     * Shared constants; any setter call on them, setCoord included, throws
     * UnsupportedOperationException.
     */
    public static final IPoint2D ZERO = new Immutable(0, 0);
    public static final IPoint2D ONE = new Immutable(1, 1);

    private float x, y;

    public Point2D() {
    }

    public Point2D(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Point2D(IPoint2D proto) {
        this(proto.x(), proto.y());
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    public IPoint2D set(IPoint2D proto) {
        set(proto.x(), proto.y());
        return this;
    }

    public IPoint2D set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public IPoint2D setX(float x) {
        this.x = x;
        return this;
    }

    public IPoint2D setY(float y) {
        this.y = y;
        return this;
    }

    /**
     * X and U read x, Y and V read y; any other Coord gives 0.
     */
    public float getCoord(Coord c) {
        switch (c) {
            case X:
            case U:
                return x();
            case Y:
            case V:
                return y();

            default:
                return 0;
        }
    }

    /**
     * Coords other than X, U, Y and V are ignored and leave the point unchanged.
     */
    public Point2D setCoord(Coord c, float v) {
        switch (c) {
            case X:
            case U:
                setX(v);
                break;
            case Y:
            case V:
                setY(v);
                break;
        }
        return this;
    }


    @Deprecated
    @Override
    public IPoint2D add(float x, float y) {
        // Builds a new point and leaves this one unchanged, e.g. {1, 2}.add(3, 4) gives {4, 6}.
        return new Point2D(x() + x, y() + y);
    }

    @Override
    public boolean equals(float x, float y) {
        // Uses ==, so -0.0f equals 0.0f and NaN equals nothing.
        return x() == x && y() == y;
    }

    @Override
    public boolean equals(Object o) {
        final boolean result;
        if (this == o) result = true;
        else if (o == null || !(o instanceof IPoint2D)) result = false;
        else {
            IPoint2D other = (IPoint2D) o;
            result = equals(other.x(), other.y());
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Positive and negative zero both hash as 0 because -0.0f != +0.0f is false, which matches
        // equals.
        return (x != +0.0f ? Float.floatToIntBits(x) : 0) * 31 +
                (y != +0.0f ? Float.floatToIntBits(y) : 0);
    }

    @Override
    public String toString() {
        return ("{" + x + ", " + y + "}");
    }


    public static class Immutable extends Point2D {

        public Immutable(IPoint2D proto) {
            super(proto);
        }

        public Immutable(float x, float y) {
            // Construction goes through Point2D's field-assigning constructor, not the overridden
            // setters, so it does not throw.
            super(x, y);
        }

        @Override
        public IPoint2D set(IPoint2D proto) {
            throw new UnsupportedOperationException("Try to modify immutable Point2D");
        }

        @Override
        public IPoint2D set(float x, float y) {
            throw new UnsupportedOperationException("Try to modify immutable Point2D");
        }

        @Override
        public IPoint2D setX(float x) {
            throw new UnsupportedOperationException("Try to modify immutable Point2D");
        }

        @Override
        public IPoint2D setY(float y) {
            throw new UnsupportedOperationException("Try to modify immutable Point2D");
        }

    }
}
