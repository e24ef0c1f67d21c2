/*
 * Inherits all its state and adds only a toString showing the inherited casino, poker, sportsbook
 * and bingo values.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

public class Disablebets extends AbstractClientPlayerInformation {

	@Override
	public String toString() {
		return "Disablebets [casino()=" + getCasino() + ", poker()=" + getPoker() + ", sportsbook()="
				+ getSportsbook() + ", bingo()=" + getBingo() + "]";
	}

}
