/*
 * Error type for adding a subscription that adds nothing to OGPBaseUmsgwError; the two-argument
 * constructor passes code and description straight to the superclass.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class AddSubscriptionError extends OGPBaseUmsgwError {

	public static final long serialVersionUID = 1L;

	public AddSubscriptionError() {
		super();
	}

	public AddSubscriptionError(int code, String description) {
		super(code, description);
	}

}
