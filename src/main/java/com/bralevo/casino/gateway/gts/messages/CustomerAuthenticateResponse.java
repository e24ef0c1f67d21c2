/*
 * Response to a customer authentication, carrying a CustomerAuthenticateInfo payload. Both
 * constructors tag it with the CasinoGtsCustomerAuthenticateResponse id.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.response.CustomerAuthenticateInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
* GTS customer authenticate response.
*/
public class CustomerAuthenticateResponse extends DataResponseMessage<CustomerAuthenticateInfo> {

    public static final long serialVersionUID = -7991682503708905942L;

    public static final int ID = MessagesEnumCasino.CasinoGtsCustomerAuthenticateResponse.getId();

    /**
     * Builds the response with a null payload.
     */
    public CustomerAuthenticateResponse() {
    	super(ID, null);
    }
    
    public CustomerAuthenticateResponse(CustomerAuthenticateInfo data) {
    	super(ID, data);
    }
}
