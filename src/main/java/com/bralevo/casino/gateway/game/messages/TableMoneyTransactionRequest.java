/*
 * Game request naming an amount in cents and a free-spins count for a table money transaction;
 * both are boxed, so either can be null. The values sit in public fields with getters and setters,
 * and toString prints both followed by the base request text.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.ITableMoneyTransactionRequest;

public class TableMoneyTransactionRequest extends AbstractGameRequest implements ITableMoneyTransactionRequest {
    public static final long serialVersionUID = -499770025669014922L;
    public static final int ID = MessagesEnumCasino.CasinoTableMoneyTransactionRequest.getId();
    /**
     * A whole number of cents keeps amounts exact; 12.34 is sent as 1234.
     */
    public Long amountInCents;
    public Integer freeSpinsCount;
    
    public TableMoneyTransactionRequest() {
        super(ID);
    }

    /**
     * Static accessor that just returns the serialVersionUID constant.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    
    @Override
    public Long getAmountInCents() {
        return amountInCents;
    }

    @Override
    public Integer getFreeSpinsCount() {
        return freeSpinsCount;
    }

    public void setAmountInCents(Long amountInCents) {
        this.amountInCents = amountInCents;
    }
    
    public void setFreeSpinsCount(Integer freeSpinsCount) {
        this.freeSpinsCount = freeSpinsCount;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "TableMoneyTransactionRequest [ amountInCents: " + amountInCents + " , " + "freeSpinsCount: " + freeSpinsCount + ", "
                + super.toString() + "]";
    }
}
