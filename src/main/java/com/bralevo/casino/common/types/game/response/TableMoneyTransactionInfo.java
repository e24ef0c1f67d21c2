/*
 * Extends AbstractCasinoGameInfo with three string fields and the same two transfer totals, here
 * with the cents amount typed as a Double rather than a whole number. Every field is public and
 * nullable and is read or written directly or through the matching accessor, with no checks or
 * conversion. toString lists all five fields and then appends the parent's text.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

public class TableMoneyTransactionInfo extends AbstractCasinoGameInfo {

	public String aamsCode;
	public String lastRopCode;
	/**
	 * Kept as an unparsed string; no date format is checked or applied here.
	 */
	public String lastRopDate;
	/**
	 * Held as a Double, so a value of 1050 cents keeps any fraction and prints with a decimal
	 * point, as "1050.0".
	 */
	public Double totalTransferAmountInCents;
	public Integer totalTransferFSBs;

	public String getAamsCode() {
		return aamsCode;
	}

	public String getLastRopCode() {
		return lastRopCode;
	}

	public String getLastRopDate() {
		return lastRopDate;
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

	public void setLastRopCode(String lastRopCode) {
		this.lastRopCode = lastRopCode;
	}

	public void setLastRopDate(String lastRopDate) {
		this.lastRopDate = lastRopDate;
	}

	public void setTotalTransferAmountInCents(Double totalTransferAmountInCents) {
		this.totalTransferAmountInCents = totalTransferAmountInCents;
	}

	public void setTotalTransferFSBs(Integer totalTransferFSBs) {
		this.totalTransferFSBs = totalTransferFSBs;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// The label is printed as written, ahead of the five fields, and null fields appear as
		// "null".
		return new StringBuilder().append("RegulatorLoginInfo [")
				.append("aamsCode=").append(aamsCode).append(", ")
				.append("lastRopCode=").append(lastRopCode).append(", ")
				.append("lastRopDate=").append(lastRopDate).append(", ")
				.append("totalTransferAmountInCents=").append(totalTransferAmountInCents).append(", ")
				.append("totalTransferFSBs=").append(totalTransferFSBs).append(", ")
				.append(super.toString()).append(']')
				.toString();
	}

}
