/*
 * Sends a BaccaratGameLoginInfo payload in a response message tagged with the
 * CasinoBaccaratGameLoginResponse ID. The no-argument constructor leaves the payload null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.BaccaratGameLoginInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BaccaratGameLoginResponse extends DataResponseMessage<BaccaratGameLoginInfo> {
    public static final long serialVersionUID = 7048423440430372796L;

    /**
     * Read once when the class loads and shared by both constructors.
     */
    public static final int ID = MessagesEnumCasino.CasinoBaccaratGameLoginResponse.getId();

    public BaccaratGameLoginResponse(){
        super(ID, null);
    }
    
    public BaccaratGameLoginResponse(BaccaratGameLoginInfo info) {
        super(ID, info);
    }
    
}
