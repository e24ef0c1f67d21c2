/*
 * An immutable reel-and-row position with value equality, so equal positions reach the same entry
 * as map keys, as in SimpleDisplay's frozen map.
 */
package com.bralevo.ngm.games.common.slot.model.common;

/**
 * A position on the reels: reel x, row y.
 */
public class Slot {

    private final int x;
    private final int y;

    public Slot(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Slot)) return false;
        Slot slot = (Slot) o;
        return x == slot.x && y == slot.y;
    }

    @Override
    public int hashCode() {
        // Slot(0, 31) and Slot(1, 0) both hash to 31; equals still tells them apart.
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return "Slot[" + x + "," + y + "]";
    }
}
