/*
 * Carries four roulette client parameters as boxed Integer fields, with plain getters and setters
 * and no defaults, so each field may be null until set. toString prints all four inside braces and
 * then appends the superclass text.
 */
package com.bralevo.casino.common.types.game.ro.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class RouletteParamsInfo extends AbstractCasinoGameInfo {

	/**
	 * The fields are Integer, not Boolean, and nothing here limits them to a range. Any value or
	 * null passes through the setters and getters unchanged.
	 */
	public Integer autoPlay;
	public Integer stopButton;
	public Integer zeroBet;
	public Integer returnWinningBets;

	public RouletteParamsInfo() {
		super();
	}

	public Integer getAutoPlay() {
		return autoPlay;
	}

	public Integer getReturnWinningBets() {
		return returnWinningBets;
	}

	/**
	 * @return the stopButton
	 */
	public Integer getStopButton() {
		return stopButton;
	}

	public Integer getZeroBet() {
		return zeroBet;
	}

	public void setAutoPlay(Integer autoPlay) {
		this.autoPlay = autoPlay;
	}

	public void setReturnWinningBets(Integer returnWinningBets) {
		this.returnWinningBets = returnWinningBets;
	}

	/**
	 * @param stopButton
	 *            the stopButton to set
	 */
	public void setStopButton(Integer stopButton) {
		this.stopButton = stopButton;
	}

	public void setZeroBet(Integer zeroBet) {
		this.zeroBet = zeroBet;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// Unset fields appear as the text null in the output instead of causing an exception.
		StringBuilder builder = new StringBuilder();
		builder.append("RouletteParamsInfo {");
		builder.append("autoPlay=" + autoPlay + ", ");
		builder.append("stopButton=" + stopButton + ", ");
		builder.append("zeroBet=" + zeroBet + ", ");
		builder.append("returnWinningBets=" + returnWinningBets + ", ");
		builder.append(super.toString());
		builder.append("}");
		return builder.toString();
	}

}
