package com.bralevo.ngm.games.common.slot.model.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A reel strip: the symbol ids in order, read round (index length is index 0 again).
 */
public class Reel {

    private final int id;
    private final List<Integer> symbols;

    public Reel(int id, List<Integer> symbols) {
        this.id = id;
        this.symbols = new ArrayList<>(symbols);
    }

    public int getId() {
        return id;
    }

    public List<Integer> getSymbols() {
        return symbols;
    }

    public int length() {
        return symbols.size();
    }

    /** The symbol id at the index, wrapped round the strip in both directions. */
    public int get(int index) {
        int n = symbols.size();
        return symbols.get(((index % n) + n) % n);
    }
}
