/*
 * Carries a spin request with a total bet and a coin size on top of AbstractCorrelationRequest,
 * always under the configured-spin message ID. Both amounts are boxed Longs, exposed as public
 * fields and through getters and setters, so either one reads as null until it is set.
 */
package com.bralevo.casino.gateway.game.messages.common.mathless;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.mathless.requests.AbstractCorrelationRequest;

public class MathlessConfigedSpinRequest extends AbstractCorrelationRequest {
    public static final int ID = MessagesEnumCasino.CasinoMathlessConfigedSpinRequest.getId();

    public Long totalBet;
    public Long coinSize;

    public MathlessConfigedSpinRequest() {
        super(ID);
    }

    public Long getCoinSize() {
        return coinSize;
    }

    public Long getTotalBet() {
        return totalBet;
    }

    public void setCoinSize(Long coinSize) {
        this.coinSize = coinSize;
    }

    public void setTotalBet(Long totalBet) {
        this.totalBet = totalBet;
    }

    /**
     * Marked GwtIncompatible so GWT leaves it out of the client build. Each unset amount prints as
     * null, and the label at the front of the text is the literal shown, not the class name.
     */
    @GwtIncompatible
    @Override
    public String toString() {
        return "CommonConfigedSpinRequest{" +
                "totalBet=" + totalBet +
                ", coinSize=" + coinSize +
                '}';
    }
}
