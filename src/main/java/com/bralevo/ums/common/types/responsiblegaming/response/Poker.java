/*
 * Poker subclass of the shared base; its toString prints the inherited start date, end date, end
 * type and product.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

public class Poker extends AbstractClientAppliesInformation {

	@Override
	public String toString() {
		return "Poker [startdate()=" + getStartdate() + ", enddate()=" + getEnddate() + ", endtype()=" + getEndtype()
				+ ", product()=" + getProduct() + "]";
	}

}
