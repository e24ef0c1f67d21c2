/*
 * IInfo result for a comp points conversion that carries no fields at all, so a successful reply
 * holds no data and toString always returns the same fixed text.
 */
package com.bralevo.ums.common.types.comppoints.response;

import com.bralevo.core.common.types.api.IInfo;

public class ComppointsIntoCurrencyInfo implements IInfo {

	/**
	 * Default constructor
	 */
	public ComppointsIntoCurrencyInfo() {
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ComppointsIntoCurrencyInfo []");
		return builder.toString();
	}

	
}
