/*
 * Inherits all its state; only adds a toString printing the inherited casino, poker, sportsbook
 * and bingo values.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

public class Products extends AbstractClientPlayerInformation {

	@Override
	public String toString() {
		return "Products [casino()=" + getCasino() + ", poker()=" + getPoker() + ", sportsbook()=" + getSportsbook()
				+ ", bingo()=" + getBingo() + "]";
	}

}
