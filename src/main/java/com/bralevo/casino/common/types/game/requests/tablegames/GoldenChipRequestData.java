package com.bralevo.casino.common.types.game.requests.tablegames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

/**
 * Golden chips of one value in a bet: the chip value, how many of them and the bonus they come
 * from.
 */
public class GoldenChipRequestData implements IData {

    private static final long serialVersionUID = 1L;

    public Long value;
    public Long count;
    public Long bonusId;

    public GoldenChipRequestData() {
    }

    public GoldenChipRequestData(Long value, Long count) {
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

    /** The bonus the chips come from, or null. */
    public Long getBonusId() {
        return bonusId;
    }

    public void setBonusId(Long bonusId) {
        this.bonusId = bonusId;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "GoldenChipRequestData [value=" + value + ", count=" + count + ", bonusId=" + bonusId + "]";
    }
}
