/*
 * Wraps a DragonJackpotStateInfo payload in a response message tagged with the casino dragon
 * jackpot notification id; one constructor takes the state and the other leaves it null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.DragonJackpotStateInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class DragonJackpotNotification extends DataResponseMessage<DragonJackpotStateInfo> {

    public static final long serialVersionUID = -6553020910755407552L;

    static final public int ID = MessagesEnumCasino.CasinoDragonJackpotNotification.getId();

    public DragonJackpotNotification() {
        super(ID, null);
    }

    public DragonJackpotNotification(DragonJackpotStateInfo data) {
        super(ID, data);
    }
}
