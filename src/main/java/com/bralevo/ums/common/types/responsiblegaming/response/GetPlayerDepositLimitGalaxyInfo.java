/*
 * Result holder implementing IInfo that carries two lists of DepositLimit, current and waiting,
 * through plain getters and setters. Each setter stores the given list reference and each getter
 * returns that same reference, so the caller and this object share one list.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.ums.common.types.responsiblegaming.request.DepositLimit;

import java.util.List;

public class GetPlayerDepositLimitGalaxyInfo implements IInfo {

	private List<DepositLimit> currentLimits;
	/**
	 * Null until its setter runs, like currentLimits.
	 */
	private List<DepositLimit> waitingLimits;
	
	public List<DepositLimit> getCurrentLimits() {
		return currentLimits;
	}

	public void setCurrentLimits(List<DepositLimit> currentLimits) {
		this.currentLimits = currentLimits;
	}

	public List<DepositLimit> getWaitingLimits() {
		return waitingLimits;
	}

	public void setWaitingLimits(List<DepositLimit> waitingLimits) {
		this.waitingLimits = waitingLimits;
	}

	/**
	 * Concatenation calls each list's toString, so a null list prints as null.
	 */
	@Override
	public String toString() {
		return "GetPlayerDepositLimitGalaxyInfo [currentLimits=" + currentLimits + ", waitingLimits=" + waitingLimits
				+ "]";
	}	

}
