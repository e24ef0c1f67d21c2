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
    private int group;
    private final List<Slice> slices = new ArrayList<>();

    public Symbol(int id) {
        this.id = id;
        this.payoutId = id;
    }

    public int getId() {
        return id;
    }

    public Integer getPayoutId() {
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

    /** The group symbols are sorted by before their payout id (0 unless set). */
    public Integer getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    /** The id of the symbol's plain art. */
    public String getSliceId() {
        return slices.isEmpty() ? null : slices.get(0).getId();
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
