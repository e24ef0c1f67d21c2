package com.bralevo.casino.common.types.game.response.tablegames;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Golden chips of one value the server reports on one bet position of a table.
 */
public class GoldenChipPositionResponseData extends GoldenChipResponseData {

    private static final long serialVersionUID = 1L;

    public GoldenChipPositionResponseData() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "GoldenChipPositionResponseData [" + super.toString() + "]";
    }
}
