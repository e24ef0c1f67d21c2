/*
 * Inherits all its state and adds only a toString showing the inherited start date, end date, end
 * type and product.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

public class Bingo extends AbstractClientAppliesInformation {

	@Override
	public String toString() {
		return "Bingo [startdate()=" + getStartdate() + ", enddate()=" + getEnddate() + ", endtype()=" + getEndtype()
				+ ", product()=" + getProduct() + "]";
	}

}
