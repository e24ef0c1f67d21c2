/*
 * Wraps a CommonPojoFOLoadOddsResponse payload in a DataResponseMessage. The message is tagged
 * with the load-odds response ID taken from MessagesEnumCasino.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.response.fo.CommonPojoFOLoadOddsResponse;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonFOLoadOddsResponse extends DataResponseMessage<CommonPojoFOLoadOddsResponse> {
	public static final long serialVersionUID = 1440131597494067618L;
	public static final int ID = MessagesEnumCasino.CasinoGtsLoadOddsCommonFOResponse.getId();

    /**
     * Builds the message with a null payload. The ID is still set, so only the data is absent.
     */
    public CommonFOLoadOddsResponse() {
        super(ID, null);
    }


    public CommonFOLoadOddsResponse(CommonPojoFOLoadOddsResponse loadOddsResponse) {
        super(ID, loadOddsResponse);
    }

}
