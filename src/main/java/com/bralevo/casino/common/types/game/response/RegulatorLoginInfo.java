/*
 * Game-info response with regulator session data: a Long table session code, two string codes, a
 * date kept as an unparsed string, a transfer amount and a transfer count. Each field is a public
 * nullable wrapper with a plain getter and setter, and toString appends the base class's text.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

public class RegulatorLoginInfo extends AbstractCasinoGameInfo {

	/**
	 * A Long here, while TableBalanceInfo keeps tableSessionCode as a String, so moving the value
	 * between them needs an explicit conversion.
	 */
	public Long tableSessionCode;
	public String aamsCode;
	public String ropCode;
	public String ropDate;
	/**
	 * A Double despite the cents name, so fractional values fit and sums follow floating-point
	 * rounding.
	 */
	public Double totalTransferAmountInCents;
	public Integer totalTransferFSBs;

	public String getAamsCode() {
		return aamsCode;
	}

	public String getRopCode() {
		return ropCode;
	}

	public String getRopDate() {
		return ropDate;
	}

	public Long getTableSessionCode() {
		return tableSessionCode;
	}

	public Double getTotalTransferAmountInCents() {
		return totalTransferAmountInCents;
	}

	public Integer getTotalTransferFSBs() {
		return totalTransferFSBs;
	}

	public void setAamsCode(String aamsCode) {
		this.aamsCode = aamsCode;
	}

	public void setRopCode(String ropCode) {
		this.ropCode = ropCode;
	}

	public void setRopDate(String ropDate) {
		this.ropDate = ropDate;
	}

	public void setTableSessionCode(Long tableSessionCode) {
		this.tableSessionCode = tableSessionCode;
	}

	public void setTotalTransferAmountInCents(Double totalTransferAmountInCents) {
		this.totalTransferAmountInCents = totalTransferAmountInCents;
	}

	public void setTotalTransferFSBs(Integer totalTransferFSBs) {
		this.totalTransferFSBs = totalTransferFSBs;
	}
	
	@GwtIncompatible
	@Override
	public String toString() {
		return "RegulatorLoginInfo [tableSessionCode=" + tableSessionCode + ", aamsCode=" + aamsCode + ", ropCode=" + ropCode + ", ropDate="
				+ ropDate + ", totalTransferAmountInCents=" + totalTransferAmountInCents + ", totalTransferFSBs=" + totalTransferFSBs + ", " + super.toString() + "]";
	}

}
