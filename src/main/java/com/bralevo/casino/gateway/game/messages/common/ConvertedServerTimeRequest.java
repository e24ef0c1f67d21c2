/*
 * Game request for the server time, rendered with a client-chosen date format and timezone id,
 * sent under the CasinoConvertedServerTimeRequest id.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class ConvertedServerTimeRequest extends AbstractGameRequest {	
	public static final int ID = MessagesEnumCasino.CasinoConvertedServerTimeRequest.getId();
	
	/**
	 * Both strings are stored as given, with no validation here, so an unknown format or zone id
	 * is passed on unchanged and either field stays null until its setter is called.
	 */
	public String dateFormat;
	public String timezoneId;
	
	public ConvertedServerTimeRequest() {
		super(ID);
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public String getTimezoneId() {
		return timezoneId;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public void setTimezoneId(String timezoneId) {
		this.timezoneId = timezoneId;
	}


	@GwtIncompatible
	@Override
	public String toString() {
		return "ConvertedServerTimeRequest [dateFormat=" + dateFormat + ", timezoneId=" + timezoneId + "]";
	}
}
