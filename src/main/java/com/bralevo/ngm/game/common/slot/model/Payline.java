package com.bralevo.ngm.game.common.slot.model;

import com.bralevo.ngm.games.common.slot.model.common.Slot;

import java.util.ArrayList;
import java.util.List;

/**
 * A payline: its number and the row it crosses on each reel; a multiplier applies to its wins.
 */
public class Payline {

    private final int id;
    private final List<Integer> rows;
    private long multiplier = 1;

    public Payline(int id, List<Integer> rows) {
        this.id = id;
        this.rows = new ArrayList<>(rows);
    }

    public int getId() {
        return id;
    }

    public List<Integer> getRows() {
        return rows;
    }

    /** The slot the line crosses on reel x. */
    public Slot getSlot(int x) {
        return new Slot(x, rows.get(x));
    }

    /** The slots the line crosses, one a reel from the left. */
    public List<Slot> getSlots() {
        List<Slot> slots = new ArrayList<>(rows.size());
        for (int x = 0; x < rows.size(); x++) {
            slots.add(getSlot(x));
        }
        return slots;
    }

    public long getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(long multiplier) {
        this.multiplier = multiplier;
    }
}
