/*
 * Response message carrying GSBBreakdownInfo under the CasinoGSBBreakdownResponse id; the
 * constructor with an argument sets the payload, and the no-argument one passes null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.GSBBreakdownInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class GSBBreakdownResponse extends DataResponseMessage<GSBBreakdownInfo>{

    public static final long serialVersionUID = -1221393859748673549L;

    /**
     * Read from the enum when the class initializes, so it is not a compile-time constant.
     */
    public static final int ID = MessagesEnumCasino.CasinoGSBBreakdownResponse.getId(); 
    
    public GSBBreakdownResponse() {
        super(ID, null);
    }

    public GSBBreakdownResponse(GSBBreakdownInfo gsbBreakdownInfo) {
        super(ID, gsbBreakdownInfo);
    }
}
