/*
 * Response message that wraps a SingleSessionLoginElsewhereInfo notification payload, built either
 * empty with a null payload or with the given info.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.notification.SingleSessionLoginElsewhereInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class SingleSessionLoginElsewhereResponse extends DataResponseMessage<SingleSessionLoginElsewhereInfo> {
    public static final long serialVersionUID = 6188116342302691849L;
    /**
     * The enum constant is referenced by its exact name; renaming it in MessagesEnumCasino
     * requires changing this line too.
     */
    public static final int ID = MessagesEnumCasino.CasinoSindleSessionLoginElsewhereReponse.getId();

    public SingleSessionLoginElsewhereResponse() {
        super(ID, null);
    }

    public SingleSessionLoginElsewhereResponse(SingleSessionLoginElsewhereInfo data) {
        super(ID, data);
    }
}
