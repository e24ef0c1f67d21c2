/*
 * Response with no fields of its own; it carries only the inherited correlation-id data.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class ResetAuthenticationPinInfo extends AbstractCorrelationIdInfo implements IInfo {

	public static final long serialVersionUID = 1L;

	@Override
	public String toString(){
		// Wraps the parent text as "ResetAuthenticationPinInfo [<parent>]".
		return new StringBuilder("ResetAuthenticationPinInfo [").append(super.toString()).append("]").toString();
	}

}
