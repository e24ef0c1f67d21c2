/*
 * Request for dynamic balances: a list of balance type names is added to the fields of
 * AbstractUMSRequest, and every instance carries the UMSGetDynamicBalancesRequest id.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;
import com.bralevo.ums.common.types.authentication.request.IDynamicBalancesRequest;

import java.util.List;

public class DynamicBalancesRequest extends AbstractUMSRequest implements IDynamicBalancesRequest {

	private static final long serialVersionUID = 3049327586294568174L;

	public static final Integer ID = MessagesEnum.UMSGetDynamicBalancesRequest.getId();

	/**
	 * Null until setBalanceTypes is called, since the only constructor does not take it; the
	 * setter stores the caller's list reference as given.
	 */
	private List<String> balanceTypes;

	public DynamicBalancesRequest() {
		super(ID);
	}

	@Override
	public List<String> getBalanceTypes() {
		return balanceTypes;
	}

	public void setBalanceTypes(List<String> balanceTypes) {
		this.balanceTypes = balanceTypes;
	}

	@Override
	public String toString() {
		// The list prints through its own toString (null prints as "null"), followed by the
		// parent's toString output.
		return "DynamicBalancesRequest [balanceTypes=" + balanceTypes + ", " + super.toString() + "]";
	}
}
