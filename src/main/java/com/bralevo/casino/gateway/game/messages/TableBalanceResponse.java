/*
 * Response message that wraps a TableBalanceInfo payload under the table-balance response ID from
 * MessagesEnumCasino.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.TableBalanceInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class TableBalanceResponse extends DataResponseMessage<TableBalanceInfo> {
    public static final long serialVersionUID = -2716935478085607390L;
    public static final int ID = MessagesEnumCasino.CasinoTabelBalanceResponse.getId();

    public TableBalanceResponse(TableBalanceInfo data) {
        super(ID, data);
    }

    public TableBalanceResponse() {
        // The no-argument form passes a null payload, so the message carries no balance info.
        super(ID, null);
    }
}
