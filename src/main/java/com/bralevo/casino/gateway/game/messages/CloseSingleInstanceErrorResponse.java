/*
 * Wraps a CloseSingleInstanceErrorInfo payload in a response message tagged with the casino
 * single-instance duplicate error response id. Both constructors pass that same id and differ only
 * in the payload, which is null for the no-argument form.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.notification.CloseSingleInstanceErrorInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CloseSingleInstanceErrorResponse extends DataResponseMessage<CloseSingleInstanceErrorInfo> {

    public static final long serialVersionUID = -6772009700303221879L;

    static final public int ID = MessagesEnumCasino.CasinoCloseSingleInstanceGameDuplicateErrorResponse.getId();

    public CloseSingleInstanceErrorResponse() {
        super(ID, null);
    }

    public CloseSingleInstanceErrorResponse(CloseSingleInstanceErrorInfo data) {
        super(ID, data);
    }

}
