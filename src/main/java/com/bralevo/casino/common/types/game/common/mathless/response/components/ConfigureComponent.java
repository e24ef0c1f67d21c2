/*
 * Holds a total bet and a coin value as public nullable fields, with matching getters and setters,
 * so callers can use either the field or the accessor, and both stay null until set.
 */
package com.bralevo.casino.common.types.game.common.mathless.response.components;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

public class ConfigureComponent implements IData {

    /**
     * A Long rather than an Integer, so a total bet can go beyond the int range.
     */
    public Long totalBet;
    public Integer coin;

    public Integer getCoin() {
        return coin;
    }

    public Long getTotalBet() {
        return totalBet;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public void setTotalBet(Long totalBet) {
        this.totalBet = totalBet;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Any unset field prints as the text null.
        return "ConfigureComponent{" +
                "totalBet=" + totalBet +
                ", coin=" + coin +
                '}';
    }

}
