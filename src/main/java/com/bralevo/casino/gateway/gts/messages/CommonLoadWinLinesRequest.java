/*
 * Request for the win lines of a game, sent with the CasinoGtsCommonLoadWinLinesRequest id. It
 * declares no fields of its own, so its whole content comes from CommonAbstractGtsGameRequest.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.ILoadWinLinesRequest;

/**
 * Gdk request to EEG to get win lines
 */
public class CommonLoadWinLinesRequest extends CommonAbstractGtsGameRequest implements ILoadWinLinesRequest {
	
	public static final long serialVersionUID = 5251951494379751760L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsCommonLoadWinLinesRequest.getId();

	public CommonLoadWinLinesRequest() {
		super(ID);
	}
	
	@GwtIncompatible
	@Override
	public String toString() {
		// With no own fields, the text is just the superclass text inside a labelled bracket.
		return "LoadWinLinesRequest [" + super.toString() + "]";
	}
}
