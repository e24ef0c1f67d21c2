/*
 * Game-info response with a table balance snapshot: balance and its change as Doubles, a Long
 * version, regulator string codes, a String table session code and a free-spin count. Every field
 * is a public nullable wrapper with a plain getter and setter, and none is checked or derived from
 * another. toString prints them in its own order, then the base class's text.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

public class TableBalanceInfo extends AbstractCasinoGameInfo {
	
	/**
	 * Double, so sums and comparisons carry floating-point rounding; null means the value was not
	 * set.
	 */
	public Double balance;
	public Double balanceChange;
	/**
	 * Nothing here increments or compares this version, so keeping it in step with balance is left
	 * to the code that fills it.
	 */
	public Long balanceVersion;
	public String aamsCode;
	public String ropCode;
	public String ropTimestamp;
	public String tableSessionCode;
	public Integer freeSpinsCount;
	
	public String getAamsCode() {
		return aamsCode;
	}
	public Double getBalance() {
		return balance;
	}
	public Double getBalanceChange() {
		return balanceChange;
	}
	public Long getBalanceVersion() {
		return balanceVersion;
	}
	public Integer getFreeSpinsCount() {
		return freeSpinsCount;
	}
	public String getRopCode() {
		return ropCode;
	}
	public String getRopTimestamp() {
		return ropTimestamp;
	}
	public String getTableSessionCode() {
		return tableSessionCode;
	}
	public void setAamsCode(String aamsCode) {
		this.aamsCode = aamsCode;
	}
	public void setBalance(Double balance) {
		this.balance = balance;
	}
	public void setBalanceChange(Double balanceChange) {
		this.balanceChange = balanceChange;
	}
	public void setBalanceVersion(Long balanceVersion) {
		this.balanceVersion = balanceVersion;
	}
	public void setFreeSpinsCount(Integer freeSpinsCount) {
		this.freeSpinsCount = freeSpinsCount;
	}
	public void setRopCode(String ropCode) {
		this.ropCode = ropCode;
	}
	public void setRopTimestamp(String ropTimestamp) {
		this.ropTimestamp = ropTimestamp;
	}
	public void setTableSessionCode(String tableSessionCode) {
		this.tableSessionCode = tableSessionCode;
	}
	
	@GwtIncompatible
	@Override
	public String toString() {
		return "TableBalanceInfo [aamsCode=" + aamsCode + ", tableSessionCode=" + tableSessionCode + ", ropCode=" + ropCode + ", ropTimestamp=" + ropTimestamp
				+ ", balanceVersion=" + balanceVersion + ", balanceChange=" + balanceChange + ", balance=" + balance + ", freeSpinsCount=" + freeSpinsCount + ", " + super.toString() + "]";
	}
}
