package com.bralevo.ngm.games.common.slot.model;

import com.bralevo.ngm.games.common.slot.model.common.Reel;
import com.bralevo.ngm.games.common.slot.model.common.Slot;
import com.bralevo.ngm.games.common.slot.model.common.Symbol;

import java.util.List;
import java.util.Map;

/**
 * A display whose UI symbols may be parts of one bigger symbol: each part pays as the symbol
 * its payout id names.
 */
public class CombinedSymbolsDisplay extends SimpleDisplay {

    protected final Map<Integer, Symbol> symbolsById;

    public CombinedSymbolsDisplay(int height, List<Reel> reels, Map<Integer, Symbol> symbols) {
        super(height, reels);
        this.symbolsById = symbols;
    }

    @Override
    public int getSymbolPayoutId(Slot slot) {
        int id = getSymbolUIId(slot);
        Symbol symbol = symbolsById.get(id);
        return symbol != null ? symbol.getPayoutId() : id;
    }
}
