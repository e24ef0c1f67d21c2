/*
 * Game request with no fields or overrides of its own; only the MessagesEnumCasino ID given to
 * AbstractGameRequest distinguishes it, and it keeps the base toString.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IRespGamingPanicButtonInUse;

public class RespGamingPanicButtonInUseRequest extends AbstractGameRequest implements IRespGamingPanicButtonInUse {

    public static final long serialVersionUID = 20130221L;
    public static final int ID = MessagesEnumCasino.CasinoRespGamingPanicButtonInUseRequest.getId();

    public RespGamingPanicButtonInUseRequest() {
        super(ID);
    }
}
