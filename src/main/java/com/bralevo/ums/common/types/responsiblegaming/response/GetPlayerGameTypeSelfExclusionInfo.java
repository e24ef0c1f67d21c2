/*
 * Returns a player's game-type self-exclusion state: time periods, per-game-type exclusions,
 * regulated game types, an allowed flag, email notification strings, and separate settings for
 * bets and deposits. Every field is public and the accessors only read or assign it, so a value
 * never set stays null. Correlation data is inherited from AbstractCorrelationIdInfo.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.responsiblegaming.request.TimePeriodEntryData;

import java.util.List;

public class GetPlayerGameTypeSelfExclusionInfo extends AbstractCorrelationIdInfo implements IInfo{

	public static final long serialVersionUID = 1L;
	
    /**
     * periods reuses TimePeriodEntryData from the request package, so a change to that type
     * affects this response as well.
     */
    public List<TimePeriodEntryData> periods;
    public List<PlayerGameTypeExclusionData> gameTypeExclusions;
    public List<RegulatedGameTypeData> regulatedGameTypes;

    /**
     * Boxed Boolean; unboxing it while it is null throws NullPointerException.
     */
    public Boolean allowed;
    public List<String> emailNotifications;
    /**
     * disableBets is an Integer while disableDeposits is a String, so each must be read and set
     * through its own type.
     */
    public Integer disableBets;
    public String disableDeposits;
    
	public Boolean getAllowed() {
		return allowed;
	}
	
	public Integer getDisableBets() {
		return disableBets;
	}
	
	public String getDisableDeposits() {
		return disableDeposits;
	}
	
	public List<String> getEmailNotifications() {
		return emailNotifications;
	}
	
	public List<PlayerGameTypeExclusionData> getGameTypeExclusions() {
		return gameTypeExclusions;
	}
	
	public List<TimePeriodEntryData> getPeriods() {
		return periods;
	}
	
	public List<RegulatedGameTypeData> getRegulatedGameTypes() {
		return regulatedGameTypes;
	}
	
	public void setAllowed(Boolean allowed) {
		this.allowed = allowed;
	}
	
	public void setDisableBets(Integer disableBets) {
		this.disableBets = disableBets;
	}
	
	public void setDisableDeposits(String disableDeposits) {
		this.disableDeposits = disableDeposits;
	}

	public void setEmailNotifications(List<String> emailNotifications) {
		this.emailNotifications = emailNotifications;
	}

	public void setGameTypeExclusions(List<PlayerGameTypeExclusionData> gameTypeExclusions) {
		this.gameTypeExclusions = gameTypeExclusions;
	}
	
	public void setPeriods(List<TimePeriodEntryData> periods) {
		this.periods = periods;
	}
	
	public void setRegulatedGameTypes(List<RegulatedGameTypeData> regulatedGameTypes) {
		this.regulatedGameTypes = regulatedGameTypes;
	}

	@Override
	public String toString() {
		StringBuilder toStringBuilder = new StringBuilder();
		toStringBuilder.append("GetPlayerGameTypeSelfExclusionInfo ");
		toStringBuilder.append("[");
		toStringBuilder.append("periods=");
		toStringBuilder.append(periods);
		toStringBuilder.append(", gameTypeExclusions=");
		toStringBuilder.append(gameTypeExclusions);
		toStringBuilder.append(", regulatedGameTypes=");
		toStringBuilder.append(regulatedGameTypes);
		toStringBuilder.append(", allowed=");
		toStringBuilder.append(allowed);
		toStringBuilder.append(", emailNotifications=");
		toStringBuilder.append(emailNotifications);
		toStringBuilder.append(", disableBets=");
		toStringBuilder.append(disableBets);
		toStringBuilder.append(", disableDeposits=");
		toStringBuilder.append(disableDeposits);
		toStringBuilder.append("]");
		return toStringBuilder.toString();
	}
	
}
