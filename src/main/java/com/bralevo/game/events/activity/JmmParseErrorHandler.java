package com.bralevo.game.events.activity;

import com.bralevo.game.events.Handler;

/**
 * Receives JmmParseErrorEvent; isBrokenJmm and isBrokenFile tell which list holds names.
 */
public interface JmmParseErrorHandler extends Handler {
	
	void jmmParseError(JmmParseErrorEvent event);

}
