/*
 * Request to load the results of a draw, identified by a draw id and an index, built on the shared
 * game-request fields of CommonAbstractGtsGameRequest. Unlike its sibling requests, it also has a
 * constructor that takes the message id from the caller.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.ILoadResultsRequest;

public class CommonLoadResultsRequest extends CommonAbstractGtsGameRequest implements ILoadResultsRequest {

	public static final long serialVersionUID = 3731668162844939945L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsCommonLoadResultsRequest.getId();
    
    public Long drawId;
    
    /**
     * Boxed Integer, so an unset index is null rather than 0.
     */
    public Integer index;
    
	@Override
	public Long getDrawId() {
		return drawId;
	}
	
	@Override
	public Integer getIndex() {
		return index;
	}

	public void setDrawId(Long drawId) {
		this.drawId = drawId;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}


	public CommonLoadResultsRequest() {
		super(ID);
	}
	
	@GwtIncompatible
	@Override
	public String toString() {
		// Prints the game title and game id through the inherited getters instead of calling
		// super.toString(), so only those two inherited values appear next to drawId and index.
		return "CommonLoadResultsRequest [=drawId=" + drawId + ", index="
				+ index + ", " + "getGameTitle=" + getGameTitle()
				+ ", getGameId=" + getGameId() + "]";
	}

	/**
	 * Passes the caller's id to the superclass instead of ID, so the message is tagged with that
	 * id rather than the load-results one.
	 */
	public CommonLoadResultsRequest(Integer id) {
		super(id);
	}
}
