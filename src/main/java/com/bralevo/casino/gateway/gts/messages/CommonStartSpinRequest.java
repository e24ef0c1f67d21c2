/*
 * Single request that both places a bet and asks for the draw's results. It implements
 * IPlaceBetsRequest and ILoadResultsRequest, so code written against either interface can take it.
 * It holds the bet fields of a place-bets request and the draw id and index of a load-results
 * request in one message.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.ILoadResultsRequest;
import com.bralevo.casino.common.types.gts.requests.IPlaceBetsRequest;

/**
 * Gdk request to EEG for placing bets and loading results
 */
public class CommonStartSpinRequest extends CommonAbstractGtsGameRequest implements IPlaceBetsRequest, ILoadResultsRequest {
	
	public static final long serialVersionUID = -4435057201931037883L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsCommonStartSpinRequest.getId();
	
	/**
	 * Line count as text, returned unparsed.
	 */
	public String numLines;
    
    /**
     * Boxed, so it is null until set.
     */
    public Double stake;
    
    public String winlines;
    
    /**
     * Boxed like index below, so an unset value reads as null, and unboxing it would throw.
     */
    public Long drawId;
    
    public Integer index;

	public CommonStartSpinRequest() {
		super(ID);
	}

	@Override
	public Long getDrawId() {
		return drawId;
	}

	@Override
	public Integer getIndex() {
		return index;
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

	public void setDrawId(Long drawId) {
		this.drawId = drawId;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	/**
	 * Setter for numLines, whose name is spelled with a lowercase l.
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
		// Prints numLines, stake and drawId, then the text from CommonAbstractGtsGameRequest.
		return "CommonStartSpinRequest [numLines=" + numLines + ", stake="
				+ stake + ", drawId=" + drawId + ", "
				+ super.toString() + "]";
	}
}
