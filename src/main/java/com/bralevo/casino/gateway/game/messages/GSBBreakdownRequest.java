/*
 * Request message with no fields of its own, identified by the CasinoGSBBreakdownRequest id and
 * built on AbstractGameRequest; it implements IGSBBreakdownRequest, and its text form just wraps
 * the parent's.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IGSBBreakdownRequest;

public class GSBBreakdownRequest extends AbstractGameRequest implements IGSBBreakdownRequest {
    
    /**
     * Java serialization checks this value on read, so changing it stops earlier serialized
     * instances from deserializing.
     */
    public static final long serialVersionUID = 7681765827337202623L;

    public static final int ID  = MessagesEnumCasino.CasinoGSBBreakdownRequest.getId();
    
    public GSBBreakdownRequest() {
        super(ID);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GSBBreakdownRequest [");
        // The text is the parent's toString inside brackets, e.g. "GSBBreakdownRequest [<parent
        // text>]".
        builder.append(super.toString());
        builder.append("]");
        return builder.toString();
    }
}
