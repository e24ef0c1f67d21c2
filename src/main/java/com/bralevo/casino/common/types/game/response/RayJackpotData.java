package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

/**
 * Declares serialVersionUID explicitly, so the serialized form stays compatible when fields are
 * added. All three values are nullable.
 */
public class RayJackpotData implements IData {
	public static final long serialVersionUID = -8786884870956124917L;
	public Integer level;
	public Long totalJpWin;
	public Long waitingTime;

	/**
	 * level
	 * @return the level
	 */
	public Integer getLevel() {
		return level;
	}

	/**
	 * totalJpWin
	 * @return the totalJpWin
	 */
	public Long getTotalJpWin() {
		return totalJpWin;
	}

	/**
	 * waitingTime
	 * @return the waitingTime
	 */
	public Long getWaitingTime() {
		return waitingTime;
	}

	/**
	 * level
	 * @param level
	 *            the level to set
	 */
	public void setLevel(Integer level) {
		this.level = level;
	}

	/**
	 * totalJpWin
	 * @param totalJpWin
	 *            the totalJpWin to set
	 */
	public void setTotalJpWin(Long totalJpWin) {
		this.totalJpWin = totalJpWin;
	}

	/**
	 * waitingTime
	 * @param waitingTime
	 *            the waitingTime to set
	 */
	public void setWaitingTime(Long waitingTime) {
		this.waitingTime = waitingTime;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// Implements IData directly with no superclass, so only these three fields print.
		return "RayJackpotData [level=" + level + ", totalJpWin=" + totalJpWin + ", waitingTime=" + waitingTime + "]";
	}

}
