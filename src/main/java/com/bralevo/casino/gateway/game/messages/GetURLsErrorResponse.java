/*
 * Builds the failure reply for a URL lookup, optionally carrying the GetURLsError details as its
 * payload.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.ums.common.types.clientconfig.GetURLsError;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Error reply carrying GetURLsError under the UMSGetURLSErrorResponse ID.
 */
public class GetURLsErrorResponse extends DataResponseMessage<GetURLsError>{
    
    public static final long serialVersionUID = -159668281057320249L;
    
    /**
     * Resolved once at class load, so both constructors send the same message ID.
     */
    public static final int ID  = MessagesEnumCasino.UMSGetURLSErrorResponse.getId();
    
    public GetURLsErrorResponse(){
        // Leaves the error data null.
        super(ID, null);
    }
    
    /**
     * A null e behaves exactly like the no-argument constructor.
     */
    public GetURLsErrorResponse(GetURLsError e){
        super(ID, e);
    }
}
