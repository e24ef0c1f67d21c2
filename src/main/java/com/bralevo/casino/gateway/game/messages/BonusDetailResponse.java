/*
 * Sends a BonusDetailsInfo payload in a response message tagged with the
 * SystemGetBonusDetailsResponse ID. The no-argument constructor leaves the payload null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.BonusDetailsInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BonusDetailResponse extends DataResponseMessage<BonusDetailsInfo> {

    public static final long serialVersionUID = 122727853689367389L;

    public static final int ID = MessagesEnumCasino.SystemGetBonusDetailsResponse.getId();


    public BonusDetailResponse() {
	super(ID, null);
    }

    /**
     * Hands the info object to the superclass as the payload.
     */
    public BonusDetailResponse(BonusDetailsInfo info) {
	super(ID, info);
    }
}
