/*
 * Holds one toaster entry as a raw JSON string; nothing here parses or validates it, so its
 * structure is set by the code that builds and reads it.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

public class WaitingToasterData implements IData {

	public String toasterInfoJson;

	public String getToasterInfoJson() {
		return toasterInfoJson;
	}

	public void setToasterInfoJson(String toasterInfoJson) {
		this.toasterInfoJson = toasterInfoJson;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// The value is wrapped in single quotes, so a null field prints as toasterInfoJson='null'.
		return new StringBuilder().append("WaitingToasterData{")
		 	   .append("toasterInfoJson='").append(toasterInfoJson).append("\'}")
		 	   .toString();
	}

}
