/*
 * Holds an error as two strings, a message and a name, reachable as public fields or through
 * getters and setters. The no-argument constructor leaves both null, and the other sets them in
 * the order message, then name.
 */
package com.bralevo.casino.common.types.gts.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;
import com.bralevo.core.common.types.api.TypesUtils;

@SuppressWarnings("CPD-START")
public class GtsBaseError implements IData {

	public String errorMessage;
	
	public String errorName;
	
	public GtsBaseError() {
	}

	public GtsBaseError(String errorMessage, String errorName) {
		this.errorMessage = errorMessage;
		this.errorName = errorName;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
	
	public String getErrorName() {
		return errorName;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	public void setErrorName(String errorName) {
		this.errorName = errorName;
	}
	@GwtIncompatible
	@Override
	public String toString() {
		// Prints the class name from TypesUtils followed by both fields, with a null field printed
		// as the text null.
		return TypesUtils.getClassName(getClass()) + "[" + "errorMessage=" + errorMessage + ", errorName=" + errorName + "]";
	}

}
