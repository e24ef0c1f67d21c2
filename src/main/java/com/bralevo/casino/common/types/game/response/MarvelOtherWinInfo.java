package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * All fields are nullable wrappers, so wonHere has three states: true, false or unset. Callers
 * must null-check it before unboxing.
 */
@Deprecated
public class MarvelOtherWinInfo extends AbstractCasinoGameInfo {
	public Integer winLevel;
	public Long totalWin;
	public Boolean wonHere;
	public Long waitingTime;
	public String winnerUsername;
	public String message;
	
	/**
	 * message
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * totalWin
	 * @return the totalWin
	 */
	public Long getTotalWin() {
		return totalWin;
	}

	/**
	 * waitingTime
	 * @return the waitingTime
	 */
	public Long getWaitingTime() {
		return waitingTime;
	}

	/**
	 * winLevel
	 * @return the winLevel
	 */
	public Integer getWinLevel() {
		return winLevel;
	}

	/**
	 * winnerUsername
	 * @return the winnerUsername
	 */
	public String getWinnerUsername() {
		return winnerUsername;
	}

	/**
	 * wonHere
	 * @return the wonHere
	 */
	public Boolean getWonHere() {
		return wonHere;
	}

	/**
	 * message
	 * @param message
	 *            the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * totalWin
	 * @param totalWin
	 *            the totalWin to set
	 */
	public void setTotalWin(Long totalWin) {
		this.totalWin = totalWin;
	}

	/**
	 * waitingTime
	 * @param waitingTime
	 *            the waitingTime to set
	 */
	public void setWaitingTime(Long waitingTime) {
		this.waitingTime = waitingTime;
	}

	/**
	 * winLevel
	 * @param winLevel
	 *            the winLevel to set
	 */
	public void setWinLevel(Integer winLevel) {
		this.winLevel = winLevel;
	}

	/**
	 * winnerUsername
	 * @param winnerUsername
	 *            the winnerUsername to set
	 */
	public void setWinnerUsername(String winnerUsername) {
		this.winnerUsername = winnerUsername;
	}

	/**
	 * wonHere
	 * @param wonHere
	 *            the wonHere to set
	 */
	public void setWonHere(Boolean wonHere) {
		this.wonHere = wonHere;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// String fields are wrapped in quotes by concatenation. A null username prints as
		// winnerUsername='null', which looks the same as the literal text null.
		return "MarvelOtherWinInfo{" +
				"winLevel=" + winLevel +
				", totalWin=" + totalWin +
				", wonHere=" + wonHere +
				", waitingTime=" + waitingTime +
				", winnerUsername='" + winnerUsername + '\'' +
				", message='" + message + '\'' +
				", " + super.toString() +
				'}';
	}

}
