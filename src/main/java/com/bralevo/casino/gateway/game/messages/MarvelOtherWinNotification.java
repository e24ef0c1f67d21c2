/*
 * Deprecated notification carrying MarvelOtherWinInfo under the Marvel other-win notification id
 * from MessagesEnumCasino, with constructors for a given payload or a null one.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.MarvelOtherWinInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

@Deprecated
public class MarvelOtherWinNotification extends DataResponseMessage<MarvelOtherWinInfo> {

    public static final long serialVersionUID = -3597944451503307594L;
    /**
     * Resolved from the enum once, at class initialization.
     */
    public final static int ID = MessagesEnumCasino.CasinoMarvelOtherWinNotification.getId();

    public MarvelOtherWinNotification(MarvelOtherWinInfo data) {
        super(ID, data);
    }

    public MarvelOtherWinNotification() {
        super(ID, null);
    }
}
