/*
 * Request that places a bet: the number of lines, the stake and the chosen win lines, on top of
 * the shared game-request fields. The values are stored and returned exactly as set, with no
 * parsing or validation here.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.IPlaceBetsRequest;

/**
 * Gdk request for placing bets to EEG
 */
public class CommonPlaceBetsRequest extends CommonAbstractGtsGameRequest implements IPlaceBetsRequest {
	
	public static final long serialVersionUID = -3042836695460271652L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsCommonPlaceBetsRequest.getId();
	
	/**
	 * Held as text, not as a number, and returned without conversion.
	 */
	public String numLines;
    
    /**
     * Boxed Double, so an unset stake is null; callers that unbox it must handle that case.
     */
    public Double stake;
    
    public String winlines;

	public CommonPlaceBetsRequest() {
		super(ID);
	}
	
	@Override
	public String getNumLines() {
		return numLines;
	}

	@Override
	public Double getStake() {
		return stake;
	}
	
	@Override
	public String getWinlines() {
		return winlines;
	}

	/**
	 * Setter for numLines, although its name is written with a lowercase l.
	 */
	public void setNumlines(String numLines) {
		this.numLines = numLines;
	}

	public void setStake(Double stake) {
		this.stake = stake;
	}
	
	public void setWinlines(String winlines) {
		this.winlines = winlines;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// Lists all three bet fields before the superclass text.
		return "PlaceBetsRequest [numLines=" + numLines + ", stake=" + stake + ", winlines="
				+ winlines + ", " + super.toString() + "]";
	}
}
