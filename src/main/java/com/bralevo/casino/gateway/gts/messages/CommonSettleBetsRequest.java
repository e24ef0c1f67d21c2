/*
 * Request to settle the bets of a game, sent with the CasinoGtsCommonSettleBetsRequest id. It adds
 * no fields, so everything it carries comes from CommonAbstractGtsGameRequest.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.ISettleBetsRequest;

/**
 * Gdk request for settling bets to EEG
 */
public class CommonSettleBetsRequest extends CommonAbstractGtsGameRequest implements ISettleBetsRequest {

	public static final long serialVersionUID = -3135446883756383404L;
	
public static final int ID = MessagesEnumCasino.CasinoGtsCommonSettleBetsRequest.getId();
    
	public CommonSettleBetsRequest() {
		super(ID);
	}
	
	@GwtIncompatible
	@Override
	public String toString() {
		// Wraps only the superclass text, because the class declares no fields of its own.
		return "SettleBetsRequest [" + super.toString() + "]";
	}
}
