/*
 * Holds two nullable Integer values, startnotification and endnotification, and serves as the
 * emailnotifications member of AbstractSelfExclusion.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

public class Emailnotifications implements IData{

	/**
	 * Integer wrappers, so an absent value stays null rather than 0.
	 */
	public Integer startnotification;
	public Integer endnotification;
	
	public Emailnotifications() {
	}

	public Integer getEndnotification() {
		return endnotification;
	}

	public Integer getStartnotification() {
		return startnotification;
	}

	public void setEndnotification(Integer endnotification) {
		this.endnotification = endnotification;
	}

	public void setStartnotification(Integer startnotification) {
		this.startnotification = startnotification;
	}

	@Override
	public String toString() {
		return "Emailnotifications [startnotification=" + startnotification + 
				", endnotification=" + endnotification + "]";
	}
}
