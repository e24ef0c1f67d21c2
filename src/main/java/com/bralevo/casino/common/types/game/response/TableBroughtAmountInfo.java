/*
 * Carries two transfer totals, an amount in cents held as a Long and a count held as an Integer,
 * on top of what AbstractCasinoGameInfo supplies. Both fields are public and nullable, with plain
 * getters and setters. toString renders both totals ahead of the parent's text.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

public class TableBroughtAmountInfo extends AbstractCasinoGameInfo {

	public Long totalTransferAmountInCents;
	public Integer totalTransferFSBs;
	
	public Long getTotalTransferAmountInCents() {
		return totalTransferAmountInCents;
	}
	public Integer getTotalTransferFSBs() {
		return totalTransferFSBs;
	}
	public void setTotalTransferAmountInCents(Long totalTransferAmountInCents) {
		this.totalTransferAmountInCents = totalTransferAmountInCents;
	}
	public void setTotalTransferFSBs(Integer totalTransferFSBs) {
		this.totalTransferFSBs = totalTransferFSBs;
	}
	
	@Override
	@GwtIncompatible
	public String toString() {
		// A null total prints as "null", and the parent's toString output is nested just before
		// the closing bracket.
		return new StringBuilder().append("TableBroughtAmountInfo[")
		 	   .append("totalTransferAmountInCents=").append(totalTransferAmountInCents).append(", ")
		 	   .append("totalTransferFSBs=").append(totalTransferFSBs).append(", ")
		 	   .append(super.toString()).append(']')
		 	   .toString();
	}

}
