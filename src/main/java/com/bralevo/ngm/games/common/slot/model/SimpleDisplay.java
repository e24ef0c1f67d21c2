/*
 * Keeps a grid of symbol ids, symbols[x][y], which update rebuilds from the reel strips and stops
 * and applyFreezingSymbols then overwrites from the frozen map. Payout lookups all go through
 * getSymbolPayoutId(Slot), so a subclass that overrides only that method also changes the (x, y)
 * overload.
 */
package com.bralevo.ngm.games.common.slot.model;

import com.bralevo.ngm.games.common.slot.model.common.Reel;
import com.bralevo.ngm.games.common.slot.model.common.Slot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A display of height rows on every reel: row y of reel x shows the strip symbol at stop + y.
 * Every symbol pays as its own id.
 */
public class SimpleDisplay implements IDisplay {

    protected final int height;
    protected List<Reel> reels;
    protected List<Integer> reelStops = new ArrayList<>();
    protected int[][] symbols;
    /** Sticky symbols by slot, filled by displays whose symbols stay between spins. */
    protected final Map<Slot, Integer> frozen = new HashMap<>();

    public SimpleDisplay(int height, List<Reel> reels) {
        this.height = height;
        this.reels = reels;
        // The grid is reels.size() by height, so before the first update every id reads as 0.
        this.symbols = new int[reels.size()][height];
    }

    @Override
    public int getHeight(int x) {
        return height;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return reels.size();
    }

    @Override
    public int getSymbolUIId(int x, int y) {
        return symbols[x][y];
    }

    @Override
    public int getSymbolUIId(Slot slot) {
        return getSymbolUIId(slot.getX(), slot.getY());
    }

    @Override
    public int getSymbolPayoutId(Slot slot) {
        return getSymbolUIId(slot);
    }

    @Override
    public int getSymbolPayoutId(int x, int y) {
        return getSymbolPayoutId(new Slot(x, y));
    }

    @Override
    public void update(List<Integer> reelStops) {
        this.reelStops = new ArrayList<>(reelStops);
        // A fresh grid each update drops what the previous applyFreezingSymbols wrote; a reel with
        // no matching stop keeps id 0.
        symbols = new int[reels.size()][height];
        for (int x = 0; x < reels.size() && x < reelStops.size(); x++) {
            Reel reel = reels.get(x);
            for (int y = 0; y < getHeight(x); y++) {
                // Reel.get wraps the index, so stop 10 on a 12-symbol strip with height 3 reads
                // strip indices 10, 11 and 0.
                symbols[x][y] = reel.get(reelStops.get(x) + y);
            }
        }
    }

    @Override
    public List<Integer> getReelStops() {
        return reelStops;
    }

    @Override
    public List<Reel> getReels() {
        return reels;
    }

    @Override
    public void setReels(List<Reel> reels) {
        // The grid and stops are untouched here; only the next update reads the new strips.
        this.reels = reels;
    }

    @Override
    public void applyFreezingSymbols() {
        // Must follow update, which replaces the grid; a frozen slot outside the grid throws
        // ArrayIndexOutOfBoundsException.
        for (Map.Entry<Slot, Integer> e : frozen.entrySet()) {
            symbols[e.getKey().getX()][e.getKey().getY()] = e.getValue();
        }
    }
}
