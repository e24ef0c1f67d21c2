/*
 * Response message wrapping UMSGetUrlsInfo under the UMSGetURLSResponse id; the constructor with
 * an argument attaches the info and the no-argument one passes null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.UMSGetUrlsInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class GetURLsResponse extends DataResponseMessage<UMSGetUrlsInfo> {

    public static final long serialVersionUID = -660939021690572680L;

    /**
     * An Integer, like the request's id, rather than an int.
     */
    public static final Integer ID = MessagesEnumCasino.UMSGetURLSResponse.getId();

    public GetURLsResponse() {
        super(ID, null);
    }

    public GetURLsResponse(UMSGetUrlsInfo info) {
        super(ID, info);
    }

}
