/*
 * Response carrying ReserveBrokenGamesInfo under the reserve-broken-games response id from
 * MessagesEnumCasino.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.ReserveBrokenGamesInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class ReserveBrokenGamesResponse extends DataResponseMessage<ReserveBrokenGamesInfo> {

    public static final long serialVersionUID = 7198211916118799918L;
    /**
     * Boxed Integer rather than the int used by most siblings; resolved once at class
     * initialization.
     */
    public final static Integer ID = MessagesEnumCasino.CasinoReserveBrokenGamesResponse.getId();

    public ReserveBrokenGamesResponse(ReserveBrokenGamesInfo data) {
        super(ID, data);
    }

    /**
     * Payload left null.
     */
    public ReserveBrokenGamesResponse() {
        super(ID, null);
    }

}
