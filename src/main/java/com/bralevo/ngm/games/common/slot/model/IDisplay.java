package com.bralevo.ngm.games.common.slot.model;

import com.bralevo.ngm.games.common.slot.model.common.Reel;
import com.bralevo.ngm.games.common.slot.model.common.Slot;

import java.util.List;

/**
 * The symbols the reels show after a spin: a column of symbols per reel.
 */
public interface IDisplay {

    /**
     * Number of symbols shown on reel x.
     */
    int getHeight(int x);

    /** Number of rows of the display (of its tallest reel). */
    int getHeight();

    /** Number of reels. */
    int getWidth();

    int getSymbolUIId(int x, int y);

    int getSymbolUIId(Slot slot);

    int getSymbolPayoutId(Slot slot);

    int getSymbolPayoutId(int x, int y);

    /**
     * Shows the symbols at the given reel stops, one stop per reel.
     */
    void update(List<Integer> reelStops);

    List<Integer> getReelStops();

    List<Reel> getReels();

    /** Changes the reel set; the stops shown stay until the next update. */
    void setReels(List<Reel> reels);

    /** Writes the frozen (sticky) symbols over the symbols the last update showed. */
    void applyFreezingSymbols();
}
