/*
 * Request to save one or more CommonSavedState entries for a game. It extends RequestMessage
 * directly and so holds its own game id, game title and ver fields, where the bet and result
 * requests inherit theirs from CommonAbstractGtsGameRequest. All four fields start as null and are
 * returned exactly as set.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.request.CommonSavedState;
import com.bralevo.casino.common.types.gts.requests.ISaveStateRequest;
import com.bralevo.core.messages.api.RequestMessage;

import java.util.List;

public class CommonSaveStateRequest extends RequestMessage implements ISaveStateRequest {

	public static final long serialVersionUID = -3176432747983849862L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsCommonSaveStateRequest.getId();

    public Long gameId;
    
    public String gameTitle;
    
    public String ver;
    
    /**
     * Null until it is set; an empty list and a null list are kept distinct.
     */
    public List<CommonSavedState> savedStates;

    @Override
	public Long getGameId() {
		return gameId;
	}

	@Override
	public String getGameTitle() {
		return gameTitle;
	}

	/**
	 * Returns the stored list itself, so changes made through the returned list also change this
	 * request.
	 */
	@Override
	public List<CommonSavedState> getSavedStates() {
		return savedStates;
	}
	
	@Override
	public String getVer() {
		return ver;
	}
	
	public void setGameId(Long gameId) {
		this.gameId = gameId;
	}

	public void setGameTitle(String gameTitle) {
		this.gameTitle = gameTitle;
	}

	/**
	 * Keeps the caller's list reference as it is, so later changes to that list show up in this
	 * request.
	 */
	public void setSavedStates(List<CommonSavedState> savedStates) {
		this.savedStates = savedStates;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}
	
	public CommonSaveStateRequest() {
		super(ID);
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// The savedStates part uses List.toString, which renders each entry through its own
		// toString, or as "null" if the list is unset.
		return "SaveStateRequest [" 
				+ "gameTitle=" + gameTitle + ", "
				+ "gameId=" + gameId + ", "
				+ "ver=" + ver + ", "
				+ "savedStates=" + savedStates + ", "
				+ super.toString() + "]";
	}
	
}
