/*
 * Asks for the details of one bonus, named by remoteBonusId, as a game request that also carries
 * the inherited window ID.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IGetBonusDetailsRequest;

public class BonusDetailRequest extends AbstractGameRequest implements IGetBonusDetailsRequest {

    public static final long serialVersionUID = 7545224407488096399L;

    public static final int ID = MessagesEnumCasino.SystemGetBonusDetailsRequest.getId();

    public String remoteBonusId;

    public BonusDetailRequest() {
	super(ID);
    }

    @Override
    public String getRemoteBonusId() {
	return remoteBonusId;
    }

    public void setRemoteBonusId(String remoteBonusId) {
	this.remoteBonusId = remoteBonusId;
    }

    @GwtIncompatible
    @Override
    public String toString() {
	// Uses colons instead of equals signs and labels the parent text "toString", unlike the other
	// request classes here.
	return "BonusDetailRequest [remoteBonusId: " + remoteBonusId+", toString: "+super.toString()+"]";
    }

 


}
