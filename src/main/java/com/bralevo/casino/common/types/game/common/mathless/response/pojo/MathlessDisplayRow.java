package com.bralevo.casino.common.types.game.common.mathless.response.pojo;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

/**
 * One row of the reel display a mathless game answer shows: the symbol ids from the leftmost
 * reel to the rightmost.
 */
public class MathlessDisplayRow implements IData {

    private static final long serialVersionUID = 1L;

    public List<Integer> symbols;

    public MathlessDisplayRow() {
    }

    public List<Integer> getSymbols() {
        return symbols;
    }

    public void setSymbols(List<Integer> symbols) {
        this.symbols = symbols;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "MathlessDisplayRow [symbols=" + symbols + "]";
    }
}
