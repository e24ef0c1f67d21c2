package com.bralevo.ngm.games.common.core.marvel;

/**
 * The four Marvel jackpots, by level (1 the smallest); jackpot updates name them by coin size in
 * currency units, which is the level.
 */
public enum MarvelJackpotType {
    POWER, EXTRA_POWER, SUPER_POWER, ULTIMATE_POWER;

    /** The jackpot of a level, 1 to 4. */
    public static MarvelJackpotType get(int level) {
        return values()[level - 1];
    }
}
