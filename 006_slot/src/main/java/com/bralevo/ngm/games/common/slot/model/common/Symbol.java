package com.bralevo.ngm.games.common.slot.model.common;

import com.bralevo.ngm.uicore.resources.Slice;

import java.util.ArrayList;
import java.util.List;

/**
 * A reel symbol: its UI id, the id it pays as, its drawing order (higher draws over lower) and its
 * slices: the plain one first, then one per blurring level.
 */
public class Symbol {

    private final int id;
    private int payoutId;
    private String name;
    private int order;
    private final List<Slice> slices = new ArrayList<>();

    public Symbol(int id) {
        this.id = id;
        this.payoutId = id;
    }

    public int getId() {
        return id;
    }

    public int getPayoutId() {
        return payoutId;
    }

    public void setPayoutId(int payoutId) {
        this.payoutId = payoutId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public List<Slice> getSlices() {
        return slices;
    }

    /** The plain slice. */
    public Slice getSlice() {
        return slices.get(0);
    }

    /** The slice of a blurring level; a level with no slice of its own takes the nearest below. */
    public Slice getSlice(int blurringLevel) {
        return slices.get(Math.max(0, Math.min(blurringLevel, slices.size() - 1)));
    }

    @Override
    public String toString() {
        return "Symbol[" + id + (name != null ? " " + name : "") + "]";
    }
}
