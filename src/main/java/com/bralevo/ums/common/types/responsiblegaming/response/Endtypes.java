/*
 * Holds two nullable Integer values, automatic and manual, and serves as the endtypes member of
 * AbstractSelfExclusion. Both values are public fields and also have accessors on the same fields.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

public class Endtypes implements IData{

	public Integer automatic;
	public Integer manual;
	
	public Endtypes() {
	}
	
	public Integer getAutomatic() {
		return automatic;
	}
	public Integer getManual() {
		return manual;
	}
	public void setAutomatic(Integer automatic) {
		this.automatic = automatic;
	}
	public void setManual(Integer manual) {
		this.manual = manual;
	}

	@Override
	public String toString() {
		return "Endtypes [automatic=" + automatic + ", manual=" + manual + "]";
	}
}
