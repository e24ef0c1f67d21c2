/*
 * Game request with no fields of its own; it carries only its type ID and whatever
 * AbstractGameRequest holds, and toString wraps the base class text in brackets.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;

public class TableBroughtAmountRequest extends AbstractGameRequest {

    public static final int ID = MessagesEnumCasino.CasinoTableBroughtAmountRequest.getId();

    public TableBroughtAmountRequest() {
        super(ID);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "TableBroughtAmountRequest[" + super.toString() + "]";
    }
}
