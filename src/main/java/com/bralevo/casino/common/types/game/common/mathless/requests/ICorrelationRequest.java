package com.bralevo.casino.common.types.game.common.mathless.requests;

/**
 * Mathless enabled message interfaces which add a correlation ID.
*/
public interface ICorrelationRequest {
	/**
	 * Correlation ID carried by messages implementing this interface.
	 */
	String getCorrelationId();
}
