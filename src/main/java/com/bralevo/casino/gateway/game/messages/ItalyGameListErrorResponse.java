/*
 * Response message that carries an ItalyFunBonusError under the
 * CasinoItalyFunBonusGameListErrorResponse id; it declares the constructor taking the error first,
 * then a no-argument one that passes null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.ItalyFunBonusError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class ItalyGameListErrorResponse extends DataResponseMessage<ItalyFunBonusError>{
    
    public static final long serialVersionUID = -849762990936069831L;
    
    /**
     * The enum constant and the payload type both include FunBonus, which the class name leaves
     * out, so search by those when tracing this message.
     */
    public static final int ID = MessagesEnumCasino.CasinoItalyFunBonusGameListErrorResponse.getId(); 
    
    public ItalyGameListErrorResponse(ItalyFunBonusError error){
        super(ID, error);
    }
    
    public ItalyGameListErrorResponse(){
        super(ID, null);
    }
    
    
}
