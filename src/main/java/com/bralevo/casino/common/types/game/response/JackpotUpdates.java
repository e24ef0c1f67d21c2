/*
 * Data holder that pairs a coin size with a jackpot amount; both fields stay null until they are
 * set.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.core.common.types.api.IData;

public class JackpotUpdates implements IData {

    /**
     * Boxed types allow an unset value, which toString prints as null.
     */
    private Integer coinSize;
    private Long    jackpot;

    public Integer getCoinSize() {
        return coinSize;
    }

    public Long getJackpot() {
        return jackpot;
    }

    public void setCoinSize(Integer coinSize) {
        this.coinSize = coinSize;
    }

    public void setJackpot(Long jackpot) {
        this.jackpot = jackpot;
    }


    @Override
    public String toString() {
        return "JackpotUpdates [coinSize=" + coinSize + ", jackpot=" + jackpot + "]";
    }
}
