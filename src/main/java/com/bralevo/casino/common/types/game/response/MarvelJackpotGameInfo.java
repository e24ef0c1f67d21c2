/*
 * Jackpot game-info response holding a winning level, total win, start time and two integer lists,
 * all nullable wrappers with plain getters and setters and no validation. toString lists these
 * fields, then appends the base class's text.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.List;

public class MarvelJackpotGameInfo extends AbstractCasinoGameInfo {
	
	public Integer winningLevel;
	public Long totalWin;
	public Long startTime;
	/**
	 * Both list setters store the caller's list reference without copying, so later changes to
	 * that list show through the getters.
	 */
	public List<Integer> reelInfo;
	public List<Integer> spinSymbols;
	
	public List<Integer> getReelInfo() {
		return reelInfo;
	}

	public List<Integer> getSpinSymbols() {
		return spinSymbols;
	}

	public Long getStartTime() {
		return startTime;
	}

	public Long getTotalWin() {
		return totalWin;
	}
	
	public Integer getWinningLevel() {
		return winningLevel;
	}

	public void setReelInfo(List<Integer> reelInfo) {
		this.reelInfo = reelInfo;
	}

	public void setSpinSymbols(List<Integer> spinSymbols) {
		this.spinSymbols = spinSymbols;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public void setTotalWin(Long totalWin) {
		this.totalWin = totalWin;
	}
	
	public void setWinningLevel(Integer winningLevel) {
		this.winningLevel = winningLevel;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		return "MarvelJackpotGameInfo [winningLevel=" + winningLevel + ", totalWin=" + totalWin + ", startTime=" + startTime
				+ ", reelInfo=" + reelInfo + ", spinSymbols=" + spinSymbols + ", " + super.toString() + "]";
	}
}
