/*
 * Response message that carries a GameLoginError payload tagged with the
 * CasinoGameLoginErrorResponse id; its two constructors differ only in passing the error or null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.GameLoginError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class GameLoginErrorResponse extends DataResponseMessage<GameLoginError> {

    /**
     * Changing this value stops earlier serialized instances from deserializing.
     */
    public static final long serialVersionUID = -724209494463674007L;

    public final static int ID  = MessagesEnumCasino.CasinoGameLoginErrorResponse.getId();
    
    public GameLoginErrorResponse() {
        super(ID, null);
    }
    
    public GameLoginErrorResponse(GameLoginError loginError) {
        super(ID, loginError);
    }

}
