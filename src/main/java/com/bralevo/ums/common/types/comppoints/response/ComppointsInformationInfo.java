package com.bralevo.ums.common.types.comppoints.response;

import com.bralevo.core.common.types.api.IInfo;

/**
 * Comppoints figures. Every numeric field is a boxed Long that stays null until set.
 */
public class ComppointsInformationInfo implements IInfo {
	
	private Long total;
	private Long convert;
	private Long min;
	/**
	 * Ratio is a whole number, so a fractional ratio cannot be held here.
	 */
	private Long ratio;
	private String currency;
	
	/**
	 * Default constructor
	 */
	public ComppointsInformationInfo() {
	}

	/**
	 * @return the total
	 */
	public Long getTotal() {
		return total;
	}

	/**
	 * @return the convert
	 */
	public Long getConvert() {
		return convert;
	}

	/**
	 * @return the min
	 */
	public Long getMin() {
		return min;
	}

	/**
	 * @return the ratio
	 */
	public Long getRatio() {
		return ratio;
	}

	/**
	 * @return the currency
	 */
	public String getCurrency() {
		return currency;
	}

	/**
	 * @param total the total to set
	 */
	public void setTotal(Long total) {
		this.total = total;
	}

	/**
	 * @param convert the convert to set
	 */
	public void setConvert(Long convert) {
		this.convert = convert;
	}

	/**
	 * @param min the min to set
	 */
	public void setMin(Long min) {
		this.min = min;
	}

	/**
	 * @param ratio the ratio to set
	 */
	public void setRatio(Long ratio) {
		this.ratio = ratio;
	}

	/**
	 * Skip '' if was received 
	 * @param currency the currency to set
	 */
	public void setCurrency(String currency) {
		// The field is set only here, so getCurrency never returns an empty string. Callers need
		// to check only for null.
		this.currency = "".equals(currency) ? null : currency; 
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ComppointsInformationInfo [total=");
		builder.append(total);
		builder.append(", convert=");
		builder.append(convert);
		builder.append(", min=");
		builder.append(min);
		builder.append(", ratio=");
		builder.append(ratio);
		builder.append(", currency=");
		builder.append(currency);
		builder.append("]");
		return builder.toString();
	}
}
