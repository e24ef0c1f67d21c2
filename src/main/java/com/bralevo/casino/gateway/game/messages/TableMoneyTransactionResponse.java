/*
 * Response message wrapping a TableMoneyTransactionInfo payload under the ID from
 * MessagesEnumCasino; it can be built with the info or with a null payload.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.TableMoneyTransactionInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class TableMoneyTransactionResponse extends DataResponseMessage<TableMoneyTransactionInfo> {
    public static final long serialVersionUID = 7542674068083260353L;
    public static final int ID = MessagesEnumCasino.CasinoTableMoneyTransactionResponse.getId();
    
    public TableMoneyTransactionResponse(TableMoneyTransactionInfo data) {
        super(ID, data);
    }
    
    public TableMoneyTransactionResponse() {
        // Leaves the payload null, so no transaction info is attached.
        super(ID, null);
    }
}
