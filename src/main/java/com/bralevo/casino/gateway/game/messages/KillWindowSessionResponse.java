/*
 * Response message holding a KillGameWindowSessionInfo payload, tagged with the
 * kill-window-session response id from MessagesEnumCasino.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.notification.KillGameWindowSessionInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class KillWindowSessionResponse extends DataResponseMessage<KillGameWindowSessionInfo> {

    public static final long serialVersionUID = 885836470305464735L;
    public final static int ID = MessagesEnumCasino.CasinoKillWindowSessionReponse.getId();

    public KillWindowSessionResponse(KillGameWindowSessionInfo data) {
        super(ID, data);
    }
    /**
     * Same ID, payload null; the data-taking constructor above is the one that fills it.
     */
    public KillWindowSessionResponse() {
        super(ID, null);
    }

}
