/*
 * Lists the cheat kinds, each with a fixed count read through getCount: 5, 8 and 3 in declaration
 * order.
 */
package com.bralevo.utils.game.cheats;

public enum CheatType {
    REEL_STOP(5),
    SCORES(8),
    MULTIPLIERS(3);

    private final int count;

    CheatType(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
