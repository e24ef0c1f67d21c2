/*
 * Success response to a load-reels request, carrying a CommonEEGLoadReelsResponse payload. Both
 * constructors pass the same fixed message id and differ only in the payload they hand to
 * DataResponseMessage.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.response.CommonEEGLoadReelsResponse;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Response to an EEG's CommonLoadReelsRequest.
 */
public class CommonLoadReelsResponse extends DataResponseMessage<CommonEEGLoadReelsResponse> {

    public static final long serialVersionUID = -452126048938533306L;

    public static final int ID = MessagesEnumCasino.CasinoGtsCommonLoadReelsResponse.getId();

    /**
     * Builds the response with a null payload.
     */
    public CommonLoadReelsResponse() {
    	super(ID, null);
    }
    
    /**
     * Wraps the given payload as it is, with no check for null.
     */
    public CommonLoadReelsResponse(CommonEEGLoadReelsResponse data) {
    	super(ID, data);
    }
}
