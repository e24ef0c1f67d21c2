/*
 * Game request that carries one boxed Boolean flag, tagged with the casino free spins bonus
 * request id. The flag is a public field that the interface getter reads and the setter writes,
 * and toString prints it ahead of the parent's text.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IFreeSpinsBonusRequest;

public class FreeSpinsBonusRequest extends AbstractGameRequest implements IFreeSpinsBonusRequest {

    public static final long serialVersionUID = -8387734159095559180L;

    static final public int ID = MessagesEnumCasino.CasinoFreeSpinsBonusRequest.getId();

    /**
     * Boxed, so it has three states: true, false, or null when never set.
     */
    public Boolean fsbSpin;

    public FreeSpinsBonusRequest() {
        super(ID);
    }

    @Override
    public Boolean getFsbSpin() {
        return this.fsbSpin;
    }

    public void setFsbSpin(Boolean fsbSpin) {
        this.fsbSpin = fsbSpin;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "FreeSpinsBonusRequest [fsbSpin= " + fsbSpin + ", " + super.toString() + "]";
    }
}
