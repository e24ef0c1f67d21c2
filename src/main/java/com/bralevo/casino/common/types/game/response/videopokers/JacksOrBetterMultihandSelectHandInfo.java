/*
 * Carries the settings of a multihand video poker hand-selection response as a mutable bean. It
 * has public fields for the hand count, the list of option-enabled hands, the showLimitsInClient
 * and disableHalfDoubleMode flags, the game limits and a double-bet multiplier. Each getter
 * returns its field as stored and each setter replaces it, with no checks or defaults, so any
 * field can stay null. toString lists the six fields and then appends the superclass text.
 */
package com.bralevo.casino.common.types.game.response.videopokers;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;
import com.bralevo.casino.common.types.game.response.GameLimitsInfo;

import java.util.ArrayList;

public class JacksOrBetterMultihandSelectHandInfo extends AbstractCasinoGameInfo {

	public Integer handCount;
	/**
	 * The list is held by reference, so a caller that changes the list it got from the getter or
	 * passed to the setter changes this object's state.
	 */
	public ArrayList<Integer> optionEnabledHands;
	public Boolean showLimitsInClient;
	public Boolean disableHalfDoubleMode;
	public GameLimitsInfo gameLimits;
    /**
     * Boxed Long, so it is null until set, and a caller that unboxes it must check for that first.
     */
    public Long doubleBetMultiplier;
    
	public JacksOrBetterMultihandSelectHandInfo() {
		super();
	}

	/**
	 * @return the disableHalfDoubleMode
	 */
	public Boolean getDisableHalfDoubleMode() {
		return disableHalfDoubleMode;
	}

	/**
	 * @return the doubleBetMultiplier
	 */
	public Long getDoubleBetMultiplier() {
		return doubleBetMultiplier;
	}

	public GameLimitsInfo getGameLimits() {
		return gameLimits;
	}
	
	public Integer getHandCount() {
		return handCount;
	}

	/**
	 * Unlike the list getters in the roulette types, this getter creates no empty list, so it
	 * returns null until setOptionEnabledHands is called.
	 */
	public ArrayList<Integer> getOptionEnabledHands() {
		return optionEnabledHands;
	}

	/**
	 * @return the showLimitsInClient
	 */
	public Boolean getShowLimitsInClient() {
		return showLimitsInClient;
	}

	/**
	 * @param hDisableHalfDoubleMode the disableHalfDoubleMode to set
	 */
	public void setDisableHalfDoubleMode(Boolean hDisableHalfDoubleMode) {
		this.disableHalfDoubleMode = hDisableHalfDoubleMode;
	}

	/**
	 * @param doubleBetMultiplier the doubleBetMultiplier to set
	 */
	public void setDoubleBetMultiplier(Long doubleBetMultiplier) {
		this.doubleBetMultiplier = doubleBetMultiplier;
	}
	public void setGameLimits(GameLimitsInfo gameLimits) {
		this.gameLimits = gameLimits;
	}

	public void setHandCount(Integer handCount) {
		this.handCount = handCount;
	}

	public void setOptionEnabledHands(ArrayList<Integer> optionEnabledHands) {
		this.optionEnabledHands = optionEnabledHands;
	}

	/**
	 * @param showLimitsInClient the showLimitsInClient to set
	 */
	public void setShowLimitsInClient(Boolean showLimitsInClient) {
		this.showLimitsInClient = showLimitsInClient;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// Concatenating a null field yields the text null rather than throwing, so toString works
		// on a freshly constructed object.
		StringBuilder builder = new StringBuilder();
		builder.append("JacksOrBetterMultihandSelectHandInfo [");
		builder.append("handCount=" + handCount + ", ");
		builder.append("optionEnabledHands=" + optionEnabledHands + ", ");
		builder.append("showLimitsInClient=" + showLimitsInClient + ", ");
		builder.append("disableHalfDoubleMode=" + disableHalfDoubleMode + ", ");
		builder.append("gameLimits=" + gameLimits + ", ");
        builder.append("doubleBetMultiplier=" + doubleBetMultiplier + ", ");
		builder.append(", ");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}

}
