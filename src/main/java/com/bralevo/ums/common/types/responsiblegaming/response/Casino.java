/*
 * Casino subclass of the shared base; its toString prints the inherited start date, end date, end
 * type and product.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

public class Casino extends AbstractClientAppliesInformation {

	@Override
	public String toString() {
		return "Casino [startdate()=" + getStartdate() + ", enddate()=" + getEnddate() + ", endtype()=" + getEndtype()
				+ ", product()=" + getProduct() + "]";
	}

}
