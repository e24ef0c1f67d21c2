/*
 * Game request with no fields of its own, tagged with the casino free spins bonus coin size
 * request id, so it carries only that id and whatever the parent holds. Its toString simply wraps
 * the parent's text.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IFreeSpinsBonusCoinsizeRequest;

public class FreeSpinsBonusCoinsizeRequest extends AbstractGameRequest implements IFreeSpinsBonusCoinsizeRequest {

    public static final long serialVersionUID = 7631765827337202620L;
    public final static int ID = MessagesEnumCasino.CasinoFreeSpinsBonusCoinsizeRequest.getId();

    public FreeSpinsBonusCoinsizeRequest() {
        super(ID);
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "FreeSpinsBonusCoinsizeRequest [" + super.toString() + "]";
    }
}
