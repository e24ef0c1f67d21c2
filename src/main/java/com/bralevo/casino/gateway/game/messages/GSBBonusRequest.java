/*
 * Game request that names one bonus by a Long id, tagged with the casino GSB bonus request id. The
 * id is a public field that the interface getter reads, the setter writes, and toString shows
 * before the parent's text.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IGSBBonusRequest;

public class GSBBonusRequest extends AbstractGameRequest implements IGSBBonusRequest {

    public static final long serialVersionUID = -8187734159095559183L;

    static final public int ID = MessagesEnumCasino.CasinoGSBBonusRequest.getId();

    /**
     * A boxed Long, so an unset id reads as null rather than zero.
     */
    public Long bonusId;

    public GSBBonusRequest() {
        super(ID);
    }

    @Override
    public Long getBonusId() {
        return this.bonusId;
    }

    public void setBonusId(Long bonusId) {
        this.bonusId = bonusId;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "GSBBonusRequest [bonusId=" + bonusId + ", " + super.toString() + "]";
    }
}
