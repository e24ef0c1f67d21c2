/*
 * Empty IInfo implementation whose toString always returns the fixed text "LogoutInfo", since it
 * has no fields to report.
 */
package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;

public class LogoutInfo implements IInfo {
	
	@Override
	public String toString() {
		StringBuilder builder	= new StringBuilder();
		
		builder
				.append("LogoutInfo");
		
		return builder.toString();
	}
}
