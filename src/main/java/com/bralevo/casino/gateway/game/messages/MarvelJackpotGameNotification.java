/*
 * Notification carrying MarvelJackpotGameInfo under the Marvel jackpot notification id from
 * MessagesEnumCasino; both constructors set the same ID.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.MarvelJackpotGameInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class MarvelJackpotGameNotification extends DataResponseMessage<MarvelJackpotGameInfo> {

    public static final long serialVersionUID = 1052037697424630533L;
    public final static int ID = MessagesEnumCasino.CasinoMarvelJackpotNotification.getId();

    public MarvelJackpotGameNotification(MarvelJackpotGameInfo data) {
        super(ID, data);
    }

    /**
     * Payload left null; use the other constructor to attach game info.
     */
    public MarvelJackpotGameNotification() {
        super(ID, null);
    }
}
