package com.bralevo.casino.common.types.game.response.tablegames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

/**
 * Golden chips of one value the server reports on a bet: the chip value and how many of them.
 */
public class GoldenChipResponseData implements IData {

    private static final long serialVersionUID = 1L;

    public Long value;
    public Long count;

    public GoldenChipResponseData() {
    }

    public GoldenChipResponseData(Long value, Long count) {
        this.value = value;
        this.count = count;
    }

    public Long getValue() {
        return value;
    }

    public void setValue(Long value) {
        this.value = value;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "GoldenChipResponseData [value=" + value + ", count=" + count + "]";
    }
}
