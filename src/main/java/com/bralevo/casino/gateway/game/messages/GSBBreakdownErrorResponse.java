/*
 * Response message that carries a GSBBreakdownError payload under the fixed
 * CasinoGSBBreakdownErrorResponse id; both constructors pass that id to DataResponseMessage and
 * differ only in whether a payload is supplied.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.GSBBreakdownError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class GSBBreakdownErrorResponse extends DataResponseMessage<GSBBreakdownError>{

    public static final long serialVersionUID = -724201494463674008L;
    
    public static final int ID = MessagesEnumCasino.CasinoGSBBreakdownErrorResponse.getId(); 

    public GSBBreakdownErrorResponse() {
        // No payload is given here, so null is passed as the data.
        super(ID, null);
    }
    
    public GSBBreakdownErrorResponse(GSBBreakdownError gsbBreakdownError) {
        super(ID, gsbBreakdownError);
    }
}
