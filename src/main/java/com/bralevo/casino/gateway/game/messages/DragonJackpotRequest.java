/*
 * Game request for a dragon jackpot action, tagged with the casino dragon jackpot request id. The
 * action is a free-form string field, and the class offers "continue" and "spin" as constants for
 * it, though the setter stores any value unchanged.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IDragonJackpotRequest;

public class DragonJackpotRequest extends AbstractGameRequest implements IDragonJackpotRequest {

    public static final long serialVersionUID = -497189330612416613L;
    public final static int ID = MessagesEnumCasino.CasinoDragonJackpotRequest.getId();

    public final static String CONTINUE = "continue";
    public final static String SPIN = "spin";

    /**
     * Null until it is assigned directly or through setType.
     */
    public String type;

    public DragonJackpotRequest() {
        super(ID);
    }

    @Override
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "DragonJackpotRequest [type=" + getType() + super.toString() + "]";
    }
}
