/*
 * Error response wrapping a TableMoneyTransactionError payload under the table-money-transaction
 * error ID; one constructor stores the given error and the other leaves the payload null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.TableMoneyTransactionError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class TableMoneyTransactionErrorResponse extends DataResponseMessage<TableMoneyTransactionError> {
    public static final long serialVersionUID = -849762990936069831L;
    /**
     * Read from MessagesEnumCasino once, when the class is initialized.
     */
    public static final int ID = MessagesEnumCasino.CasinoTableMoneyTransactionErrorResponse.getId();
    
    public TableMoneyTransactionErrorResponse(TableMoneyTransactionError data) {
        super(ID, data);
    }
    
    public TableMoneyTransactionErrorResponse() {
        super(ID, null);
    }
}
