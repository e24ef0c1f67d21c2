/*
 * Error type over BaseError whose no-argument constructor passes status code 0, while the other
 * passes the given code through unchanged.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.system.common.types.api.error.BaseError;

public class WaitingMessagesError extends BaseError {

	/**
	 * Used as the serialization version if instances are serialized.
	 */
	public static final long serialVersionUID = -4284182171953631565L;

	public WaitingMessagesError() {
		super(0);
	}

	public WaitingMessagesError(int statusCode) {
		super(statusCode);
	}

}
